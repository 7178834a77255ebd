/*
 * An Android activity that shows a plan-details image in a frame, lays the user's name, degree,
 * mobile and email over it, and shares the composed frame as a picture. ShowImge loads the image
 * from a private temp folder when a copy is there and otherwise starts a download. Colour pickers
 * set text colours or the logo border. captureImageShow draws GreetingFrame into a bitmap, writes
 * it to the cache as JPEG and sends it with ACTION_SEND. State is shared through static fields
 * here and in X, Y and Common, and the view fields must refer to live views before any of these
 * methods run.
 */
package com.brarivio.perfectmantra.A_NewPAP;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.A_Activity.MoveObje;
import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.ColorPicker;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.MyBitShapes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class ShowImageSharePlanDetailsPAP extends Activity {

    /**
     * Static context that ShowBorderColorsNew passes to X when saving the chosen border colour, so
     * it must be set before that picker is used.
     */
    public static Context CV;
    static ImageView shape;
    public static ImageView imgFrame;
    /**
     * File name used both to look up the private cached copy and as the last part of the download
     * URL.
     */
    public static String ImagePath = "";

    public static int framest = 0;
    public static String FramStyle;
    /**
     * Set by the mobile and name colour pickers, which then reload the image through ShowImge.
     */
    public static int MobColor = 0;
    public static int NameColor = 0;
    public static String Todays = "";

    public static ImageView liclogo;
    public static ImageView mylogo;

    public static float xCoOrdinate, yCoOrdinate, xOrigin, yOrigin;
    private static float iX, iY;
    public static boolean moved = true;
    public static int X_Img = 0;
    static ImageView mainimage;
    private Matrix matrix = new Matrix();
    /**
     * Gesture mode values held in mode.
     */
    private static final int NONE = 0,
            DRAG = 1,
            ZOOM = 2;


    private int mode = NONE;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    private float d = 0f;
    private float newRot = 0f;
    private boolean clickEvent = false;
    private float[] lastEvent = null;
    ProgressDialog p;

    FrameLayout v;
    RelativeLayout SenderRL, ll2;
    TextView txtName, txtDeg, txtMob, txtMail, txtWatermark1, txtWatermark2;

    ImageButton btn_Frame, btn_close, btn_img_gal;

    Bitmap bitFrame;

    ImageButton btn_img_effects, btn_share, btn_whats, btn_border, btn_colorName,
            btn_colorMob, btn_image_effect_close, btn_img_rot_l, btn_img_rot_r,
            btn_filter_red, btn_filter_green, btn_filter_blue, btn_filter_50,
            btn_sepia_blue, btn_sepia_green, btn_sepia_20_2, btn_sepia_50_2,
            btn_gs_bw, btn_contrast_50, btn_contrast_100,
            btn_dcd_32, btn_dcd_64, btn_dcd_128, btn_plandetails;
    LinearLayout Image_Effect_Frame;

    Bitmap Tempimg = null;

    private Bitmap ShareImages;
    private Matrix savedMatrix = new Matrix();
    private int minWidth = 80;
    ImageButton btn_shape_1, btn_shape_2, btn_shape_3, btn_shape_4, btn_shape_5, btn_shape_6, btn_shape_7, btn_shape_8,
            btn_shape_9, btn_shape_10, btn_shape_11, btn_shape_12, btn_shape_13, btn_shape_14, btn_shape_15, btn_shape_16;
    ImageView btn_Watermark;
    ImageButton btn_origin;

    float dX;
    float dY;
    FrameLayout GreetingFrame;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private Matrix matrixnew = new Matrix();

    public void ShowImge() {
        GifImageView giff=findViewById(R.id.gtx);
        String a= Y.xUrls+"/NewPAP/All_PlanDetails/";
        if (CreateBitmap.imageExsist("Temp_Folder_New", ImagePath, this)) {

            Bitmap map1 = CreateBitmap.BitmapFromPrivate("Temp_Folder_New", ImagePath, this);
            imgFrame.setImageBitmap(map1);
            // showFrameImage1111 reads X.ShareBit and prefers it over loading X.ImgURL. On the
            // download branch it is not set here.
            X.ShareBit = map1;

        } else {
            new CreateBitmap.DownloadImageTask(this, imgFrame, ImagePath,giff)
                    .execute("http://" + a + ImagePath);
        }

    }

    /**
     * Opens a colour grid in a dialog. When Types is "STC" the picked colour goes to all four
     * contact text views. Any other Types only closes the dialog.
     */
    public void ShowTextColorsNew(final String Types) {
        GridView gridViewColorPicker = (GridView) ColorPicker.getColorPicker(this);
        AlertDialog.Builder builderColorPicker = new AlertDialog.Builder(this);
        builderColorPicker.setView(gridViewColorPicker);
        AlertDialog dialogColorPicker = builderColorPicker.create();
        dialogColorPicker.show();

        // setLayout runs after show() so that the dialog window exists. On a 1080 x 1920 screen
        // with 16 px padding on each side and a 63 px status bar, the dialog is 1048 x 1825.
        dialogColorPicker.getWindow().setLayout(getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight(), getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom());
        final AlertDialog finalDialogColorPicker = dialogColorPicker;
        gridViewColorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Types.equals("STC")) {
                    // Adapter items are cast to int, so the picker's items must be Integer colours
                    // or this throws ClassCastException.
                    int itemValue = (int) parent.getItemAtPosition(position);
                    txtName.setTextColor(itemValue);
                    txtDeg.setTextColor(itemValue);
                    txtMob.setTextColor(itemValue);
                    txtMail.setTextColor(itemValue);
                }
                finalDialogColorPicker.dismiss();
            }
        });
    }

    /**
     * Stores the name colour in the static NameColor and reloads the image. It sets no text view
     * colour itself.
     */
    public void ShowTextColorsNewName(final String Types) {
        GridView gridViewColorPicker = (GridView) ColorPicker.getColorPicker(this);
        AlertDialog.Builder builderColorPicker = new AlertDialog.Builder(this);
        builderColorPicker.setView(gridViewColorPicker);
        AlertDialog dialogColorPicker = builderColorPicker.create();
        dialogColorPicker.show();

        dialogColorPicker.getWindow().setLayout(getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight(), getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom());
        final AlertDialog finalDialogColorPicker = dialogColorPicker;
        gridViewColorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Types.equals("STC")) {

                    NameColor = (int) parent.getItemAtPosition(position);

                    ShowImge();
                }
                finalDialogColorPicker.dismiss();
            }
        });
    }

    /**
     * Same as the name picker, but it stores the mobile colour in MobColor.
     */
    public void ShowTextColorsNewMob(final String Types) {
        GridView gridViewColorPicker = (GridView) ColorPicker.getColorPicker(this);
        AlertDialog.Builder builderColorPicker = new AlertDialog.Builder(this);
        builderColorPicker.setView(gridViewColorPicker);
        AlertDialog dialogColorPicker = builderColorPicker.create();
        dialogColorPicker.show();

        dialogColorPicker.getWindow().setLayout(getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight(), getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom());
        final AlertDialog finalDialogColorPicker = dialogColorPicker;
        gridViewColorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Types.equals("STC")) {
                    MobColor = (int) parent.getItemAtPosition(position);

                    ShowImge();
                }
                finalDialogColorPicker.dismiss();
            }
        });
    }

    /**
     * Returns the default display's size in pixels through Display.getSize.
     */
    private Point getScreenSize() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    /**
     * Looks up the platform dimen "status_bar_height". It returns 0 when the identifier is not
     * found, since getIdentifier gives 0 then.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Copies the user's name, degree, mobile and email from X into the text views and builds both
     * watermark lines from the name and the mobile number.
     */
    public void ShowAg(String Mess) {
        String x_Name = X.X_UName;
        String x_Deg = X.X_UDeg;
        String x_Mob = X.X_UMob;
        String x_Mail = X.X_UMail;

        txtName.setText(x_Name);
        txtDeg.setText(x_Deg);
        txtMob.setText(x_Mob);
        txtMail.setText(x_Mail);

        // The watermarks are cleared first, so if the try block below throws they stay empty and
        // no earlier text is left behind.
        txtWatermark1.setText("");
        txtWatermark2.setText("");
        try {
            // Strips "+91" and spaces and keeps the first ten characters, so "+91 98765 43210"
            // becomes "9876543210". A number shorter than ten characters after stripping, or a
            // null one, throws and leaves the watermarks empty.
            txtWatermark1.setText(x_Name + " : " + x_Mob.replace("+91", "").replace(" ", "").substring(0, 10));
            txtWatermark2.setText(x_Name + " : " + x_Mob.replace("+91", "").replace(" ", "").substring(0, 10));
        } catch (Exception e) {
        }
    }

    /**
     * Same as ShowAg(String), except that a non-empty X.X_CusMob replaces the displayed mobile
     * number. The watermarks still use X.X_UMob.
     */
    public void ShowAg() {
        String x_Name = X.X_UName;
        String x_Deg = X.X_UDeg;
        String x_Mob = X.X_UMob;
        String x_Mail = X.X_UMail;

        txtName.setText(x_Name);
        txtDeg.setText(x_Deg);
        txtMob.setText(x_Mob);
        if (!X.X_CusMob.equals("")) {
            txtMob.setText(X.X_CusMob);
        }
        txtMail.setText(x_Mail);

        txtWatermark1.setText("");
        txtWatermark2.setText("");
        try {
            txtWatermark1.setText(x_Name + " : " + x_Mob.replace("+91", "").replace(" ", "").substring(0, 10));
            txtWatermark2.setText(x_Name + " : " + x_Mob.replace("+91", "").replace(" ", "").substring(0, 10));
        } catch (Exception e) {
        }
    }

    /**
     * Passes the logo, mobile and name views to MoveObje.MoveO.
     */
    public void MoveImage() {
        MoveObje.MoveO(mylogo);
        MoveObje.MoveO(txtMob);
        MoveObje.MoveO(txtName);
    }

    /**
     * Writes the coordinates to Y.iX and Y.iY, not to this class's own private iX and iY, and logs
     * them.
     */
    public void SetVal(float Xi, float Yi) {
        Y.iX = Xi;
        Y.iY = Yi;

        String Loc = String.valueOf(Xi) + " : " + String.valueOf(Yi) + "\nKKK : ";
        Log.d("hhhhhhh", Loc);

    }

    /**
     * Euclidean distance between the first two pointers, which the event must contain. Pointers at
     * (0,0) and (3,4) give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointer positions into point. Pointers at (0,0) and
     * (4,6) give (2,3).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, in the range -180 to 180 as
     * atan2 returns. A dx of 0 and a dy of 10 give 90.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /**
     * Picks the logo in this order: the private file MyLogo.jpg, then the drawable comlogo, then
     * the private file comlogo.jpg. It scales the result to 400 x 400 in Common.MyLogo, loads the
     * frame image and sizes the logo view. One of those sources must decode, because a null bitmap
     * makes createScaledBitmap throw.
     */
    private void showFrameImage1111() {
        Bitmap myBitmap = null;

        if (getBaseContext().getFileStreamPath("MyLogo.jpg").exists()) {
            try {
                myBitmap = BitmapFactory.decodeStream(openFileInput("MyLogo.jpg"));
            } catch (IOException e) {
            }
        } else {
            int resourceId = getResources().getIdentifier("comlogo", "drawable",
                    getPackageName());
            if (resourceId != 0) {

                myBitmap = BitmapFactory.decodeResource(getResources(), resourceId);

            } else {
                try {
                    myBitmap = BitmapFactory.decodeStream(openFileInput("comlogo"
                            + ".jpg"));
                } catch (IOException e) {
                }
            }
        }


        Common.MyLogo = Bitmap.createScaledBitmap(myBitmap, 400, 400, true);

        Common.GType = "G";
        // With no cached bitmap the frame is loaded from X.ImgURL through XX.SetImageFromURL with
        // two drawable resources.
        if (X.ShareBit == null) {
            Log.d("DDDDDrree111", "Dd");
            XX.SetImageFromURL(X.ImgURL, imgFrame, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
        } else {
            Log.d("DDDDDrree222", "Dd");
            Bitmap bitTemp = X.ShareBit;

            bitFrame = bitTemp;
            bitFrame = Bitmap.createScaledBitmap(bitTemp, bitTemp.getWidth(), bitFrame.getHeight(), false);
            imgFrame.setImageBitmap(bitFrame);
        }

        // FIT_XY stretches the bitmap to fill the view whatever its aspect ratio.
        imgFrame.setScaleType(ImageView.ScaleType.FIT_XY);

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();


        ViewGroup.LayoutParams layout;

        if (screenWidth >= 2) {

            mylogo.setImageBitmap(Common.MyLogo);

            layout = mylogo.getLayoutParams();
            // The logo is 30 percent of the screen width, rounded to the nearest pixel. A 1080 px
            // screen gives 324 px.
            layout.width = Math.round(screenWidth / 100f * 30);
            // Height also uses the screen width, so the logo view stays square.
            layout.height = Math.round(screenWidth / 100f * 30);


            float X_Pr = Y.iX;
        }
    }

    /**
     * Saves the picked colour under "SetFrameBorderColor" in "MyPreferencesFile", then redraws the
     * logo for X.ImageStyle. Style "1" shows the plain logo, and "2" to "7" each call the matching
     * MyBitShapes method with the colour. Any other style leaves the logo as it was, though the
     * colour is still saved.
     */
    public void ShowBorderColorsNew() {
        GridView gridViewColorPicker = (GridView) ColorPicker.getColorPicker(this);
        AlertDialog.Builder builderColorPicker = new AlertDialog.Builder(this);
        builderColorPicker.setView(gridViewColorPicker);
        AlertDialog dialogColorPicker = builderColorPicker.create();
        dialogColorPicker.show();
        dialogColorPicker.getWindow().setLayout(getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight(), getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom());
        final AlertDialog finalDialogColorPicker = dialogColorPicker;
        gridViewColorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int itemValue = (int) parent.getItemAtPosition(position);
                X.SetShardPreferenceValInt(CV, "MyPreferencesFile", "SetFrameBorderColor", itemValue);
                if (X.ImageStyle.equals("1")) {
                    mylogo.setImageBitmap(Common.MyLogo);
                }
                if (X.ImageStyle.equals("2")) {
                    Bitmap ximage = MyBitShapes.getCircularBitmapFromRectangle(Common.MyLogo, itemValue);
                    mylogo.setImageBitmap(ximage);
                }
                if (X.ImageStyle.equals("3")) {
                    Bitmap ximage = MyBitShapes.getCircularBitmapFromCircle(Common.MyLogo, itemValue);
                    mylogo.setImageBitmap(ximage);
                }
                if (X.ImageStyle.equals("4")) {
                    Bitmap ximage = MyBitShapes.getCircularBitmapFromOval(Common.MyLogo, itemValue);
                    mylogo.setImageBitmap(ximage);
                }
                if (X.ImageStyle.equals("5")) {
                    Bitmap ximage = MyBitShapes.getCircularBitmapFromHeart(Common.MyLogo, itemValue);
                    mylogo.setImageBitmap(ximage);
                }
                if (X.ImageStyle.equals("6")) {
                    Bitmap ximage = MyBitShapes.getCircularBitmapFromStar(Common.MyLogo, itemValue);
                    mylogo.setImageBitmap(ximage);
                }
                if (X.ImageStyle.equals("7")) {
                    Bitmap ximage = MyBitShapes.getCircularBitmapFromRhombus(Common.MyLogo, itemValue);
                    mylogo.setImageBitmap(ximage);
                }


                finalDialogColorPicker.dismiss();
            }
        });
    }

    private void captureImageShow(String sType) {

        // Demo validity shows a message and returns before anything is drawn or written.
        if (XX.xValidity.equals("D")) {
            Common.massege("This Is Demo Version..", this);
            XX.DemoShow(this);
            return;
        }

        Calendar now = Calendar.getInstance();


        // The frame must already be laid out. A width or height of 0 makes createBitmap throw
        // IllegalArgumentException. Drawing the frame into this bitmap captures the frame and all
        // of its child views.
        ShareImages = Bitmap.createBitmap(GreetingFrame.getWidth(), GreetingFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ShareImages);
        GreetingFrame.draw(canvas);

        // Only "WhatsApp" and "Share" send anything. Any other sType captures the bitmap and
        // stops.
        if (sType.equals("WhatsApp")) {
            if (isPackageInstalled("com.whatsapp", this)) {

                // Random file name of "PS" and up to ten digits. A nextDouble of 0.5 gives
                // "PS5000000000.jpg" in the cache directory.
                String PS = "PS" + String.valueOf((long) (new Random().nextDouble() * 10000000000L));

                try {
                    File file = new File(this.getCacheDir(), PS + ".jpg");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // The stream is flushed and closed before the intent starts, so the receiving
                    // app reads a complete JPEG.
                    ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // Makes the cache file readable by every app, which a plain file URI needs on
                    // releases below N.
                    file.setReadable(true, false);
                    final Intent intent = new Intent();
                    intent.clone();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(file));
                    // Limits the share to WhatsApp. When WhatsApp is missing, the toast below is
                    // shown instead.
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("image/*");
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_LONG).show();
            }
        }
        // Lets the system offer every app that accepts an image.
        if (sType.equals("Share")) {
            String PS = "PS" + String.valueOf((long) (new Random().nextDouble() * 10000000000L));
            try {
                File file = new File(this.getCacheDir(), PS + ".jpg");
                FileOutputStream fOut = new FileOutputStream(file);
                ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                file.setReadable(true, false);
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(file));
                intent.setType("image/jpg");
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * From Android N the URI comes from FileProvider with the authority package name plus
     * ".provider". That provider must be declared with that authority and must cover the cache
     * directory. Older releases get a plain file URI.
     */
    public Uri getUriFromFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * becomes false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void BackIntent() {

        finish();
    }

    /**
     * The back key is consumed and closes the activity. Returning true stops the default handling,
     * and every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            BackIntent();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static final int SELECT_PHOTO = 100;
    private static final int PICK_IMAGE_REQUEST = 4;

}
