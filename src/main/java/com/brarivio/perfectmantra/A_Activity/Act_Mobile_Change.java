/*
 * Screen for moving a registered app to a new mobile number in two requests. The user picks an app
 * name, which ShowSoftware turns into Soft_Short and Soft_No, and enters a mobile number. SendOTPR
 * and the SendOTP task fetch the old registration as JSON into the static fields, and
 * ShowCaptchaNew opens an OTP dialog. Submitting it runs RegOTP with the OTP and old details, and
 * a marked reply triggers checkValidity, whose callback hands the result to StartNewPage for
 * storage. Each task reads its URL from X.xURL_For, so that field must be set just before execute,
 * and softid must be filled by step one before the dialog lets step two run.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.Interface.Retro;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Act_Mobile_Change extends Activity {

    /**
     * Set to this activity in onCreate; the OTP dialog's validation messages use it as their
     * context.
     */
    public static Context context;

    EditText txt_Mobile, txt_appName;
    public static Button btn_back;
    public static Button btn_showPermission;
    WebView web_view;
    /**
     * Soft_Short and Soft_No keep "PAP" and "7" until ShowSoftware matches a listed app name, and
     * Soft_No is sent as softtype in both requests. DID is copied in onCreate and passed to the
     * validity call.
     */
    public static String Soft_Short = "PAP", Soft_No = "7", DID = "";
    public static TextView tv_counter;

    String xPC, xRT;
    ProgressDialog myPd_ring;
    Global progress;
    /**
     * Holds the text of the latest server reply. Both tasks write it in the background and read it
     * back in onPostExecute.
     */
    public static String responseText = "",NewURL = "";
    public static String MobileDetails;
    public static String MobDetails;

    /**
     * Apart from xOTP and MobileNo, these are filled by loadData from the step-one JSON and sent
     * back in the step-two URL. ClearAll empties them before each send, so the dialog's
     * empty-softid check blocks a submit after a failed lookup.
     */
    public static String xOTP = "",softid = "",softname="",softdate="",oldM1="",oldM2="",olddeviceid="",returnmsg="",MobileNo="",Ncode="",s3="";
    /**
     * Written by the validity callback and read by StartNewPage; stays null until a call succeeds.
     */
    public ReceiveResult receiveResultNew=null;
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_mobile_change);
        context = this;
        DID = Z.DID;
        context = this;
        progress = new Global(this, "Please Wait..");
        myPd_ring = new ProgressDialog(this);
        myPd_ring.setMessage("Loading....");
        myPd_ring.setTitle("Please Wait..");
        myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myPd_ring.setIcon(R.drawable.wait1);
        txt_Mobile = findViewById(R.id.txt_Mobile);
        txt_appName = findViewById(R.id.txt_appName);
        btn_showPermission = findViewById(R.id.btn_showPermission);
        btn_back = findViewById(R.id.btn_back);
        tv_counter = findViewById(R.id.tv_counter);

        web_view = findViewById(R.id.web_view);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                BackIntent();
            }
        });
        txt_appName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<String>();
                String List_AppNm[] = {"Agent Mantra","DO Mantra"};
                for (int i = 0; i < List_AppNm.length; i++) {
                    list.add(List_AppNm[i]);
                }
                Common.ShoListView(Act_Mobile_Change.this, txt_appName, list);
            }
        });
        // Any change of the app name text re-runs ShowSoftware, so the software code follows the
        // field's text.
        txt_appName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                ShowSoftware();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
        // Run once at start so the codes match whatever text the field begins with; unmatched text
        // leaves the current values.
        ShowSoftware();
        btn_showPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing first means that a reply which fails to parse leaves softid empty, and
                // the OTP dialog then refuses to submit.
                ClearAll();
                MobDetails = MobID();

                MobileNo = txt_Mobile.getText().toString();
                // Only the length is checked: "98765" is rejected, while 11 characters or
                // non-digit text pass.
                if (MobileNo.length() < 10) {
                    Common.massege("Please Enter 10 Digit Mobile Number...", Act_Mobile_Change.this);
                    return;
                }
                SendOTPR();
            }
        });
        WebSettings();
        MobDetails = MobID();
    }

    /**
     * Stops the shared countdown and resets its display; does nothing if no timer was ever
     * started.
     */
    public void TimerCancel(TextView tv) {
        if(ff != null){
            ff.cancel();
            tv.setText("00:00");
        }
    }

    /**
     * Matches the field's exact text against the two names, so "DO Mantra" gives "DM" and "204".
     * Any other text, including a differently cased name, leaves Soft_Short and Soft_No as they
     * were.
     */
    public void ShowSoftware() {
        String Soft_Name = txt_appName.getText().toString();
        String List_AppNm[] = {"Agent Mantra","DO Mantra"};
        if (Soft_Name.equals(List_AppNm[0])) {
            Soft_Short = "AM";
            Soft_No = "203";
        }
        if (Soft_Name.equals(List_AppNm[1])) {
            Soft_Short = "DM";
            Soft_No = "204";
        }

    }

    /**
     * Static, so it relies on btn_showPermission and tv_counter having been set by onCreate. A
     * message containing the OTP-sent phrase disables the send button and starts a 240-second
     * countdown. Any other message cancels a running countdown and is shown to the user.
     */
    public static void ShowMSG(String MSG, Context context) {
        if(MSG.contains("The OTP is Send to Your Registered Mobile Number!")){
            btn_showPermission.setEnabled(false);
            reverseTimer(240, tv_counter);
        } else {
            if(ff != null){
                ff.cancel();
                tv_counter.setText("00:00");
            }
            Common.massege(MSG, context);
        }
    }
    /**
     * A single countdown shared across the class. Starting a new one replaces the reference
     * without cancelling the old timer.
     */
    public static CountDownTimer ff;
    public static void reverseTimer(int Seconds, TextView tv) {
        // One extra second is added to the length, so 240 gives a 241000 ms timer ticking each
        // 1000 ms. In onTick, 125400 ms remaining becomes 125 s, then 2 minutes and 5 seconds,
        // shown as "02:05".
        ff= new CountDownTimer(Seconds * 1000 + 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tv.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            // Within the timer, this is the only place that re-enables the send button, so a new
            // OTP request waits for the countdown to run out.
            public void onFinish() {
                tv.setText("00:00");
                btn_showPermission.setEnabled(true);
            }
        }.start();
    }

    /**
     * The page-finished hook hides whichever ProgressDialog myPd_ring points to at that moment,
     * since the tasks replace it. A load error swaps the page for a plain not-found notice.
     */
    public void WebSettings() {
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                myPd_ring.hide();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                String summary = "Web Page Not Found...";
                web_view.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);
            }
        });
    }

    /**
     * Wraps the given text in a red heading and shows it in the web view; the text is inserted as
     * HTML without escaping.
     */
    private void WM(String st) {
        String summary = "<h4 style='color: red;' >" + st + "</h4>";
        web_view.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);
    }

    /**
     * If the model already begins with the manufacturer name, the manufacturer is not repeated.
     * For example, manufacturer "xyz" with model "xyz 10" gives "Xyz 10", while model "Q5" gives
     * "Xyz Q5".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as is; null or empty input gives
     * "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Step one of the flow. It puts the lookup URL, with the number and software code encoded,
     * into the shared X.xURL_For that SendOTP reads. Exceptions thrown by execute are swallowed
     * silently.
     */
    public void SendOTPR() {
        X.xURL_For = X.HTTP_PS + "/androidapp/mobile_change.php?MobileChange=100"   // SendOTP
                + "&mobile=" + enc(MobileNo) + "&softtype=" + enc(Soft_No);
        try {
            new SendOTP().execute("");
        } catch (Exception e) {
        }
    }

    /**
     * String.valueOf turns null into the text "null" before encoding, and a space becomes "+", so
     * "98 76" gives "98+76". It returns "" only if UTF-8 is reported as unsupported.
     */
    private static String enc(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Shows a non-cancelable OTP dialog in a local Dialog that shadows the field. Go requires at
     * least 4 OTP characters and at least 10 mobile characters, and the mobile is re-read so any
     * edit since step one is used. It also requires a non-empty softid from step one. It then
     * builds the step-two URL with the old details, MobDetails, X.DeviceId and the OTP, and starts
     * RegOTP. The dialog is dismissed whatever the outcome.
     */
    public void ShowCaptchaNew() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dilog3);
        dialog.setCancelable(false);
        final Button btn_close = dialog.findViewById(R.id.btn_close);
        final Button btn_go = dialog.findViewById(R.id.btn_go);
        final EditText txt_OTP = dialog.findViewById(R.id.txt_OTP);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                xOTP = txt_OTP.getText().toString();
                if (xOTP.length() < 4) {
                    Common.massege("Please Enter 4 Digit OTP Code ...", context);
                    return;
                }
                MobileNo = txt_Mobile.getText().toString();
                if (MobileNo.length() < 10) {
                    Common.massege("Please Enter 10 Digit Mobile Number...", context);
                    return;
                }
                if(softid.equals("")){
                    Common.massege("Please Send OTP first ...", context);
                    return;
                }

                X.xURL_For = X.HTTP_PS + "/androidapp/mobile_change.php?SendOTP=100"   //SendOTP
                        + "&mobile=" + enc(MobileNo) + "&softtype=" + enc(Soft_No) + "&softid=" + enc(softid) + "&oldM1=" + enc(oldM1) + "&oldM2=" + enc(oldM2)
                        + "&olddeviceid=" + enc(olddeviceid) + "&phone=" + enc(MobDetails) + "&DeviceId=" + enc(X.DeviceId) +"&OTP=" + enc(xOTP);
                try {
                    new RegOTP().execute("");
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Shows the Global progress dialog and calls getvalidity with DID, fixed mobile and software
     * strings, and an action name. On success it stores the result and calls StartNewPage. On
     * failure it records failtask and FailMsg and shows the error message.
     */
    public void checkValidity() {
        Log.d(Global.TAG, "checkValidity");
        Log.d(Global.TAG, DID);
        String ccSoftware="203";
        String ccMobile="89898989898";
            progress.show();
            Retro.pGyan()
                    .getvalidity(DID,ccMobile,ccSoftware,"get_validityNew2021", new Callback<ReceiveResult>() {
                        @Override
                        public void success(ReceiveResult receiveResult, Response response) {
                            try{
                                progress.dismiss();
                            } catch (Exception ex){
                            }
                            httpstop = true;
                            failtask = false;
                            receiveResultNew = receiveResult;
                            Log.d("AAASSSDDFD", "" + receiveResultNew.getValidity());
                            StartNewPage();
                        }
                        @Override
                        public void failure(RetrofitError error) {
                            try{
                                progress.dismiss();
                            } catch (Exception ex){
                            }
                            Log.d(Global.TAG, "Errorssss=s"+error.getMessage());
                            failtask = true;
                            FailMsg = error.getMessage();
                            videostop = true;
                            Log.d(Global.TAG, "Errorssss44=s" + failtask);
                            Log.d(Global.TAG, "Errorssss44=s" + videostop);
                            Common.massege(FailMsg, Act_Mobile_Change.this);
                            return;
                        }
                    });

    }
    /**
     * failtask is set by the validity callbacks and checked first in StartNewPage.
     */
    private boolean httpstop = false,failtask=false, preCheck = false,videostop=false;
    private String FailMsg = "";

    /**
     * Returns early if the last call failed, which shows a warning, or if no result has arrived.
     * Otherwise it either ends the screen on empty validity or stores the result and sets
     * preferences according to the validity code.
     */
    public void StartNewPage() {
        if (failtask) {
            Global.showCustomDialogWarning(this, "" + FailMsg);
            return;
        }
        if (receiveResultNew == null){
            return;
        }
        try{
            progress.dismiss();
        } catch (Exception ex){
        }
        try {
            // A null or empty validity shows a toast and a warning with the server message, or
            // "msg Null". Closing that warning finishes this activity.
            if (receiveResultNew.getValidity() == null || receiveResultNew.getValidity().equalsIgnoreCase("")) {
                Log.d(Global.TAG, "validity null\nmsg="+receiveResultNew.getMsg());
                Global.makeText(this, "Validity Expire", 1);
                dialog= Global.showCustomDialogWarning(this, (receiveResultNew.getMsg() == null)?"msg Null":receiveResultNew.getMsg());
                try{progress.dismiss();}catch (Exception ex){}
                dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return;
            } else {
                // Copies each result field into XX, passes them to XX.AddData, reloads them with
                // GetSoftDetails, and saves the same values under the "PerfectMitraFiles"
                // preference file.
                XX.ccvalidity = receiveResultNew.getValidity();
                XX.ccMobile = receiveResultNew.getcMobile();
                XX.ccSoftware = receiveResultNew.getcSoftware();
                XX.ccBranch = receiveResultNew.getcBranch();
                XX.BannerImg = receiveResultNew.getcBranch();
                XX.ccDealerName = receiveResultNew.getdealerName();
                XX.ccAgtTodayPost = receiveResultNew.getAgtTodayPost();
                XX.ccDoTodayPost = receiveResultNew.getDOTodayPost();

                XX.AddData(Z_DB.db, XX.ccvalidity,
                        XX.ccMobile, XX.ccSoftware,
                        XX.ccBranch, XX.BannerImg,
                        XX.ccDealerName, XX.ccAgtTodayPost,
                        XX.ccDoTodayPost);
                XX.GetSoftDetails(Z_DB.db);
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccvalidity"     , XX.ccvalidity);
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccMobile"       , XX.ccMobile);
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccSoftware"     , XX.ccSoftware);
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccBranch"       , XX.ccBranch);
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccDealerName"   , XX.ccDealerName);
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccAgtTodayPost" , XX.ccAgtTodayPost);
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccDoTodayPost"  , XX.ccDoTodayPost);

                // No "|" means a single software entry. "1" sets xValidity "F" and SOFTVAL_203 "F"
                // for software "203", or SOFTVAL_204 for any other code. "0" sets "D" without
                // touching SOFTVAL. Any other code, "8" included, saves the server message as
                // SetMsg and toasts it.
                if (!XX.ccvalidity.contains("|")) {
                    if (XX.ccvalidity.equals("1")) {
                        XX.xValidity = "F";
                        X.X_CusMob = XX.ccMobile;
                        XX.N_CusMob = XX.ccMobile;
                        if (XX.ccvalidity.equals("1")) {
                            if (XX.ccSoftware.equals("203")) {
                                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_203", "F");
                            } else {
                                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_204", "F");
                            }
                        }
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", XX.ccSoftware);
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPE", XX.ccSoftware);
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "NewMob", XX.ccMobile);
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "CHECKVALIDITY", XX.xValidity);
                        Common.massege("Single Software Found", this);
                    } else if (XX.ccvalidity.equals("0")) {
                        XX.xValidity = "D";
                        X.X_CusMob = XX.ccMobile;
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", XX.ccSoftware);
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPE", XX.ccSoftware);
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "NewMob", XX.ccMobile);
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "CHECKVALIDITY", XX.xValidity);
                        Common.massege("Single Software Found", this);
                    } else if(XX.ccvalidity.equals("8")){
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SetMsg",  receiveResultNew.getMsg());
                        Global.makeText(this, receiveResultNew.getMsg(), Toast.LENGTH_SHORT);
                    } else {
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SetMsg",  receiveResultNew.getMsg());
                        Global.makeText(this, receiveResultNew.getMsg(), Toast.LENGTH_SHORT);
                    }
                } else {
                    // A "|" marks several entries. N_CusMob takes the first 10 characters of
                    // ccMobile, and a shorter string throws, which is ignored.
                    try {
                        XX.N_CusMob = XX.ccMobile.substring(0, 10);
                    } catch (Exception ex) {
                    }
                    try{
                        Log.d("eee44455 1", "" + XX.ccvalidity);
                        Log.d("eee44455 2", "" + XX.ccMobile);
                        Log.d("eee44455 3", "" + XX.ccSoftware);
                        Log.d("eee44455 4", "" + XX.ccBranch);
                        Log.d("eee44455 5", "" + XX.ccDealerName);
                        Log.d("eee44455 6", "" + XX.ccAgtTodayPost);
                        Log.d("eee44455 7", XX.ccDoTodayPost + " p");
                        // The limit -1 keeps empty trailing parts so positions line up. For
                        // example, validity "1|0" with software "203|204" marks only SOFTVAL_203
                        // as "F". If software has fewer parts than validity, the index throws and
                        // the catch below toasts the exception message.
                        String[] NewSoftVal = XX.ccvalidity.split("[|]", -1);
                        String[] xMysoftware = XX.ccSoftware.split("[|]", -1);
                        for (int i = 0; i < NewSoftVal.length; i++) {
                            String xNewSoftVal = NewSoftVal[i];
                            String xMySoftwareVal = xMysoftware[i];
                            if (xNewSoftVal.equals("1")) {
                                if (xMySoftwareVal.equals("203")) {
                                    X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_203", "F");
                                } else {
                                    X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_204", "F");
                                }
                            }
                        }
                        // Stores the current day as two-digit day and month with a four-digit
                        // year, separated by slashes.
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "TodayCheck", DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString());
                        Common.massege("Double Software Found", this);
                    }catch (Exception ex){
                        Global.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        } catch (Exception ex){
           Global.makeText(this,ex.getMessage(),Toast.LENGTH_SHORT);
        }
    }
    public static void ShowResult(String msg, Context ccc) {
    }

    /**
     * Step two of the flow. The request blocks the screen with a fresh non-cancelable spinner that
     * replaces myPd_ring. It is a GET with an 8-second timeout that ignores HTTP errors, so error
     * pages are still parsed. Only the document's text is kept, with markup stripped. On an
     * exception the message is returned, but responseText keeps its previous value.
     */
    class RegOTP extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myPd_ring = new ProgressDialog(Act_Mobile_Change.this);
            myPd_ring.setMessage("Please Wait....");
            myPd_ring.setCanceledOnTouchOutside(false);
            myPd_ring.setCancelable(false);
            myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            myPd_ring.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection.Response loginForm = Jsoup.connect(X.xURL_For)
                        .referrer(X.xrefrer1)
                        .timeout(8000).header("content-type", "application/json")
                        .userAgent(X.userAgent).ignoreContentType(true)
                        .method(Connection.Method.GET).ignoreHttpErrors(true)
                        .followRedirects(true).execute();

                Document doc = loginForm.parse();
                responseText = doc.text();
                Log.d("DDDDDDDDDDDDDD",responseText);
            } catch (Exception exception) {
                return exception.getMessage();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            myPd_ring.dismiss();
            // The result string is not used; only responseText is tested. A reply marked
            // "otpsendmsg" and containing the wrong-OTP phrase reopens the OTP dialog, while the
            // success phrase shows green text. Both marked cases go on to checkValidity. An
            // unmarked reply is shown in the web view as it stands.
            if (responseText.contains("otpsendmsg")) {
                String summary = "Error Found....";
                if (responseText.contains("Please Check Your OTP...")) {
                    summary = "<h2 style='color: red;' >Please Check Your OTP...</h2>";
                    ShowCaptchaNew();
                }
                if (responseText.contains("Mobile Changed Successfully.. Please, Restart Your Software")) {
                    summary = "<h2 style='color: green;' >Mobile Changed Successfully.. Please, Restart Your Software</h2>";
                }
                web_view.loadDataWithBaseURL(null, "<html><head><title>Untitled 3</title></head><body>" + summary + "</body></html>", "text/html", "utf-8",
                        null);
                checkValidity();
            } else {
                web_view.loadDataWithBaseURL(null, responseText, "text/html", "utf-8", null);
            }
        }
    }
    /**
     * Performs the same GET as RegOTP, but on an exception it clears responseText. That way
     * onPostExecute finds neither key and shows the connection dialog.
     */
    class SendOTP extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myPd_ring = new ProgressDialog(Act_Mobile_Change.this);
            myPd_ring.setMessage("Please Wait....");
            myPd_ring.setCanceledOnTouchOutside(false);
            myPd_ring.setCancelable(false);
            myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            myPd_ring.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection.Response loginForm = Jsoup.connect(X.xURL_For)
                        .referrer(X.xrefrer1)
                        .timeout(8000).header("content-type", "application/json")
                        .userAgent(X.userAgent).ignoreContentType(true)
                        .method(Connection.Method.GET).ignoreHttpErrors(true)
                        .followRedirects(true).execute();

                Document doc = loginForm.parse();
                responseText = doc.text();
                Log.d("DDDDDDDDDDDDDD",responseText);

            } catch (Exception exception) {
                responseText = "";
                return exception.getMessage();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            myPd_ring.dismiss();
            // Clearing the shared URL means a later task started without setting it again has no
            // URL to use.
            X.xURL_For = "";
            // A reply containing "softname" or "deviceid" is treated as the lookup JSON. The OTP
            // dialog opens even if loadData fails to parse it; softid then stays empty and the
            // dialog refuses to submit.
            if (responseText.trim().contains("softname") || responseText.trim().contains("deviceid")) {
                loadData(responseText);
                ShowCaptchaNew();
            } else {
                ShowInternet();
            }
        }
    }

    /**
     * getString throws JSONException when a key is missing, which leaves the later fields unset
     * and skips the web view update. The message checks run in order, each on the possibly already
     * wrapped text. Known errors get a red heading, and the renew message is replaced by one
     * naming softname and softid. The OTP-sent message turns green and starts the 240-second
     * countdown; any other message cancels a running countdown.
     */
    public void loadData(String xvResponse){
        try {
            JSONObject json = new JSONObject(xvResponse);
            softid = json.getString("softid");
            softname = json.getString("softname");
            softdate = json.getString("softdate");
            oldM1 = json.getString("M1");
            oldM2 = json.getString("M2");
            olddeviceid = json.getString("deviceid");
            returnmsg = json.getString("returnmsg");
            String summary = "";
            if (returnmsg.contains("Please Provide Mobile Number!!")) {
                summary = "<h2 style='color: red;' >" + returnmsg + "</h2>";
                returnmsg = summary;
            }
            if (returnmsg.contains("Software Type is required!!")) {
                summary = "<h2 style='color: red;' >" + returnmsg + "</h2>";
                returnmsg = summary;
            }
            if (returnmsg.contains("Please Check ...Your Registerd Mobile No. or Software Name...")) {
                summary = "<h2 style='color: red;' >" + returnmsg + "</h2>";
                returnmsg = summary;
            }
            if (returnmsg.contains("Please Renew Your Software")) {
                summary = "<h2 style='color: red;' >Respected "+softname+",<br>Please Renew Your Software<br>Your Software ID:"+softid+"</h2>";
                returnmsg = summary;
            }
            if(returnmsg.contains("The OTP is Send to Your Registered Mobile Number!")){
                btn_showPermission.setEnabled(false);
                reverseTimer(240, tv_counter);
                summary = "<h2 style='color: green;' >" + returnmsg + "</h2>";
                returnmsg = summary;
            } else {
                if(ff != null){
                    ff.cancel();
                    tv_counter.setText("00:00");
                }
            }
            web_view.loadDataWithBaseURL(null, "<html><head><title>Untitled 3</title></head>"
                    + "<body>" + returnmsg + "</body></html>", "text/html", "utf-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the step-one fields so a new lookup starts from empty values.
     */
    public void ClearAll() {
         softid = "";
         softname="";
         softdate="";
         oldM1="";
         oldM2="";
         olddeviceid="";
         returnmsg="";
    }

    /**
     * Returns the device name followed by " IMEI :/", for example "Xyz Q5 IMEI :/". As a side
     * effect it copies Z.DID into X.DeviceId, which the step-two URL sends.
     */
    public String MobID() {
        StringBuilder sb = new StringBuilder("");
        sb = sb.append(getDeviceName()+" IMEI :");
        String MobileInfo = sb.toString();
        X.DeviceId = Z.DID;
        MobileInfo += "/";
        return MobileInfo;
    }

    public void Show_PassWord() {

    }

    /**
     * Shown when step one returns neither expected key; a non-cancelable notice with only a close
     * button.
     */
    public void ShowInternet() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internetgone);
        dialog.setCancelable(false);
        final Button btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void BackIntent() {
        finish();
    }

    /**
     * Back finishes this screen directly through BackIntent and consumes the key; other keys get
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The countdown is static and its callbacks update this screen's views and button, so it is
     * cancelled before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (ff != null) {
            ff.cancel();
        }
        super.onDestroy();
    }

}
