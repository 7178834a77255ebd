/*
 * Builds a meeting-invitation image and lets the user share it. onCreate reads the meeting details
 * and a template code from the launching Intent. It picks a template bitmap, draws the details
 * onto it with addTextOnBitmap for some codes, and stores the result in X.ShareBit. ShowImge then
 * passes X.ShareBit, the header text and the chosen colors to CreateBitmap.BMInv and shows the
 * result in the zoomable view. Dialogs and the popup menu change the static header text, text
 * colors or stored border color, then redraw through ShowImge. Sharing snapshots GreetingFrame
 * into a cache JPEG and sends it with ACTION_SEND.
 */
package com.brarivio.perfectmantra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Portrait-only screen. Most of its state is static, so it outlives a single instance until
 * onDestroy clears the references that belong to it.
 */
public class ShowImageShareTestInvitation extends Activity {

    /**
     * These views are held in static fields, so a stale reference can point into a finished
     * activity; onDestroy clears imgFrame only when it still belongs to the instance being
     * destroyed.
     */
    static ImageView mainimage,shape;
    public static ImageView liclogo;
    ImageButton btn_addText, btn_border, btn_share, btn_whats, btn_colorName, btn_colorMob, btn_Frame;

    ImageButton btn_img_effects, btn_img_rot_l, btn_img_rot_r, btn_sepia_20_2, btn_contrast_50, btn_filter_50, btn_dcd_32,
            btn_sepia_50_2, btn_contrast_100, btn_filter_red, btn_dcd_64,
            btn_sepia_blue, btn_gs_bw, btn_filter_blue, btn_dcd_128,
            btn_sepia_green, btn_origin, btn_filter_green,
            btn_close, btn_image_effect_close, btn_img_gal;

    ImageButton btn_shape_1, btn_shape_2, btn_shape_3, btn_shape_4, btn_shape_5, btn_shape_6, btn_shape_7, btn_shape_8,
            btn_shape_9, btn_shape_10, btn_shape_11, btn_shape_12, btn_shape_13, btn_shape_14, btn_shape_15, btn_shape_16;

    FrameLayout GreetingFrame;
    LinearLayout Image_Effect_Frame;
    public static ZoomableImageView imgFrame;
    FrameLayout v;
    public static boolean moved = true;
    private Bitmap src;
    /**
     * Overwritten from the Intent extras on every onCreate; xTextOnHeader is built from the
     * language choice and later replaced by whatever non-empty text AddNewText accepts.
     */
    public static String xMeetingType = "", xVanue = "", xMeetDate = "", xFrom = "", xTo = "", xImgeUrl = "", xLan = "", xTextOnHeader = "";
    Bitmap bitFrame;
    ProgressDialog p;

    /**
     * NameColor and MobColor are reset in onCreate and changed by the color pickers. framest stays
     * in 0..2 because the frame button wraps it back to 0 after reaching 3.
     */
    public static int NameColor, MobColor, framest = 0, X_Img = 0;
    public static String FramStyle, Todays = "";


    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int PICK_IMAGE_REQUEST = 4;

    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    // Remember some things for zooming
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    private float distance = 0f;
    private float newRot = 0f;
    private boolean clickEvent = false;
    private float[] lastEvent = null;
    private int mode = NONE;
    Bitmap Tempimg = null;
    private static final int SELECT_PHOTO = 100;
    private Bitmap ShareImages;
    private int minWidth = 80;
    /**
     * Set to the current instance in onCreate. It is used as the Context for preference writes
     * inside ShowImge and the border picker.
     */
    public static Context CV;

    public static float xCoOrdinate, yCoOrdinate, xOrigin = 0, yOrigin = 0;
    private static float iX, iY;
    float dX, dY;
    RelativeLayout SenderRL, ll2;
    private Matrix matrixnew = new Matrix();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait keeps the activity from being recreated by rotation, which would
        // rebuild the template and reset the colors set in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("");
        setContentView(R.layout.showimagesharetest);
        XX.ScreenShotsNotPermmitted(ShowImageShareTestInvitation.this);
        // The colors are static, so they are reset here; otherwise picks from an earlier
        // invitation would carry over into a new one.
        NameColor = Color.WHITE;
        MobColor = Color.BLACK;
        FramStyle = "3";
        String srrr = Z.DID;

        CV = ShowImageShareTestInvitation.this;
        Intent intent = getIntent();
        // xLan and xImgeUrl must be present in the Intent. getStringExtra returns null for a
        // missing key, and the equals calls below would then throw a NullPointerException.
        xMeetingType = intent.getStringExtra("xMeetType");
        xVanue = intent.getStringExtra("xVenue");
        xMeetDate = intent.getStringExtra("xMeetDate");
        xFrom = intent.getStringExtra("xFrom");
        xTo = intent.getStringExtra("xTo");
        xImgeUrl = intent.getStringExtra("xImgeUrl");
        xLan = intent.getStringExtra("xLan");

        String str1 = "" , str2 = "",str3 = "";

        // Only the exact value "H" selects the alternative three strings; any other language code,
        // including lowercase "h", falls through to the English lines.
        if (xLan.equals("H")) {
            str1 = "vkidks lwfpr fd;k tkrk gS fd ge ";
            str2 = ",d egRoiw.kZ cSBd dj jgs gSa] vkils ";
            str3 = "fuosnu gS cSBd esa vo'; Hkkx ysA";
        } else {
            str1 = "You are informed that we are holding";
            str2 = "an important meeting, you are required";
            str3 = "to attend the meeting.";
        }
        // The three parts are joined with single spaces into one header line. This is the default
        // text that BMInv draws until the user enters new text through AddNewText.
        xTextOnHeader = str1 + " " + str2 + " " + str3;


        // Today's date as dd/MM/yyyy, formatted with the Android DateFormat helper from the
        // current time in milliseconds.
        Todays = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        ImageView menuBar = findViewById(R.id.menubar);
        // The popup menu is placed relative to the menu bar icon's absolute screen position, so it
        // opens beside the icon whatever the layout offsets are.
        menuBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];

                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.
                v.getLocationOnScreen(location);

                //Initialize the Point with x, and y positions
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];

                // Call the method show popup
                showStatusPopup(ShowImageShareTestInvitation.this, point);
            }
        });


        imgFrame = findViewById(R.id.frameImage);
        btn_Watermark = findViewById(R.id.btn_Watermark);
        btn_whats = this.findViewById(R.id.btn_whats);
        btn_share = this.findViewById(R.id.btn_share);
        btn_close = this.findViewById(R.id.btn_close);
        btn_colorName = this.findViewById(R.id.btn_colorName);
        btn_colorMob = this.findViewById(R.id.btn_colorMob);
        btn_Frame = this.findViewById(R.id.btn_Frame);
        btn_addText = this.findViewById(R.id.btn_addText);


        // Only the add-text button is shown. The name color, mobile color and frame buttons are
        // hidden, but their listeners below are still attached.
        btn_addText.setVisibility(View.VISIBLE);
        btn_colorName.setVisibility(View.GONE);
        btn_colorMob.setVisibility(View.GONE);
        btn_Frame.setVisibility(View.GONE);
        btn_addText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AddNewText(xTextOnHeader);
            }
        });

        GreetingFrame = this.findViewById(R.id.GreetingFrame);
        btn_border = this.findViewById(R.id.btn_border);

        btn_border.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowBorderColorsNew();
            }
        });

        // Template selection by code. Codes "4" to "6" use a drawable as it is. Codes "0" to "3"
        // decode a resource and draw the meeting details on it. Any other code leaves X.ShareBit
        // holding its previous value, and ShowImge shows nothing if that is null.
        if (xImgeUrl.equals("6")) {
            X.ShareBit = CreateBitmap.BitmapFromDrawable(ShowImageShareTestInvitation.this, R.drawable.int_1);
        }
        if (xImgeUrl.equals("5")) {
            X.ShareBit = CreateBitmap.BitmapFromDrawable(ShowImageShareTestInvitation.this, R.drawable.int_2);
        }
        if (xImgeUrl.equals("4")) {
            X.ShareBit = CreateBitmap.BitmapFromDrawable(ShowImageShareTestInvitation.this, R.drawable.int_3);
        }

        if (xImgeUrl.equals("3")) {
            // XX.bittype must be set before addTextOnBitmap runs, because that method chooses its
            // text layout by this value alone. For example, code "2" sets "i2", so the details are
            // drawn in the white-text layout on int_5.
            XX.bittype = "i1";
            Bitmap xxxss = BitmapFactory.decodeResource(getResources(),
                    R.drawable.int_4);
            X.ShareBit = addTextOnBitmap(xxxss, xMeetDate, xFrom, xVanue, xMeetingType);
        }

        if (xImgeUrl.equals("2")) {
            XX.bittype = "i2";
            Bitmap xxxss = BitmapFactory.decodeResource(getResources(), R.drawable.int_5);

            X.ShareBit = addTextOnBitmap(xxxss, xMeetDate, xFrom, xVanue, xMeetingType);
        }

        if (xImgeUrl.equals("1")) {
            XX.bittype = "i3";
            Bitmap xxxss = BitmapFactory.decodeResource(getResources(), R.drawable.int_6);
            X.ShareBit = addTextOnBitmap(xxxss, xMeetDate, xFrom, xVanue, xMeetingType);
        }

        if (xImgeUrl.equals("0")) {
            XX.bittype = "i4";
            Bitmap xxxss = BitmapFactory.decodeResource(getResources(), R.drawable.int_7);
            X.ShareBit = addTextOnBitmap(xxxss, xMeetDate, xFrom, xVanue, xMeetingType);
        }

        btn_Watermark.setVisibility(View.GONE);
        btn_Watermark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BackIntent();
            }
        });
        // Cycles the frame style on each tap. Starting from framest 0: first tap gives framest 1
        // and style "2", second gives 2 and "3", third gives 3 and "1" and resets framest to 0.
        // The initial "3" assignment is always overwritten by one of these branches.
        btn_Frame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FramStyle = "3";

                framest++;

                if (framest == 1) {
                    FramStyle = "2";
                }
                if (framest == 2) {
                    FramStyle = "3";
                }
                if (framest == 3) {
                    FramStyle = "1";
                    framest = 0;
                }
                ShowImge();
            }
        });

        btn_colorMob.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowTextColorsNewMob("STC");
            }
        });
        btn_colorName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowTextColorsNewName("STC");
            }
        });
        // Both share buttons go through captureImageShow. They differ only in whether the send is
        // tied to one package or offered to every app that accepts images.
        btn_whats.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                captureImageShow("WhatsApp");
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                captureImageShow("Share");
            }
        });
        // The first render happens only after X.ShareBit has been set above; ShowImge returns
        // without drawing while X.ShareBit is null.
        ShowImge();
    }

    /**
     * Full-width, title-less dialog that replaces the header text. It cannot be dismissed by back
     * or an outside tap, only by its two buttons.
     */
    public void AddNewText(String TextName) {
        final Dialog dialog = new Dialog(ShowImageShareTestInvitation.this, R.style.FullWidth);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this.getLayoutInflater().inflate(R.layout.aaa_dialog_addtext, null));
        dialog.setCancelable(false);
        Button btnStart = dialog.findViewById(R.id.btnStart);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        final EditText txt_Ed = dialog.findViewById(R.id.txt_Ed);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty input keeps the current header, but the image is still re-rendered and the
                // dialog closed.
                if (!txt_Ed.getText().toString().equals("")) {
                    xTextOnHeader = "";
                    xTextOnHeader = txt_Ed.getText().toString();
                }
                ShowImge();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Re-renders the shown image from scratch on every call. BMInv receives X.ShareBit plus the
     * current header, colors and meeting details, so repeated edits never stack on an
     * already-decorated bitmap. The chosen frame style is saved to preferences before drawing.
     */
    public void ShowImge() {
        String xUName = X.X_UName;
        String xUDeg = X.X_UDeg;
        String xUMob = X.X_UMob;
        String xUMail = X.X_UMail;

        // X_Img is kept in 0..11 by wrapping any larger value back to 0.
        if (X_Img > 11) {
            X_Img = 0;
        }
        final Bitmap src = X.ShareBit;

        if (X.ShareBit == null) {
            return;
        } else {

            X.SetShardPreferenceVal(CV, "MyPreferencesFile", "SetFrame", FramStyle);

            Log.e("DDDDDDDDDD 1", X.X_UName+ "DD");
            Log.e("DDDDDDDDDD 2", X.X_UMob+ "ddd");
            Log.e("DDDDDDDDDD 3", X.X_UDeg+ "dds");

            // Positional array: BMInv receives type, venue, date, from, to and template code in
            // this order, so reordering it changes what is drawn where.
            String[] sxPur = {xMeetingType, xVanue, xMeetDate, xFrom, xTo, xImgeUrl};
            final String xmLan = xLan;

            // The degree is wrapped in parentheses here, so BMInv receives, for example, "(Agent)"
            // rather than the bare value.
            Bitmap bmNew = CreateBitmap.BMInv(src, ShowImageShareTestInvitation.this, X.X_UName, X.X_UMob, "(" + X.X_UDeg + ")", NameColor, MobColor, sxPur, xmLan, xTextOnHeader);
            Log.e("DDDDDDDDDDH 1", bmNew.getHeight()+ "DD");
            Log.e("DDDDDDDDDDW 2", bmNew.getWidth()+ "ddd");


            imgFrame.setImageBitmap(bmNew);

            imgFrame.setAdjustViewBounds(true);
            Bitmap bm = X.ShareBit;
        }
    }

    /**
     * Opens the shared color grid sized to nearly fill the screen. Only the "STC" type applies a
     * color; it sets NameColor and redraws. Any other type just closes the dialog.
     */
    public void ShowTextColorsNew(final String Types) {
        final GridView gridView = (GridView) ColorPicker.getColorPicker(this);
        final AlertDialog.Builder colorPickerDialog = new AlertDialog.Builder(this);
        colorPickerDialog.setView(gridView);
        final AlertDialog dialog = colorPickerDialog.create();
        dialog.show();
        // Dialog size is the screen size minus GreetingFrame's padding and the status bar. For
        // example, a 1080x2340 screen with 16 px padding on every side and a 63 px status bar
        // gives 1048 by 2245.
        int screenWidth = getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight();
        int screenHeight = getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom();
        // setLayout is applied after show(), once the dialog's window exists and has been laid out
        // with its default size.
        dialog.getWindow().setLayout(screenWidth, screenHeight);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (Types.equals("STC")) {
                    int color = (Integer) adapterView.getItemAtPosition(position);
                    NameColor = color;
                    ShowImge();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Same picker and sizing as ShowTextColorsNew. With type "STC" the picked color also goes to
     * NameColor.
     */
    public void ShowTextColorsNewName(final String Types) {
        final GridView gridView = (GridView) ColorPicker.getColorPicker(this);
        final AlertDialog.Builder colorPickerDialog = new AlertDialog.Builder(this);
        colorPickerDialog.setView(gridView);
        final AlertDialog dialog = colorPickerDialog.create();
        dialog.show();
        int screenWidth = getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight();
        int screenHeight = getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom();
        dialog.getWindow().setLayout(screenWidth, screenHeight);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (Types.equals("STC")) {
                    int color = (Integer) adapterView.getItemAtPosition(position);
                    NameColor = color;
                    ShowImge();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Same picker as the name variant, but the picked color goes to MobColor, which BMInv uses for
     * the mobile-number text.
     */
    public void ShowTextColorsNewMob(final String Types) {
        final GridView gridView = (GridView) ColorPicker.getColorPicker(this);
        final AlertDialog.Builder colorPickerDialog = new AlertDialog.Builder(this);
        colorPickerDialog.setView(gridView);
        final AlertDialog dialog = colorPickerDialog.create();
        dialog.show();
        int screenWidth = getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight();
        int screenHeight = getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom();
        dialog.getWindow().setLayout(screenWidth, screenHeight);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (Types.equals("STC")) {
                    int color = (Integer) adapterView.getItemAtPosition(position);
                    MobColor = color;
                    ShowImge();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Size in pixels of the default display, read through the window service.
     */
    private Point getScreenSize() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. It returns 0 when the resource
     * is not found, so the dialog then only subtracts padding.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    ImageView btn_Watermark;

    public void ShowAg(String xStatus) {
        String xUName = X.X_UName;
        String xUDeg = X.X_UDeg;
        String xUMob = X.X_UMob;
        String xUMail = X.X_UMail;
    }

    public void ShowAg() {
        String xUName = X.X_UName;
        String xUDeg = X.X_UDeg;
        String xUMob = X.X_UMob;
        String xUMail = X.X_UMail;
    }

    /**
     * Stores the coordinates in Y's iX and iY, not in this class's private fields of the same
     * names.
     */
    public void SetVal(float x, float y) {
        Y.iX = x;
        Y.iY = y;

        Log.d("hhhhhhh", String.valueOf(x) + " : " + String.valueOf(y) + "\nKKK : ");
    }

    /**
     * Distance between the first two pointers, so the event must carry at least two. For example,
     * pointers at (0,0) and (3,4) give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointer positions into the supplied point instead of
     * allocating a new one; for example, (0,0) and (10,20) give (5,10).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees, in -180..180, of the line from pointer 1 to pointer 0. For example,
     * pointer 0 at (0,0) and pointer 1 at (10,10) give atan2(-10,-10), which is -135.
     */
    private float rotation(MotionEvent event) {
        double dx = (event.getX(0) - event.getX(1));
        double dy = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(dy, dx);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Persists the picked border color under "SetFrameBorderColor" in the preferences file. Unlike
     * the text pickers it does not call ShowImge, so the shown image is not redrawn here.
     */
    public void ShowBorderColorsNew() {
        final GridView gridView = (GridView) ColorPicker.getColorPicker(this);
        final AlertDialog.Builder colorPickerDialog = new AlertDialog.Builder(this);
        colorPickerDialog.setView(gridView);
        final AlertDialog dialog = colorPickerDialog.create();
        dialog.show();
        int screenWidth = getScreenSize().x - GreetingFrame.getPaddingLeft() - GreetingFrame.getPaddingRight();
        int screenHeight = getScreenSize().y - getStatusBarHeight() - GreetingFrame.getPaddingTop() - GreetingFrame.getPaddingBottom();
        dialog.getWindow().setLayout(screenWidth, screenHeight);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int color = (Integer) adapterView.getItemAtPosition(position);
                X.SetShardPreferenceValInt(CV, "MyPreferencesFile", "SetFrameBorderColor", color);
                dialog.dismiss();
            }
        });
    }

    /**
     * When XX.xValidity is "D", only the demo message and XX.DemoShow run and nothing is shared.
     * Otherwise the visible GreetingFrame is drawn into a new bitmap at its current pixel size.
     */
    private void captureImageShow(String xShare) {
        Log.d("DOOOOO2",XX.xValidity);
        if(XX.xValidity.equals("D")){
            Common.massege("This Is Demo Version..",ShowImageShareTestInvitation.this);

            XX.DemoShow(ShowImageShareTestInvitation.this);
        } else {
            Date now = Calendar.getInstance().getTime();
            // GreetingFrame must already be laid out; a width or height of 0 makes createBitmap
            // throw, and this call is outside the try blocks below.
            ShareImages = Bitmap.createBitmap(GreetingFrame.getWidth(), GreetingFrame.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(ShareImages);
            GreetingFrame.draw(c);

            if (xShare.equals("WhatsApp")) {

                // If the target package is missing, only a toast is shown and no file is written.
                boolean isWhatsappInstalled = isPackageInstalled("com.whatsapp", ShowImageShareTestInvitation.this);
                if (isWhatsappInstalled) {

                    Random generator = new Random();
                    // File name from a random double in [0,1) scaled by 1e10 and truncated. For
                    // example, 0.1234567891 gives 1234567891 and the file "PS1234567891.jpg". A
                    // new file is written to the cache directory on every share.
                    double randomValue = (generator.nextDouble()) * 10000000000.00;
                    long rand1 = (long) randomValue;
                    String randomstring = "PS" + String.valueOf(rand1);
                    try {

                        File destPath = new File(getCacheDir(), randomstring + ".jpg");

                        FileOutputStream out = new FileOutputStream(destPath);
                        // JPEG at quality 100. The JPEG format has no alpha, so transparent areas
                        // of the snapshot do not keep their transparency.
                        ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        // World-readable permission matters for the plain file URI used before
                        // Android N; from N onward the content URI from FileProvider is what
                        // grants access.
                        destPath.setReadable(true, false);

                        Intent whatsappIntent = new Intent();
                        Intent whatShare = (Intent) whatsappIntent.clone();
                        whatShare.setAction(Intent.ACTION_SEND);
                        whatShare.putExtra(Intent.EXTRA_STREAM, getUriFromFile(destPath));
                        // Setting the package limits delivery to that one app instead of showing a
                        // chooser.
                        whatShare.setPackage("com.whatsapp");
                        whatShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        whatShare.setType("image/*");
                        startActivity(whatShare);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_LONG).show();
                }
            }


            if (xShare.equals("Share")) {
                Random generator = new Random();
                double randomValue = (generator.nextDouble()) * 10000000000.00;
                long rand1 = (long) randomValue;
                String randomstring = "PS" + String.valueOf(rand1);
                try {
                    File destPath = new File(getCacheDir(), randomstring + ".jpg");
                    FileOutputStream out = new FileOutputStream(destPath);
                    ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    destPath.setReadable(true, false);
                    // Implicit ACTION_SEND with no package set, so the system resolves which apps
                    // can receive an image.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(destPath));
                    shareIntent.setType("image/jpg");
                    startActivity(shareIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * From Android N onward a content URI is built through FileProvider with the authority
     * "<package name>.provider". That provider must be declared in the manifest with a path
     * covering the cache directory, or getUriForFile throws. Older versions use a plain file URI.
     */
    public Uri getUriFromFile(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(ShowImageShareTestInvitation.this, getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    /**
     * Installed-ness is inferred from whether package info can be read; NameNotFoundException
     * means false. On Android 11 and later the answer also depends on which packages the app is
     * allowed to see.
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
     * Popup menu opened 20 px left of and 50 px below the tapped view's screen position. For
     * example, an icon at (900,40) opens it at (880,90). Being focusable with a background
     * drawable lets it close when the user touches outside it.
     */
    private void showStatusPopup(final Activity context, Point p) {

        // Inflate the popup menu layout
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.new_menu_list, null);

        final PopupWindow changeStatusPopUp = new PopupWindow(context);
        changeStatusPopUp.setContentView(layout);
        changeStatusPopUp.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setFocusable(true);
        changeStatusPopUp.setBackgroundDrawable(new BitmapDrawable());
        int OFFSET_X = -20;
        int OFFSET_Y = 50;
        changeStatusPopUp.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
        // Variables and layout ids do not match by name. Id v_share does the generic share, id
        // v_wmark_off only closes the popup, and id v_close finishes the activity.
        ImageView v_wmark = layout.findViewById(R.id.v_bordercolor);
        ImageView v_wmark_off = layout.findViewById(R.id.v_close);
        ImageView v_wmark_del = layout.findViewById(R.id.v_share);
        ImageView v_wmark_done = layout.findViewById(R.id.v_text_color);
        ImageView v_whatsapp = layout.findViewById(R.id.v_whatsapp);
        ImageView v_share = layout.findViewById(R.id.v_wmark_off);
        ShowAg();

        v_wmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBorderColorsNew();
                changeStatusPopUp.dismiss();
            }
        });
        v_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();
            }
        });
        v_wmark_off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();
                BackIntent();
            }
        });
        // The text-color entry uses ShowTextColorsNew, which sets NameColor, not MobColor.
        v_wmark_done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();
                ShowTextColorsNew("STC");
            }
        });
        v_whatsapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();
                captureImageShow("WhatsApp");
            }
        });
        v_wmark_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeStatusPopUp.dismiss();
                captureImageShow("Share");
            }
        });
    }

    /**
     * Back is consumed here and finishes the activity directly. Every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Draws the meeting details onto a mutable ARGB_8888 copy, because a bitmap decoded from
     * resources may be immutable. Positions are fractions of the bitmap's width and height, but
     * text sizes are fixed pixel values. For example, on a 3000x4000 template the i1 title starts
     * at (300,1720). Which layout runs depends only on XX.bittype; any other value returns an
     * undecorated copy.
     */
    public Bitmap addTextOnBitmap(Bitmap originalBitmap, String date, String from, String venue, String type) {
        Bitmap resultBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);
        int width = resultBitmap.getWidth();
        int height = resultBitmap.getHeight();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The date must be in dd/MM/yyyy form. It is re-split into day, short month name and year,
        // and the month name follows the default locale.
        SimpleDateFormat dfORG = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat df_DD = new SimpleDateFormat("dd");
        SimpleDateFormat df_MMMM = new SimpleDateFormat("MMM");
        SimpleDateFormat df_YYYY = new SimpleDateFormat("yyyy");

        // TITLE
        if (XX.bittype.equals("i1")) {
            paint.setColor(Color.BLUE);
            paint.setTextSize(160);
            canvas.drawText(type, width * .10f, height * .43f, paint);

            Date Td;
            try {
                // In i1 and i2 an unparseable date is swallowed silently and only the date line is
                // skipped; the other fields are still drawn.
                Td = dfORG.parse(date);
                String srrr = df_DD.format(Td);
                String srrrM = df_MMMM.format(Td);
                String srrrY = df_YYYY.format(Td);

                try {
                    paint.setColor(Color.BLUE);
                    paint.setTextSize(200);
                    canvas.drawText(srrr + " " + srrrM + " " + srrrY, width * .10f, height * .47f, paint);
                } catch (Exception ex) {
                }
            } catch (Exception e) {
            }

            paint.setColor(Color.BLUE);
            paint.setTextSize(180);
            // from, venue and type are drawn as given and must not be null, since drawText throws
            // on a null string.
            canvas.drawText(from, width * .12f, height * .55f, paint);

            paint.setColor(Color.BLUE);
            paint.setTextSize(200);
            canvas.drawText(venue, width * .45f, height * .55f, paint);
        }  ///    I1


        // TITLE
        if (XX.bittype.equals("i2")) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(200);
            canvas.drawText("", width * .1f, height * .8f, paint);

            Date Td1;
            try {
                Td1 = dfORG.parse(date);
                String srrr = df_DD.format(Td1);
                String srrrM = df_MMMM.format(Td1);
                String srrrY = df_YYYY.format(Td1);

                try {
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(180);
                    canvas.drawText(srrr + " " + srrrM + " " + srrrY, width * .17f, height * .53f, paint);
                } catch (Exception ex) {
                }
            } catch (Exception e) {
            }

            paint.setColor(Color.WHITE);
            paint.setTextSize(180);
            canvas.drawText(from, width * .2f, height * .60f, paint);

            paint.setColor(Color.WHITE);
            paint.setTextSize(200);
            canvas.drawText(venue, width * .2f, height * .7f, paint);

            paint.setColor(Color.BLACK);
            paint.setTextSize(120);
            // Layouts i2, i3 and i4 also draw the user's name and degree from X near the bottom
            // edge; i1 does not.
            canvas.drawText(X.X_UName, width * .1f, height * .9f, paint);

            paint.setColor(Color.BLACK);
            paint.setTextSize(100);
            canvas.drawText(X.X_UDeg, width * .1f, height * .94f, paint);

        }  /////   I2

        // TITLE
        if (XX.bittype.equals("i3")) {
            paint.setColor(Color.BLUE);
            paint.setTextSize(200);
            canvas.drawText(" ", width * .1f, height * .80f, paint);

            try {
                // In i3 the day, month and year are drawn as three separate pieces at different
                // sizes. A parse failure only prints a stack trace, so the rest of the layout is
                // still drawn.
                Date Td2 = dfORG.parse(date);
                String srrr = df_DD.format(Td2);
                String srrrM = df_MMMM.format(Td2);
                String srrrY = df_YYYY.format(Td2);

                paint.setColor(Color.BLUE);
                paint.setTextSize(250);
                canvas.drawText(srrr, width * .2f, height * .66f, paint);


                paint.setColor(Color.BLUE);
                paint.setTextSize(200);
                canvas.drawText(srrrM, width * .4f, height * .64f, paint);

                paint.setColor(Color.BLUE);
                paint.setTextSize(200);
                canvas.drawText(srrrY, width * .4f, height * .68f, paint);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            paint.setColor(Color.WHITE);
            paint.setTextSize(100);
            canvas.drawText(from, width * .65f, height * .67f, paint);

            paint.setColor(Color.BLUE);
            paint.setTextSize(200);
            canvas.drawText(venue, width * .3f, height * .82f, paint);

            paint.setColor(Color.BLACK);
            paint.setTextSize(120);
            canvas.drawText(X.X_UName, width * .1f, height * .9f, paint);

            paint.setColor(Color.BLACK);
            paint.setTextSize(100);
            canvas.drawText(X.X_UDeg, width * .1f, height * .94f, paint);

        }  /////   I3


        // TITLE
        if (XX.bittype.equals("i4")) {
            paint.setColor(Color.BLUE);
            paint.setTextSize(200);
            canvas.drawText(" ", width * .1f, height * .80f, paint);

            paint.setColor(Color.BLUE);
            paint.setTextSize(120);
            // Layout i4 draws the date string exactly as received, without parsing or reformatting
            // it.
            canvas.drawText(date, width * .65f, height * .69f, paint);

            paint.setColor(Color.BLUE);
            paint.setTextSize(120);
            canvas.drawText(from, width * .65f, height * .75f, paint);

            paint.setColor(Color.BLUE);
            paint.setTextSize(200);
            canvas.drawText(venue, width * .2f, height * .83f, paint);

            paint.setColor(Color.WHITE);
            paint.setTextSize(120);
            canvas.drawText(X.X_UName, width * .2f, height * .9f, paint);

            paint.setColor(Color.WHITE);
            paint.setTextSize(100);
            canvas.drawText(X.X_UDeg, width * .2f, height * .94f, paint);

        }  /////   I4


        return resultBitmap;
    }

    /**
     * Clears the static references only when they still point at this instance. A newer instance
     * that has already replaced them keeps its own, and a finished activity is not kept reachable
     * through CV or imgFrame.
     */
    @Override
    protected void onDestroy() {
        if (CV == this) {
            CV = null;
        }
        if (imgFrame != null && imgFrame.getContext() == this) {
            imgFrame = null;
        }
        super.onDestroy();
    }

    public void MoveImage() {
    }
}
