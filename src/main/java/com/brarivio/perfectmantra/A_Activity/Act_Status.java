/*
 * Shows a policy's status as HTML in a WebView and lets the user share a JPEG snapshot of that
 * view. onCreate loads the stored portal credentials into static fields. The status button checks
 * those credentials and the entered number, then ShowStatus starts a GetStatus task. The task
 * makes a login call through Web.GetResult, and only when the reply carries an access token does
 * it request the status and convert it with PolData.xHTML. onPostExecute loads whatever string
 * came back into the WebView. Sharing copies the WebView's drawing cache, writes it to one fixed
 * file name and hands it to a chooser.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.A_Web.LoginResponse;
import com.brarivio.perfectmantra.A_Web.PolData;
import com.brarivio.perfectmantra.A_Web.UT;
import com.brarivio.perfectmantra.A_Web.Web;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.video.X;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Act_Status extends AppCompatActivity {
    /**
     * The credentials and the entered number are static so the GetStatus task can read them, and
     * they keep their values across instances of this activity in the same process.
     */
    public static String strID = "";
    public static String strPol = "";
    public static String strPass = "";
    public static String strDOB = "";
    public static EditText et_policynumber;
    public static Button btnShare;
    public static Context context;
    public static Button btnShowStatus;
    public static WebView webView1;
    public static GetStatus SearchDiv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_status);
        // GetPortal must run before any click, because strID, checked by the status button, is
        // only filled here.
        GetPortal();
        X.SetDates();
        // The static context is what the share handler and the task's Web.GetResult calls use.
        context = Act_Status.this;
        btnShare = findViewById(R.id.btnShare);
        btnShowStatus = findViewById(R.id.btnShowStatus);
        et_policynumber = findViewById(R.id.et_policynumber);

        webView1 = findViewById(R.id.webView1);
        WebSettings webSettings = webView1.getSettings();
        webView1.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView1.getSettings().setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(true);
        webView1.getSettings().setLoadWithOverviewMode(true);
        webView1.getSettings().setJavaScriptEnabled(true);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(webView1, context);
            }
        });

        btnShowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id shorter than 5 characters counts as no saved portal details, and a policy
                // number needs at least 9 characters before a request is started.
                if (strID.length() < 5) {
                    X.massegeR("Please Add Portal Details First", Act_Status.this);
                } else {
                    strPol = et_policynumber.getText().toString();
                    if (strPol.length() < 9) {
                        X.massegeR("Please Enter Policy Number", Act_Status.this);
                    } else {
                        ShowStatus();
                    }
                }
            }

        });
    }

    public void GetPortal() {
        // Reads entries 0, 1 and 2 as id, password and date of birth, so a returned array shorter
        // than three throws ArrayIndexOutOfBoundsException.
        String Coms[] = Z_DB.GetPortal(Z_DB.db);
        strID = Coms[0];
        strPass = Coms[1];
        strDOB = Coms[2];
    }

    public void ShowStatus() {
        // An earlier task is cancelled first, and a cancelled AsyncTask calls onCancelled instead
        // of onPostExecute, so its result is not loaded. A new GetStatus is built each time
        // because an AsyncTask instance can execute only once.
        if (SearchDiv != null) {
            SearchDiv.cancel(true);
        }
        SearchDiv = new GetStatus(Act_Status.this);
        SearchDiv.execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns without sharing if the screenshot is null or the write fails. The file is rebuilt
     * below from the same directory and name instead of reusing f, so both places must keep the
     * same path.
     */
    private static void shareImage(WebView webView1, Context context) {
        Bitmap bm = takeSS(webView1);
        if (bm != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 90 on the 0 to 100 JPEG scale; each share overwrites the single file
            // TempImg70012.jpeg.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            File f = null;
            try {
                f = X.getExternalPath2(context);
                File mydir = new File(f.getAbsolutePath());
                f = new File(mydir, "TempImg70012.jpeg");
                FileOutputStream outputStream = new FileOutputStream(f);
                outputStream.write(bytes.toByteArray());
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        File f = X.getExternalPath2(context);
        File mydir = new File(f.getAbsolutePath());
        f = new File(mydir, "TempImg70012.jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(f, context));
        context.startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    /**
     * The cache is copied into a new bitmap before caching is turned off, because disabling the
     * cache releases its bitmap. Any Throwable, such as createBitmap receiving a null cache from a
     * view not yet laid out, is caught and null is returned.
     */
    public static Bitmap takeSS(View view) {
        Bitmap screenShot = null;
        try {
            view.setDrawingCacheEnabled(true);
            screenShot = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ddddSNEH", e.getMessage());
        }
        return screenShot;
    }

    public static Uri getUriFromFile(File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        else
            return Uri.fromFile(file);
    }

    /**
     * A non-static inner task, so it reaches the activity's static fields and webView1. Its
     * progress dialog cannot be cancelled by touch or back, so it stays until onPostExecute
     * dismisses it.
     */
    class GetStatus extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        public static final String PREFS_Messages = "MyPreferencesFile";
        Context context;

        public GetStatus(Context cons) {
            context = cons;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please Wait");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                return "";
            } else {
                String Result = "";
                // Every "DO" is removed and exactly one is put back in front, so a stored "DO1234"
                // and "1234" both send "DO1234". The stripped id is written back into strID and
                // used bare in the status call.
                strID = strID.replace("DO", "");
                String Result2 = Web.GetResult(Act_Status.context, "P", new String[]{"PreLogDO",
                        "DO" + strID, strPass, strDOB});
                // Only a reply containing "accesstoken" leads to the status request. The policy
                // number and the token are stored in UT.Pol2 and LoginResponse.accesstoken before
                // that call is made.
                if (Result2.contains("accesstoken")) {
                    UT.Pol2 = strPol;
                    LoginResponse.accesstoken = X.GetJsonVal(Result2, "accesstoken");
                    Result = Web.GetResult(Act_Status.context, "G", new String[]{"GetCusStatus", strID});
                    // The reply goes through PolData.xHTML only when it holds both "billingInfo"
                    // and "paymentEligDuration"; otherwise the raw reply is what the WebView
                    // shows.
                    if (Result.contains("billingInfo")) {
                        if (Result.contains("billingInfo")) {
                            if (Result.contains("paymentEligDuration")) {
                                Result = PolData.xHTML(Result, Act_Status.context, "N");
                                if (Result.contains("Sum Assured")) {


                                    // When the HTML has "Sum Assured", the five-dot placeholder
                                    // (or, if that is absent, the four-dot one) is replaced by
                                    // UT.MSC. This happens only when UT.MSC contains the
                                    // loan/surrender/maturity text; otherwise the placeholder
                                    // stays in the page.
                                    if (Result.contains("<.....>")) {
                                        if (UT.MSC.contains("LOAN / SURRENDER / Maturity"))
                                            Result = Result.replace("<.....>", UT.MSC);


                                    } else if (Result.contains("<....>")) {
                                        if (UT.MSC.contains("LOAN / SURRENDER / Maturity"))
                                            Result = Result.replace("<....>", UT.MSC);
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // Without a token, a "PassLoginDO" call is made instead, adding "DO" only when
                    // the id does not start with "D". The WebView then shows this reply, not a
                    // status page, and any "idamId" in it is saved to LoginResponse.idamId.
                    String strID2 = strID;
                    if (!strID.substring(0, 1).equals("D"))
                        strID2 = "DO" + strID;
                    Result = Web.GetResult(Act_Status.context, "P",
                            new String[]{"PassLoginDO", strID2, strPass, strDOB});
                    Log.d("IIIIIIII 4ee", Result);
                    if (Result.contains("idamId")) {
                        LoginResponse.idamId = X.GetJsonVal(Result, "idamId");
                    }
                }

                return Result;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancel(true);
        }

        @Override
        protected void onPostExecute(String Result) {
            super.onPostExecute(Result);
            // With a null base URL, relative links in the loaded HTML have nothing to resolve
            // against.
            progressDialog.dismiss();
            webView1.loadDataWithBaseURL(null, Result, "text/html", "UTF-8", null);
        }

    }
}
