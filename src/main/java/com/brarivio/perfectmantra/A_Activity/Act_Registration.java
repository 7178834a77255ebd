/*
 * Registers a new user or restores an existing registration, and then opens Act_MainPage.
 * performRegister reads the form, picks a software type from the two radio buttons and sends the
 * data through Retro.pGyan().registration. A "Successfully Registered" reply leads to SetDetails,
 * which may store a profile row, and then to uploadProfile, a dialog whose picked and cropped
 * image is saved for the user before the main page starts. changeOld instead asks the server by
 * device identifier, stores the returned record through Z_DB.AddReg and X.SetShardPreferenceVal,
 * and opens Act_MainPage unless the day count is over the validity limit. The image path runs in
 * this order: permission check, openGallery, onActivityResult with PICK_IMAGE_REQUEST, UCrop, then
 * the crop result into image_preview.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brarivio.perfectmantra.DataHelper.Data;
import com.brarivio.perfectmantra.Interface.Retro;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;
import com.brarivio.perfectmantra.work.SharedData;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Act_Registration extends AppCompatActivity {

    /**
     * Copied from Z.DID in onCreate, shown in et_DivID and sent as the device argument of
     * registration; being static, it outlives any one instance.
     */
    public static String DID="";

    TextView et_softID,et_DivID;
    EditText nameText,mobiletext,emailText,dealerText,branchText,divisionText;

    RadioButton radioAgnt,radioDO;

    /**
     * SoftType is "203" unless radioDO decides otherwise; performRegister and changeOld each set
     * it before their request.
     */
    String branch,dealer,division,SoftType;
    String name,email,mobile;

    /**
     * Static reference to the most recently created instance, set in onCreate; changeOld's
     * callback passes it to X.SetShardPreferenceVal.
     */
    public static Context context;

    private boolean videostop=false,httpstop=false,failtask=false,preCheck =false;
    private String FailMsg="";

    /**
     * Both request codes are 2; they don't clash because one comes back through onActivityResult
     * and the other through onRequestPermissionsResult.
     */
    public static final int PICK_IMAGE_REQUEST = 2;
    public static final int PICK_IMAGE_PERMISSION_REQUEST = 2;

    /**
     * progressLoad is shown while the registration and checkreg requests run, and each success and
     * failure callback dismisses it.
     */
    Global progress,progressLoad;
    /**
     * profileData is loaded by SetDetails and is the object the profile dialog's submit button
     * stores the bitmap into; profile is only read to test for an empty user name.
     */
    ReceiveResult.ProfileData profileData,profile;
    ImageView image_preview;
    /**
     * Created by uploadProfile; image_preview lives inside it and receives the cropped image.
     */
    Dialog dialog;
    /**
     * Refreshed from Global.getUniqueId by performRegister and changeOld; only changeOld sends it,
     * while performRegister sends DID.
     */
    String deviceIdentifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // initVar must run first, because the next lines and every handler use the views it looks
        // up.
        initVar();

        DID = Z.DID;
        et_DivID.setText(DID);

        context = Act_Registration.this;

        progress=new Global(Act_Registration.this, "Please Wait..");
        progressLoad=new Global(Act_Registration.this, "Please Wait...");

        branchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
          }
        });
    }

    private void initVar() {



        et_softID =findViewById(R.id.et_softID);

        nameText =findViewById(R.id.et_name);
        mobiletext =findViewById(R.id.et_mobile);

        emailText =findViewById(R.id.et_email);
        divisionText =findViewById(R.id.et_division);

        dealerText =findViewById(R.id.et_dCode);
        branchText =findViewById(R.id.et_bCode);

        radioAgnt =findViewById(R.id.radioAgnt);
        radioDO =findViewById(R.id.radioDO);

        et_DivID=findViewById(R.id.et_DivID);
    }

    /**
     * Layout click handler. The dialog is not cancelable, so only its buttons close it; btnSetID
     * is set to GONE, leaving the call and close buttons visible.
     */
    public void ShowSalesID(View view){

        final Dialog dialogMain=new Dialog(Act_Registration.this,R.style.FullWidth);
        // FEATURE_NO_TITLE is requested before setContentView because window features must be set
        // before content is added.
        dialogMain.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogMain.setContentView(((this).getLayoutInflater()).inflate(R.layout.aaa_dialog_add_call, null));
        dialogMain.setCancelable(false);

        Button btnCall,btnClose;
        Button btnSetID;

        btnCall=dialogMain.findViewById(R.id.btnCall);
        btnClose=dialogMain.findViewById(R.id.btnClose);
        btnSetID=dialogMain.findViewById(R.id.btnSetID);

        btnSetID.setVisibility(View.GONE);

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                X.CallTo(Act_Registration.this,"5550100100");
                dialogMain.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogMain.dismiss();
            }
        });
        btnSetID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dealerText.setText("1111111111");

                dialogMain.dismiss();
            }
        });

        dialogMain.show();

    }

    /**
     * Layout click handler for registration. It reads the inputs, chooses SoftType and, only when
     * verify returns true, shows progressLoad and sends the request; the reply is handled later in
     * the Callback.
     */
    public void performRegister(View view) {
        Log.v(Global.TAG,"Perform Register");

        deviceIdentifier = Global.getUniqueId(Act_Registration.this);

        // On "Permission Denied" the phone-state permission is requested, but the method goes on
        // without waiting for the answer.
        if(deviceIdentifier.equalsIgnoreCase("Permission Denied")){
            requestPermission();
        }

      // name is not trimmed, unlike email, branch and mobile, so its surrounding spaces reach
      // verify and the request.
      name=nameText.getText().toString();
      email=emailText.getText().toString().trim();
      branch=branchText.getText().toString().trim();
      mobile=mobiletext.getText().toString().trim();

        // The radioDO test runs after the radioAgnt test, so if both were checked the result would
        // be "204".
        String softtype="203";

        if(radioAgnt.isChecked()==true){
            softtype="203";
        }
        if(radioDO.isChecked()==true){
            softtype="204";
        }
        SoftType=softtype;

        if(verify(name,email,branch)){
            // division and dealer are read only after verify passes; dealer is sent in the
            // request, while division only appears in the log.
            division = divisionText.getText().toString();
            dealer = dealerText.getText().toString();

            progressLoad.show();

            Log.v(Global.TAG,"start process with name="+name+",email="+email+",mobile="+mobile+",branch="+branch+",dealor="+dealer+",division="+division+",device="+DID);

            Log.d("DDDD223",Y.xUrls);

            Retro.pGyan().registration(name, email, mobile, branch, dealer, SoftType, "register", DID, new Callback<ReceiveResult>() {
                @Override
                public void success(ReceiveResult receiveResult, Response response) {
                    Log.v(Global.TAG,"register success result\nmsg="+receiveResult.getMsg());
                    et_softID.setText("Result : " + receiveResult.getMsg());
                    // Only a message containing "Successfully Registered" leads to SetDetails and the
                    // profile dialog; any other text is just shown in et_softID. The progress dialog is dismissed on
                    // both paths.
                    if(receiveResult.getMsg().contains("Successfully Registered")){
                        // SetDetails runs before uploadProfile because it sets profileData, which
                        // the dialog's submit button later writes the bitmap into.
                        SetDetails();
                        uploadProfile();
                    }
                    progressLoad.dismiss();
                }

                @Override
                public void failure(RetrofitError error) {
                    // Any RetrofitError (network, HTTP or conversion) ends here: the progress
                    // closes, the error text is shown and nothing is retried.
                    progressLoad.dismiss();
                    Log.v(Global.TAG,"Error=>"+error.getMessage());
                   Global.makeText(Act_Registration.this,"Something Goes Wrong="+error.getMessage(),0);
                }
            });
        }
    }

    /**
     * Shows the cancelable profile-picture dialog. Tapping the preview or the gallery button
     * starts the same permission-then-gallery path. Submit stores the bitmap shown in
     * image_preview on profileData, saves its bytes through Data.insertProfile under the user
     * name, publishes profileData through SharedData.profileData and replaces this screen with
     * Act_MainPage.
     */
    public void uploadProfile() {

        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_profile);
        dialog.setCancelable(true);
        // The parameters are copied from the window, changed to WRAP_CONTENT and applied only just
        // before show.
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        wlmp.copyFrom(dialog.getWindow().getAttributes());

        image_preview = dialog.findViewById(R.id.inside_imageview);

        wlmp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes image_preview currently holds a BitmapDrawable; any other
                // drawable type throws ClassCastException.
                Bitmap imageBitmap = ((BitmapDrawable) image_preview.getDrawable()).getBitmap();
                profileData.setProfile(imageBitmap);
                byte[] image = Global.convertBitmap(imageBitmap);
                Data data = new Data(Act_Registration.this);
                data.insertProfile(profileData.getUserName(), image);

                Intent intent = new Intent(Act_Registration.this, Act_MainPage.class);
                SharedData.profileData = profileData;
                startActivity(intent);
                // Finishing removes registration from the back stack, so Back from Act_MainPage
                // does not return here.
                finish();
            }
        });
        dialog.findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before API 23 storage access is granted at install, so the gallery opens at
                // once; from 23 on, a missing grant triggers a request whose answer arrives in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                PICK_IMAGE_PERMISSION_REQUEST);
                    }
                } else {
                    openGallery();
                }
            }
        });
        // Same flow as the gallery button, so tapping the preview also picks a picture.
        image_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                PICK_IMAGE_PERMISSION_REQUEST);
                    }
                } else {
                    openGallery();
                }
            }
        });
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(wlmp);
        dialog.show();
    }

    /**
     * Asks, through a chooser, for any app that answers ACTION_GET_CONTENT with an image; the
     * chosen Uri comes back to onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, matches neither branch and changes nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri sourceUri = data.getData();
            File imageFile = getImageFile();
            // Without a target file UCrop has nowhere to write, so the flow stops here with a
            // toast.
            if (imageFile == null) {
                Toast.makeText(this, "Unable to save picture", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri destinationUri = Uri.fromFile(imageFile);
            // Equal aspect values force a square crop, and the result is capped at 500 pixels per
            // side.
            UCrop.of(sourceUri, destinationUri)
                    .withMaxResultSize(500, 500)
                    .withAspectRatio(500, 500)
                    .start(this);
        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            // 69 is the request code UCrop uses for its crop result
            final Uri resultUri = UCrop.getOutput(data);
            // Updates the preview in the still-open dialog; submit reads this image later.
            image_preview.setImageURI(resultUri);

        }

    }

    /**
     * Creates an empty, uniquely named file in DCIM/Camera on external storage, such as
     * JPEG_<millis>_<random>.jpg, where createTempFile supplies the random part. It returns null
     * when creation fails, for example when the folder is missing or not writable, and
     * onActivityResult checks for that.
     */
    private File getImageFile() {
        String imageFileName = "JPEG_" + System.currentTimeMillis() + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        File imageFile = null;
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
        }
        return imageFile;
    }

    private void requestPermission() {
        String phonepermission = Manifest.permission.READ_PHONE_STATE;
        // Request code 10 keeps this answer apart from the storage request, which uses 2.
        ActivityCompat.requestPermissions(Act_Registration.this, new String[]{phonepermission}, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // nothing to do once the phone state request is answered
        }else if(requestCode == PICK_IMAGE_PERMISSION_REQUEST){
            // grantResults can be empty if the request was interrupted, so its length is checked
            // before index 0 is read; on a grant the gallery opens directly, without another tap.
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                Toast.makeText(this, "Allow Permission for Run", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // input checks are not enforced: every input is accepted
    private boolean verify(String name, String email,String branch){
        boolean value=true;

        if(!name.isEmpty() && name.length()>=3){
            if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                return value;
            }
            if(!branch.isEmpty()){
                divisionText.getText().toString().isEmpty();
            }
        }

        return value;
    }

    /**
     * Layout click handler that restores an existing registration. Unlike performRegister, it
     * sends deviceIdentifier rather than DID, runs no input checks and always shows progress and
     * sends the request.
     */
    public void changeOld(View view){

        deviceIdentifier = Global.getUniqueId(Act_Registration.this);

        if(deviceIdentifier.equalsIgnoreCase("Permission Denied")){
            requestPermission();
        }

        String softtype="203";
        boolean check1 = radioAgnt.isChecked();
        boolean check2 = radioDO.isChecked();

        // This is an else-if, so if both radios were checked "203" would be kept here, unlike in
        // performRegister.
        if(check1){
            softtype="203";
        } else if(check2){
            softtype="204";
        }
        SoftType=softtype;

        progressLoad.show();

        Retro.pGyan().checkreg(SoftType,"checkold",deviceIdentifier, new Callback<ReceiveResult>() {
            @Override
            public void success(ReceiveResult receiveResult, Response response) {
                Log.v(Global.TAG,"register success result\nmsg="+receiveResult.getMsg());

            // Only the exact text "true" counts as a found record; any other message is shown as a
            // toast.
            if(receiveResult.getMsg().equals("true")){
                String csoftID="";

                String cName=receiveResult.getcName();
                String cMobile=receiveResult.getcMobile();
                String cEmail=receiveResult.getcEmail();
                String cBranch=receiveResult.getcBranch();
                String Validity=receiveResult.getValidity();
                String cSoftware=receiveResult.getcSoftware();
                String cSoftDate=receiveResult.getSoftDate();

                String dealer_code=receiveResult.getDealer_code();
                String dealerName=receiveResult.getdealerName();
                String dealer_mob=receiveResult.getdealerMob();
                String csoft_acction=receiveResult.getcsoft_acction();

                csoftID=receiveResult.getcsoftID();

                // The record and preferences are stored before the validity test, so they are
                // saved even when the toast below reports expiry.
                Z_DB.AddReg(Z_DB.db,cName, cMobile, cEmail, cBranch, csoftID, cSoftware, cSoftDate, Validity,dealer_code,dealerName,dealer_mob,csoft_acction);

                X.SetShardPreferenceVal(context,"PerfectMitraFiles","RegMob", cMobile);
                X.SetShardPreferenceVal(context,"PerfectMitraFiles","SoftID", csoftID);
                X.SetShardPreferenceVal(context,"PerfectMitraFiles","SOFTTYPE", cSoftware);
                et_softID.setText("ID : " + csoftID);

                String SoftDateDM =  X.RevDate(cSoftDate);
                // Today's date is formatted as dd/MM/yyyy and passed with SoftDateDM to
                // XX.xDays2Date; the returned int is compared with DaysDiff below.
                String CurDateDM = DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
                int DateDiff =  0;

                DateDiff = XX.xDays2Date(SoftDateDM,CurDateDM);



                Log.d("DEV",SoftDateDM + "|" + Validity + "|" + CurDateDM + "|" + DateDiff);

                String msgExp = "Please Renew Your Software...";
                int  DaysDiff = 365;

                // Validity "0" switches to the demo limit of 4 and its message; any other value
                // keeps 365. For example, with Validity "1", a DateDiff of 366 shows the renewal
                // toast and stays here, while 365 opens Act_MainPage; with Validity "0", a
                // DateDiff of 5 shows "Demo Expired....".
                if(Validity.equals("0")){
                    msgExp = "Demo Expired....";
                    DaysDiff = 4;
                }

                if(DateDiff>DaysDiff){
                    Toast.makeText(Act_Registration.this, msgExp, Toast.LENGTH_SHORT).show();
                }else {

                    Intent newint=new Intent(Act_Registration.this,Act_MainPage.class);
                    startActivity(newint);
                    finish();
                }
            }else{
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(Act_Registration.this,receiveResult.getMsg(),0).show();
            }

                progressLoad.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                progressLoad.dismiss();
                Log.v(Global.TAG,"Error=>"+error.getMessage());
                Global.makeText(Act_Registration.this,"Something Goes Wrong="+error.getMessage(),0);
            }
        });
    }

    public void ChangeMob(View view){
        // Click handler whose only action is a short toast.
        Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
    }

    public ReceiveResult receiveResultNew=null;

    /**
     * Re-reads name, email and mobile, loads profileData from SharedData.getUser and, when
     * SharedData.profileData has an empty user name, adds a profile row through Z_DB.AddProf with
     * those values and the fixed title "Senior Insurance Advisor". Any exception, including one
     * from a null profile, is caught and ignored, so profileData keeps whatever was set before the
     * failure.
     */
    public void SetDetails(){

        name=nameText.getText().toString();
        email=emailText.getText().toString().trim();
        mobile=mobiletext.getText().toString().trim();

        try{
            profileData = SharedData.getUser(this);
            profile = SharedData.profileData;


            if (profile.getUserName().equals("")) {

                Z_DB.AddProf(Z_DB.db,"",name,"Senior Insurance Advisor","","","","",mobile,email,"");

            }
        }catch (Exception e){

        }

    }
}
