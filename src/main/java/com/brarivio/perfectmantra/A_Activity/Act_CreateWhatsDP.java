/*
 * Shows a logo or a picked frame bitmap in imgFrame inside GreetingFrame, then saves or sends a
 * rendered snapshot of that layout. On creation, showFrameImage loads a default logo; a launch
 * whose extra ii equals ok then swaps in X.ShareBit after passing it through CreateBitmap.GetImg,
 * while any other launch passes Show_Online_Frames to X.OnlyOpen. The save, send and share buttons
 * all go through captureImageShow, which draws GreetingFrame onto a bitmap and then either writes
 * a PNG to external storage or writes a JPEG to the cache directory for a send intent. The cache
 * file's Uri comes from getUriFromFile. The activity publishes itself and imgFrame through static
 * fields, which onDestroy clears.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.greeting.V_DBAll;
import com.brarivio.perfectmantra.greeting.V_DBMain;
import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Public static CV and imgFrame are set in onCreate and cleared in onDestroy, so they are only
 * non-null while an instance is alive.
 */
public class Act_CreateWhatsDP extends Activity {
    FrameLayout GreetingFrame, frameView;
    Bitmap bitFrame;
    public static ImageView imgFrame, liclogo;
    ImageButton btn_whats, btn_share, btn_save, btn_frame;

    float dragOffsetX, dragOffsetY;
    V_DBAll vivzHelperAll;
    /**
     * ddd uses FN unchanged as the file name inside Documents/WhatsApp_DP.
     */
    public static String FN = "";
    RelativeLayout contentLayout;
    private int minWidth = 80;
    /**
     * onCreate fills this with the current day as zero-padded day/month/four-digit year, joined by
     * slashes.
     */
    public static String Todays = "";

    LinearLayout Image_Effect_Frame;

    ImageButton btn_img_rot_r, btn_img_rot_l, btn_img_effects, btn_image_effect_close, btn_img_gal, btn_origin;
    ImageButton btn_gs_bw, btn_dcd_32, btn_dcd_64, btn_dcd_128, btn_sepia_20_2, btn_sepia_50_2;
    ImageButton btn_sepia_green, btn_sepia_blue, btn_filter_green, btn_filter_blue, btn_filter_red, btn_filter_50;
    ImageButton btn_contrast_50, btn_contrast_100;

    ImageButton btn_shape_1, btn_shape_2, btn_shape_3, btn_shape_4, btn_shape_5, btn_shape_6, btn_shape_7;
    ImageButton btn_shape_8, btn_shape_9, btn_shape_10, btn_shape_11, btn_shape_12, btn_shape_13, btn_shape_14;
    ImageButton btn_shape_15, btn_shape_16;
    static ImageView mainimage;
    static ImageView shape;
    public static Context CV;


    Bitmap Tempimg = null; // Bitmap for Image

    /**
     * Touch mode values; mode starts at NONE.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static float initialX, initialY;
    // default mode
    private int mode = NONE;
    private PointF mid = new PointF();
    private float newRot = 0f;
    private float oldDist = 1f;
    private float[] lastEvent = null;
    public static boolean f_PNG;
    ProgressDialog progressDialog;
    private Matrix matrix = new Matrix();
    private Matrix matrixnew = new Matrix();


    private Matrix savedMatrix = new Matrix();

    private static final int PICK_IMAGE_REQUEST = 4, SELECT_PHOTO = 100;
    V_DBMain vivzHelper;
    private Bitmap ShareImages, src;
    float d = 0f;
    private PointF start = new PointF();
    private boolean clickEvent = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("");
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.createwhatsdp);

        // CV is assigned before anything else, because onDestroy compares it against this instance
        // before clearing the statics.
        CV = Act_CreateWhatsDP.this;
        Todays = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();

        vivzHelper = new V_DBMain(Act_CreateWhatsDP.this);
        vivzHelperAll = new V_DBAll(Act_CreateWhatsDP.this);

        imgFrame = findViewById(R.id.frameImage);

        btn_whats = findViewById(R.id.btn_whats);

        btn_share = findViewById(R.id.btn_share);
        GreetingFrame = findViewById(R.id.GreetingFrame);

        btn_whats.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                captureImageShow("WhatsApp");
            }
        });
        btn_frame = findViewById(R.id.btn_frame);
        btn_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X.OnlyOpen(Act_CreateWhatsDP.this, Show_Online_Frames.class);
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                captureImageShow("Share");
            }
        });
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                captureImageShow("Save");
            }
        });

        // getStringExtra returns null when ii is absent, so equals throws a NullPointerException.
        // The catch then makes the same X.OnlyOpen call, but leaves X.ShareBit as it was.
        try {
            String ii = getIntent().getStringExtra("ii");
            if (!ii.equals("ok")) {
                X.ShareBit = null;
                X.OnlyOpen(Act_CreateWhatsDP.this, Show_Online_Frames.class);
            }

        } catch (Exception e) {
            X.OnlyOpen(Act_CreateWhatsDP.this, Show_Online_Frames.class);
        }
        // The logo is loaded first as the default, so the block below only overrides it when ii is
        // ok and X.ShareBit is non-null.
        showFrameImage();
        // "ok" comes only from a poster's frame tap, with that frame in X.ShareBit.
        if ("ok".equals(getIntent().getStringExtra("ii")) && X.ShareBit != null) {
            X.ShareBit = CreateBitmap.GetImg(X.ShareBit, this);
            imgFrame.setImageBitmap(X.ShareBit);
        }
    }


    // Method for getting Screen Size
    private Point getScreenSize() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    // Method for getting status bar Height
    public int getStatusBarHeight() {
        // Stays 0 when getIdentifier finds no platform status_bar_height dimension and returns 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void showFrameImage() {
        Bitmap b1 = null;
        String filename = "MyLogo.jpg";
        // Sources are tried in order: private file MyLogo.jpg, then drawable comlogo, then private
        // file comlogo.jpg. An IOException or an undecodable stream leaves b1 null.
        if (getBaseContext().getFileStreamPath(filename).exists()) {
            try (FileInputStream in = this.openFileInput(filename)) {
                b1 = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            }
        } else {
            int imgid = getResources().getIdentifier("comlogo", "drawable", getPackageName());
            if (imgid != 0) {
                b1 = BitmapFactory.decodeResource(getResources(), imgid);
            } else {
                String FILENAME = "comlogo.jpg";
                try (FileInputStream in = this.openFileInput(FILENAME)) {
                    b1 = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                }
            }
        }
        // With no decoded source, imgFrame keeps its current image and Common.MyLogo and
        // Common.GType stay unchanged.
        if (b1 == null) {
            return;
        }
        // Every source is forced to 1000×1000 whatever its aspect ratio; a 400×300 logo, for
        // example, is stretched to a square. FIT_XY then stretches it again to the view's bounds.
        Bitmap imageorg = Bitmap.createScaledBitmap(b1, 1000, 1000, true);
        Common.MyLogo = imageorg;
        Common.GType = "G";

        bitFrame = Common.MyLogo;

        bitFrame = Bitmap.createScaledBitmap(bitFrame, bitFrame.getWidth(), bitFrame.getHeight(), false);


        // Setting frame image bitmap
        imgFrame.setImageBitmap(bitFrame);
        imgFrame.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void captureImageShow(String flag) {
        Calendar now = Calendar.getInstance();
        // The snapshot is exactly GreetingFrame's current size. Bitmap.createBitmap throws for a
        // zero width or height, so the layout must already be measured.
        ShareImages = Bitmap.createBitmap(GreetingFrame.getWidth(), GreetingFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ShareImages);
        GreetingFrame.draw(canvas);

        // Each shown listener passes exactly one of the three flag strings, so only one branch
        // below runs per click.
        if (flag.equals("Save")) {
            ddd(ShareImages);
        }

        if (flag.equals("WhatsApp")) {
            Intent whatsappIntent = null;
            // nextDouble is in [0,1), so l falls in [0, 10^10). A draw of 0.25, for example, gives
            // 2500000000 and the file PS2500000000.jpg.
            double d = 1e10 * new Random().nextDouble();
            long l = (long)d;
            String path = "PS" + String.valueOf(l);
            try
            {
                File mFile = new File(this.getCacheDir(), path + ".jpg");
                FileOutputStream fos = new FileOutputStream(mFile);
                // JPEG has no alpha channel, so any transparency in the ARGB_8888 snapshot is not
                // kept in the sent file.
                ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close ();
                mFile.setReadable(true, false);
                whatsappIntent = new Intent();
                whatsappIntent.clone();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(mFile));
                // Pinning the intent to one package makes startActivity throw when that app is
                // absent. The catch shows the install toast for any exception, file write errors
                // included.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                whatsappIntent.setType("image/*");
                startActivity(whatsappIntent);

            } catch (Exception e) {
                Toast.makeText(this.getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_LONG).show();
            }
        }

        // Same cache-file steps as above, but with no package set the system picks the receiving
        // app; failures are only printed to the log.
        if (flag.equals("Share")) {
            double d = 1e10 * new Random().nextDouble();
            long l = (long)d;
            String path = "PS" + String.valueOf(l);
            try {
                File mFile = new File(this.getCacheDir(), path + ".jpg");
                FileOutputStream fos = new FileOutputStream(mFile);
                ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close ();

                mFile.setReadable(true, false);

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_STREAM, getUriFromFile(mFile));
                share.setType("image/jpg");
                startActivity(share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Writes a lossless PNG to Documents/WhatsApp_DP under external storage, deleting any file
     * with the same name first. The success message is shown after compress returns, before the
     * stream is closed.
     */
    public void ddd(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Documents/WhatsApp_DP");
        if (!myDir.exists())
            myDir.mkdirs();
        File file = new File(myDir.getAbsolutePath(), FN);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            X.massegeR("Image Save In 'Documents/WhatsApp_DP/" + FN + "'", Act_CreateWhatsDP.this);
            out.close();
        } catch (IOException e) {
            X.massegeR(e.toString(), Act_CreateWhatsDP.this);
            e.printStackTrace();
        }
    }


    /**
     * On API 24 and later a content Uri is built through FileProvider with the authority
     * packageName + ".provider", so a package a.b uses a.b.provider. Older versions get a plain
     * file Uri.
     */
    public Uri getUriFromFile(File mFile) {
        Uri MediaPath = null;
        if (Build.VERSION.SDK_INT >= 24) {
            String ApplicationID = getPackageName();
            MediaPath = FileProvider.getUriForFile(Act_CreateWhatsDP.this, ApplicationID + ".provider", mFile);
        } else {
            MediaPath = Uri.fromFile(mFile);
        }
        return MediaPath;
    }

    /**
     * The back key routes here; it only finishes the activity.
     */
    public void BackIntent() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The statics are cleared only when they still point at this instance, so destroying an
        // older instance after a newer one's onCreate leaves the newer references intact.
        if (CV == this) {
            CV = null;
            imgFrame = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key and skips the superclass's default handling;
            // all other keys fall through to super.
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
