/*
 * Runs the launch screen. It first fetches the store page and compares the first number in its
 * description with the major part of the installed versionName, and continues only when no higher
 * store number is found. It then plays a splash clip and sends a validity request keyed by the DID
 * value taken from Z.DID. The reply picks the destination: the main page for one code, the
 * multi-software page for a '|'-separated list, or registration, with expiry dialogs when a 5-day
 * or 365-day window from the reply date has passed. Results are written through
 * X.SetShardPreferenceVal under 'PerfectMitraFiles' and copied into fields such as XX.ccvalidity
 * and Y.Dateex. A second path (goAhead, checkValidity, StartNewPage, GOWell) starts from the
 * permission result, and the flags videostop, httpstop, failtask and preCheck carry progress
 * between the clip, the callbacks and that path.
 */
package com.brarivio.perfectmantra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.A_Activity.Act_MultSoftPage;
import com.brarivio.perfectmantra.A_Activity.Act_RegPage;
import com.brarivio.perfectmantra.Interface.Retro;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class New_splash extends Activity {
    /**
     * Address fetched by GetAppVersion; when a JVM system property named perfectmantra.store is
     * set its value is used instead, otherwise the default given here applies.
     */
    private static final String PLAY_STORE_URL = System.getProperty("perfectmantra.store", "https://play.google.com/store/apps/details?id=com.brarivio.perfectmantra");
    /**
     * Created in onCreate and read only by checkForUpdates, so that method must not run before
     * onCreate has completed.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult to tell the update
     * result apart from any other activity result.
     */
    private static final int UPDATE_REQUEST_CODE = 123;


    /**
     * Starts the store-page check on an AsyncTask; called from onCreate and from every onResume
     * after the first, and the splash sequence continues only from GetAppVersion.onPostExecute
     * when no higher version is detected.
     */
    public void checkForUpdate() {
        new GetAppVersion().execute();
    }

    /**
     * The dialog cannot be dismissed with Back or an outside tap; its one button opens the store
     * listing, and when the user returns, onResume runs the check again, so the dialog comes back
     * while the installed major version is still lower.
     */
    private void showUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Update Available")
                .setMessage("A new version is available. Please update to the latest version.")
                .setPositiveButton("Update", (dialog, which) -> {
                    String packageName = getPackageName();
                    // Builds a market: URI from the runtime package name rather than using
                    // PLAY_STORE_URL, so the request goes to an app that handles that scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Fetches the store page off the main thread and returns the text of its description element;
     * onPostExecute then chooses between the update prompt and the splash sequence.
     */
    private class GetAppVersion extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Jsoup.connect(...).get() does a blocking HTTP GET and parses the HTML; network
                // and HTTP errors arrive as IOException and end in the fallback string below.
                Document document = Jsoup.connect(PLAY_STORE_URL).get();
                // Takes the first element whose itemprop attribute is description; when the page
                // has none, execution falls through to the fallback string.
                Element element = document.selectFirst("div[itemprop=description]");
                if (element != null) {
                    return element.text();
                }
            } catch (IOException e) {
                Log.e("Jsoup Error", "Error fetching version", e);
            }
            // The fallback text has no digits, so onPostExecute strips it to an empty string,
            // Integer.parseInt throws NumberFormatException, and the splash continues without a
            // prompt.
            return "Failed to fetch version";
        }

        @Override
        protected void onPostExecute(String latestVersion) {
            // Run the update check in a background thread
            new Thread(() -> {
                // Only the leading number of each side is compared: the installed versionName is
                // split on dots, and the fetched text loses its leading non-digits and is split on
                // every run of non-digits.
                String currentVersion = getCurrentVersion();
                String[] splitlastVersion = currentVersion.split("\\.");
                // Example: fetched text 'Version 5.2 notes' becomes '5.2 notes' and splits into 5
                // and 2; an installed versionName of '4.1.0' gives 4, and 5 > 4 marks an update.
                // An equal or lower store number does not prompt.
                String[] parts = latestVersion.replaceFirst("^\\D+", "").split("\\D+");

                Log.d("grthyjguhktydgh",latestVersion.replaceAll("\\D+", "") +" "+currentVersion.split("\\.")[0]);

                boolean updateAvailable;
                try {
                    // A non-numeric first part on either side, such as the empty string left from
                    // the fallback text, makes parseInt throw, and that case counts as no update.
                    updateAvailable = Integer.parseInt(parts[0]) > Integer.parseInt(splitlastVersion[0]);
                } catch (NumberFormatException e) {
                    // The store version could not be read; continue without prompting
                    updateAvailable = false;
                }

                // This code runs on a plain Thread, so both outcomes post back with runOnUiThread
                // before they touch dialogs or views.
                if (updateAvailable) {
                    // Show the update dialog on the UI thread
                    runOnUiThread(() -> showUpdateDialog());
                } else {


                    New_splash.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d("dfsdsadsd",Z.DID +" dsfdsfdfds");
                            // TD must hold today's date as dd/MM/yyyy before goAhead compares it
                            // with the stored TodayCheck value.
                            TD = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
                            XX.imageNotFound = BitmapFactory.decodeResource(New_splash.this.getResources(), R.drawable.ic_launcher_background);
                            // Start must run before the clip so that DID and progress are set by
                            // the time getValid reads them; Start may also request the phone-state
                            // permission, whose result leads into goAhead.
                            New_splash.this.Start();
                            final MutedVideoView videoView = New_splash.this.findViewById(R.id.video_view);
                            // Plays the bundled clip from res/raw through an android.resource URI
                            // built from the package name and the resource id.
                            videoView.setVideoURI(Uri.parse("android.resource://" + New_splash.this.getPackageName() + "/" + R.raw.splash));
                            videoView.setZOrderOnTop(true);
                            // The validity request waits until the clip finishes; if the clip
                            // never completes, getValid is not called from this path.
                            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    New_splash.this.getValid();
                                }
                            });
                            videoView.start();

                        }
                    });

                }
            }).start();
        }
    }



    /**
     * Returns the installed versionName from PackageManager, or '0' when the package lookup fails,
     * which then parses as major version 0 in the comparison.
     */
    public String getCurrentVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName; // Current app version
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    Dialog dialog;
    /**
     * Lets onResume skip the first resume, which comes right after onCreate has already started
     * its own check, so two checks do not run at once.
     */
    private boolean resumedOnce = false;

    /**
     * Re-runs the store check on each later resume, for example when the user returns from the
     * store after the update dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (resumedOnce) {
            checkForUpdate();
        }
        resumedOnce = true;
    }

    /**
     * Play Core path: fetches update info asynchronously and, only when an update is available and
     * the IMMEDIATE type is allowed, starts the full-screen flow whose result arrives in
     * onActivityResult under UPDATE_REQUEST_CODE.
     */
    private void checkForUpdates() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                try {
                    // Any exception from starting the flow is logged and otherwise ignored, so the
                    // activity goes on as if no update were offered.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            UPDATE_REQUEST_CODE
                    );
                } catch (Exception e) {
                    Log.e("UpdateError", "Error starting update: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Only results for UPDATE_REQUEST_CODE are inspected; any other result code than RESULT_OK,
     * including a user cancel, shows the failure toast and does nothing else.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != RESULT_OK) {
            Toast.makeText(this, "Update failed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set when the clip step has ended or a request has failed; goAhead reads it to decide whether
     * GOWell can run right away.
     */
    private boolean videostop = false;
    /**
     * Set once a validity response has arrived; jump and goAhead use it to tell whether the server
     * step is done.
     */
    private boolean httpstop = false;
    /**
     * Set by either failure callback; StartNewPage then shows FailMsg in a warning instead of
     * reading a response.
     */
    private boolean failtask = false;
    /**
     * Set by goAhead when the stored TodayCheck matches TD, so that jump routes through GOWell
     * with recorded values rather than StartNewPage.
     */
    private boolean preCheck = false;
    /**
     * Copied from Z.DID in Start and sent with every validity and checkreg request; the text
     * Permission Denied triggers the permission request instead.
     */
    String DID;
    Global progress;
    Intent intent;
    /**
     * Written on the UI thread before Start runs; as a static field it keeps its value across
     * instances of this activity in the same process.
     */
    public static String TD = "";
    Timer timer;
    /**
     * Latest getvalidity reply; it stays null until a success callback runs, and StartNewPage
     * returns early while it is null.
     */
    public ReceiveResult receiveResultNew = null;
    /**
     * Message of the last RetrofitError, shown by StartNewPage when failtask is set.
     */
    private String FailMsg = "";

    /**
     * Inflates the layout, creates the AppUpdateManager, starts the store check and assigns Z.DID
     * from XX.getGSFIDS; everything else waits for GetAppVersion.onPostExecute.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_splash);
        appUpdateManager = AppUpdateManagerFactory.create(this);


        // Z.DID is assigned right after the check starts; Start, which reads it, runs only from a
        // later main-thread turn after onPostExecute, so the value is in place by then.
        checkForUpdate();
        Z.DID = XX.getGSFIDS(this);
    }

    private boolean ispaused = false;

    /**
     * Sends the validity request after the clip and routes straight from the reply: validity 9
     * opens registration, a single code 203 or 204 is checked against a 5-day window for validity
     * 0 or a 365-day window for validity 1, and a '|' list writes per-code flags and opens the
     * multi-software page.
     */
    private void getValid() {
        Retro.pGyan().getvalidity(this.DID, "89898989898", "203", "get_validityNew2021", new Callback<ReceiveResult>() {

            @Override
            public void success(final ReceiveResult receiveResultNew, Response response) {
                try {
                    // progress is created in Start; the dismiss is wrapped so that an unset or
                    // already closed object cannot stop the reply handling.
                    New_splash.this.progress.dismiss();
                } catch (Exception e) {
                }
                New_splash.this.httpstop = true;
                New_splash.this.receiveResultNew = receiveResultNew;

                try {
                    Log.d("AAASSSDDFD", "htjyghj"+receiveResultNew.getDealer_code());
                    Log.d("AAASSSDDFD", "ms"+New_splash.this.receiveResultNew.getMsg());
                    Log.d("AAASSSDDFD", "ms2"+New_splash.this.receiveResultNew.getValidity());
                    Log.d("AAASSSDDFD", "ms3"+New_splash.this.receiveResultNew.getcYears());
                    Log.d("AAASSSDDFD", "ms4"+New_splash.this.receiveResultNew.getcSoftware());

                    // Validity 9 goes to registration before anything is written; a null validity
                    // throws here, the empty catch at the end swallows it, and no page opens.
                    if (New_splash.this.receiveResultNew.getValidity().equals("9")){
                        New_splash.this.gotoRegister();
                        return;
                    }

                    // These write the values the XX fields already hold, not fields of this reply,
                    // so they carry whatever an earlier step placed in XX.
                    X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "ccvalidity", XX.ccvalidity);
                    X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "ccMobile", XX.ccMobile);
                    X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "ccSoftware", XX.ccSoftware);
                    X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "ccBranch", XX.ccBranch);
                    X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "ccDealerName", XX.ccDealerName);
                    X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "ccAgtTodayPost", XX.ccAgtTodayPost);
                    X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "ccDoTodayPost", XX.ccDoTodayPost);

                    new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    // Records the current date through DateUtils; the next line reads it back for
                    // the log.
                    DateUtils.saveCurrentDate(New_splash.this);
                    Log.d("srdfcedfxvcfdxc",DateUtils.getSavedDate(New_splash.this));





                    // The three software checks are separate ifs, not else-ifs: a single code
                    // matches at most one of the first two, and a '|' list equals neither code, so
                    // only the list block handles it.
                    if (New_splash.this.receiveResultNew.getcSoftware().equals("203")) {

                        // Y.Dateex takes the raw cYears string for code 203 before any expiry
                        // check.
                        Y.Dateex = New_splash.this.receiveResultNew.getcYears();

                        if (New_splash.this.receiveResultNew.getValidity().equals("0")) {

                            String originalDateString = New_splash.this.receiveResultNew.getcYears();

                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                            // cYears must be in yyyy-MM-dd form; any other form makes
                            // LocalDate.parse throw, the catch swallows it, and the activity stays
                            // on the splash screen.
                            LocalDate modifiedDate = LocalDate.parse(originalDateString, formatter).plusDays(5);
                            LocalDate currentDate2 = LocalDate.now();


                            Log.d("AAASSSDDFD", "Original Date: " + originalDateString);
                            Log.d("AAASSSDDFD", "Modified Date: " + modifiedDate.format(formatter));
                            Log.d("AAASSSDDFD", "Current Date: " + currentDate2.format(formatter));


                            // isAfter is strict, so the window's last day still counts as valid: a
                            // start date 5 days ago puts today equal to the window end and runs,
                            // while 6 days ago expires.
                            if (currentDate2.isAfter(modifiedDate)) {
                                Log.d("AAASSSDDFD", "msd" + modifiedDate);
                                Log.d("AAASSSDDFD", "msc" + currentDate2);

                                // On expiry a second request, action checkold with the same code
                                // and DID, fetches the identifier and dealer details for the
                                // dialog; if it fails, no dialog appears and only the toast below
                                // is shown.
                                Retro.pGyan().checkreg("203", "checkold", New_splash.this.DID, new Callback<ReceiveResult>() {
                                    @Override
                                    public void success(ReceiveResult rr, Response response) {
                                        ReceiveResult receiveResult=rr;
                                        Log.v(Global.TAG, "register success result\nmsg=" + receiveResult.getMsg());
                                        String cusName = receiveResult.getcName();
                                        String cusMob = receiveResult.getcMobile();
                                        String cusEmail = receiveResult.getcEmail();
                                        String setMsg = receiveResult.getcBranch();
                                        // Pipe characters are stripped from the identifier and
                                        // dealer fields before they go into the dialog text.
                                        String cSoftID = receiveResult.getcsoftID().replace("|", "");
                                        String cSoftware = receiveResult.getcSoftware();
                                        String softNetDate = receiveResult.getSoftDate();
                                        String cValidity = receiveResult.getValidity();
                                        String cMobile = receiveResult.getDealer_code();
                                        String dealerName = receiveResult.getdealerName().replace("|", "");
                                        String dealerMobile = receiveResult.getdealerMob().replace("|", "");
                                        String action = receiveResult.getcsoft_acction();


                                        // The dialog cannot be dismissed with Back; Mobile Change
                                        // opens registration and finishes this activity, while
                                        // Later only closes the dialog and leaves the splash
                                        // screen showing.
                                        new AlertDialog.Builder(New_splash.this)
                                                .setTitle("Demo Expired")
                                                .setMessage("Your demo period has expired. Please upgrade to continue.\nSoftID= " + cSoftID + "\nContact= " + dealerName + "\n" + dealerMobile)
                                                .setCancelable(false)
                                                .setPositiveButton("Mobile Change", (dialog, which) -> {
                                                    New_splash.this.gotoRegister();
                                                })
                                                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                                                .show();



                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                    }
                                });

                                // Runs as soon as the request is sent, before its reply, so this
                                // toast appears whether or not checkold succeeds.
                                Toast.makeText(New_splash.this, "Demo Expire", Toast.LENGTH_SHORT).show();
                            } else {
                                // Inside the window the code is written under SOFTTYPEMAIN and the
                                // main page opens; a validity other than 0 or 1 for this code
                                // opens no page.
                                X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
                                New_splash.this.gotoFirst();
                            }
                        } else if (New_splash.this.receiveResultNew.getValidity().equals("1")) {



                            // Validity 1 follows the same steps with a 365-day window and renewal
                            // wording; example: a start date 365 days ago still runs today, 366
                            // days ago expires.
                            String originalDateString = New_splash.this.receiveResultNew.getcYears();
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                            LocalDate modifiedDate = LocalDate.parse(originalDateString, formatter).plusDays(365);
                            LocalDate currentDate2 = LocalDate.now();

                            Log.d("AAASSSDDFD", "Original Date: " + originalDateString);
                            Log.d("AAASSSDDFD", "Modified Date: " + modifiedDate.format(formatter));
                            Log.d("AAASSSDDFD", "Current Date: " + currentDate2.format(formatter));

                            if (currentDate2.isAfter(modifiedDate)) {
                                Log.d("AAASSSDDFD", "Modified Date is after the Current Date.");
                                Log.d("AAASSSDDFD", "msd" + New_splash.this.receiveResultNew.getcYears());
                                Log.d("AAASSSDDFD", "msc" + currentDate2);

                                Retro.pGyan().checkreg("203", "checkold", New_splash.this.DID, new Callback<ReceiveResult>() {
                                    @Override
                                    public void success(ReceiveResult rr, Response response) {
                                        ReceiveResult receiveResult=rr;
                                        Log.v(Global.TAG, "register success result\nmsg=" + receiveResult.getMsg());
                                        String cusName = receiveResult.getcName();
                                        String cusMob = receiveResult.getcMobile();
                                        String cusEmail = receiveResult.getcEmail();
                                        String setMsg = receiveResult.getcBranch();
                                        String cSoftID = receiveResult.getcsoftID().replace("|", "");
                                        String cSoftware = receiveResult.getcSoftware();
                                        String softNetDate = receiveResult.getSoftDate();
                                        String cValidity = receiveResult.getValidity();
                                        String cMobile = receiveResult.getDealer_code();
                                        String dealerName = receiveResult.getdealerName().replace("|", "");
                                        String dealerMobile = receiveResult.getdealerMob().replace("|", "");
                                        String action = receiveResult.getcsoft_acction();


                                        new AlertDialog.Builder(New_splash.this)
                                                .setTitle("Renewal Required")
                                                .setMessage("Your subscription has expired. Please renew to continue using the service.\nSoftID= " + cSoftID + "\nContact= " + dealerName + "\n" + dealerMobile)
                                                .setCancelable(false)
                                                .setPositiveButton("Mobile Change", (dialog, which) -> {
                                                    New_splash.this.gotoRegister();
                                                })
                                                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                                                .show();



                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                    }
                                });
                                Toast.makeText(New_splash.this, "Renew Please", Toast.LENGTH_SHORT).show();
                            } else {
                                X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
                                New_splash.this.gotoFirst();
                            }
                        }
                    }
                    // Same handling as the 203 block but for code 204; Y.Dateex is not set here
                    // and SOFTTYPEMAIN receives 204.
                    if (New_splash.this.receiveResultNew.getcSoftware().equals("204")) {
                        if (New_splash.this.receiveResultNew.getValidity().equals("0")) {

                            String originalDateString = New_splash.this.receiveResultNew.getcYears();

                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                            LocalDate modifiedDate = LocalDate.parse(originalDateString, formatter).plusDays(5);
                            LocalDate currentDate2 = LocalDate.now();


                            Log.d("AAASSSDDFD", "Original Date: " + originalDateString);
                            Log.d("AAASSSDDFD", "Modified Date: " + modifiedDate.format(formatter));
                            Log.d("AAASSSDDFD", "Current Date: " + currentDate2.format(formatter));


                            if (currentDate2.isAfter(modifiedDate)) {

                                Retro.pGyan().checkreg("204", "checkold", New_splash.this.DID, new Callback<ReceiveResult>() {
                                    @Override
                                    public void success(ReceiveResult rr, Response response) {
                                        ReceiveResult receiveResult=rr;
                                        Log.v(Global.TAG, "register success result\nmsg=" + receiveResult.getMsg());
                                        String cusName = receiveResult.getcName();
                                        String cusMob = receiveResult.getcMobile();
                                        String cusEmail = receiveResult.getcEmail();
                                        String setMsg = receiveResult.getcBranch();
                                        String cSoftID = receiveResult.getcsoftID().replace("|", "");
                                        String cSoftware = receiveResult.getcSoftware();
                                        String softNetDate = receiveResult.getSoftDate();
                                        String cValidity = receiveResult.getValidity();
                                        String cMobile = receiveResult.getDealer_code();
                                        String dealerName = receiveResult.getdealerName().replace("|", "");
                                        String dealerMobile = receiveResult.getdealerMob().replace("|", "");
                                        String action = receiveResult.getcsoft_acction();


                                        new AlertDialog.Builder(New_splash.this)
                                                .setTitle("Demo Expired")
                                                .setMessage("Your demo period has expired. Please upgrade to continue.\nSoftID= " + cSoftID + "\nContact= " + dealerName + "\n" + dealerMobile)
                                                .setCancelable(false)
                                                .setPositiveButton("Mobile Change", (dialog, which) -> {
                                                    New_splash.this.gotoRegister();
                                                })
                                                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                                                .show();



                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                    }
                                });
                                Toast.makeText(New_splash.this, "Demo Expire", Toast.LENGTH_SHORT).show();
                            } else {
                                X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "204");
                                New_splash.this.gotoFirst();
                            }
                        } else if (New_splash.this.receiveResultNew.getValidity().equals("1")) {
                            String originalDateString = New_splash.this.receiveResultNew.getcYears();
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                            LocalDate modifiedDate = LocalDate.parse(originalDateString, formatter).plusDays(365);
                            LocalDate currentDate2 = LocalDate.now();

                            Log.d("AAASSSDDFD", "Original Date: " + originalDateString);
                            Log.d("AAASSSDDFD", "Modified Date: " + modifiedDate.format(formatter));
                            Log.d("AAASSSDDFD", "Current Date: " + currentDate2.format(formatter));

                            if (currentDate2.isAfter(modifiedDate)) {

                                Retro.pGyan().checkreg("204", "checkold", New_splash.this.DID, new Callback<ReceiveResult>() {
                                    @Override
                                    public void success(ReceiveResult rr, Response response) {
                                        ReceiveResult receiveResult=rr;
                                        Log.v(Global.TAG, "register success result\nmsg=" + receiveResult.getMsg());
                                        String cusName = receiveResult.getcName();
                                        String cusMob = receiveResult.getcMobile();
                                        String cusEmail = receiveResult.getcEmail();
                                        String setMsg = receiveResult.getcBranch();
                                        String cSoftID = receiveResult.getcsoftID().replace("|", "");
                                        String cSoftware = receiveResult.getcSoftware();
                                        String softNetDate = receiveResult.getSoftDate();
                                        String cValidity = receiveResult.getValidity();
                                        String cMobile = receiveResult.getDealer_code();
                                        String dealerName = receiveResult.getdealerName().replace("|", "");
                                        String dealerMobile = receiveResult.getdealerMob().replace("|", "");
                                        String action = receiveResult.getcsoft_acction();


                                        new AlertDialog.Builder(New_splash.this)
                                                .setTitle("Renewal Required")
                                                .setMessage("Your subscription has expired. Please renew to continue using the service.\nSoftID= " + cSoftID + "\nContact= " + dealerName + "\n" + dealerMobile)
                                                .setCancelable(false)
                                                .setPositiveButton("Mobile Change", (dialog, which) -> {
                                                    New_splash.this.gotoRegister();
                                                })
                                                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                                                .show();



                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                    }
                                });
                                Toast.makeText(New_splash.this, "Renew Please", Toast.LENGTH_SHORT).show();
                            } else {
                                X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "204");
                                New_splash.this.gotoFirst();
                            }
                        }
                    }

                    // Several softwares come as "|"-separated lists
                    if (New_splash.this.receiveResultNew.getcSoftware().contains("|")) {

                        // The three reply fields are split position by position, so index 0 of
                        // each describes the same software; this split drops trailing empty
                        // entries.
                        String[] cSoftware = New_splash.this.receiveResultNew.getcSoftware().split("\\|");
                        String[] validityValue = New_splash.this.receiveResultNew.getValidity().split("\\|");
                        String[] Dateex = New_splash.this.receiveResultNew.getcYears().split("\\|");


                        // Every list needs at least two entries; with fewer, no flags are written
                        // and no page opens.
                        if (cSoftware.length >= 2 && validityValue.length >= 2 && Dateex.length >= 2) {

                            // 203 listed first
                            if (cSoftware[0].equals("203") || cSoftware[1].equals("204")) {

                                // Block for 203 at index 0 (or 204 at index 1); Y.Dateex takes the
                                // 203 date only when 203 really is first.
                                if (cSoftware[0].equals("203")) {
                                    Y.Dateex = Dateex[0];
                                }

                                // When either validity is 0, both dates are checked against the
                                // 5-day window; only when neither is 0 and one is 1 does the
                                // 365-day window apply to both. Other values write no flags but
                                // the page still opens.
                                if (validityValue[0].equals("0") || validityValue[1].equals("0")) {
                                    String originalDateString = Dateex[0]; // 203
                                    String originalDateString_2 = Dateex[1]; // 204

                                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                                    // In this block index 0 is taken as the 203 date and index 1
                                    // as the 204 date.
                                    LocalDate modifiedDate = LocalDate.parse(originalDateString, formatter).plusDays(5); // 203
                                    LocalDate modifiedDate2 = LocalDate.parse(originalDateString_2, formatter).plusDays(5); // 204
                                    LocalDate currentDate2 = LocalDate.now();

                                    Log.d("AAASSSDDFD", "Original Date: " + originalDateString);
                                    Log.d("AAASSSDDFD", "Modified Date: " + modifiedDate.format(formatter));
                                    Log.d("AAASSSDDFD", "Current Date: " + currentDate2.format(formatter));

                                    // Each code gets its own flag under Softvaild203 or
                                    // Softvaild204: demodone when today is past that code's window
                                    // end, run otherwise.
                                    if (currentDate2.isAfter(modifiedDate)) {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild203", "demodone203");

                                    } else {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild203", "run203");

                                    }
                                    if (currentDate2.isAfter(modifiedDate2)) {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild204", "demodone204");

                                    } else {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild204", "run204");

                                    }


                                } else if (validityValue[0].equals("1") || validityValue[1].equals("1")) { // Running Two Date modify
                                    // Example: dates 400 and 100 days ago give renew203 and
                                    // run204, because only the first is more than 365 days old.
                                    String originalDateString = Dateex[0]; // 203
                                    String originalDateString_2 = Dateex[1]; // 204

                                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                                    LocalDate modifiedDate = LocalDate.parse(originalDateString, formatter).plusDays(365); // 203
                                    LocalDate modifiedDate2 = LocalDate.parse(originalDateString_2, formatter).plusDays(365); // 204
                                    LocalDate currentDate2 = LocalDate.now();

                                    Log.d("AAASSSDDFD", "Original Date: " + originalDateString);
                                    Log.d("AAASSSDDFD", "Modified Date: " + modifiedDate.format(formatter));
                                    Log.d("AAASSSDDFD", "Current Date: " + currentDate2.format(formatter));

                                    if (currentDate2.isAfter(modifiedDate)) {

                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild203", "renew203");

                                    } else {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild203", "run203");
                                    }
                                    if (currentDate2.isAfter(modifiedDate2)) {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild204", "renew204");

                                    } else {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild204", "run204");
                                    }


                                }

                                // The multi-software page opens after this block whatever flags
                                // were written.
                                New_splash.this.gotoDouble();

                            }

                            // 204 listed first
                            if (cSoftware[1].equals("203") || cSoftware[0].equals("204")) {

                                // Mirror block for 204 at index 0 (or 203 at index 1); for
                                // '203|204' and '204|203' exactly one of the two blocks matches,
                                // so the page opens once.
                                if (cSoftware[1].equals("203")) {
                                    Y.Dateex = Dateex[1];
                                }

                                if (validityValue[0].equals("0") || validityValue[1].equals("0")) {
                                    // Indices are swapped so originalDateString still holds the
                                    // 203 date and originalDateString_2 the 204 date.
                                    String originalDateString = Dateex[1]; // 203
                                    String originalDateString_2 = Dateex[0]; // 204

                                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                                    LocalDate modifiedDate = LocalDate.parse(originalDateString, formatter).plusDays(5); // 203
                                    LocalDate modifiedDate2 = LocalDate.parse(originalDateString_2, formatter).plusDays(5); // 204
                                    LocalDate currentDate2 = LocalDate.now();

                                    Log.d("AAASSSDDFD", "Original Date: " + originalDateString);
                                    Log.d("AAASSSDDFD", "Modified Date: " + modifiedDate.format(formatter));
                                    Log.d("AAASSSDDFD", "Current Date: " + currentDate2.format(formatter));

                                    if (currentDate2.isAfter(modifiedDate)) {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild203", "demodone203");

                                    } else {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild203", "run203");

                                    }
                                    if (currentDate2.isAfter(modifiedDate2)) {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild204", "demodone204");

                                    } else {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild204", "run204");

                                    }


                                } else if (validityValue[1].equals("1") || validityValue[0].equals("1")) { // Running Two Date modify
                                    // Same 365-day flags as the earlier block, with the date
                                    // indices swapped.
                                    String originalDateString = Dateex[1]; // 203
                                    String originalDateString_2 = Dateex[0]; // 204

                                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                                    LocalDate modifiedDate = LocalDate.parse(originalDateString, formatter).plusDays(365); // 203
                                    LocalDate modifiedDate2 = LocalDate.parse(originalDateString_2, formatter).plusDays(365); // 204
                                    LocalDate currentDate2 = LocalDate.now();

                                    Log.d("AAASSSDDFD", "Original Date: " + originalDateString);
                                    Log.d("AAASSSDDFD", "Modified Date: " + modifiedDate.format(formatter));
                                    Log.d("AAASSSDDFD", "Current Date: " + currentDate2.format(formatter));

                                    if (currentDate2.isAfter(modifiedDate)) {

                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild203", "renew203");

                                    } else {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild203", "run203");
                                    }
                                    if (currentDate2.isAfter(modifiedDate2)) {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild204", "renew204");

                                    } else {
                                        X.SetShardPreferenceVal(New_splash.this, "PerfectMitraFiles", "Softvaild204", "run204");
                                    }


                                }

                                // Opens the multi-software page after the flags, as the first
                                // block does.
                                New_splash.this.gotoDouble();

                            }

                        }

                    }

                } catch (Exception ex) {


                }
            }

            // On failure the reason is stored and failtask and videostop are set, but this path
            // opens no page.
            @Override
            public void failure(RetrofitError error) {
                try {
                    New_splash.this.progress.dismiss();
                } catch (Exception e) {
                }
                Log.d(Global.TAG, "Errorssss=s" + error.getMessage());
                New_splash.this.failtask = true;
                New_splash.this.FailMsg = error.getMessage();
                New_splash.this.videostop = true;
                Log.d(Global.TAG, "Errorssss44=s" + New_splash.this.failtask);
                Log.d(Global.TAG, "Errorssss44=s" + New_splash.this.videostop);
            }
        });

    }

    /**
     * Ends the clip step: with the server step done and today's check already recorded it routes
     * through GOWell; with only the server step done it routes the stored reply through
     * StartNewPage; otherwise it only sets the flag.
     */
    private void jump() {
        this.videostop = true;
        if (this.httpstop && this.preCheck) {
            GOWell();
        } else if (this.httpstop) {
            StartNewPage();
        }
    }

    private void goAhead() {
        // TodayCheck is read with a default of 01/01/1900, prefixed with 'e' and compared to TD;
        // on a match both flags are set and GOWell runs only if the clip step has ended, otherwise
        // checkValidity sends a fresh request.
        if (("e" + X.GetShardPreferenceVal(this, "PerfectMitraFiles", "TodayCheck", "01/01/1900")).equals(TD)) {
            this.preCheck = true;
            this.httpstop = true;
            if (this.videostop) {
                GOWell();
                return;
            }
            return;
        }
        checkValidity();
    }

    /**
     * Routes from recorded values alone: reloads the XX fields from the PerfectMitraFiles entries,
     * with an empty default for each, then branches on ccvalidity.
     */
    public void GOWell() {
        XX.ccvalidity = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "ccvalidity", "");
        XX.ccMobile = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "ccMobile", "");
        XX.ccSoftware = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "ccSoftware", "");
        XX.ccBranch = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "ccBranch", "");
        // BannerImg takes the same value as ccBranch, matching what StartNewPage does with the
        // reply.
        XX.BannerImg = XX.ccBranch;
        XX.ccDealerName = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "ccDealerName", "");
        XX.ccAgtTodayPost = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "ccAgtTodayPost", "");
        XX.ccDoTodayPost = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "ccDoTodayPost", "");
        // SetMsg is the text shown for validity 8 and for unknown values; 'Error' is used when
        // nothing has been recorded under that key.
        String SetMsg = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SetMsg", "Error");
        if (XX.ccvalidity.contains("|")) {
            Log.d("Seee44455 1", XX.ccvalidity);
            Log.d("Seee44455 2", XX.ccMobile);
            Log.d("Seee44455 3", XX.ccSoftware);
            Log.d("Seee44455 4", XX.ccBranch);
            Log.d("Seee44455 5", XX.ccDealerName);
            Log.d("Seee44455 6", XX.ccAgtTodayPost);
            Log.d("Seee44455 7", XX.ccDoTodayPost + " p");

            // The -1 limit keeps trailing empty entries, so '1|' gives two entries rather than
            // one.
            String[] ccvalidity = XX.ccvalidity.split("[|]", -1);
            String[] ccSoftware = XX.ccSoftware.split("[|]", -1);
            // ccSoftware must have at least as many entries as ccvalidity, since both use the same
            // index. Example: '1|0' with '203|204' marks SOFTVAL_203 as F and leaves 204
            // unchanged; a code other than 203 with validity 1 marks SOFTVAL_204.
            for (int i = 0; i < ccvalidity.length; i++) {
                String X_Valid = ccvalidity[i];
                String X_ccSoftware = ccSoftware[i];
                if (X_Valid.equals("1")) {
                    if (X_ccSoftware.equals("203")) {
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_203", "F");
                    } else {
                        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_204", "F");
                    }

                }
            }
            // TodayCheck is written only on this multi-software branch, with today's TD.
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "TodayCheck", TD);
            gotoDouble();
        } else if (XX.ccvalidity.equals("1")) {
            // F stands for validity 1 and D for validity 0; the letter goes to CHECKVALIDITY and
            // the recorded mobile to X.X_CusMob and NewMob before the main page opens.
            XX.xValidity = "F";
            X.X_CusMob = XX.ccMobile;
            if (XX.ccvalidity.equals("1")) {
                if (XX.ccSoftware.equals("203")) {
                    X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_203", "F");
                } else {
                    X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_204", "F");
                }

            }
            // The recorded code is written under both SOFTTYPEMAIN and SOFTTYPE.
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", XX.ccSoftware);
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPE", XX.ccSoftware);
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "NewMob", XX.ccMobile);
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "CHECKVALIDITY", XX.xValidity);
            gotoFirst();
        } else if (XX.ccvalidity.equals("0")) {
            XX.xValidity = "D";
            X.X_CusMob = XX.ccMobile;
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", XX.ccSoftware);
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPE", XX.ccSoftware);
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "NewMob", XX.ccMobile);
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "CHECKVALIDITY", XX.xValidity);
            gotoFirst();
        } else if (XX.ccvalidity.equals("8")) {
            // Validity 8 only shows the message and leaves the user on the splash screen.
            Global.makeText(this, SetMsg, 0);
        } else {
            // Any other value, including the empty default when nothing is recorded, shows the
            // message and opens registration.
            Global.makeText(this, SetMsg, 0);
            gotoRegister();
        }
    }

    /**
     * Each goto method starts its page and finishes this activity, so Back does not return to the
     * splash; the Intent is also kept in the intent field.
     */
    private void gotoDouble() {
        Intent intent = new Intent(this, Act_MultSoftPage.class);
        this.intent = intent;
        startActivity(intent);
        finish();
    }

    private void gotoFirst() {
        Intent intent = new Intent(this, Act_MainPage.class);
        this.intent = intent;
        startActivity(intent);
        finish();
    }

    private void gotoRegister() {
        Intent intent = new Intent(this, Act_RegPage.class);
        this.intent = intent;
        startActivity(intent);
        finish();
    }

    /**
     * Prepares the server step: calls X.GetAppID and the Z_DB setup with this activity, copies
     * Z.DID into DID and creates the progress object used by later show and dismiss calls.
     */
    public void Start() {
        X.GetAppID("REG");
        Z_DB.CBI = this;
        Z_DB.DConnection(this);
        this.DID = Z.DID;
        this.progress = new Global(this, "Please Wait..");
        // On API 23 and later, a DID equal to Permission Denied in any letter case requests the
        // phone-state permission with code 10, which onRequestPermissionsResult matches; below API
        // 23 nothing more happens here.
        if (this.DID.equalsIgnoreCase("Permission Denied")) {
            if (Build.VERSION.SDK_INT >= 23) {
                Log.d(Global.TAG, "above M");
                givePermission(new String[]{"android.permission.READ_PHONE_STATE"}, 10);
            }
        }
    }

    /**
     * Second validity request, reached from goAhead: shows progress, sends the same request as
     * getValid and on success stores the reply for StartNewPage; on failure it records the error
     * and falls back to GOWell.
     */
    public void checkValidity() {
        Log.d(Global.TAG, "checkValidity");
        Log.d(Global.TAG, this.DID);
        this.progress.show();
        Retro.pGyan().getvalidity(this.DID, "89898989898", "203", "get_validityNew2021", new Callback<ReceiveResult>() {
            @Override
            public void success(ReceiveResult receiveResultNew, Response response) {
                try {
                    New_splash.this.progress.dismiss();
                } catch (Exception e) {
                }
                New_splash.this.httpstop = true;
                New_splash.this.receiveResultNew = receiveResultNew;
                Log.d("AAASSSDDFD", New_splash.this.receiveResultNew.getMsg());
                Log.d("AAASSSDDFD", New_splash.this.receiveResultNew.getValidity());
                Log.d("AAASSSDDFD", New_splash.this.receiveResultNew.getcYears());
                // Routing happens right away with the stored reply rather than waiting for the
                // clip flags.
                New_splash.this.StartNewPage();
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    New_splash.this.progress.dismiss();
                } catch (Exception e) {
                }
                Log.d(Global.TAG, "Errorssss=s" + error.getMessage());
                New_splash.this.failtask = true;
                New_splash.this.FailMsg = error.getMessage();
                New_splash.this.videostop = true;
                Log.d(Global.TAG, "Errorssss44=s" + New_splash.this.failtask);
                Log.d(Global.TAG, "Errorssss44=s" + New_splash.this.videostop);
                // Uses the recorded values instead of stopping, so a failed request still routes
                // by the last reply that was written.
                New_splash.this.GOWell();
            }
        });
    }

    /**
     * Returns the absolute count of whole days between a yyyy-MM-dd date and today, so past and
     * future dates count alike; example: a date ten days away in either direction gives 10. An
     * unparsable date returns 0, which later falls inside every window.
     */
    public static long CountDays(String sDate1) {
        String date1 = sDate1;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date2 = dateFormat.format(Calendar.getInstance().getTime());
        Log.d("dfsdfds4", date1 + "|" + date2);
        try {
            Date startDate = dateFormat.parse(sDate1);
            // Both dates are parsed from day-only strings, so times of day drop out of the
            // difference.
            long diff = Math.abs(dateFormat.parse(date2).getTime() - startDate.getTime());
            // TimeUnit.convert truncates, so any partial day in the difference is dropped.
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            System.out.println("Days count: " + days);
            return days;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Routes a stored reply: a recorded failure shows FailMsg and stops, a null reply stops
     * without a message, otherwise the reply is copied into XX, written by savePreferences, and a
     * '|' in validity selects the multi-software path. Any exception shows its message through
     * Global.makeText and opens nothing.
     */
    public void StartNewPage() {
        if (this.failtask) {
            Global.showCustomDialogWarning(this, this.FailMsg);
            return;
        }
        if (this.receiveResultNew == null) {
            return;
        }
        try {
            this.progress.dismiss();
        } catch (Exception e) {
        }
        ReceiveResult receiveResultNew = this.receiveResultNew;
        try {
            // Both codes start as D here; the handlers below set F for a code whose validity is
            // not 0.
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_203", "D");
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_204", "D");

            // A missing or empty validity goes straight to registration before any field is copied
            // or written.
            if (receiveResultNew.getValidity() == null || receiveResultNew.getValidity().isEmpty()) {
                gotoRegister();
                return;
            }


            XX.ccvalidity = receiveResultNew.getValidity();
            XX.ccMobile = receiveResultNew.getcMobile();
            XX.ccSoftware = receiveResultNew.getcSoftware();
            XX.ccBranch = receiveResultNew.getcBranch();
            XX.BannerImg = receiveResultNew.getcBranch();
            XX.ccYear = receiveResultNew.getcYears();
            XX.ccDealerName = receiveResultNew.getdealerName();
            XX.ccAgtTodayPost = receiveResultNew.getAgtTodayPost();
            XX.ccDoTodayPost = receiveResultNew.getDOTodayPost();

            // Writes the reply values so that GOWell can route from them on a later run if a
            // request fails.
            savePreferences();

            // The pipe test is on validity; the software and year fields are expected to follow
            // the same '|' layout.
            if (XX.ccvalidity.contains("|")) {
                handleMultipleSoftwares();
            } else {
                handleSingleSoftware();
            }

        } catch (Exception ex) {
            Global.makeText(this, ex.getMessage(), 0);
        }
    }

    /**
     * Writes the eight XX reply fields under matching keys; GOWell reads all of them back except
     * ccYear.
     */
    private void savePreferences() {
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccvalidity", XX.ccvalidity);
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccMobile", XX.ccMobile);
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccSoftware", XX.ccSoftware);
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccBranch", XX.ccBranch);
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccYear", XX.ccYear);
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccDealerName", XX.ccDealerName);
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccAgtTodayPost", XX.ccAgtTodayPost);
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "ccDoTodayPost", XX.ccDoTodayPost);
    }

    /**
     * Expects index 0 to be code 203 and index 1 code 204 in each list; ccYear needs at least two
     * entries, or the index error is caught by StartNewPage. Example: '1|0' with dates 30 and 10
     * days old gives Run for 203 and Demo Closed for 204, so 203 opens alone.
     */
    private void handleMultipleSoftwares() {
        String[] ccvalidity = XX.ccvalidity.split("[|]", -1); // 1|0
        String[] ccSoftware = XX.ccSoftware.split("[|]", -1);
        String[] ccYears = XX.ccYear.split("[|]", -1);

        long diff = CountDays(ccYears[0]);
        long diff2 = CountDays(ccYears[1]);

        handleSoftware(ccSoftware[0], ccvalidity[0], diff, "203");
        handleSoftware(ccSoftware[1], ccvalidity[1], diff2, "204");

        // Statuses are read back after the writes; when a code is not at its expected index,
        // handleSoftware writes nothing for it and an earlier run's value, or the empty default,
        // decides.
        String ccValidiy_203 = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SoftStatus_203", "");
        String ccValidiy_204 = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SoftStatus_204", "");

        // Both running opens the multi-software page; one running is written as SOFTTYPEMAIN and
        // opens the main page; neither opens registration.
        if ("Run".equals(ccValidiy_203) && "Run".equals(ccValidiy_204)) {
            gotoDouble();
        } else if ("Run".equals(ccValidiy_203)) {
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
            gotoFirst();
        } else if ("Run".equals(ccValidiy_204)) {
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", "204");
            gotoFirst();
        } else {
            gotoRegister();
        }
    }

    // Stores validity and status for one software; returns true when it may run
    private boolean handleSoftware(String software, String validity, long days, String softCode) {
        // Acts only when the listed code matches the expected one; otherwise nothing is written
        // and false is returned.
        if (software.equals(softCode)) {
            // D is written only for validity 0; every other value, including unknown ones, writes
            // F.
            String softVal = validity.equals("0") ? "D" : "F";
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_" + softCode, softVal);
            // Thresholds are strict: validity 0 stays Run up to 5 days and validity 1 up to 365
            // days, so 6 and 366 days expire.
            if (validity.equals("0") && days > 5) {
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SoftStatus_" + softCode, "Demo Closed");
                return false;
            }
            if (validity.equals("1") && days > 365) {
                X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SoftStatus_" + softCode, "Renewal");
                return false;
            }
            // A validity other than 0 or 1 also ends here as Run.
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SoftStatus_" + softCode, "Run");
            return true;
        }
        return false;
    }

    /**
     * A code other than 203 or 204 opens no page and writes no status.
     */
    private void handleSingleSoftware() {
        long diff = CountDays(XX.ccYear);

        if (XX.ccSoftware.equals("203")) {
            handleSingleSoftwareLogic(diff, "203", "DO Saathi");
        } else if (XX.ccSoftware.equals("204")) {
            handleSingleSoftwareLogic(diff, "204", "Agent Saathi");
        }
    }

    /**
     * Same rules as handleSoftware for one code, but an expired status shows a dialog whose button
     * opens registration; only a Run status opens the main page directly.
     */
    private void handleSingleSoftwareLogic(long diff, String softCode, String softName) {
        String ccvalidity = XX.ccvalidity;
        String softVal = ccvalidity.equals("0") ? "D" : "F";
        X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_" + softCode, softVal);
        // The dialog is shown before the status is written; both happen before the user can tap
        // its button.
        if (ccvalidity.equals("0") && diff > 5) {
            showAlertDialog(softName, "Demo Expire");
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SoftStatus_" + softCode, "Demo Closed");
        } else if (ccvalidity.equals("1") && diff > 365) {
            showAlertDialog(softName, "Renew Please");
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SoftStatus_" + softCode, "Renewal");
        } else {
            // Only the running case writes SOFTTYPEMAIN, which the main page is opened after.
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", softCode);
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "SoftStatus_" + softCode, "Run");
            gotoFirst();
        }
    }

    /**
     * Builds a dialog from the custoss layout and fills its title and message views with the given
     * texts.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custoss, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Cancelable, so Back closes the dialog and leaves the splash screen showing with no
        // navigation.
        dialog.setCancelable(true);

        TextView alertTitle = dialogView.findViewById(R.id.alertTitle);
        TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
        Button btnOk = dialogView.findViewById(R.id.btnOk);

        alertTitle.setText(title);
        alertMessage.setText(message);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button opens registration, which also finishes this activity.
                New_splash.this.gotoRegister();
            }
        });
        dialog.show();
    }

    /**
     * Activity.requestPermissions exists from API 23; Start calls this only behind that version
     * check.
     */
    private void givePermission(String[] permissions, int reqCode) {
        requestPermissions(permissions, reqCode);
    }

    /**
     * Handles only request code 10 from Start; a grant continues with goAhead, while a denial or
     * an empty result, as from an interrupted request, shows a toast and stops there.
     */
    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
        if (reqCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goAhead();
            } else {
                Toast.makeText(this, "Allow Permission for Run", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
