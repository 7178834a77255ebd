/*
 * Builds a screen for composing a meeting invitation: venue, meeting type, language, date and
 * from/to time fields, seeded with defaults, plus a looping gallery of seven images stepped by
 * back and next buttons. The send button requires a venue, then passes every field, the language's
 * first letter and the image index as intent extras to ShowImageShareTestInvitation. Meeting names
 * are read through Z_DB into XX.AllMeetName and read again after the add-name dialog saves a new
 * one. Most views and the image index sit in static fields, so their values outlive one instance
 * of the activity within the process.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.ShowImageShareTestInvitation;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.video.X;

import java.util.Date;

public class Act_Invitation extends Activity {
    public static final String PREFS_NEWURL = "MyPreferencesFile";
    public static final String PREFS_MSGSTRING = "MyPreferencesFile";
    public static final String PREFS_PAGETYPE = "MyPreferencesFile";
    public static final String PREFS_REGDETAILS = "MyPreferencesFile";
    public static final String PREFS_PROFILE = "MyPreferencesFile";
    public static final String PREFS_MAINREGCODE = "MyPreferencesFile";
    public static Button btnSave;
    public static TextInputLayout txtInputFeedbackd, txtInputFeeddgbackd, txtInputName;
    /**
     * Index of the shown image, kept within 0..6 by the back and next handlers; being static it
     * starts at 0 once per process and then keeps the last choice when the screen is reopened.
     */
    public static int NextImage;
    public static EditText txtMeetDate, txtVenue, txtMeetingType, txtToTime, txtMeetLang, txtFromTime;
    public static TextView CerID;
    public static ImageButton img_back, img_next;
    public static NestedScrollView scrollFeed;
    public static CardView personalDetailsCard;
    public static ImageView img_certificate;
    public static int sne;
    String Bpage;
    WebView mWebView;
    Bitmap src1;
    EditText MobileBox, UnameBox, BranchBox, DealerBox, CityBox;
    String MailString, Readcode, JOUR, Code1, Fcode, Oldcode, NewDealerCode, FinalCode, Ncode, Pime, Pnom, NewHTML, FILENAME;
    ProgressBar loadingProgressBar, loadingTitle;
    ImageView pleasewait, internetnotwork;
    int height, width;
    Button save;
    ProgressDialog myPd_ring;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    public static Button btnSend;
    public static Button btnOld;
    public static Button btnClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addinvitation_main);
        img_back = findViewById(R.id.img_back);
        img_next = findViewById(R.id.img_next);
        CerID = findViewById(R.id.CerID);
        // Hidden from view, yet setCerID still writes the generated ID into it.
        CerID.setVisibility(View.GONE);
        img_certificate = findViewById(R.id.img_certificate);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps backwards with wraparound: from 0 the index drops to -1 and is reset to 6,
                // so the gallery loops.
                NextImage--;
                if (NextImage < 0) {
                    NextImage = 6;
                }
                SetImg();
            }
        });
        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forwards with wraparound: from 6 the index rises to 7 and is reset to 0.
                NextImage++;
                if (NextImage > 6) {
                    NextImage = 0;
                }
                SetImg();
            }
        });
        // Draws the image for the current index at start, which after a reopen is the one last
        // picked.
        SetImg();
        btnOld = findViewById(R.id.btnOld);
        btnSend = findViewById(R.id.btnSend);
        btnClear = findViewById(R.id.btnClear);
        btnSave = findViewById(R.id.btnSave);
        // INVISIBLE keeps the button's space in the layout, while GONE on the next two removes
        // theirs.
        btnSave.setVisibility(View.INVISIBLE);
        btnOld.setVisibility(View.GONE);
        btnClear.setVisibility(View.GONE);
        txtVenue = findViewById(R.id.txtVenue);
        txtFromTime = findViewById(R.id.txtFromTime);
        txtToTime = findViewById(R.id.txtToTime);
        txtMeetDate = findViewById(R.id.txtMeetDate);
        txtMeetLang = findViewById(R.id.txtMeetLang);
        txtMeetingType = findViewById(R.id.txtMeetingType);

        // Gives a two-digit day, two-digit month and four-digit year separated by slashes, the
        // same shape NBDate later slices by position.
        String currentDate = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();

        // Set the default language
        txtMeetLang.setText("English");

        // Set the default date
        txtMeetDate.setText(currentDate);

        // Set the default from time
        txtFromTime.setText("09:00 AM");

        // Set the default to time
        txtToTime.setText("10:00 AM");

        txtFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.SetNewTime(Act_Invitation.this, txtFromTime);
            }
        });
        txtToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.SetNewTime(Act_Invitation.this, txtToTime);
            }
        });
        txtMeetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.SetNewDat(Act_Invitation.this, txtMeetDate);
            }
        });

        // Load meeting types
        Z_DB.AddMeet(Z_DB.db);
        // The list read here is stored in the shared XX.AllMeetName and handed to X.SO2 with the
        // field; Add repeats these same two steps after inserting a name.
        XX.AllMeetName = Z_DB.ShowMeet(Z_DB.db);
        X.SO2(txtMeetingType, Act_Invitation.this, XX.AllMeetName);

        // The language list lives on XX beyond this activity, so it is cleared first; without
        // that, each opening of the screen would append English and Hindi again.
        XX.AllMeetLang.clear();
        XX.AllMeetLang.add("English");
        XX.AllMeetLang.add("Hindi");
        X.SO2(txtMeetLang, Act_Invitation.this, XX.AllMeetLang);

        ImageButton NewCompA = findViewById(R.id.add_New);
        NewCompA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ssss();
            }
        });


        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The values are read at click time, so edits made after the defaults were set are
                // the ones sent.
                String xMeetType = txtMeetingType.getText().toString();
                String xVenue = txtVenue.getText().toString();
                String xDate = txtMeetDate.getText().toString();
                String xFrom = txtFromTime.getText().toString();
                String xTo = txtToTime.getText().toString();
                String xLan = txtMeetLang.getText().toString();

                // Venue is the only field checked; when it is empty a message is shown and no
                // intent is started.
                if (xVenue.length() == 0) {
                    X.massegeR("Enter Venue...", Act_Invitation.this);
                    return;
                }
                Intent i33 = new Intent(Act_Invitation.this, ShowImageShareTestInvitation.class);
                i33.putExtra("xMeetType", xMeetType);
                i33.putExtra("xVenue", xVenue);
                i33.putExtra("xMeetDate", xDate);
                i33.putExtra("xFrom", xFrom);
                i33.putExtra("xTo", xTo);
                // Only the first character travels, so "English" is sent as "E" and "Hindi" as
                // "H".
                i33.putExtra("xLan", xLan.substring(0, 1));
                // Sent as text; index 3, for example, becomes "3", the position that SetImg draws
                // as int_4.
                i33.putExtra("xImgeUrl", NextImage + "");
                startActivity(i33);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String xName = txtVenue.getText().toString();
                String xPhone = txtFromTime.getText().toString();
                String xMail = txtToTime.getText().toString();
                String xBranch = txtMeetDate.getText().toString();
                String xReferred = txtMeetingType.getText().toString();

                X.massegeR("Enter Name...", Act_Invitation.this);
            }
        });
        // Empties the venue and generates a fresh ID from the current time.
        btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txtVenue.setText("");
                setCerID();
            }
        });
        btnOld.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowOld();
            }
        });

        // An ID is generated once per creation, in addition to the one made on each clear.
        setCerID();
    }

    /**
     * Shows a dialog holding one text field; SAVE accepts text of four or more characters, so
     * "Demo" is stored while "AGM" gets a message, and CANCEL just closes the dialog.
     */
    public void ssss() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Act_Invitation.this);
        builder.setTitle("Add New Meeting Name");
        final EditText input = new EditText(Act_Invitation.this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        builder.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String inputText = input.getText().toString();
                if (inputText.length() < 4) {
                    X.massegeR("Enter Valid Text", Act_Invitation.this);
                } else {
                    Add(inputText);
                }
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Stores the new name, reads the full list back and rebinds it to the meeting-type field, so
     * the dropdown shows the new entry at once, then confirms with a message.
     */
    public void Add(String xMeetingName) {
        Z_DB.AddMeet(Z_DB.db, xMeetingName);
        XX.AllMeetName = Z_DB.ShowMeet(Z_DB.db);
        X.SO2(txtMeetingType, Act_Invitation.this, XX.AllMeetName);
        Common.massege("Successfully Saved...", Act_Invitation.this);
    }

    /**
     * Builds an ID from "C" plus a 12-digit timestamp on the 24-hour clock, so 13:05:09 and
     * 01:05:09 on the same day give different IDs.
     */
    public void setCerID() {
        String CertID = "C" + DateFormat.format("yyMMddHHmmss", new Date().getTime()).toString();
        CerID.setText(CertID);
    }

    /**
     * Opens Act_ShowOld only when the stored certificate count is above zero; with none it shows a
     * message and stays on this screen.
     */
    public void ShowOld() {
        int xTotalNominee = Z_DB.CountCertificateTotal(Z_DB.db);
        if (xTotalNominee == 0) {
            X.massegeR("Old Record Not Found...", Act_Invitation.this);
        } else {
            Intent i11 = new Intent(Act_Invitation.this, Act_ShowOld.class);
            startActivity(i11);
        }
    }

    /**
     * Returns the start of the April-based year and today, both in dd/MM/yyyy. The month and year
     * are read from fixed positions 3-5 and 6-10; a February date in year Y gives 01/04/(Y-1),
     * while any date from April on gives 01/04/Y.
     */
    public String[] NBDate() {
        String currentDate = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        int month = Integer.parseInt(currentDate.substring(3, 5));
        int year = Integer.parseInt(currentDate.substring(6, 10));
        int PrevYear = month < 4 ? year - 1 : year;
        String firstDate = "01/04/" + PrevYear;
        return new String[]{firstDate, currentDate};
    }

    /**
     * Maps the index in reverse order, so 6 shows int_1 and 0 shows int_7; an index outside 0..6
     * leaves the current image unchanged.
     */
    public void SetImg() {
        if (NextImage == 6) {
            img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this, R.drawable.int_1));
        }
        if (NextImage == 5) {
            img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this, R.drawable.int_2));
        }
        if (NextImage == 4) {
            img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this, R.drawable.int_3));
        }
        if (NextImage == 3) {
            img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this, R.drawable.int_4));
        }
        if (NextImage == 2) {
            img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this, R.drawable.int_5));
        }
        if (NextImage == 1) {
            img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this, R.drawable.int_6));
        }
        if (NextImage == 0) {
            img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this, R.drawable.int_7));
        }
    }

    public void BackIntent() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and returns true so the event counts as handled; other
        // keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            BackIntent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
