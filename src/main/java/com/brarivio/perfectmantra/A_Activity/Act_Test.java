/*
 * Collects certificate details in a form and either previews them in ShowImageShareTest or saves
 * them with Z_DB. onCreate sets up arrows that cycle the template image index from 0 to LastImg, a
 * signature image read from private storage, date fields prefilled with the financial year so far,
 * and dropdowns for certificate names and count units. Send and Save run the same empty-field
 * checks, then pass the chosen image index and a clock-based certificate number. Clear empties the
 * identity fields and issues a new number. Views and the image index sit in static fields that all
 * the handlers share.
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
import com.brarivio.perfectmantra.ShowImageShareTest;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.video.X;

import java.util.ArrayList;
import java.util.Date;

public class Act_Test extends Activity {

    ProgressDialog myPd_ring;

    ImageView internetnotwork, pleasewait;

    ProgressBar loadingProgressBar, loadingTitle;
    /**
     * All six preference-name constants hold the same file name.
     */
    public static final String PREFS_REGDETAILS = "MyPreferencesFile";
    public static final String PREFS_MAINREGCODE = "MyPreferencesFile";
    public static final String PREFS_NEWURL = "MyPreferencesFile";
    public static final String PREFS_MSGSTRING = "MyPreferencesFile";
    public static final String PREFS_PROFILE = "MyPreferencesFile";
    public static final String PREFS_PAGETYPE = "MyPreferencesFile";
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    WebView mWebView;

    /**
     * These static view fields point at the views of the most recently created instance, and the
     * listeners and helper methods use them directly.
     */
    public static Button btnOld, btnSend, btnClear, btnSave;
    public static EditText txtName, txtAgencyCode, txtFrom, txtTo, txtCerDate, txtCerType, txtTypes, txtTotalPol;
    public static CardView personalDetailsCard;
    int height, width;
    Bitmap src1;

    public static NestedScrollView scrollFeed;

    //Slide Image
    public static int NextImage, sne;
    /**
     * Highest template index; together with index 0 this gives 12 positions for the arrows to
     * cycle through.
     */
    int LastImg = 11;
    public static TextView CerID, CerID2;
    public static ImageButton img_back, img_next;
    public static ImageView img_certificate;
    ImageView iv_signature;

    Button save;
    public static TextInputLayout txtInputName, txtInputFeeddgbackd, txtInputFeedbackd;
    String Pime, JOUR, NewHTML, MailString, FinalCode, Ncode, Fcode, Readcode, Oldcode, NewDealerCode, Code1, FILENAME, Pnom, Bpage;
    EditText DealerBox, UnameBox, MobileBox, CityBox, BranchBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addcertificate_main);

        img_back = findViewById(R.id.img_back);
        img_next = findViewById(R.id.img_next);
        CerID = findViewById(R.id.CerID);
        CerID2 = findViewById(R.id.CerID2);
        img_certificate = findViewById(R.id.img_certificate);
        iv_signature = findViewById(R.id.iv_signature);
        // The saved signature is shown at start if the file exists, and it is checked and reloaded
        // again right after XX.ShowSingnature returns.
        if (CreateBitmap.imageExsist("Signature", "mySignature.jpg", Act_Test.this)) {
            iv_signature.setImageBitmap(CreateBitmap.BitmapFromPrivate("Signature", "mySignature.jpg", Act_Test.this));
        }
        iv_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XX.ShowSingnature(Act_Test.this, iv_signature);
                if (CreateBitmap.imageExsist("Signature", "mySignature.jpg", Act_Test.this)) {
                    iv_signature.setImageBitmap(CreateBitmap.BitmapFromPrivate("Signature", "mySignature.jpg", Act_Test.this));
                }
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from 0 wraps to 11, and the label shows the index plus one, so it
                // reads 12.
                NextImage = NextImage - 1;
                if (NextImage < 0)
                    NextImage = LastImg;
                CerID2.setText("" + (NextImage + 1));
                SetImg();
            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping forward from 11 wraps to 0, and the label reads 1.
                NextImage = NextImage + 1;
                if (NextImage > LastImg)
                    NextImage = 0;
                CerID2.setText("" + (NextImage + 1));
                SetImg();
            }
        });
        // The counter label is hidden but is still kept in step with NextImage.
        CerID2.setVisibility(View.GONE);
        CerID2.setText("" + (NextImage + 1));
        SetImg();
        btnOld = findViewById(R.id.btnOld);
        btnSend = findViewById(R.id.btnSend);
        btnClear = findViewById(R.id.btnClear);
        btnSave = findViewById(R.id.btnSave);
        txtName = findViewById(R.id.txtName);
        txtAgencyCode = findViewById(R.id.txtAgencyCode);
        txtTotalPol = findViewById(R.id.txtTotalPol);
        txtFrom = findViewById(R.id.txtFrom);
        txtTo = findViewById(R.id.txtTo);
        txtCerDate = findViewById(R.id.txtCerDate);
        txtCerType = findViewById(R.id.txtCerType);
        txtTypes = findViewById(R.id.txtTypes);


        // The certificate date defaults to today in dd/MM/yyyy, the same layout NBDate reads by
        // character position.
        txtCerDate.setText(DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString());
        // From defaults to the start of the current financial year and To defaults to today.
        String Dates[] = NBDate();
        txtFrom.setText(Dates[0]);
        txtTo.setText(Dates[1]);

        txtFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.SetNewDat(Act_Test.this, txtFrom);
            }
        });
        txtTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.SetNewDat(Act_Test.this, txtTo);
            }
        });
        txtCerDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.SetNewDat(Act_Test.this, txtCerDate);
            }
        });
        // Z_DB.AddCat is called here without a name. The category list is then read into
        // XX.AllCerName and bound to the certificate-type field.
        Z_DB.AddCat(Z_DB.db);
        XX.AllCerName = Z_DB.ShowCat(Z_DB.db);
        X.SO2(txtCerType, Act_Test.this, XX.AllCerName);
        // Fixed unit choices; the chosen word is appended after the count on Send and Save.
        ArrayList<String> SASA = new ArrayList<String>();
        SASA.add("Policies");
        SASA.add("Sum Assured");
        SASA.add("Premium");
        X.SO2(txtTypes, Act_Test.this, SASA);
        ((ImageButton) findViewById(R.id.add_New)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ssss();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Name = txtName.getText().toString();
                String AgencyCode = txtAgencyCode.getText().toString();
                String TotalPol = txtTotalPol.getText().toString();
                String From = txtFrom.getText().toString();
                String To = txtTo.getText().toString();
                String CerDate = txtCerDate.getText().toString();
                String CerType = txtCerType.getText().toString();
                String CerCode = CerID.getText().toString();
                String Types = txtTypes.getText().toString();

                // Checks stop at the first empty field and show one message. Certificate type and
                // unit are not checked, so they may be sent empty.
                if (Name.length() == 0) {
                    X.massegeR("Enter Name...", Act_Test.this);
                } else if (AgencyCode.length() == 0) {
                    X.massegeR("Enter Agency Code...", Act_Test.this);
                } else if (TotalPol.length() == 0) {
                    X.massegeR("Enter Number Of Policy...", Act_Test.this);
                } else if (From.length() == 0) {
                    X.massegeR("Enter From Date...", Act_Test.this);
                } else if (To.length() == 0) {
                    X.massegeR("Enter To Date...", Act_Test.this);
                } else if (CerDate.length() == 0) {
                    X.massegeR("Enter Certificate Date...", Act_Test.this);
                } else {
                    Intent pourintent0 = new Intent(Act_Test.this, ShowImageShareTest.class);
                    pourintent0.putExtra("xName", Name);
                    pourintent0.putExtra("xAgencyCode", AgencyCode);
                    // On Send the count passes through XX.IC before the unit word is added, while
                    // Save below stores the raw text plus the unit.
                    pourintent0.putExtra("xTotalPol", XX.IC(TotalPol) + " " + Types);
                    pourintent0.putExtra("xFrom", From);
                    pourintent0.putExtra("xTo", To);
                    pourintent0.putExtra("xCerDate", CerDate);
                    pourintent0.putExtra("xCerType", CerType);
                    // The image index travels as a string, and it is the same index SetImg used
                    // for the on-screen preview.
                    pourintent0.putExtra("xImgeUrl", "" + NextImage);
                    pourintent0.putExtra("xCerNo", CerCode);
                    startActivity(pourintent0);
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Name = txtName.getText().toString();
                String AgencyCode = txtAgencyCode.getText().toString();
                String TotalPol = txtTotalPol.getText().toString();
                String From = txtFrom.getText().toString();
                String To = txtTo.getText().toString();
                String CerDate = txtCerDate.getText().toString();
                String CerType = txtCerType.getText().toString();
                String Types = txtTypes.getText().toString();
                if (Name.length() == 0) {
                    X.massegeR("Enter Name...", Act_Test.this);
                } else if (AgencyCode.length() == 0) {
                    X.massegeR("Enter Agency Code...", Act_Test.this);
                } else if (TotalPol.length() == 0) {
                    X.massegeR("Enter Number Of Policy...", Act_Test.this);
                } else if (From.length() == 0) {
                    X.massegeR("Enter From Date...", Act_Test.this);
                } else if (To.length() == 0) {
                    X.massegeR("Enter To Date...", Act_Test.this);
                } else if (CerDate.length() == 0) {
                    X.massegeR("Enter Certificate Date...", Act_Test.this);
                } else {
                    // SavedDate records the day of saving, separate from the certificate date the
                    // user chose.
                    String SavedDate = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
                    String CerCode = CerID.getText().toString();

                    // CerID only changes on Clear or a new start, so pressing Save twice without
                    // Clear passes the same certificate number both times.
                    Z_DB.AddCertificate(Z_DB.db, Name, AgencyCode, TotalPol + " " + Types, From, To, CerDate, CerType, "" + NextImage, SavedDate, CerCode);
                    Common.massege("Successfully Saved...", Act_Test.this);
                }
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates, type, unit and the image choice are kept; only name, agency code and
                // count are emptied before a new number is issued.
                txtName.setText("");
                txtAgencyCode.setText("");
                txtTotalPol.setText("");
                setCerID();
            }
        });
        btnOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowOld();
            }
        });
        setCerID();
    }

    /**
     * Asks for a new certificate name. Text shorter than 4 characters gets a message instead of
     * being saved, and either button closes the dialog.
     */
    public void ssss() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add New Certificate Name");

        // Set up the input
        final EditText input = new EditText(this);
        // Plain text input
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String comment = input.getText().toString();
                if (comment.length() < 4) {
                    X.massegeR("Enter Valid Text", Act_Test.this);
                } else {
                    Add(comment);
                }
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void Add(String comment) {
        // The list is read again and the dropdown rebound after adding, so the new name can be
        // picked at once.
        Z_DB.AddCat(Z_DB.db, comment);
        XX.AllCerName = Z_DB.ShowCat(Z_DB.db);
        X.SO2(txtCerType, Act_Test.this, XX.AllCerName);
        Common.massege("Successfully Saved...", Act_Test.this);
    }

    /**
     * Numbers come from the clock to the second, so two calls within the same second produce the
     * same number.
     */
    public void setCerID() {
        // HH is the 24-hour field, so 15 Feb 2024 at 15:30:12 gives C240215153012.
        String SavedDate = DateFormat.format("yyMMddHHmmss", new Date().getTime()).toString();
        CerID.setText("C" + SavedDate);
    }

    public void ShowOld() {
        // Opens the saved-certificate list only when Z_DB reports a count other than 0; otherwise
        // it shows a message.
        int Total = Z_DB.CountCertificateTotal(Z_DB.db);
        if (Total == 0)
            X.massegeR("Old Record Not Found...", Act_Test.this);
        else {
            Intent pourintent0 = new Intent(Act_Test.this, Act_ShowOld.class);
            startActivity(pourintent0);
        }
    }


    /**
     * Formats today as dd/MM/yyyy, then reads the month from characters 3 to 4 and the year from 6
     * to 9. For 15/02/2024 the month is 2, so From is 01/04/2023; for 10/07/2024 it is 01/04/2024.
     * Returns From and then today.
     */
    public String[] NBDate() {
        String Date1 = "", Date2 = "";
        Date2 = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        String Mnth = Date2.substring(3, 5);
        String Year = Date2.substring(6, 10);
        int Month = Integer.parseInt(Mnth);
        int NewYear = Integer.parseInt(Year);
        // Financial year starts on 1 April
        if (Month < 4)
            NewYear = NewYear - 1;
        Year = String.valueOf(NewYear);
        Date1 = "01/04/" + Year;
        String Dates[] = {Date1, Date2};
        return Dates;
    }

    /**
     * Draws the template for the current NextImage through CreateBitmap.BitmapFromDrawableAll, and
     * runs after every index change.
     */
    public void SetImg() {
        img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawableAll(Act_Test.this, NextImage));
    }

    public void BackIntent() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                BackIntent();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
