/*
 * Shows and edits the stored user profile. onCreate reloads the profile from SharedData, fills the
 * name, email, mobile and designation fields and the photo, and wires their listeners. A tapped
 * photo goes through a gallery pick, a square UCrop crop, then showImage, SetImage, scaleImage and
 * SetProgile, which end on userProfileImage. getSave hands the current photo to X.saveImage,
 * writes the text fields with Z_DB.AddProf and copies them into X's static fields. The static
 * context and image views are shared with the static scaleImage and SetProgile, so those need
 * onCreate to have run first.
 */
package com.brarivio.perfectmantra.hisab;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.brarivio.perfectmantra.A_Activity.A;
import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.A_Camera.CamConfig;
import com.brarivio.perfectmantra.A_Camera.FileUtils;
import com.brarivio.perfectmantra.A_SAVELogo.ABC_NewSaveIcon;
import com.brarivio.perfectmantra.DataHelper.Data;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;
import com.brarivio.perfectmantra.work.SharedData;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ProfileActivity extends AppCompatActivity {

    /**
     * When true, a tap on the designation field no longer opens the pick list, so the field can be
     * typed into. Only the long-press handler flips it. Being static, it keeps its value for as
     * long as the class stays loaded, not just for one screen.
     */
    public static boolean FindFocusble = false;
    Intent intent;
    Dialog dialog;
    ReceiveResult.ProfileData profile;
    int val = 0;
    EditText userName, userEmail, userMobile, userDeg;
    CardView sendButton;
    /**
     * Static so the static SetProgile can reach them. userProfileImage is set in onCreate.
     * image_preview is set again each time a profile dialog is built, so a gallery result lands in
     * the most recent dialog.
     */
    public static ImageView userProfileImage, image_preview;
    /**
     * Set in onCreate. SetProgile reads resources through it and onActivityResult shows error
     * toasts with it.
     */
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Reloads SharedData.profileData before anything reads it, so profile (the same object)
        // reflects the stored user rather than a value left over in memory.
        SharedData.profileData = SharedData.getUser(this);
        intent = getIntent();
        profile = SharedData.profileData;
        val = intent.getIntExtra("value", 0);

        // Must be assigned before any call to the static SetProgile, which reads context and
        // userProfileImage.
        context = ProfileActivity.this;
        userProfileImage = findViewById(R.id.user_profile_image);
        userName = findViewById(R.id.et_contact_name);
        userEmail = findViewById(R.id.et_contact_email);
        userMobile = findViewById(R.id.et_contact_mobile);
        userDeg = findViewById(R.id.et_contact_deg);
        sendButton = findViewById(R.id.save_button);

        // initToolbar calls isEmpty on profile.getUserName(), so the stored name must not be null
        // at this point.
        initToolbar();

        // The image from X.GetProfileImg is applied only when non-null; otherwise the layout's own
        // image stays.
        Bitmap X_Zx = X.GetProfileImg(this);
        if (X_Zx != null)
            userProfileImage.setImageBitmap(X_Zx);


        userName.setText(profile.getUserName());
        userEmail.setText(profile.getUserEmail());
        userMobile.setText(profile.getUserMobile());
        userDeg.setText(profile.getDegignation());

        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Typing a code into the name field toggles the NOCHANGE preference
                if (userName.getText().toString().equals("11111")) {
                    X.SetShardPreferenceVal(ProfileActivity.this, "PerfectMitraFiles", "NOCHANGE", "Y");
                    X.massegeR("Mobile Changed Activated...", ProfileActivity.this);
                }

                if (userName.getText().toString().equals("00000")) {
                    X.SetShardPreferenceVal(ProfileActivity.this, "PerfectMitraFiles", "NOCHANGE", "N");
                    X.massegeR("Mobile Changed Deactivated...", ProfileActivity.this);
                }
            }
        });

        // With focus off, a tap fires the click listener and opens the list instead of the
        // keyboard.
        userDeg.setFocusable(false);
        userDeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In typing mode a tap only places the cursor; the list is skipped.
                if (FindFocusble) {
                    return;
                }
                userDeg.setFocusable(false);
                userDeg.setFocusableInTouchMode(false);
                ArrayList<String> Term_array_list = new ArrayList<>();
                // The entries of R.array.age_designation are copied into an ArrayList because
                // ShoListView takes a list and indexes it by the clicked row.
                String[] X_S_List = getResources().getStringArray(R.array.age_designation);
                for (int I1 = 0; I1 < X_S_List.length; I1++) {
                    Term_array_list.add(X_S_List[I1]);
                }
                ShoListView(userDeg, Term_array_list);
            }
        });

        // A long press switches the field between pick-from-list and typing modes.
        userDeg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!FindFocusble) {
                    userDeg.setFocusable(false);
                    // setFocusableInTouchMode(true) also makes the view focusable. Calling it
                    // after setFocusable(false) is what leaves the field touch-focusable; the
                    // reverse order would switch focus off again.
                    userDeg.setFocusableInTouchMode(true);
                    FindFocusble = true;
                } else {
                    userDeg.setFocusable(false);
                    userDeg.setFocusableInTouchMode(false);
                    FindFocusble = false;
                }
                // Returning true consumes the long press, so the click listener does not also open
                // the list.
                return true;
            }
        });

        // With no stored designation, the field opens with this fixed text.
        if (userDeg.getText().toString().isEmpty())
            userDeg.setText("Senior Insurance Advisor");

        // Starts the first step of the photo chain. The picked image comes back to
        // onActivityResult under SELECT_PHOTO.
        userProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CamConfig.xActivity = "ABC_Add_Agency";
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ProfileActivity.this.startActivityForResult(photoPickerIntent, SELECT_PHOTO);
            }
        });


        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName.getText().toString();
            }
        });
        userEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String X_x = userEmail.getText().toString();
            }
        });


    }

    /**
     * Request code for the gallery pick. It has to differ from UCrop.REQUEST_CROP and from 2,
     * which openGallery uses, or onActivityResult would take the wrong branch.
     */
    private static final int SELECT_PHOTO = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // Step one of two. The picked image is cropped into a new temp file from getImageFile.
            // An aspect ratio of 500:500 is a 1:1 square, and the result is at most 500 by 500
            // pixels.
            if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
                Uri sourceUri = data.getData();
                Uri destinationUri = Uri.fromFile(getImageFile());
                UCrop cr = UCrop.of(sourceUri, destinationUri)
                        .withMaxResultSize(500, 500)
                        .withAspectRatio(500, 500);

                // The crop screen returns under UCrop.REQUEST_CROP, which is handled by the next
                // branch.
                cr.start(this);

            } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
                // UCrop.getOutput gives the URI of the cropped file, here the destination from the
                // first step.
                Uri imageUri = UCrop.getOutput(data);
                showImage(imageUri);

            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                image_preview.setImageURI(data.getData());
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves the URI to a file through FileUtils.getFile, decodes the whole file into
     * CamConfig.FinalBitmap, and closes the stream before SetImage runs.
     */
    private void showImage(Uri imageUri) {
        try {
            File originalImage = FileUtils.getFile(this, imageUri);
            InputStream is = new FileInputStream(originalImage);
            CamConfig.FinalBitmap = BitmapFactory.decodeStream(is);
            is.close();

            SetImage(CamConfig.FinalBitmap);
        } catch (IOException e) {



        }
    }

    /**
     * Keeps the unscaled bitmap in X.TempBmp, then scales it for display.
     */
    public void SetImage(Bitmap IMG) {
        X.TempBmp = IMG;
        final Context context = this;
        scaleImage(IMG, context);
    }

    /**
     * Resizes to exactly 450 by 450 with filtering off. A 500 by 500 crop therefore comes out as
     * 450 by 450, while a non-square input would be stretched. The string from A.BitMapToString is
     * kept in X.xCusS and passed to SetProgile.
     */
    public static void scaleImage(Bitmap IMG, Context con) {
        X.xProFile = Bitmap.createScaledBitmap(IMG, 450, 450, false);
        String X_CZ = A.BitMapToString(X.xProFile);
        X.xCusS = X_CZ;
        SetProgile(X_CZ);
    }

    /**
     * Starts from the bundled xxx_licagent drawable and replaces it only when the string is longer
     * than 5000 characters. An empty string, or one of 100 characters, shows the default image and
     * leaves X.xProFile as it was.
     */
    public static void SetProgile(String X_Z) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.xxx_licagent);
        if (X_Z.length() > 5000) {
            bitmap = A.StringToBitMap(X_Z);
            X.xProFile = bitmap;
        }

        userProfileImage.setImageBitmap(bitmap);

    }


    /**
     * Builds a profile dialog whose preview starts with the current photo. Submit copies the
     * preview into the profile view, SharedData, X.saveImage and X.X_UBit.
     */
    public void uploadProfile() {

        Log.d(Global.TAG, "UploadProfile");

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_profile);
        dialog.setCancelable(true);


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes, then widens the dialog to full width with height
        // fitted to its content. The result is applied just before show().
        lp.copyFrom(dialog.getWindow().getAttributes());
        image_preview = dialog.findViewById(R.id.inside_imageview);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        image_preview.setImageDrawable(userProfileImage.getDrawable());
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview must hold a BitmapDrawable for this cast; any other drawable throws
                // here.
                Bitmap bitmap = ((BitmapDrawable) image_preview.getDrawable()).getBitmap();
                userProfileImage.setImageBitmap(bitmap);
                SharedData.profileData.setProfile(bitmap);

                X.saveImage(getApplicationContext(), bitmap, "MyLogo", "jpg", "S");
                X.X_UBit = bitmap;
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks apply only from API 23. Below that, the gallery opens
                // directly. When the permission is missing, this tap only asks for it; the gallery
                // does not open on this tap.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionStatus = ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                } else {
                    openGallery();
                }
            }
        });

        // A tap on the preview acts the same as the gallery button.
        image_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionStatus = ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                } else {
                    openGallery();
                }
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Same dialog as uploadProfile, except the gallery button and a tap on the preview go to GAL
     * and the camera button goes to CAM.
     */
    public void uploadProfileNew() {

        Log.d(Global.TAG, "UploadProfile");

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_profile);
        dialog.setCancelable(true);


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        image_preview = dialog.findViewById(R.id.inside_imageview);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With submit hidden, its listener below can't be reached from this dialog.
        dialog.findViewById(R.id.submit).setVisibility(View.GONE);
        image_preview.setImageDrawable(userProfileImage.getDrawable());
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = ((BitmapDrawable) image_preview.getDrawable()).getBitmap();
                userProfileImage.setImageBitmap(bitmap);
                SharedData.profileData.setProfile(bitmap);

                X.saveImage(getApplicationContext(), bitmap, "MyLogo", "jpg", "S");
                X.X_UBit = bitmap;
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionStatus = ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                        GAL();
                    } else {
                        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                } else {
                    GAL();
                }
            }
        });

        dialog.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera button checks the same storage read permission as the gallery button
                // before calling CAM.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionStatus = ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                        CAM();
                    } else {
                        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                } else {
                    CAM();
                }
            }
        });

        image_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionStatus = ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                        GAL();
                    } else {
                        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                } else {
                    GAL();
                }
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Only records "NewLogoSave" and open type "C" in CamConfig. GAL's first option records "G" in
     * the same way.
     */
    public void CAM() {
        CamConfig.xActivity = "NewLogoSave";
        CamConfig.OpenType = "C";
    }

    public void GAL() {
        // The dialog is not cancelable, so back or an outside tap can't close it; one of its three
        // buttons must be used.
        final Dialog dialogMain = new Dialog(this, R.style.FullWidth);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialogMain.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater mInflater = getLayoutInflater();
        final View view1 = mInflater.inflate(R.layout.aaa_dialog_icon_set, null);
        dialogMain.setContentView(view1);
        dialogMain.setCancelable(false);
        Button btnOpt1 = dialogMain.findViewById(R.id.btnOpt1);
        Button btnOpt2 = dialogMain.findViewById(R.id.btnOpt2);
        Button btnClose = dialogMain.findViewById(R.id.btnClose);

        btnOpt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CamConfig.xActivity = "NewLogoSave";
                CamConfig.OpenType = "G";
                dialogMain.dismiss();
            }
        });
        btnOpt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the ABC_NewSaveIcon class to X.OnlyOpen, then closes this dialog.
                X.OnlyOpen(ProfileActivity.this, ABC_NewSaveIcon.class);
                dialogMain.dismiss();

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMain.dismiss();
            }
        });
        dialogMain.show();

    }

    /**
     * Asks for any image type through a chooser. The result returns under request code 2 and is
     * shown in image_preview.
     */
    private void openGallery() {
        Log.d(Global.TAG, "OpenGallery");

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 2);
    }


    private File getImageFile() {
        // createTempFile adds its own unique part between the prefix and ".jpg", giving names like
        // JPEG_<millis>_<digits>.jpg, so two picks in the same millisecond still get different
        // files in DCIM/Camera.
        String imageFileName = "JPEG_" + System.currentTimeMillis() + "_";
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM
                ), "Camera");
        File imageFile = null;
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {

        }
        return imageFile;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty stored name gives the title "Profile"; otherwise the name itself is the title.
        String name = profile.getUserName().isEmpty() ? "Profile" : profile.getUserName();
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void editDetails(View obj) {

        // A GONE name field means edit mode has not yet shown the fields, and the values are
        // checked and saved. Otherwise the icon turns to save and the three fields are shown.
        if (userName.getVisibility() == View.GONE) {
            // The comparison ignores case, so "Ravi" against a stored "ravi" counts as unchanged.
            // In that case nothing is saved and the icon goes back to edit.
            if (userName.getText().toString().equalsIgnoreCase(profile.getUserName()) &&
                    userMobile.getText().toString().equalsIgnoreCase(profile.getUserMobile()) &&
                    userEmail.getText().toString().equalsIgnoreCase(profile.getUserEmail())) {

                Global.makeText(this, "Changes Must Be Done", Toast.LENGTH_SHORT);
                ((ImageView) obj).setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));
            } else if (userName.getText().toString().trim().isEmpty()) {
                userName.setError("Invalid Name");
            } else if (userEmail.getText().toString().trim().isEmpty()) {
                userEmail.setError("Invalid Email");
            } else if (userMobile.getText().toString().trim().isEmpty()) {
                userMobile.setError("Invalid Mobile");
            } else if (new Data(this).updateUser(
                    userName.getText().toString(),
                    userName.getText().toString().trim(),
                    userEmail.getText().toString().trim(),
                    userMobile.getText().toString().trim())) {

                // Only a true return from Data.updateUser brings the toast and the icon change.
                Global.makeText(this, "Updated..", Toast.LENGTH_SHORT);
                ((ImageView) obj).setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));
            }
        } else {
            ((ImageView) obj).setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
            userName.setVisibility(View.VISIBLE);
            userMobile.setVisibility(View.VISIBLE);
            userEmail.setVisibility(View.VISIBLE);
        }
    }

    public void getSave(View vObJ) {
        // The photo part sits in its own try block. If the drawable is not a BitmapDrawable, or
        // Act_MainPage.fab_profile is not set, only the photo steps are skipped; the text fields
        // below are still saved.
        try {
            Bitmap bitmap1 = ((BitmapDrawable) userProfileImage.getDrawable()).getBitmap();

            SharedData.profileData.setProfile(bitmap1);

            X.saveImage(getApplicationContext(), bitmap1, "MyLogo", "jpg", "S");
            X.X_UBit = bitmap1;
            Act_MainPage.fab_profile.setImageBitmap(X.X_UBit);
        } catch (Exception e101) {

        }

        String UName = userName.getText().toString();
        String UEmail = userEmail.getText().toString();
        String UMob = userMobile.getText().toString();
        String UDegi = userDeg.getText().toString();

        // Fills only the name, designation, mobile and email columns of the Z_DB.AddProf call; the
        // other columns get empty strings. Text is taken untrimmed.
        Z_DB.AddProf(Z_DB.db, "", UName,
                UDegi, "", "", "", "", UMob, UEmail, "");
        Toast.makeText(ProfileActivity.this, "Record Has Been Saved/Update Successfully..", Toast.LENGTH_SHORT).show();
        // The X static fields are updated only after the database call, and the toast appears
        // whatever AddProf did.
        X.X_UName = UName;
        X.X_UMail = UEmail;
        X.X_UMob = UMob;
        X.X_UDeg = UDegi;
    }

    /**
     * Builds a new list dialog on each call. Tapping a row writes that string into the given
     * EditText and cancels the dialog. The list is looked up by the clicked position.
     */
    public void ShoListView(EditText X_TRMz, ArrayList<String> Term_array_list) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.abc_list_dialog, null);
        ListView listView1 = dialogView.findViewById(R.id.listView1);
        builder.setView(dialogView);
        final AlertDialog alert = builder.create();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Term_array_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter draws rows with list_black_text and overrides getView to make each row's
        // text blue.
        final ArrayAdapter autoCompleteAdapter1 = new ArrayAdapter<String>(ProfileActivity.this, R.layout.list_black_text, R.id.list_content, Term_array_list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(R.id.list_content);
                tv.setTextColor(Color.BLUE);
                return view;
            }
        };
        listView1.setAdapter(autoCompleteAdapter1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                String str = Term_array_list.get(position);
                X_TRMz.setText(str);
                alert.cancel();
            }
        });
        alert.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen as soon as it is pressed and consumes the event; other
        // keys take the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
