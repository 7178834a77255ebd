/*
 * Downloads a file named AppName from X.HTTP_PS + "/link/" + AppName into a PerfectUpdate folder
 * on external storage, then hands it to the package installer. onPreExecute shows a non-cancelable
 * dialog with a circular progress bar and percent text. doInBackground streams the body to disk
 * and publishes percent strings, which onProgressUpdate displays. onPostExecute acts on the result
 * string: null after an exception, "OK" after a full write, or any other text shown as a toast.
 * The context must be an Activity, because onPreExecute casts it.
 */
package com.brarivio.perfectmantra.work;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateApp extends AsyncTask<String, String, String> {
    private Context context;
    private String AppName;
    private ProgressBar circularProgressbar;
    private TextView tv;
    AlertDialog dialog;
    File outputFile, dir;


    public UpdateApp(Context context, String appName) {
        this.context = context;
        this.AppName=appName;
    }

    /**
     * Replaces the context that later callbacks use for toasts, the FileProvider and starting the
     * installer.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LayoutInflater layoutInflaterAndroid = ((Activity)context).getLayoutInflater();
        View dialogView = layoutInflaterAndroid.inflate(R.layout.downlod_circular, null);

        circularProgressbar = dialogView.findViewById(R.id.circularProgressbar);
        tv = dialogView.findViewById(R.id.tv);
        circularProgressbar.setProgress(0);
        tv.setText("0%");

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(dialogView);
        // Not cancelable, so the dialog stays open until onPostExecute dismisses it.
        alertDialogBuilderUserInput.setCancelable(false);

        dialog = alertDialogBuilderUserInput.create();
        dialog.show();

    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(X.HTTP_PS+"/link/"+AppName);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            // getContentLength returns -1 when the server sends no length; the guard in the loop
            // then publishes no progress.
            int lenghtOfFile = connection.getContentLength();
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A 404, for example, gives "Server returned HTTP 404 Not Found", which
                // onPostExecute shows as a toast.
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }
            //this is where the file will be seen after the download
            String PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/PerfectUpdate";
            dir = new File(PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //file name
            outputFile = new File(dir, AppName);
            // An earlier file with the same name is deleted before the new one is written.
            if (outputFile.exists()) {
                outputFile.delete();
            }

            output = new FileOutputStream(outputFile);
            input = connection.getInputStream();

            byte[] buffer = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(buffer)) != -1) {
                // Checked once per 1024-byte chunk, so a cancel stops the download after the
                // current read.
                if (isCancelled()) {
                    input.close();
                    return "Cancelled..";
                }
                // total is a long, so total * 100 cannot overflow an int; with a length of
                // 2,000,000 and 500,000 bytes read, the published value is "25".
                total = total + count;
                // publishing the progress....
                if (lenghtOfFile > 0)
                    publishProgress("" + (int) (total * 100 / lenghtOfFile));
                output.write(buffer, 0, count);
            }

            output.close();
            input.close();
            return "OK";

        } catch (Exception e) {
            // Any exception, including a failed connection or write, yields null, which
            // onPostExecute reports as "Error Found...".
            return null;
        } finally {
            // The finally block runs on every return above, so the streams are closed and the
            // connection disconnected even after the early returns.
            try {
                if (output != null)
                    output.close();
            } catch (IOException ignored) {
            }
            try {
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }
    }


    @Override
    protected void onProgressUpdate(String... progress) {
        // The values come from doInBackground as whole-number percent strings, so parseInt accepts
        // them.
        circularProgressbar.setProgress(Integer.parseInt(progress[0]));
        tv.setText(progress[0]+"%");
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
        this.cancel(true);
    }


    @Override
    protected void onPostExecute(String result) {
        dialog.dismiss();
        if (result == null){
            Toast.makeText(context, "Error Found...", Toast.LENGTH_SHORT).show();
        } else if (result.equals("OK")) {
            try {
                // Rebuilds the same path that doInBackground wrote to.
                String PATH_NEW_HERO = Environment.getExternalStorageDirectory().getAbsolutePath()+"/PerfectUpdate";
                File dir_NEW_HERO = new File(PATH_NEW_HERO);
                if (!dir_NEW_HERO.exists()) {
                    dir_NEW_HERO.mkdirs();
                }
                File file = new File(dir_NEW_HERO, AppName);
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for this app; otherwise getUriForFile throws IllegalArgumentException,
                // which lands in the catch below.
                Uri apkFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                context.grantUriPermission(context.getPackageName(), apkFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The read grant lets the installer open the content URI.
                Intent objIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE)
                        .setDataAndType(apkFile, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(objIntent);
                Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // The message names the PerfectUpdate folder and the file name so the file can be
                // installed by hand.
                Common.massege("App Not Installed.....Please Try Manually...From 'PerfectUpdate/"+AppName+"'", context);
            }
        } else Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
    }

}
