/*
 * Shows an image composed from a drawable resource plus text fields, and lets the user restyle it
 * and share a snapshot of it. onCreate copies the intent extras into static fields, builds the
 * base bitmap into X.ShareBit, wires the buttons and the popup menu, and draws the first render.
 * Every redraw goes through ShowImge, which reads the static colors, FramStyle and the show/hide
 * flag, so pickers and toggles change those statics first and then call it. Sharing draws
 * GreetingFrame into a fresh bitmap, writes it as a JPEG in the cache directory and sends it
 * through an ACTION_SEND intent.
 */
package com.brarivio.perfectmantra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.video.X;
import com.ravikoradiya.zoomableimageview.ZoomableImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class ShowImageShareTest extends Activity {

    public static Context CV;
    /**
     * Gesture mode values meant for the mode field; mode starts at 0, which equals NONE.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int PICK_IMAGE_REQUEST = 4;
    private static final int SELECT_PHOTO = 100;
    /**
     * Frame style kept as the strings "1", "2" or "3"; ShowImge saves it to preferences under
     * "SetFrame" on every redraw that gets past its null check.
     */
    public static String FramStyle;
    public static int SHOWHIDE;
    /**
     * ShowImge wraps this counter back to 0 once it exceeds 11, so it stays in the range 0 to 11
     * after each redraw.
     */
    public static int X_Img;
    /**
     * Position in the frame-style cycle driven by btn_Frame. Because it is static, it keeps its
     * value when the activity is recreated in the same process.
     */
    public static int framest;
    private static float iX;
    private static float iY;
    public static ZoomableImageView imgFrame;
    public static ImageView liclogo;
    public static boolean moved = true;
    public static float xCoOrdinate, yCoOrdinate, xOrigin, yOrigin;

   static ImageView shape;
   static ImageView mainimage;
    FrameLayout GreetingFrame;
    /**
     * Intent extras copied here by onCreate. Because they are static, ShowImge can read them from
     * any listener. Each one is null when its extra was absent.
     */
    public static String  xName="", xAgencyCode="", xTotalPol="", xFrom="", xTo="",xCerDate="",xCerType="",xImgeUrl="",xCerNo="",Todays="";

    /**
     * ARGB color ints for the two text lines passed to BMCer; onCreate resets them and the pickers
     * replace them.
     */
    public static int MobColor, NameColor ;

    LinearLayout Image_Effect_Frame;
    RelativeLayout SenderRL;
    RelativeLayout ll2;
    private Bitmap ShareImages;
    Bitmap bitFrame;
    ImageButton btn_Frame;
    ImageView btn_Watermark;
    ImageButton btn_border, btn_close, btn_colorMob, btn_colorName;
    ImageButton btn_contrast_100, btn_contrast_50;
    ImageButton btn_dcd_128, btn_dcd_32, btn_dcd_64;
    ImageButton btn_filter_50, btn_filter_blue, btn_filter_green, btn_filter_red;
    ImageButton btn_gs_bw;
    ImageButton btn_image_effect_close, btn_img_effects, btn_img_gal, btn_img_rot_l, btn_img_rot_r;
    ImageButton btn_logo, btn_origin;
    ImageButton btn_sepia_20_2, btn_sepia_50_2, btn_sepia_blue, btn_sepia_green;
    ImageButton btn_shape_1, btn_shape_2, btn_shape_3, btn_shape_4, btn_shape_5, btn_shape_6, btn_shape_7, btn_shape_8;
    ImageButton btn_shape_9, btn_shape_10, btn_shape_11, btn_shape_12, btn_shape_13, btn_shape_14, btn_shape_15, btn_shape_16;
    ImageButton btn_share;
    ImageButton btn_whats;
    float dX;
    float dY;
    ProgressDialog p;
    private Bitmap src;
    FrameLayout v;
    private Matrix matrix = new Matrix();
    private int mode = 0;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1.0F;
    private float d = 0.0F;
    private float newRot = 0.0F;
    private boolean clickEvent = false;
    private float[] lastEvent = null;
    Bitmap Tempimg = null;
    private Matrix savedMatrix = new Matrix();
    private int minWidth = 80;
    private Matrix matrixnew = new Matrix();

   @Override
   public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("");
        setContentView(R.layout.showimagesharetest);
        XX.ScreenShotsNotPermmitted(this);

          // Defaults are set on every onCreate, so a new instance never inherits colors chosen in
          // an earlier one, even though the fields are static.
          NameColor=-1; MobColor=-16777216;
         FramStyle="3";

        final String   DDDD=Z.DID;
        // Set before any listener or ShowImge runs, because those use CV as the context for
        // messages and preference writes.
        CV = this;
        Intent intent=getIntent();
        xName =intent.getStringExtra("xName");
        xAgencyCode=intent.getStringExtra("xAgencyCode");
        xTotalPol=intent.getStringExtra("xTotalPol");
        xFrom=intent.getStringExtra("xFrom");
        xTo=intent.getStringExtra("xTo");
        xCerDate=intent.getStringExtra("xCerDate");
        xCerType=intent.getStringExtra("xCerType");
        xImgeUrl=intent.getStringExtra("xImgeUrl");
        xCerNo= intent.getStringExtra("xCerNo");

        // Two-digit day and month and a four-digit year, separated by slashes.
        Todays=DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();

        ((ImageButton) findViewById(R.id.btn_c2v)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "D" shows the demo message and "R" the renew message. Any other value goes on to
                // snapshot the frame.
                if(XX.xValidity.equals("D")) {
                    Common.massege("This Is Demo Version..", CV);
                    XX.DemoShow(CV);
                } else
                if(XX.xValidity.equals("R")) {
                    X.massegeR("Please Renew Your App...", CV);
                }else {
                    // Snapshots the frame exactly as drawn, at its laid-out size. A frame with
                    // zero width or height makes createBitmap throw.
                    ShareImages = Bitmap.createBitmap(GreetingFrame.getWidth(), GreetingFrame.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(ShareImages);
                    GreetingFrame.draw(canvas);
                    String[] xDayPostS = {""};
                    String[] xVideoS = {""};
                    String[] xFrameS = {""};
                    // The snapshot is stored before SendVdC runs, so that call finds the current
                    // render in Common.SendTodayPost.
                    Common.SendTodayPost = ShareImages;

                    UseOtherAppVideoOpen.SendVdC(CV, xDayPostS, xVideoS, xFrameS, "", "", "", "", "","SENDTODAYPOST");
                }

            }
        });

        ((ImageView) findViewById(R.id.menubar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLocationOnScreen fills the array with the icon's top-left corner in screen
                // pixels. That corner becomes the anchor for the popup.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showStatusPopup(ShowImageShareTest.this, point);
            }


        });

        imgFrame = findViewById(R.id.frameImage);

        btn_Watermark =findViewById(R.id.btn_Watermark);
        btn_whats = findViewById(R.id.btn_whats);
        btn_share = findViewById(R.id.btn_share);
        btn_close = findViewById(R.id.btn_close);
        btn_colorName = findViewById(R.id.btn_colorName);
        btn_colorMob = findViewById(R.id.btn_colorMob);
        btn_Frame = findViewById(R.id.btn_Frame);
        btn_logo =findViewById(R.id.btn_logo);

        btn_colorName.setVisibility(View.GONE);
        btn_colorMob.setVisibility(View.GONE);
        btn_Frame.setVisibility(View.GONE);
        btn_logo.setVisibility(View.VISIBLE);


        GreetingFrame =   findViewById(R.id.GreetingFrame);

        btn_border = findViewById(R.id.btn_border);
        btn_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBorderColorsNew();
            }
        });

        btn_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1 and redraws with the new value. A second tap restores the
                // first state.
                if(SHOWHIDE==0){ SHOWHIDE=1; } else SHOWHIDE=0;
                ShowImge(SHOWHIDE);
            }
        });

        // xImgeUrl must hold a decimal integer resource id. Null or non-numeric text throws
        // NumberFormatException here and ends onCreate. This line must run before ShowImge(0),
        // because ShowImge returns early while X.ShareBit is null.
        X.ShareBit = CreateBitmap.BitmapFromDrawableAll(ShowImageShareTest.this,Integer.valueOf(xImgeUrl));

        btn_Watermark.setVisibility(View.GONE);
        btn_Watermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackIntent();
            }
        });



        btn_Frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starting from framest 0, taps give framest 1 with "2", then 2 with "3", then 3
                // with "1" and a reset to 0, so the style cycles 2, 3, 1. The first assignment
                // covers any other framest value.
                FramStyle ="3";
                framest++;

                if(framest==1){ FramStyle ="2"; }
                if(framest==2){ FramStyle ="3"; }
                if(framest==3){ FramStyle ="1"; framest=0; }

                // Redraws with 0 as the show/hide flag rather than the current SHOWHIDE.
                ShowImge(0);
            }
        });

        btn_colorMob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTextColorsNewMob("STC");
            }
        });

        btn_colorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTextColorsNewName("STC");
            }
        });

        btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. "R" asks for renewal, "D" or "T" asks for the full
                // purchase, and only other values reach the WhatsApp capture.
                if(XX.xValidity.equals("R")) {
                    X.massegeR("Please Renew Your App...", ShowImageShareTest.this);
                } else
                 if(XX.xValidity.equals("D") || XX.xValidity.equals("T")) {
                    X.massegeR("Please Purchase Full Software...", ShowImageShareTest.this);
                } else
                    captureImageShow("WhatsApp");
           }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(XX.xValidity.equals("R")) {
                    X.massegeR("Please Renew Your App...", ShowImageShareTest.this);
                } else
                if(XX.xValidity.equals("D") || XX.xValidity.equals("T")) {
                    X.massegeR("Please Purchase Full Software...", ShowImageShareTest.this);
                } else
                captureImageShow("Share");
            }
        });

        // Runs after every view lookup and after X.ShareBit is built, since the first render needs
        // both.
        ShowAg();
        ShowImge(0);
        MoveImage();
    }


    /**
     * Rebuilds the displayed bitmap from X.ShareBit and the current statics. The parameter hides
     * the static SHOWHIDE, so callers choose the flag explicitly.
     */
    public void ShowImge(int SHOWHIDE) {

        String uName = X.X_UName;
        String xDeg = X.X_UDeg;
        String xMob = X.X_UMob;
        String xMail = X.X_UMail;

        if(X_Img>11) X_Img=0;

        Bitmap Mybitmap=null; Mybitmap=X.ShareBit;


         // With no base bitmap it returns before saving the frame style or touching imgFrame, and
         // the image on screen stays as it was.
         if(X.ShareBit==null) return;

        X.SetShardPreferenceVal(CV,"MyPreferencesFile","SetFrame",FramStyle);

        Log.e("DDDDDDDDDD 1",X.X_UName+"DD");
        Log.e("DDDDDDDDDD 2",X.X_UMob+"ddd");
        Log.e("DDDDDDDDDD 3",X.X_UDeg+"dds");

        // The array is positional, so changing its order changes which value BMCer receives in
        // each slot.
        String[] splDates = {xName, xAgencyCode, xTotalPol, xFrom, xTo,xCerDate,xCerType,xImgeUrl,xCerNo};
        // The designation is wrapped in parentheses. For example, "Manager" becomes "(Manager)",
        // and a null X_UDeg becomes "(null)" through string concatenation.
        Bitmap CBitmap = CreateBitmap.BMCer(Mybitmap, ShowImageShareTest.this, X.X_UName,
                X.X_UMob, "(" + X.X_UDeg + ")", NameColor, MobColor,splDates,SHOWHIDE);

        Log.e("DDDDDDDDDDH 1",CBitmap.getHeight()+"DD");
        Log.e("DDDDDDDDDDW 2",CBitmap.getWidth()+"ddd");

        // adjustViewBounds lets the view resize to keep the new bitmap's aspect ratio.
        imgFrame.setImageBitmap(CBitmap);
        imgFrame.setAdjustViewBounds(true);

    }


    /**
     * Name-color picker opened from the popup menu. It redraws with the current SHOWHIDE, unlike
     * ShowTextColorsNewName, which redraws with 0.
     */
    public void ShowTextColorsNew(final String Types) {
        GridView colorPicker = (GridView)   ColorPicker.getColorPicker(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(colorPicker);

        final AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog fills the screen minus the frame's padding and the status bar. For example, a
        // 1080x1920 screen with 16 px padding on each side and a 63 px status bar gives 1048 by
        // 1825 (1920 - 63 - 32).
        dialog.getWindow().setLayout(getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight(),
                getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom());
        colorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick (AdapterView parent, View view, int position, long id) {

                // Only "STC" changes a color. Any other Types value just closes the dialog.
                if(Types.equals("STC")) {
                    // The picker's items must be Integer color values. Any other item type throws
                    // ClassCastException here.
                    NameColor = ((Integer) parent.getItemAtPosition(position)).intValue();
                    ShowImge(SHOWHIDE);
                }

                dialog.dismiss();
            }
        });

    }

    public void ShowTextColorsNewName(final String Types) {
        GridView colorPicker = (GridView)   ColorPicker.getColorPicker(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(colorPicker);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setLayout(getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight(),
                getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom());
        colorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick (AdapterView parent, View view, int position, long id) {

                if(Types.equals("STC")) {
                    NameColor =(Integer) parent.getItemAtPosition(position);
                    ShowImge(0);
                }

                dialog.dismiss();
            }
        });

    }

    /**
     * Same dialog as the name picker, but the chosen color goes to MobColor, the second text color
     * passed to BMCer.
     */
    public void ShowTextColorsNewMob(final String Types) {
        GridView colorPicker = (GridView)   ColorPicker.getColorPicker(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(colorPicker);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setLayout(getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight(),
                getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom());
        colorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick (AdapterView parent, View view, int position, long id) {

                if(Types.equals("STC")) {
                    MobColor =(Integer) parent.getItemAtPosition(position);
                    ShowImge(0);
                }

                dialog.dismiss();
            }
        });

    }

    /**
     * Full display size in pixels from the default display, used to size the picker dialogs.
     */
    private Point getScreenSize() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Reads the platform dimension "status_bar_height". When the lookup returns 0 because the
     * resource is absent, the method returns 0 and the dialog keeps that space.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public void ShowAg(String xName12) {
        String xName = X.X_UName;
        String xDeg = X.X_UDeg;
        String xMob = X.X_UMob;
        String xMail = X.X_UMail;
    }

    public void ShowAg() {
        String xName = X.X_UName;
        String xDeg = X.X_UDeg;
        String xMob = X.X_UMob;
        String xMail = X.X_UMail;
    }

    /**
     * Stores the given offsets in Y's iX and iY, and logs them.
     */
    public void SetVal(float dx,float dy){
        Y.iX = dx;
        Y.iY = dy;

        Log.d("hhhhhhh", String.valueOf(dx) + " : " + String.valueOf(dy) + "\nKKK : ");

    }

    public void MoveImage() {

    }

    /**
     * Distance between the first two pointers. For pointers at (100,200) and (400,600), dx is -300
     * and dy is -400, giving 500. The event needs at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes into the caller's PointF instead of returning a new one. The same two pointers give a
     * midpoint of (250,400).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180. With dx -300 and
     * dy -400, atan2 gives about -126.87.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Saves the chosen border color to preferences under "SetFrameBorderColor" without redrawing.
     * Nothing in this class reads that value back.
     */
    public void ShowBorderColorsNew()
    {
        GridView colorPicker = (GridView)   ColorPicker.getColorPicker(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(colorPicker);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setLayout(getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight(),
                getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom());

        colorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick (AdapterView parent, View view, int position, long id)
            {
                int selectedColor = (Integer) parent.getItemAtPosition(position);
                X.SetShardPreferenceValInt(CV,"MyPreferencesFile","SetFrameBorderColor", selectedColor);
                dialog.dismiss();
            }
        });

    }


    /**
     * Buttons filter out "R", "D" and "T" before calling here, but the popup menu calls directly,
     * so this "D" check is the only one on that path. A stype other than "WhatsApp" or "Share"
     * draws the bitmap and sends nothing.
     */
    private void captureImageShow(String stype) {
        Log.d("DOOOOO2",XX.xValidity);

        if(XX.xValidity.equals("D")) {
            Common.massege("This Is Demo Version..",this);
            XX.DemoShow(this);
        } else {

            Calendar cal = Calendar.getInstance();
            // Same capture as the send-to-post button. The frame must already be laid out with a
            // non-zero size.
            ShareImages = Bitmap.createBitmap(GreetingFrame.getWidth(), GreetingFrame.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(ShareImages);
            GreetingFrame.draw(canvas);


            if (stype.equals("WhatsApp")) {
                if (isPackageInstalled("com.whatsapp", this)) {
                    // The name comes from a random double scaled by 1E10 and truncated. For
                    // example, 0.1234567891 gives "PS1234567891.jpg". Each share writes a new file
                    // in the cache directory.
                    String fnImagename = "PS" + String.valueOf((long) (new Random().nextDouble() * 1E10));
                    try {
                        File cachePath = new File(getCacheDir(), fnImagename + ".jpg");
                        FileOutputStream stream = new FileOutputStream(cachePath);
                        // Quality 100 is the top of the JPEG scale. The stream is flushed and
                        // closed before the URI is built, so the receiving app finds a complete
                        // file.
                        ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();

                        // Sets read permission for every user, not just the owner, on the cached
                        // file.
                        cachePath.setReadable(true, false);
                        stream = null;
                        Intent sendIntent = new Intent();
                        sendIntent.clone();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        Uri imageUri = getUriFromFile(cachePath);

                        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // Restricted to WhatsApp only after isPackageInstalled confirmed it. Any
                        // failure to start it falls into the catch below, which prints the trace
                        // and tells the user.
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendIntent.setType("image/*");
                        startActivity(sendIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Unable to share image", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Reached when getPackageInfo reports no package named "com.whatsapp". Nothing
                    // is written to the cache.
                    Toast.makeText(getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_LONG).show();
                }

            }

            if (stype.equals("Share")) {
                String fnImagename = "PS" + String.valueOf((long) (new Random().nextDouble() * 1E10));
                try {

                    File cachePath = new File(getCacheDir(), fnImagename + ".jpg");
                    FileOutputStream stream = new FileOutputStream(cachePath);
                    ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();

                    cachePath.setReadable(true, false);

                    stream = null;

                    // No package is set, so the system resolves which app receives the image.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(cachePath));
                    sendIntent.setType("image/jpg");
                    startActivity(sendIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to share image", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * On API 24 and up it returns a content URI from the FileProvider whose authority is the
     * package name plus ".provider". FileProvider throws IllegalArgumentException when no such
     * provider covers the file. Older versions get a plain file URI.
     */
    public Uri getUriFromFile(File newFile)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this,
                    this.getPackageName() + ".provider", newFile);
        }else{
            return  Uri.fromFile(newFile);
        }

    }

    /**
     * The lookup is used only as an existence test: any PackageInfo means true, and
     * NameNotFoundException means false.
     */
    private boolean isPackageInstalled(String packagename, Context context)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public void BackIntent() {
        // Closes this screen without setting a result, for both the close buttons and Back.
        this.finish();
    }


    /**
     * Builds the menu popup each time the menubar icon is tapped. Each handler dismisses the popup
     * before acting, so the popup is never left showing over a picker dialog or a share target.
     */
    private void showStatusPopup(final Activity context, Point p) {

        // Inflate the menu layout
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.new_menu_list, null);

        // Creating the PopupWindow
        final PopupWindow changeStatusPopUp = new PopupWindow(context);
        changeStatusPopUp.setContentView(layout);
        changeStatusPopUp.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input while it is open.
        changeStatusPopUp.setFocusable(true);

        // Some offset to align the popup a bit to the left, and a bit down, relative to button's position.
        int OFFSET_X = -20;
        // For an icon at (900,60), these offsets place the popup at (880,110).
        int OFFSET_Y = 50;

        // Clear the default translucent background
        changeStatusPopUp.setBackgroundDrawable(new BitmapDrawable());

        // Displaying the popup at the specified location, + offsets.
        changeStatusPopUp.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);

        // Getting references to the menu items.
        ImageView btn_share = layout.findViewById(R.id.v_share);
        ImageView btn_text_color = layout.findViewById(R.id.v_text_color);
        ImageView v_bordercolor = layout.findViewById(R.id.v_bordercolor);

        ImageView btn_whatsapp = layout.findViewById(R.id.v_whatsapp);
        ImageView btn_close = layout.findViewById(R.id.v_close);
        ImageView v_wmark_off = layout.findViewById(R.id.v_wmark_off);

        ShowAg();

        v_bordercolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBorderColorsNew();
                changeStatusPopUp.dismiss();
            }
        });


        v_wmark_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();
                // The popup is dismissed before finish, so its window is not still attached when
                // the activity goes away.
                BackIntent();

            }
        });


        btn_text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();
                // Uses the name-color picker that keeps the current show/hide flag, not the one
                // behind btn_colorName.
                ShowTextColorsNew("STC");
            }
        });



        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();

                // Reaches the capture without the renew and purchase checks that btn_whats makes.
                captureImageShow("WhatsApp");

            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();

                captureImageShow("Share");

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here. Returning true keeps super from handling the same key a
            // second time after BackIntent has finished the activity.
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
