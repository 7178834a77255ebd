/*
 * Shows three choices: register as new, check an existing account, or change the mobile number.
 * The first and last simply open another screen. The existing-account choice runs checkValidity,
 * which sends the device id with a fixed identity, software code and request type through
 * Retro.pGyan().getvalidity. On success the reply is stored in receiveResultNew and StartNewPage
 * is called. StartNewPage copies the reply into XX statics, saves it to the Z_DB database and to
 * "PerfectMitraFiles" preferences, then branches on the validity value. That value is either a
 * single code or a '|'-separated list with one code per software entry.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.Interface.Retro;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;

import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Act_RegPage extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this instance, so a
     * newer instance's reference is not wiped.
     */
    public static Context context;
    /**
     * Copied from Z.DID in onCreate; `this.DID` there writes this static field, and checkValidity
     * sends it as the device id.
     */
    public static String DID="";
    EditText mobiletext;//Edittext for getting mobile number
    EditText dealerText;
    EditText nameText;
    EditText emailText;
    EditText divisionText;
    EditText branchText;
    String mobile;
    String dealer;
    String name;
    String email;
    String division;
    String branch;
    TextView et_DivID;
    TextView et_softID;
    ImageView image_preview;
    RadioButton radioDO;
    RadioButton radioAgnt;

    public static final int PICK_IMAGE_REQUEST = 2;
    public static final int PICK_IMAGE_PERMISSION_REQUEST = 2;

    /*progress bar*/
    Global progress;
    String deviceIdentifier;
    String SoftType;
    private   boolean videostop=false, httpstop=false,failtask=false,preCheck=false;

    /**
     * failtask and FailMsg carry a failed request's state to StartNewPage, which shows FailMsg and
     * stops while failtask is true.
     */
    private   String FailMsg="";
    Dialog dialog;

    Global progressLoad;
    /**
     * Holds the last successful reply; StartNewPage does nothing while it is null.
     */
    public ReceiveResult receiveResultNew = null;

    ReceiveResult.ProfileData profile;


    ReceiveResult.ProfileData profileData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_buttons);
        this.DID= Z.DID;
        Act_RegPage.context = this;


        progress=new Global(Act_RegPage.this,"Please Wait..");

        Button buttonNew = findViewById(R.id.btn_1);
        buttonNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeActivity(Act_Registration.class, "New");
            }
        });
        Button buttonExiting = findViewById(R.id.btn_2);
        buttonExiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkValidity();
            }
        });
        Button buttonChange = findViewById(R.id.btn_3);
        buttonChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeActivity(Act_Mobile_Change.class, "New");

            }
        });

    }

    public void checkValidity(){

        final String METHOD_TAG="checkValidity";

        Log.d(Global.TAG,METHOD_TAG);
        Log.d(Global.TAG,this.DID);

        // Both callbacks dismiss this dialog inside try/catch, so an exception from the dismiss
        // cannot stop the rest of the callback.
        progress.show();

        //param
        String Iden = "89898989898";
        String SoftCode = "203";

        String type = "get_validityNew2021";

        // Retrofit 1 runs this Callback on the Android main thread, so the dialogs and toasts
        // below can be shown directly.
        Retro.pGyan().getvalidity(this.DID,Iden,SoftCode,type, new Callback<ReceiveResult>() {

            @Override
            public void success(ReceiveResult receiveResult, Response response) {
                try {
                    progress.dismiss();
                }catch (Exception e){

                }
                httpstop=true;
                // Clearing failtask lets StartNewPage get past its first check even after an
                // earlier failed attempt.
                failtask=false;
                receiveResultNew=receiveResult;

                Log.d("AAASSSDDFD","" + receiveResultNew.getValidity());

                StartNewPage();

            }
            @Override
            public void failure(RetrofitError error) {
                try {
                    progress.dismiss();
                }catch (Exception e){

                }

                Log.d(Global.TAG, "Errorssss=s" + error.getMessage());
                // A failure does not call StartNewPage; it records the message and shows it
                // through Common.massege.
                failtask = true;
                FailMsg = error.getMessage();
                videostop = true;
                Log.d(Global.TAG, "Errorssss44=s" + failtask);
                Log.d(Global.TAG, "Errorssss44=s" + videostop);
                Common.massege(FailMsg,Act_RegPage.this);

            }
        });

    }

    public void StartNewPage() {
        if (failtask) {
            Global.showCustomDialogWarning(Act_RegPage.this, "" + FailMsg);
            return;
        }
        if(receiveResultNew == null)
            return;

        try{
            progress.dismiss();
        }catch (Exception e){

        }
        ReceiveResult receiveResult= receiveResultNew;
        try {
            // A null or empty validity shows a toast and a warning dialog with the server message,
            // or "msg Null" when there is none. The dialog's close button then finishes this
            // screen.
            if (receiveResult.getValidity() == null || receiveResult.getValidity().equalsIgnoreCase("")) {// check if result is null

                final String METHOD_TAG = "validity null";
                Log.d(Global.TAG, METHOD_TAG + "\nmsg=" + receiveResult.getMsg());
                /*******toast************/
                Global.makeText(Act_RegPage.this, "Validity Expire",Toast.LENGTH_LONG);
                /******dialog**********/
                String msg = receiveResult.getMsg() == null ? "msg Null" : receiveResult.getMsg();
                dialog = Global.showCustomDialogWarning(Act_RegPage.this, msg);
                try {
                    progress.dismiss();
                } catch (Exception e) {

                }
                dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return;
            }
            // The reply is copied into XX statics and saved to the database and preferences before
            // the branches below, so every branch reads the stored values.
            XX.ccvalidity = receiveResult.getValidity();
            XX.ccMobile = receiveResult.getcMobile();
            XX.ccSoftware = receiveResult.getcSoftware();
            XX.ccBranch = receiveResult.getcBranch();
            XX.BannerImg  = receiveResult.getcBranch();
            XX.ccDealerName = receiveResult.getdealerName();
            XX.ccAgtTodayPost= receiveResult.getAgtTodayPost();
            XX.ccDoTodayPost= receiveResult.getDOTodayPost();

            XX.AddData(Z_DB.db, XX.ccvalidity,XX.ccMobile,XX.ccSoftware,XX.ccBranch,XX.BannerImg,XX.ccDealerName,XX.ccAgtTodayPost,XX.ccDoTodayPost);

            XX.GetSoftDetails(Z_DB.db);

            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "ccvalidity", XX.ccvalidity);
            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "ccMobile", XX.ccMobile);
            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "ccSoftware", XX.ccSoftware);
            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "ccBranch", XX.ccBranch);
            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "ccDealerName", XX.ccDealerName);
            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "ccAgtTodayPost", XX.ccAgtTodayPost);
            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "ccDoTodayPost", XX.ccDoTodayPost);

            if (!XX.ccvalidity.contains("|")) {
                // A single "1" marks the account "F", copies the mobile to X.X_CusMob and
                // XX.N_CusMob, and sets SOFTVAL_203 when the software is "203" (otherwise
                // SOFTVAL_204). It then stores the software code under SOFTTYPEMAIN and SOFTTYPE,
                // which the poster screen reads in its onCreate.
                if(XX.ccvalidity.equals("1")){
                    XX.xValidity = "F";

                    X.X_CusMob = XX.ccMobile;
                    XX.N_CusMob=XX.ccMobile;

                    if(XX.ccvalidity.equals("1")) {
                        if (XX.ccSoftware.equals("203")) {
                            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SOFTVAL_203", "F");
                        }
                        else{
                            X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SOFTVAL_204", "F");
                           }
                        }

                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SOFTTYPEMAIN", XX.ccSoftware);
                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SOFTTYPE", XX.ccSoftware);
                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "NewMob",XX.ccMobile);
                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "CHECKVALIDITY",XX.xValidity);

                    Common.massege("Single Software Found", Act_RegPage.this);
                }

               else if(XX.ccvalidity.equals("0")){
                    XX.xValidity = "D";
                    X.X_CusMob = XX.ccMobile;
                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SOFTTYPEMAIN", XX.ccSoftware);
                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SOFTTYPE", XX.ccSoftware);
                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "NewMob",XX.ccMobile);
                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "CHECKVALIDITY",XX.xValidity);
                    Common.massege("Single Software Found", Act_RegPage.this);
                }
               else if(XX.ccvalidity.equals("8")){

                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SetMsg",receiveResult.getMsg());
                    Global.makeText(Act_RegPage.this, receiveResult.getMsg(),Toast.LENGTH_SHORT);
                }
               else{

                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SetMsg",receiveResult.getMsg());
                    Global.makeText(Act_RegPage.this, receiveResult.getMsg(),Toast.LENGTH_SHORT);
                }
            }
            else {
                // Several software entries, separated by '|'
                try {
                    // Takes the first ten characters of the mobile field; if it is shorter,
                    // substring throws, the catch ignores it, and N_CusMob keeps its old value.
                    XX.N_CusMob = XX.ccMobile.substring(0, 10);
                }  catch (Exception e) {
                }

                try {
                    Log.d("eee44455 1", "" + XX.ccvalidity);
                    Log.d("eee44455 2", "" + XX.ccMobile);
                    Log.d("eee44455 3", "" + XX.ccSoftware);
                    Log.d("eee44455 4", "" + XX.ccBranch);
                    Log.d("eee44455 5", "" + XX.ccDealerName);
                    Log.d("eee44455 6", "" + XX.ccAgtTodayPost);
                    Log.d("eee44455 7", XX.ccDoTodayPost + " p");

                    // Limit -1 keeps trailing empty entries, so "1|" yields two entries. Validity
                    // and software codes pair by position: for validity "1|0" with software
                    // "203|204", only SOFTVAL_203 is set to "F".
                    String[] strVal1 = XX.ccvalidity.split("[|]", -1);
                    String[] strVal2 = XX.ccSoftware.split("[|]", -1);
                    int xValidity = strVal1.length;

                    for (int i = 0; i < xValidity; i++) {

                        String validity = strVal1[i];
                        // If the software list has fewer entries than the validity list, this
                        // index throws, and the catch below shows the message as a toast.
                        String softcode = strVal2[i];

                        // Only a "1" entry writes a key, and any software code other than "203"
                        // writes SOFTVAL_204.
                        if (validity.equals("1")) {

                            if(softcode.equals("203")) {
                                X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SOFTVAL_203", "F");
                            }
                            else{
                                X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "SOFTVAL_204", "F");
                            }
                        }

                    }

                    long yourmilliseconds = new Date().getTime();
                    // The date is stored with slashes as "TodayCheck". Unlike the single-entry
                    // branches, this path does not write SOFTTYPEMAIN, SOFTTYPE or CHECKVALIDITY.
                    CharSequence date = DateFormat.format("dd/MM/yyyy", yourmilliseconds);
                    X.SetShardPreferenceVal(Act_RegPage.this, "PerfectMitraFiles", "TodayCheck",date.toString());
                    Common.massege("Double Software Found", Act_RegPage.this);

                } catch (Exception e) {
                    Global.makeText(Act_RegPage.this, e.getMessage(),Toast.LENGTH_SHORT);
                }

            }
        } catch (Exception e) {
            // Any other exception, such as equals() called on a null field copied from the reply,
            // ends the method with its message as a toast.
            Global.makeText(Act_RegPage.this, e.getMessage(),Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        if (Act_RegPage.context == this) {
            Act_RegPage.context = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Act_RegPage.this.finish();

    }


    /**
     * Opens the given screen with a "Type" extra; both callers here pass "New".
     */
    private void changeActivity(Class className, String type) {
        Intent intent = new Intent(this, className);
        intent.putExtra("Type", type);

        startActivity(intent);
    }

}
