/*
 * Shows an agent earnings projection. The commission rates, premium, policy term, working years,
 * policies per year and growth rate come from the launching Intent. Cal builds a year-by-year cash
 * flow in NewCashFlow's shared lists and totals it into TotlIn. A worker task then draws an image
 * from XX.TotalEarningImg into a PDF, which nnn loads into the viewer, and the user can page
 * between images and send the file through WhatsApp or a share chooser. onCreate must run Cal
 * before SetImages, because the PDF task reads TotlIn and the static input strings, and FileName,
 * set only once the PDF exists, gates both send buttons.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.A_NDO.NewCashFlow;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.PdfPages;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.video.X;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself in nnn as both the page-change and the load-complete listener of the PDF
 * viewer.
 */
public class Act_EarningPresentation extends Activity implements OnPageChangeListener, OnLoadCompleteListener  {

    int height;
    int width;
    int res_h, res_w;
    int res_width;
    int pixels;
    int w_factor;
    /**
     * Index into XX.TotalEarningImg of the image behind the current PDF; the previous and next
     * buttons wrap it around the ends of that list.
     */
    int ImageID = 0;
    Bitmap src1;
    /**
     * All six preference names hold the same value, so any of them opens one shared preferences
     * file.
     */
    public static final String PREFS_MAINREGCODE = "MyPreferencesFile";
    public static final String PREFS_PROFILE = "MyPreferencesFile";
    public static final String PREFS_PAGETYPE = "MyPreferencesFile";
    public static final String PREFS_REGDETAILS = "MyPreferencesFile";
    public static final String PREFS_MSGSTRING = "MyPreferencesFile";
    public static final String PREFS_NEWURL = "MyPreferencesFile";
    /**
     * Static, so other classes can reach the viewer and this context without a reference to the
     * activity, and each keeps its last value until reassigned.
     */
    public static PDFView pdfView;
    public static Context CV;
    ImageView btn_back, btn_whats, btn_share;
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;
    int disp_width = 0;
    int disp_height = 0;

    String NewHTML;
    ProgressDialog myPd_ring;

    String Readcode;
    String Pnom;
    String Ncode;
    String Oldcode;
    String Bpage;
    String Code1;
    String Pime;
    String Fcode;
    String FinalCode;
    String JOUR;
    /**
     * Absolute path of the generated PDF, set in nnn only after the file exists; both send buttons
     * do nothing while it is empty, and being static it keeps its value across instances of this
     * activity.
     */
    public static String FileName = "";
    String NewDealerCode;
    String pdfFileName = "";

    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    String FILENAME;
    /**
     * Sum of the total-commission column over all summary years, written by Do_Summary_By_Year and
     * passed as the last value to PdfPages.createPdf.
     */
    public static int TotlIn = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          setContentView(R.layout.abc_earningspersentation);

        pdfView = (com.github.barteksc.pdfviewer.PDFView) findViewById(R.id.pdfView);
        Log.d("ddd","" + XX.ccDealerName);



       CV = this;
        XX.GetDetalis(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        disp_height = dm.heightPixels;
        disp_width = dm.widthPixels;
        float density = dm.density;
        res_h = disp_height;
        res_w = disp_width;
        res_width = (int) (disp_width / density);
        // Scale in thousandths relative to a 1080-pixel-wide screen, used by Summp for column
        // widths: 1080 px gives 1000, and 720 px gives 666 by integer division.
        w_factor = disp_width * 1000 / 1080;
        // Inputs arrive as strings and go into static fields that Cal, Do_Summary_By_Year and the
        // PDF task read later; a missing or non-numeric extra makes the parsing in Cal throw, and
        // onCreate does not catch it.
        txtCommRate1 = getIntent().getStringExtra("txtCommRate1");
        txtCommRate2 = getIntent().getStringExtra("txtCommRate2");
        txtCommRate4 = getIntent().getStringExtra("txtCommRate4");
        txtPolicyTerm = getIntent().getStringExtra("txtPolicyTerm");
        txtNoOfYear = getIntent().getStringExtra("txtNoOfYear");
        txtPremiumPP = getIntent().getStringExtra("txtPremiumPP");
        txtPPYear = getIntent().getStringExtra("txtPPYear");
        txtGrothRate = getIntent().getStringExtra("txtGrothRate");

        // Cal must fill the shared tables and TotlIn before SetImages starts the PDF task that
        // reads them.
        Cal();

        // XX.TotalEarningImg must hold at least one name here, since index 0 is read directly.
        SetImages(0);

        btn_back = findViewById(R.id.btn_back);
        btn_whats = findViewById(R.id.btn_whats);
        btn_share = findViewById(R.id.btn_share);


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });





        btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sending is offered only once nnn has found the generated PDF.
                if (!FileName.equals("")) {
                    SendWhats();
                }

            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                if (!FileName.equals("")) {
                    SendEmail();
                }


            }
        });


        ImageButton btn_previous = findViewById(R.id.btn_previous);
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps to the last image when stepping back from the first; with three images, 0
                // goes to 2.
                ImageID--;
                if (ImageID < 0) {
                    ImageID = XX.TotalEarningImg.size() - 1;
                }
                SetImages(ImageID);
            }
        });


        ImageButton btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps to the first image after the last; with three images, 2 goes to 0.
                ImageID++;
                if (ImageID > XX.TotalEarningImg.size() - 1) {
                    ImageID = 0;
                }
                SetImages(ImageID);
            }
        });

    }

    /**
     * Looks up the image name at index c and starts a task that rebuilds the PDF with it, but only
     * if that image is stored under "EarningImage"; if it is absent nothing is regenerated and the
     * viewer keeps its current file.
     */
    public void SetImages(int c) {
        String IName = XX.TotalEarningImg.get(c);
        Log.d("aSfvarfsvfs", IName);
        if (CreateBitmap.imageExsist("EarningImage", IName, this)) {
            new ABC_Ask_Reports(this, CreateBitmap.BitmapFromPrivate("EarningImage", IName, this)).execute();
        }

    }

    /**
     * Builds the PDF off the UI thread: a spinner dialog is shown first, doInBackground writes the
     * PDF, and onPostExecute dismisses the dialog and loads the result through nnn.
     */
    public class ABC_Ask_Reports extends AsyncTask<String, Integer, String> {


        Bitmap MainPageImg;
        Context xMTS;
        ProgressDialog myPd_ring;

        public ABC_Ask_Reports(Context xCon, Bitmap xMPI) {
            xMTS = xCon;
            MainPageImg = xMPI;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            myPd_ring = new ProgressDialog(xMTS);
            myPd_ring.setMessage("Please Wait.....");
            myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            myPd_ring.show();
        }

        @Override
        public String doInBackground(String... params) {

            // A cancelled task skips writing the PDF and returns at once.
            if (isCancelled()) {

                if (myPd_ring != null)
                    myPd_ring.dismiss();

                return "";
            }


            // PP is the total number of policies over all working years, policies per year times
            // years: 10 per year for 5 years gives "50". If either string is not an integer, PP
            // falls back to the raw per-year value.
            String PP = txtPPYear;

            try {
                PP = String.valueOf(Integer.parseInt(txtPPYear) * Integer.parseInt(txtNoOfYear));
            } catch (Exception Er) {

            }


            // The array order is the contract with PdfPages.createPdf: years, policies per year,
            // the three commission rates, total policies and TotlIn; TotlIn must therefore already
            // be set by Cal.
            PdfPages.createPdf(xMTS, MainPageImg, new String[]{txtNoOfYear, txtPPYear, txtCommRate1, txtCommRate2, txtCommRate4, PP, String.valueOf(TotlIn),});

            return "";
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            cancel(true);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            if (myPd_ring != null)
                myPd_ring.dismiss();

            // Runs only after doInBackground has returned from writing the PDF, so the file is
            // loaded once the write call is done.
            nnn();
        }
    }

    public static int sne = 0;
    public static String txtCommRate1 = "", txtCommRate2 = "", txtCommRate4 = "", txtPolicyTerm = "", txtNoOfYear = "", txtPremiumPP = ""
            , txtPPYear = "", txtGrothRate = "";

    /**
     * Treats each working year k, from 1 to NoOfYear, as a cohort of PPYear policies grown by the
     * rate for k-1 years, each paying premium for PolicyTerm calendar years. A cohort earns the
     * first-year commission in its first year, rate 2 in years 2 to 5 and rate 4 from year 6. One
     * row per cohort-year goes to DataGriedView1, which Do_Summary_By_Year folds into
     * per-calendar-year rows in DataGriedView2. Both lists are cleared first, so repeated calls do
     * not accumulate.
     */
    public void Cal() {
        NewCashFlow.DataGriedView1.clear();
        NewCashFlow.DataGriedView2.clear();
        double CommRate1 = Double.valueOf(txtCommRate1), CommRate2 = Double.valueOf(txtCommRate2), CommRate4 = Double.valueOf(txtCommRate4);
        double PremiumPP = Double.valueOf(txtPremiumPP);
        int PolicyTerm = Integer.valueOf(txtPolicyTerm), NoOfYear = Integer.valueOf(txtNoOfYear), PPYear = Integer.valueOf(txtPPYear);
        // The current calendar year labels the first working year; g starts one lower because it
        // is incremented before first use.
        String localTimeStamp = DateFormat.format("yyyy", new Date().getTime()).toString();
        int ACY = Integer.valueOf(localTimeStamp);
        int counterForYearTobePaid = 0;
        double premuimAfterCompund = 0;
        int g = ACY - 1;
        // Accepts "10 %" or "10" and yields 0.10.
        double GrothRate = Double.valueOf(txtGrothRate.replace("%", "").replace(" ", "")) / 100;
        premuimAfterCompund = PremiumPP * Double.valueOf(txtPPYear);
        while (NoOfYear > 0) {
            NoOfYear--;
            counterForYearTobePaid++;


            double commission1 = 0;
            double commission2 = 0;
            double commission4 = 0;
            commission1 = Math.round(premuimAfterCompund * CommRate1 / 100);
            commission4 = Math.round(premuimAfterCompund * CommRate4 / 100);
            commission2 = Math.round(premuimAfterCompund * CommRate2 / 100);


            // Example: 10 policies at 10% growth give 10, 11 and 12 (12.1 rounded) in working
            // years 1 to 3, and that year's premium is PremiumPP times that count.
            double x = (int) Math.round(Double.valueOf(txtPPYear));
            g++;
            // Number of policies grows each working year by the growth rate
            int y = (int) Math.round(Math.pow((1 + GrothRate), Double.valueOf((counterForYearTobePaid - 1))) * x);
            premuimAfterCompund = Double.valueOf(txtPremiumPP) * Double.valueOf(y);


            commission1 = Math.round(premuimAfterCompund * CommRate1 / 100);
            commission2 = Math.round(premuimAfterCompund * CommRate2 / 100);
            commission4 = Math.round(premuimAfterCompund * CommRate4 / 100);
            // ci2 walks calendar years from this cohort's start year and i3 counts the years of
            // the policy's life; with PolicyTerm 7 the cohort writes one first-year row, four
            // rate-2 rows and two rate-4 rows.
            int policyTerm = PolicyTerm;
            int ci2 = g;
            int i3 = 1;
            while (policyTerm > 0) {
                policyTerm--;
                if (i3 == 1) {
                    writeoutput(ci2, (premuimAfterCompund), (commission1), 0, 0, y);
                } else if (i3 > 5) {
                    writeoutput(ci2, (premuimAfterCompund), 0, 0, (commission4), y);
                } else {
                    writeoutput(ci2, (premuimAfterCompund), 0, (commission2), 0, y);
                }
                i3++;
                ci2++;
            }
        }
        // Fills DataGriedView2 with per-calendar-year totals and sets TotlIn as a side effect.
        Do_Summary_By_Year(NewCashFlow.DataGriedView1, NewCashFlow.DataGriedView2);

        for (int i = 0; i < NewCashFlow.DataGriedView2.size(); i++) {

            Log.d("XXXX" + NewCashFlow.DataGriedView2.get(i)[0], NewCashFlow.DataGriedView2.get(i)[0] + "|" + NewCashFlow.DataGriedView2.get(i)[1] + "|" + NewCashFlow.DataGriedView2.get(i)[2] + "|" + NewCashFlow.DataGriedView2.get(i)[3] + "|" + NewCashFlow.DataGriedView2.get(i)[4] + "|" + NewCashFlow.DataGriedView2.get(i)[5] + "|" + NewCashFlow.DataGriedView2.get(i)[6]);

        }
    }

    /**
     * Stores one cohort-year row as strings: year, premium, the three commission columns and
     * policy count; the (int) casts drop any fraction, so a premium of 1234.9 is stored as "1234".
     */
    private void writeoutput(int ys, double annpre, double ic1, double ic2, double ic4, int policy) {

        NewCashFlow.DataGriedView1.add(new String[]{String.valueOf(Math.round(ys)), String.valueOf(Math.round((int) annpre)), String.valueOf(Math.round((int) ic1)), String.valueOf(Math.round((int) ic2)), String.valueOf(Math.round((int) ic4)), String.valueOf(Math.round(policy))});
    }

    /**
     * Collapses rows that share a year into one row per year, from the earliest year to the
     * latest, summing premium, the three commission columns and policies. It adds a
     * total-commission column (first year plus years 2–5 plus year 6 onward), and any year inside
     * the range with no rows gets a row of zeros. With an empty input no year rows are written and
     * the total is 0. It finally appends a total row whose label uses the static txtNoOfYear,
     * which must already be set.
     */
    public static void Do_Summary_By_Year(ArrayList<String[]> _list, ArrayList<String[]> xNewList)
    {
        // Find the first and last year present in the list
        int ll_ = 2213;
        int ul_ = 1950;
        for (int i = 0; i < _list.size(); i++) {
            if (Integer.parseInt(_list.get(i)[0]) < ll_) {
                ll_ = Integer.parseInt(_list.get(i)[0]);
            }
            if (Integer.parseInt(_list.get(i)[0]) > ul_) {
                ul_ = Integer.parseInt(_list.get(i)[0]);
            }
        }
        // Year-row column order is year, premium, first-year, years 2–5, year 6 onward, policies,
        // total commission; Summp depends on this order.
        int l = ll_;
        while (l <= ul_) {
            int n3 = 0;
            int n4 = 0;
            int sin = 0;
            int fin = 0;
            int minTotal = 0;
            for (int i = 0; i < _list.size(); i++) {
                if (_list.get(i)[0].equals(String.valueOf(l))) {
                    n3 = n3 + Integer.parseInt(_list.get(i)[1]);
                    n4 = n4 + Integer.parseInt(_list.get(i)[2]);
                    sin = sin + Integer.parseInt(_list.get(i)[3]);
                    fin = fin + Integer.parseInt(_list.get(i)[4]);
                    minTotal = minTotal + Integer.parseInt(_list.get(i)[5]);
                }
            }
            xNewList.add(new String[]{String.valueOf(l), XX.IC(String.valueOf(n3)),
                    XX.IC(String.valueOf(n4)),
                    XX.IC(String.valueOf(sin)),
                    XX.IC(String.valueOf(fin)), XX.IC(String.valueOf(minTotal)), XX.IC(String.valueOf((n4 + sin + fin)))});
            l = l + 1;
        }
        int totallearning = 0;
        int txt_ds, ds_txt, ds_DT, ds_DT1, ds_DT2, ds_DT3;


        for (int i = 0; i < xNewList.size(); i++) {

            // Commas are stripped before parsing, so each formatted value must be an integer apart
            // from commas or parseInt throws; only the total column is summed.
            txt_ds = Integer.parseInt(xNewList.get(i)[1].replace(",", ""));
            ds_txt = Integer.parseInt(xNewList.get(i)[2].replace(",", ""));
            ds_DT = Integer.parseInt(xNewList.get(i)[3].replace(",", ""));
            ds_DT1 = Integer.parseInt(xNewList.get(i)[4].replace(",", ""));
            ds_DT2 = Integer.parseInt(xNewList.get(i)[5].replace(",", ""));
            ds_DT3 = Integer.parseInt(xNewList.get(i)[6].replace(",", ""));
            totallearning = totallearning + ds_DT3;
        }
        TotlIn = totallearning;
        // This row fills only the first and seventh columns and is the last entry of
        // DataGriedView2.
        xNewList.add(new String[]{"Total Earning In " + String.valueOf(Integer.valueOf(txtNoOfYear)) + " Year Working", "", "", "", "", "", XX.IC(String.valueOf(totallearning))});
    }


    /**
     * Rebuilds the yearly table, where row 0 is the header and row i shows summary entry i-1. The
     * loop bound therefore leaves out the last entry, the total row, which the second table draws
     * instead from TotlIn.
     */
    public void Summp() {

        pixels = 12;
        TableLayout st = findViewById(R.id.benefit_table);
        // Clearing first lets the table be rebuilt without duplicating rows.
        if (st.getChildCount() > 0) st.removeAllViews();
        pixels = 12;
        for (int i = 0; i < NewCashFlow.DataGriedView2.size(); i++) {
            TableRow row = new TableRow(this);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);
            TextView tv = new TextView(this);
            TextView tv1 = new TextView(this);
            TextView tv2 = new TextView(this);
            TextView tv3 = new TextView(this);
            TextView tv4 = new TextView(this);
            TextView tv5 = new TextView(this);
            TextView tv6 = new TextView(this);

            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv1.setGravity(Gravity.CENTER_HORIZONTAL);
            tv2.setGravity(Gravity.CENTER_HORIZONTAL);
            tv3.setGravity(Gravity.CENTER_HORIZONTAL);
            tv4.setGravity(Gravity.CENTER_HORIZONTAL);
            tv5.setGravity(Gravity.CENTER_HORIZONTAL);
            tv6.setGravity(Gravity.CENTER_HORIZONTAL);

            tv.setTextSize(pixels);
            tv1.setTextSize(pixels);
            tv2.setTextSize(pixels);
            tv3.setTextSize(pixels);
            tv4.setTextSize(pixels);
            tv5.setTextSize(pixels);
            tv6.setTextSize(pixels);

            if (i == 0) {
                // Widths are set for a 1080-pixel screen and scaled by w_factor; on a 720-pixel
                // screen the 90-pixel year column becomes 59.
                tv.setWidth(90 * w_factor / 1000);
                tv1.setWidth(180 * w_factor / 1000);
                tv2.setWidth(220 * w_factor / 1000);
                tv3.setWidth(250 * w_factor / 1000);
                tv4.setWidth(250 * w_factor / 1000);
                tv5.setWidth(250 * w_factor / 1000);
                tv6.setWidth(230 * w_factor / 1000);

                tv.setBackgroundResource(R.drawable.tv_cust_back_blue_light);
                tv1.setBackgroundResource(R.drawable.tv_cust_back_blue_light);
                tv2.setBackgroundResource(R.drawable.tv_cust_back_blue_light);
                tv3.setBackgroundResource(R.drawable.tv_cust_back_blue_light);
                tv4.setBackgroundResource(R.drawable.tv_cust_back_blue_light);
                tv5.setBackgroundResource(R.drawable.tv_cust_back_blue_light);
                tv6.setBackgroundResource(R.drawable.tv_cust_back_blue_light);

                tv.setText("Year\n ");
                tv1.setText("Number Of \nPolicies");
                tv2.setText("Annualised\nPremium");
                tv3.setText("First Year\nCommission");
                tv4.setText("2nd 5rd Year\nCommission ");
                tv5.setText("6th Year Onward\nCommission");
                tv6.setText("Total\nCommission");


            } else {

                String yearr = "", yearr1 = "", yearr2 = "", yearr3 = "", yearr4 = "", tvPolicy = "", totl = "";
                yearr = NewCashFlow.DataGriedView2.get(i - 1)[0];
                yearr1 = NewCashFlow.DataGriedView2.get(i - 1)[1];
                yearr2 = NewCashFlow.DataGriedView2.get(i - 1)[2];
                yearr3 = NewCashFlow.DataGriedView2.get(i - 1)[3];
                yearr4 = NewCashFlow.DataGriedView2.get(i - 1)[4];
                tvPolicy = NewCashFlow.DataGriedView2.get(i - 1)[5];
                totl = NewCashFlow.DataGriedView2.get(i - 1)[6];

                tv.setBackgroundResource(R.drawable.tv_custom_background);
                tv1.setBackgroundResource(R.drawable.tv_custom_background);
                tv2.setBackgroundResource(R.drawable.tv_custom_background);
                tv3.setBackgroundResource(R.drawable.tv_custom_background);
                tv4.setBackgroundResource(R.drawable.tv_custom_background);
                tv5.setBackgroundResource(R.drawable.tv_custom_background);
                tv6.setBackgroundResource(R.drawable.tv_custom_background);


                tv.setText(yearr);
                // Policies (summary index 5) is shown second, ahead of premium, so the display
                // order differs from the storage order.
                tv1.setText(tvPolicy);
                tv2.setText(yearr1);
                tv3.setText(yearr2);
                tv4.setText(yearr3);
                tv5.setText(yearr4);
                tv6.setText(totl);
            }
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(tv);
            row.addView(tv1);
            row.addView(tv2);
            row.addView(tv3);
            row.addView(tv4);
            row.addView(tv5);
            row.addView(tv6);
            st.addView(row, i);
        }
        TableLayout st1 = findViewById(R.id.benefit_table2);
        if (st1.getChildCount() > 0) st1.removeAllViews();

        TableRow row1 = new TableRow(this);
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        row1.setLayoutParams(lp1);
        TextView tv7 = new TextView(this);
        TextView tv8 = new TextView(this);


        tv7.setGravity(Gravity.CENTER_HORIZONTAL);
        tv8.setGravity(Gravity.CENTER_HORIZONTAL);

        tv7.setTextSize(pixels);
        tv8.setTextSize(pixels);

        tv7.setWidth(600 * w_factor / 1000);
        tv8.setWidth(200 * w_factor / 1000);


        tv7.setBackgroundResource(R.drawable.tv_cust_back_blue_light);
        tv8.setBackgroundResource(R.drawable.tv_custom_background);

        tv7.setText("Total Earning In " + String.valueOf(Integer.valueOf(txtNoOfYear)) + " Year Working");
        tv8.setText(XX.IC(String.valueOf(TotlIn)));

        row1.setGravity(Gravity.CENTER_HORIZONTAL);
        row1.addView(tv7);
        row1.addView(tv8);
        st1.addView(row1, 0);
    }

    public void nnn() {

        // The same folder and file name are rebuilt in SendWhats and SendEmail, so all three must
        // stay identical.
        File folder = new File(X.getExternalPath(this) + "/PerfectPresntation");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File pdfFile = new File(folder, "EarningPresentation.pdf");


        // If the PDF is absent, FileName keeps its previous value and the viewer is not touched;
        // load errors are swallowed the same way.
        if (pdfFile.exists()) {
            FileName = pdfFile.getAbsolutePath();
            try {
                // Opens at the last page shown, since pageNumber is static and updated on every
                // page change.
                pdfView.fromFile(pdfFile)
                        .defaultPage(pageNumber)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .onPageChange(this)
                        .enableAnnotationRendering(true)
                        .onLoad(this)
                        .scrollHandle(new DefaultScrollHandle(this))
                        .load();
            } catch (Exception er) {

            }
        }

    }

    public static Integer pageNumber = 0;

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // pdfFileName is empty, so page 2 of 5 shows as " 2 / 5".
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        // Logs the PDF outline, with nesting depth shown by the number of dashes.
        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    /**
     * Recurses through nested bookmarks, adding one dash per level, so a child of a top-level
     * entry logs with "--".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e("LL", String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Sends the PDF straight to WhatsApp; if that app is not installed, startActivity throws and
     * the exception message is shown instead.
     */
    public void SendWhats() {
        if (FileName.equals("")) {
            Common.massege("File Not Found.. !!", this);
            return;
        }
        try {
            File folder = new File(X.getExternalPath(this) + "/PerfectPresntation");

            if (!folder.exists()) {
                folder.mkdirs();
            }

            File pdfFile = new File(folder, "EarningPresentation.pdf");

            List<Uri> files = new ArrayList<Uri>();
            files.add(getUriFromFile(pdfFile));

            Intent intent = new Intent();
            intent.clone();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(pdfFile));

            intent.setPackage("com.whatsapp");
            // The receiving app gets read access to the content URI only through this flag.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_TEXT, new String(""));
            startActivity(intent);

        } catch (Exception e) {
            Common.massege(e.getMessage(), this);
        }
    }

    public void saveShare() {
    }


    public Uri getUriFromFile(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Opens a share chooser with the PDF attached and a fixed subject; any failure shows a generic
     * message.
     */
    public void SendEmail() {
        if (FileName.equals("")) {
            Common.massege("Please , Click Reports Button First !!", this);
            return;
        }

        try {
            Intent testIntent = new Intent(Intent.ACTION_SEND);
            testIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            testIntent.putExtra(Intent.EXTRA_SUBJECT, "Lic Plan Presentation");
            testIntent.putExtra(Intent.EXTRA_TEXT, "");
            testIntent.setType("application/pdf");
            File folder = new File(X.getExternalPath(this) + "/PerfectPresntation");

            if (!folder.exists()) {
                folder.mkdirs();
            }

            File pdfFile = new File(folder, "EarningPresentation.pdf");
            Uri uri = getUriFromFile(pdfFile);
            testIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Replaces the empty EXTRA_TEXT put earlier, since a later put under the same key
            // wins.
            testIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sir/Mam, \n Please Check the Attached File");
            startActivity(Intent.createChooser(testIntent, "Send mail..."));
        } catch (Exception e) {

            Common.massege("Sending faild, please try again later!", this);
            e.printStackTrace();
        }
    }
}
