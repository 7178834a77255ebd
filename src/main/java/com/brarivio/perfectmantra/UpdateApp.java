/*
 * Downloads a file named AppName from a server path into the device Downloads folder, shows
 * progress in a dialog that cannot be cancelled, and then reports the outcome. AsyncTask runs
 * these steps in order. onPreExecute builds the dialog on the UI thread. doInBackground streams
 * the response to disk. onProgressUpdate shows each published percent. onPostExecute dismisses the
 * dialog and opens a downloads view. The static XXXX holds the last HTTP response message and is
 * checked before the result string.
 */
package com.brarivio.perfectmantra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateApp extends AsyncTask<String, String, String> {
    private Context context;
    private String AppName;
    /**
     * Static, so every instance shares it. doInBackground overwrites it with the response message,
     * and onPostExecute checks it for "Not Found" before any other check.
     */
    public static String XXXX = "";
    private ProgressBar circularProgressbar;
    AlertDialog dialog;
    private TextView tv;
    File dir, outputFile;

    /**
     * context must be an Activity, because onPreExecute casts it to get a LayoutInflater and
     * onPostExecute casts it again for openDownloads.
     */
    public UpdateApp(Context context,String AppName) {
        this.context = context;
        this.AppName = AppName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Runs on the UI thread before doInBackground and resets the view to 0 and "0%". Because of
     * setCancelable(false), only the dismiss in onPostExecute closes the dialog.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertDialog.Builder builder;
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.downlod_circular, null);
        circularProgressbar = alertLayout.findViewById(R.id.circularProgressbar);
        tv = alertLayout.findViewById(R.id.tv);
        circularProgressbar.setProgress(0);
        tv.setText("0%");
        builder = new AlertDialog.Builder(context);
        builder.setView(alertLayout);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns "OK" on success, "Server returned HTTP <code> <message>" for a status other than
     * 200, "Cancelled.." when cancelled mid-stream, and null on any exception. onPostExecute
     * branches on exactly these values.
     */
    @Override
    protected String doInBackground(String... f_url) {
        int count;
        HttpURLConnection connection = null;
        FileOutputStream output = null;
        InputStream input = null;
        try {
            // The URL is X.HTTP_PS, then "/link/", then AppName. So AppName "vc9090.apk" requests
            // .../link/vc9090.apk and also names the saved file.
            URL url = new URL(X.HTTP_PS + "/link/" + AppName);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            // getContentLength returns -1 when the length is unknown, and the total > 0 check
            // below then stops progress from being published.
            final int total = connection.getContentLength();
            int ServerResponseCode = connection.getResponseCode();
            try
            {
                XXXX = connection.getResponseMessage();
            }
            catch (Exception ee)
            {
            }

            Log.d("XXXXVVVVBBB" , connection.getResponseMessage());
            if (ServerResponseCode != HttpURLConnection.HTTP_OK)
            {
                String ServerResponseMessage = "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
                return ServerResponseMessage;
            }
            String DownlodPath = DownloadPath(context);
            dir = new File(DownlodPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            outputFile = new File(dir, AppName);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            output = new FileOutputStream(outputFile);
            input = connection.getInputStream();
            byte data[] = new byte[1024];
            long abc = 0;
            // Reads up to 1024 bytes per pass and checks for cancellation between chunks.
            while ((count = input.read(data)) != -1) {
                if (isCancelled()) {
                    input.close();
                    return "Cancelled..";
                }
                // abc is a long, so abc * 100 cannot overflow on large files. For example, 1536 of
                // 2048 bytes gives 153600 / 2048 = 75, published as "75".
                abc += count;
                if (total > 0) {
                    publishProgress("" + (int) ((abc * 100) / total));
                }
                output.write(data, 0, count);
            }
            output.close();
            input.close();
            return "OK";
        } catch (Exception e) {
            Log.d("XXXXssVVVVBBB" , String.valueOf(e.getMessage()));
            return null;
        } finally {
            // Closes the streams and disconnects on every path, including the early returns and
            // exceptions.
            try { if (output != null) output.close(); } catch (Exception ignored) { }
            try { if (input != null) input.close(); } catch (Exception ignored) { }
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        circularProgressbar.setProgress(Integer.parseInt(progress[0]));
        tv.setText(progress[0] + "%");
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancel(true);
    }

    /**
     * Runs only when the task was not cancelled. The XXXX check comes first, so a response whose
     * message contains "Not Found" shows that toast instead of the server text.
     */
    @Override
    protected void onPostExecute(String result) {
        dialog.dismiss();
        if (XXXX.contains("Not Found")) {
            Toast.makeText(context, "File Not Found on Server...", Toast.LENGTH_SHORT).show();
            return;
        }

        if (result == null) {
            Toast.makeText(context, "Error Found...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.equals("OK"))
        {
            try {
                // Any exception from openDownloads, such as no activity for the intent, is caught
                // and shown through Common.massege.
                openDownloads((Activity) context);
                Toast.makeText(context, "File downloaded in Download Folder File Name : '" + AppName + "'", Toast.LENGTH_SHORT).show();

            } catch (Exception ee) {
                Common.massege("App Not Installed.....Please Try Manually...From '" + AppName + "'", context);

            }
            return;
        }
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
    }

    /**
     * On devices matched by isSamsung, it launches the file manager package named below with a
     * start-path extra pointing at the public Downloads directory. Otherwise it sends the
     * VIEW_DOWNLOADS action. If that package is absent, getLaunchIntentForPackage returns null and
     * the next call throws.
     */
    public static void openDownloads(Activity activity) {
        if (isSamsung()) {
            Intent samsungIntent = activity.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.myfiles");
            samsungIntent.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
            samsungIntent.putExtra("samsung.myfiles.intent.extra.START_PATH", getDownloadsFile().getPath());
            activity.startActivity(samsungIntent);
            return;
        }
        activity.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
    }

    /**
     * Compares in lower case, and a null manufacturer gives false.
     */
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.toLowerCase().equals("samsung");
        }
        return false;
    }

    public static File getDownloadsFile() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * When X.Android11() is true it uses the public Downloads directory. Otherwise it joins the
     * external storage root, "/" and DIRECTORY_DOWNLOADS.
     */
    public static String DownloadPath(Context context) {
        String DownloadPath;
        if (X.Android11()) {
            DownloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            DownloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS;
        }
        return DownloadPath;
    }

        /**
         * Makes the same choice as DownloadPath but returns a File.
         */
        public static File DownloadPathFile(Context context) {
            File folder;
            if (X.Android11()) {
                folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            } else {
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS);
            }
            return folder;
        }

    public Uri getUriFromFile(File file, Context context) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            Log.d("Uri", "insert");
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        } else {
            Log.d("Uri", "insert2");
            uri = Uri.fromFile(file);
        }
        return uri;

    }
}
