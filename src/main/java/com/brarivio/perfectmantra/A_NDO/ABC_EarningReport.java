/*
 * Collects eight earning-report inputs through tap-to-pick text fields, downloads presentation
 * images in the background, and opens Act_EarningPresentation once local images exist. The
 * download path is btn_down to DownLoadImage to GetXMLTask. GetXMLTask POSTs to the server for a
 * comma-separated image list, filters it with isPlainFileName, fetches each file by GET and stores
 * it under the private "EarningImage" directory. btn_OK first calls FileExixt to rebuild the
 * shared XX.TotalEarningImg list from that directory, then either shows a message or passes every
 * field's text as an intent extra. The views and CV are static, so the listeners and the task
 * reach them without holding the activity instance.
 */
package com.brarivio.perfectmantra.A_NDO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brarivio.perfectmantra.A_Activity.Act_EarningPresentation;
import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class ABC_EarningReport extends Activity {
    WebView mWebView;
    public static Button btn_Back, btn_OK, btn_down;
    public static Context CV;
    int res_h, res_w;
    public static final String PREFS_NEWURL = "MyPreferencesFile";
    public static final String PREFS_MSGSTRING = "MyPreferencesFile";
    public static final String PREFS_PAGETYPE = "MyPreferencesFile";
    public static final String PREFS_MAINREGCODE = "MyPreferencesFile";
    public static final String PREFS_PROFILE = "MyPreferencesFile";
    public static final String PREFS_REGDETAILS = "MyPreferencesFile";
    EditText CityBox, DealerBox, MobileBox, UnameBox, BranchBox;
    String Readcode, Fcode, FinalCode, Ncode, Oldcode,Code1,MailString,Bpage,NewDealerCode,JOUR,Pnom,Pime,FILENAME;
    Bitmap src1;

    int height;
    int width;
    int w_factor;
    int disp_height = 0;
    int disp_width = 0;
    int res_width;
    int pixels;
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;
    public static int TotlIn = 0, sne = 0;
    Button save;
    String NewHTML;
    public static EditText txtCommRate1, txtCommRate2, txtCommRate4, txtPremiumPP, txtPPYear, txtGrothRate, txtAgencyCode, txtPolicyTerm, txtNoOfYear;
    ImageView pleasewait, internetnotwork;
    ProgressDialog myPd_ring;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_earnings);
        Log.d("ddd", "" + XX.ccDealerName);
        // CV holds this activity and is used as the context by the listeners, the task's
        // onPostExecute and FileExixt, so it must be set before any of them can run.
        CV = ABC_EarningReport.this;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        disp_height = metrics.heightPixels;
        disp_width = metrics.widthPixels;
        float density = metrics.density;
        res_h = disp_height;
        res_w = disp_width;
        // Converts the physical width to density-independent units with truncation, for example
        // 1080 px at density 2.75 gives 392.
        res_width = (int) (res_w / density);
        // Scales the width against a 1080 px reference, for example a 720 px display gives
        // 720*1000/1080 = 666.
        w_factor = (disp_width * 1000 / 1080);
        btn_Back = findViewById(R.id.btn_Back);
        btn_OK = findViewById(R.id.btn_OK);
        btn_down = findViewById(R.id.btn_down);
        txtAgencyCode = findViewById(R.id.txtAgencyCode);
        txtCommRate1 = findViewById(R.id.txtCommRate1);
        txtCommRate2 = findViewById(R.id.txtCommRate2);
        txtCommRate4 = findViewById(R.id.txtCommRate4);
        txtPremiumPP = findViewById(R.id.txtPremiumPP);
        txtPPYear = findViewById(R.id.txtPPYear);
        txtGrothRate = findViewById(R.id.txtGrothRate);
        txtPolicyTerm = findViewById(R.id.txtPolicyTerm);
        txtNoOfYear = findViewById(R.id.txtNoOfYear);
        XX.SO(txtCommRate1, ABC_EarningReport.this, R.array.commFirst);
        // txtCommRate2 and txtCommRate4 both use the commRest array, while txtCommRate1 alone uses
        // commFirst.
        XX.SO(txtCommRate2, ABC_EarningReport.this, R.array.commRest);
        XX.SO(txtCommRate4, ABC_EarningReport.this, R.array.commRest);
        txtPremiumPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> myUser = new ArrayList<>();
                // Builds 100 premium choices from 5000 up to 500000 in steps of 5000.
                for (int i = 1; i < 101; i++) {
                    myUser.add(String.valueOf(i * 5000));
                }
                X.ShoListNew2(CV, txtPremiumPP, myUser);
            }
        });
        txtPPYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> myUser = new ArrayList<>();
                // Builds 200 choices from 5 up to 1000 in steps of 5.
                for (int i = 1; i < 201; i++) {
                    myUser.add(String.valueOf(i * 5));
                }
                X.ShoListNew2(CV, txtPPYear, myUser);
            }
        });
        txtGrothRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> myUser = new ArrayList<>();
                // Builds 101 choices from "0 %" to "100 %", and the " %" suffix stays in the text
                // later sent as an extra.
                for (int i = 0; i < 101; i++) {
                    myUser.add(String.valueOf(i) + " %");
                }
                X.ShoListNew2(CV, txtGrothRate, myUser);
            }
        });
        txtPolicyTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> myUser = new ArrayList<>();
                for (int i = 1; i < 101; i++) {
                    // Skipping i below 5 leaves 96 policy-term choices, from 5 to 100.
                    if (i > 4) {
                        myUser.add(String.valueOf(i));
                    }
                }
                X.ShoListNew2(CV, txtPolicyTerm, myUser);
            }
        });
        txtNoOfYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> myUser = new ArrayList<>();
                for (int i = 1; i < 61; i++) {
                    // Same lower bound of 5 as the policy term, but capped at 60, giving 56
                    // choices.
                    if(i>4) {
                        myUser.add(String.valueOf(i));
                    }
                }
                X.ShoListNew2(CV, txtNoOfYear,myUser);
            }
        });
            btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override   
            public void onClick(View view) {
                BackIntent();
            }
        });
        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownLoadImage();
            }
        });
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FileExixt must run before the size check, because it clears and refills
                // XX.TotalEarningImg from the directory as it is now.
                FileExixt();
                if(XX.TotalEarningImg.size()==0)
                {
                    X.massegeR("Please Download Presentation Images First...!! ",ABC_EarningReport.this);
                }
                else
                {
                    // Extra keys equal the field names, and each value is the field's raw text
                    // with no parsing, so an unfilled field is sent as an empty string.
                    Intent intent=new Intent(ABC_EarningReport.this,Act_EarningPresentation.class);
                    intent.putExtra("txtCommRate1",txtCommRate1.getText().toString());
                    intent.putExtra("txtCommRate2",txtCommRate2.getText().toString());
                    intent.putExtra("txtCommRate4",txtCommRate4.getText().toString());
                    intent.putExtra("txtPolicyTerm",txtPolicyTerm.getText().toString());
                    intent.putExtra("txtNoOfYear",txtNoOfYear.getText().toString());
                    intent.putExtra("txtPremiumPP",txtPremiumPP.getText().toString());
                    intent.putExtra("txtPPYear",txtPPYear.getText().toString());
                    intent.putExtra("txtGrothRate",txtGrothRate.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }

    public void DownLoadImage() {
        new GetXMLTask().execute();
    }
    /**
     * Runs the network work off the UI thread and reports one summary string back. The dialog is
     * created in onPreExecute and dismissed in onPostExecute.
     */
    private class GetXMLTask extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ABC_EarningReport.this);
            pd.setMessage("Please Wait....");
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            String NewXML = "";
            try {
                // ignoreHttpErrors lets an error status still yield a body. A body without
                // "allimg" then falls through to zero counts rather than throwing, for example
                // "Total Images Found : 0 And New Images Downloaded : 0".
                NewXML = Jsoup.connect("http://" + Y.xUrls + "/mantra/video_api/mantra.php")
                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.121 Safari/537.36")
                        .timeout(100000)
                        .data("type", "expimg2")
                        .ignoreHttpErrors(true)
                        .followRedirects(true)
                        .method(Connection.Method.POST)
                        .execute()
                        .body()
                        .trim();
                int TotImage=0;int NewImage=0;
                 if (NewXML.contains("allimg")) {
                     String Info = X.GetJsonVal(NewXML, "allimg");
                     // The -1 limit keeps trailing empty entries, so "a.jpg,b.png," gives three
                     // pieces. The empty third piece fails the extension test and is not counted.
                     String Rex[] = Info.split("[,]", -1);
                     for (int x = 0; x < Rex.length; x++) {
                         String Al = Rex[x];
                         Log.d("jsksa",Al);
                         // Only names containing ".jpg" or ".png" and passing isPlainFileName are
                         // fetched, so the server cannot make a name like "../x.jpg" write outside
                         // the image directory.
                         if ((Al.contains(".jpg")||Al.contains(".png")) && isPlainFileName(Al)) {
                             TotImage++;
                             Bitmap newimg = downloadImage("http://" + Y.xUrls + "/mantra/DRecruit/" + Al);
                             if (newimg != null) {
                                 // NewImage counts every image that decoded to a bitmap in this
                                 // run, whether or not a file of that name was already stored.
                                 NewImage++;
                                 // The directory name here must match the one FileExixt lists, or
                                 // the OK button will never see the downloaded files.
                                 CreateBitmap.saveToInternalStorage(newimg, "EarningImage", Al, ABC_EarningReport.this);
                             }
                         }
                    }
                }
                return "Total Images Found : "+TotImage+ " And New Images Downloaded : "+NewImage;
            } catch (Exception e) {
                // Any exception, including a timeout, replaces the result with the exception
                // message, which onPostExecute then shows.
                NewXML = e.getMessage();
            }
            return NewXML;
        }

        @Override
        protected void onPostExecute(String HtmlPage) {
            // Runs on the UI thread after doInBackground, so showing the message and dismissing
            // the dialog are done here.
            Common.massege(HtmlPage, CV);
            if (pd != null) {
                pd.dismiss();
            }
        }

        /**
         * Decodes at full resolution (inSampleSize 1) and returns null when the decode fails. The
         * caller then skips saving that file.
         */
        private Bitmap downloadImage(String url) {
            Bitmap bitmap = null;
            InputStream stream = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inSampleSize = 1;
            try {
                stream = getHttpConnection(url);
                bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
                // stream is null when the server did not answer 200
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return bitmap;
        }

        // Makes HttpURLConnection and returns InputStream
        private InputStream getHttpConnection(String urlString) throws IOException {
            InputStream stream = null;
            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();

            try {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();

                // Any status other than 200 leaves stream null. A failed cast or failed connect is
                // caught here and also gives null rather than an exception to the caller.
                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.getInputStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stream;
        }
    }


    /**
     * Accepts only a bare file name: "a.jpg" passes, while "sub/a.png", "..\\a.png", "." and ".."
     * fail. The File.getName comparison also rejects anything the platform would treat as having a
     * directory part.
     */
    private static boolean isPlainFileName(String name) {
        return !name.contains("/") && !name.contains("\\")
                && !name.equals(".") && !name.equals("..")
                && new File(name).getName().equals(name);
    }

    public void FileExixt() {
        // Clearing first keeps repeated OK presses from adding the same names again.
        XX.TotalEarningImg.clear();
        try {
            ContextWrapper cw = new ContextWrapper(CV.getApplicationContext());
            // private app directory holding the downloaded presentation images
            File directory = cw.getDir("EarningImage", Context.MODE_PRIVATE);
            File[] files = directory.listFiles();

            if (files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    String FName = files[i].getName();
                    // Also accepts ".bmp", which the downloader never fetches. Because it uses
                    // contains, a name such as "x.jpg.tmp" would also be listed.
                    if (FName.contains(".jpg") || FName.contains(".png")||FName.contains(".bmp")) {
                        Log.d("LLLL " + i, FName);
                        XX.TotalEarningImg.add(FName);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //When the Task Bar back key pressed . It assumed that the back button pressed
        switch (keyCode) {
            // Routes the hardware back key through BackIntent, and returning true stops the
            // default handling from running as well.
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                // Yes. they handled the event.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only finishes this activity, so the app returns to whatever screen started it.
     */
    public void BackIntent() {
        finish();
    }
}
