/*
 * Builds a shareable picture from X.ShareBit, the user's name, mobile and degree, then sends it
 * through WhatsApp or any app that accepts an image. onCreate resets the four static text colours
 * and the frame style, then calls ShowImge, which passes them to CreatePAPBitmap.BM and shows the
 * result in imgFrame. The colour-picker dialogs change one static colour and call ShowImge again,
 * so the picture is re-rendered after each choice. The share buttons draw GreetingFrame into a
 * bitmap, write it as a JPEG in the cache directory and start an ACTION_SEND intent with a URI for
 * that file. CV, imgFrame, the colours and FramStyle are static, so their values outlive a single
 * instance of the activity.
 */
package com.brarivio.perfectmantra.A_NewPAP;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.A_Activity.MoveObje;
import com.brarivio.perfectmantra.ColorPicker;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.MyBitShapes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Activity that shows the composed picture and its share, colour and close controls; static fields
 * are shared by every instance and by other classes.
 */
public class ShowImageSharePAP extends Activity 
{
	FrameLayout GreetingFrame;
	public static Context CV;
	RelativeLayout SenderRL;
	public static ImageView imgFrame;
	TextView txtMail,txtMob,txtDeg,txtName,txtWatermark1,txtWatermark2;
	public static ImageView mylogo,liclogo;
	public static Bitmap PlanDetailsBit;
	LinearLayout Image_Effect_Frame;
	ImageButton btn_share,btn_whats,btn_dcd_32,btn_dcd_64,btn_dcd_128,btn_origin,btn_close,btn_border,btn_sepia_20_2,btn_sepia_50_2,btn_sepia_blue,btn_sepia_green
	,btn_contrast_50,btn_contrast_100,btn_filter_red,btn_filter_green,btn_filter_blue,btn_filter_50,btn_gs_bw,btn_img_gal,btn_img_rot_l,btn_img_rot_r,btn_plandetails,btn_colorMob,
	btn_shape_1,btn_shape_2,btn_shape_3,btn_shape_4,btn_shape_5,btn_shape_6,btn_shape_7,btn_shape_8,btn_shape_9,btn_shape_10,btn_shape_11,btn_shape_12,btn_shape_13,btn_shape_14,
			btn_shape_15,btn_shape_16,btn_Frame,btn_img_effects,btn_image_effect_close;
	ImageView btn_Watermark;
	private Bitmap ShareImages;
	Bitmap bitFrame;
	public  static boolean moved = true;
	/**
	 * Gesture states for the mode field, which starts at NONE.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private Matrix matrix = new Matrix();
	static ImageView mainimage,shape;
	private int mode = NONE;

	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;
	private float distance = 0f;
	private float newRot = 0f;
	private boolean clickEvent = false;
	/**
	 * Stays null until a gesture stores pointer data in it.
	 */
	private float[] lastEvent = null;
	private static final int SELECT_PHOTO = 100;
	public static int X_Img=0;
	public static String FramStyle="1";
	/**
	 * Set to -1 in onCreate, which as an Android colour int is opaque white.
	 */
	public static int NameColor,MobColor,PostColor,MailColor;
	public static int framest = 0;

	RelativeLayout ll2;
	FrameLayout v;
	Bitmap Tempimg=null;
	public static float xOrigin = 0;
	public static float yOrigin = 0;
	public static float xCoOrdinate = 0;
	public static float yCoOrdinate = 0;
	float dX, dY;
	ProgressDialog progressDialog;
	public static String Todays="";
	private Bitmap src;
	private Matrix savedMatrix = new Matrix();
	private static float touchX = 0.00f;
	private static float touchY = 0.00f;
	private int minWidth = 80;
	private Matrix matrixnew = new Matrix();
	private static final int PICK_IMAGE_REQUEST = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// setContentView must run before any findViewById call below, or those lookups return
		// null.
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setTitle("");
		setContentView(R.layout.showimagesharepap);

		// These fields are static and keep a previous instance's choices, so they are reset each
		// time the activity is created.
		NameColor=-1;
		MobColor=-1;
		PostColor=-1;
		MailColor=-1;
		FramStyle="1";

		String DID=Z.DID;

		// CV must be set before ShowImge, which passes it to the preference write.
		CV = this;
		// Day, month and four-digit year separated by slashes.
		Todays= DateFormat.format("dd/MM/yyyy",  new Date().getTime()).toString();
		GreetingFrame=findViewById(R.id.GreetingFrame);
		imgFrame=findViewById(R.id.frameImage);
		// The first render always uses style "1", because FramStyle was just reset.
		ShowImge(FramStyle);
		findViewById(R.id.btn_whats).setOnClickListener(v -> captureImageShow("WhatsApp"));
		findViewById(R.id.btn_share).setOnClickListener(v -> captureImageShow("Share"));
		findViewById(R.id.btn_colorName).setOnClickListener(v -> ShowTextColors("NAME"));
		findViewById(R.id.btn_colorMob).setOnClickListener(v -> ShowTextColors("MOB"));
		findViewById(R.id.btn_close).setOnClickListener(v -> BackIntent());
	}
	/**
	 * Renders the composed picture in the given style and puts it in imgFrame; the colours come
	 * from the four static colour fields.
	 */
	public void ShowImge(String Style)
	{
		String UName = X.X_UName;
		String UDeg = X.X_UDeg;
		String UMob = X.X_UMob;
		String UMail = X.X_UMail;

		// Keeps X_Img between 0 and 11; for example 12 wraps back to 0.
		if(X_Img>11){X_Img=0;}

		Bitmap bm=X.ShareBit;
		// With no source bitmap, nothing is rendered or saved and imgFrame keeps its current
		// image.
		if(X.ShareBit==null)
		{
			return;
		}
		else {
			Log.d("DDDDDDWWWWWWWWWW 2", "FOUND");
		}

		// Saves FramStyle under the "SetFrame" key; the Style argument itself is not saved.
		X.SetShardPreferenceVal(CV, "MyPreferencesFile", "SetFrame", FramStyle);
		Log.e("DDDDDDDDDD 1",X.X_UName+"DD");
		Log.e("DDDDDDDDDD 2",X.X_UMob+"ddd");
		Log.e("DDDDDDDDDD 3",X.X_UDeg+"dds");

		// The degree is wrapped in parentheses before it is passed, so "Manager" is drawn as
		// "(Manager)".
		Bitmap mBitmap = CreatePAPBitmap.BM(bm,ShowImageSharePAP.this,  X.X_UName,X.X_UMob,"("+X.X_UDeg+")",NameColor,MobColor,PostColor,MailColor,Style);
		imgFrame.setImageBitmap(mBitmap);
		Bitmap mBitmap1 = X.ShareBit;

	}
	/**
	 * Types must be exactly "NAME", "POST", "MOB" or "MAIL"; any other value closes the dialog
	 * after a re-render with no colour changed.
	 */
	public void ShowTextColors(final String Types)
	{
		GridView gridview = (GridView) ColorPicker.getColorPicker(ShowImageSharePAP.this);
		AlertDialog.Builder dialogBuilder =new AlertDialog.Builder(ShowImageSharePAP.this);
		dialogBuilder.setView(gridview);
		final AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
		// The dialog fills the screen minus the status bar and GreetingFrame's padding: a
		// 1080x2340 screen with 20px padding on each side and a 63px status bar gives 1040x2237.
		alertDialog.getWindow().setLayout(getScreenSize().x-GreetingFrame.getPaddingLeft()-GreetingFrame.getPaddingRight(),getScreenSize().y - getStatusBarHeight()-GreetingFrame.getPaddingTop()-GreetingFrame.getPaddingBottom());


		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id)
			{
				// The picker's adapter items are cast to Integer colour values.
				int colorChosen = (Integer) parent.getItemAtPosition(position);
				if(Types.equals("NAME")){NameColor=colorChosen;}
				if(Types.equals("POST")){PostColor=colorChosen;}
				if(Types.equals("MOB")){MobColor=colorChosen;}
				if(Types.equals("MAIL")){MailColor=colorChosen;}
				// Re-renders at once so the new colour shows before the dialog closes.
				ShowImge(String.valueOf(FramStyle));
				alertDialog.dismiss();
			}
		});

	}
	private Point getScreenSize() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point outPoint = new Point();
		display.getSize(outPoint);
		return outPoint;
	}
	/**
	 * Reads the platform's status-bar height resource and returns 0 when that identifier does not
	 * exist.
	 */
	public int getStatusBarHeight()
	{
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	/**
	 * Copies the user fields into the text views and builds two identical watermarks from the name
	 * and a ten-digit mobile number.
	 */
	public void ShowAg(String UName)
	{

		String UName1 = X.X_UName;
		String UDeg = X.X_UDeg;
		String UMob = X.X_UMob;
		String UMail = X.X_UMail;

		txtName.setText(UName1);
		txtDeg.setText(UDeg);
		txtMob.setText(UMob);
		txtMail.setText(UMail);

		// The watermarks are cleared first, so they stay empty if building them throws below.
		txtWatermark1.setText("");
		txtWatermark2.setText("");
		try
		{
			// "+91" and spaces are removed before the first ten characters are taken: "+91 98765
			// 43210" becomes "9876543210". A shorter number throws
			// StringIndexOutOfBoundsException, which the empty catch swallows.
			txtWatermark1.setText(UName1+" : " +UMob.replace("+91", "").replace(" ", "").substring(0, 10));
			txtWatermark2.setText(UName1+" : " +UMob.replace("+91", "").replace(" ", "").substring(0, 10));

		}catch (Exception e){}

	}
	/**
	 * Same as the overload above, except that a non-empty X.X_CusMob replaces the mobile text
	 * view; the watermarks still use X.X_UMob.
	 */
	public void ShowAg()
	{

		String UName = X.X_UName;
		String UDeg = X.X_UDeg;
		String UMob = X.X_UMob;
		String UMail = X.X_UMail;

		txtName.setText(UName);
		txtDeg.setText(UDeg);
		txtMob.setText(UMob);
		if(!X.X_CusMob.equals("")){txtMob.setText(X.X_CusMob);}

		txtMail.setText(UMail);

		txtWatermark1.setText("");
		txtWatermark2.setText("");
		try
		{
			txtWatermark1.setText(UName+" : " +UMob.replace("+91", "").replace(" ", "").substring(0, 10));
			txtWatermark2.setText(UName+" : " +UMob.replace("+91", "").replace(" ", "").substring(0, 10));

		}catch (Exception e){}

	}
	/**
	 * Passes the logo, mobile and name views to MoveObje.MoveO.
	 */
	public void MoveImage()
	{
		MoveObje.MoveO(mylogo);
		MoveObje.MoveO(txtMob);
		MoveObje.MoveO(txtName);
	}
	/**
	 * Stores the coordinates in Y.iX and Y.iY and logs them.
	 */
	public void SetVal(float x,float y)
	{
	    Y.iX=x;
		Y.iY=y;
		Log.d("hhhhhhh",String.valueOf(x)+" : "+String.valueOf(y)+"\nKKK : ");

	}
	/**
	 * Distance between the first two pointers; for (0,0) and (30,40) it is 50. The event must hold
	 * at least two pointers, or getX(1) throws.
	 */
	private float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}
	/**
	 * Writes the midpoint of the first two pointers into the given point without allocating; (0,0)
	 * and (30,40) give (15,20).
	 */
	private void midPoint(PointF point, MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	/**
	 * Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180 via atan2; dx=10,
	 * dy=10 gives 45.
	 */
	private float rotation(MotionEvent event)
	{
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float)Math.toDegrees(radians);
	}
	/**
	 * Loads the logo in this order: MyLogo.jpg in internal storage, then the "comlogo" drawable,
	 * then comlogo.jpg. It scales the logo to 400x400 into Common.MyLogo and then fills imgFrame
	 * and sizes mylogo.
	 */
	private void showFrameImage1111()
	{
		Bitmap src = null;
		String Fname="MyLogo.jpg";
		if ((this.getBaseContext().getFileStreamPath(Fname)).exists()){try { src = BitmapFactory.decodeStream(openFileInput(Fname));}catch (IOException r) {}}
		else
		{
			String Logo="comlogo";
			int ImgResourceid = getResources().getIdentifier(Logo, "drawable" , getPackageName());
			if(ImgResourceid!=0)
				src = BitmapFactory.decodeResource(getResources(),ImgResourceid);
			else {
				Fname = "comlogo.jpg";
				try {
					src = BitmapFactory.decodeStream(openFileInput(Fname));
				} catch (IOException r) {
				}
			}
		}
		Common.MyLogo = Bitmap.createScaledBitmap(src, 400, 400, true);
		Common.GType="G";
		if(X.ShareBit==null)
		{
			Log.d("DDDDDrree111","Dd");
			// With no bitmap in X.ShareBit, the frame image comes from XX.SetImageFromURL with
			// X.ImgURL and two drawable ids.
			XX.SetImageFromURL(X.ImgURL,imgFrame,R.drawable.f_ic_motivation2,R.drawable.xx_newload);
		}
		else
		{
			Log.d("DDDDDrree222","Dd");

			Bitmap b = X.ShareBit;
			ShowImageSharePAP.this.bitFrame =b;
			// bitFrame already refers to b, so this scales to b's own width and height and yields
			// a copy of the same size.
			Bitmap rotated = Bitmap.createScaledBitmap(b,  b.getWidth(), bitFrame.getHeight() , false);
			bitFrame = rotated;
			imgFrame.setImageBitmap(rotated);
		}
		imgFrame.setScaleType(ImageView.ScaleType.FIT_XY);
		int h = getWindowManager().getDefaultDisplay().getHeight();
		int w = getWindowManager().getDefaultDisplay().getWidth();
		// A width under 2 means no usable display size, so the logo is left unset.
		if(w<2){return;}
		mylogo.setImageBitmap(Common.MyLogo);
		ViewGroup.LayoutParams params = mylogo.getLayoutParams();
		// Integer division runs first: for w=1080, 1080/100 is 10, and times 30 gives 300, not
		// 324.
		int h_p =Math.round(w / 100 * 30);
		params.width = h_p;
		params.height = h_p;

		float ii=Y.iX;

	}
	/**
	 * Saves the chosen colour under "SetFrameBorderColor" and redraws the logo in the shape chosen
	 * by X.ImageStyle "1" to "7". Style "1" ignores the colour, and any other value leaves the
	 * logo unchanged.
	 */
	public void ShowBorderColorsNew()
	{
		GridView gridview = (GridView) ColorPicker.getColorPicker(ShowImageSharePAP.this);
		AlertDialog.Builder dialogBuilder =new AlertDialog.Builder(ShowImageSharePAP.this);
		dialogBuilder.setView(gridview);
		final AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
		alertDialog.getWindow().setLayout(getScreenSize().x-GreetingFrame.getPaddingLeft()-GreetingFrame.getPaddingRight(),getScreenSize().y - getStatusBarHeight()-GreetingFrame.getPaddingTop()-GreetingFrame.getPaddingBottom());
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id)
			{
				int colorChosen = (Integer) parent.getItemAtPosition(position);
				X.SetShardPreferenceValInt(CV, "MyPreferencesFile", "SetFrameBorderColor",colorChosen);
				if (X.ImageStyle.equals("1")){mylogo.setImageBitmap(Common.MyLogo);}
				if (X.ImageStyle.equals("2")){mylogo.setImageBitmap(MyBitShapes.getCircularBitmapFromRectangle(Common.MyLogo,colorChosen));}
				if (X.ImageStyle.equals("3")){mylogo.setImageBitmap(MyBitShapes.getCircularBitmapFromCircle(Common.MyLogo,colorChosen));}
				if (X.ImageStyle.equals("4")){mylogo.setImageBitmap(MyBitShapes.getCircularBitmapFromOval(Common.MyLogo, colorChosen));}
				if (X.ImageStyle.equals("5")){mylogo.setImageBitmap(MyBitShapes.getCircularBitmapFromHeart(Common.MyLogo,colorChosen));}
				if (X.ImageStyle.equals("6")){mylogo.setImageBitmap(MyBitShapes.getCircularBitmapFromStar(Common.MyLogo, colorChosen));}
				if (X.ImageStyle.equals("7")){mylogo.setImageBitmap(MyBitShapes.getCircularBitmapFromRhombus(Common.MyLogo, colorChosen));}
				alertDialog.dismiss();
			}
		});

	}
	private void captureImageShow(String Value) {
		// In the demo mode nothing is captured or written; a message and the demo screen are shown
		// instead.
		if(XX.xValidity.equals("D"))
		{
			Common.massege("This Is Demo Version..", ShowImageSharePAP.this);
			XX.DemoShow(ShowImageSharePAP.this);
			return;
		}
		Calendar.getInstance();

		// GreetingFrame must already be laid out, because Bitmap.createBitmap throws
		// IllegalArgumentException for a zero width or height.
		ShareImages=Bitmap.createBitmap(GreetingFrame.getWidth(), GreetingFrame.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(ShareImages);
		// Draws the frame's current view tree, with its image and any overlaid views, into the new
		// bitmap.
		GreetingFrame.draw(canvas);
		if (Value.equals("WhatsApp")) {
			Boolean isAppInstalled = isPackageInstalled("com.whatsapp",ShowImageSharePAP.this);

			if(isAppInstalled) {
					Random generator = new Random();
					double rand_dbl = generator.nextDouble();
					// A random double times 10^10, truncated: 0.123456789012 gives 1234567890 and
					// "PS1234567890". An equal number reuses the name and overwrites the file.
					long fname = (long) (rand_dbl * 10000000000L);
					String fName = "PS" + String.valueOf(fname);

					try {
						File file = new File(getCacheDir(), fName + ".jpg");
						FileOutputStream fOut = new FileOutputStream(file);
						// The JPEG is written at quality 100 and the stream is closed before the
						// URI is sent, so the receiving app reads a complete file.
						ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
						fOut.flush();
						fOut.close();
						file.setReadable(true, false);
						Intent intent = new Intent();
						intent.clone();
						intent.setAction(Intent.ACTION_SEND);
						intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(file));
						// Limits the intent to WhatsApp, which was checked as installed above.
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
		// No package is set, so any app that accepts an image send can handle it.
		if (Value.equals("Share")) {

				Random generator = new Random();
				double rand_dbl = generator.nextDouble();
				long fname = (long) (rand_dbl * 10000000000L);
				String fName = "PS" + String.valueOf(fname);
				try {
					File file = new File(getCacheDir(), fName + ".jpg");
					FileOutputStream fOut = new FileOutputStream(file);
					ShareImages.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					fOut.flush();
					fOut.close();
					file.setReadable(true, false);

					Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shareIntent.putExtra(Intent.EXTRA_STREAM,getUriFromFile(file));
					shareIntent.setType("image/jpg");
					startActivity(shareIntent);
				} catch (Exception e){
				 	e.printStackTrace();
				}

		}
	}

	public Uri getUriFromFile(File f) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			return FileProvider.getUriForFile(this, getPackageName() + ".provider",  f);
		} else {
			return Uri.fromFile(f );
		}
	}

	/**
	 * Returns false only when the package manager throws NameNotFoundException for the name.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try
		{
			pm.getPackageInfo(packagename, 1);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
	/**
	 * The close button and the back key both end the activity through this method.
	 */
	public void BackIntent()
	{
		finish();
	}
	/**
	 * Uses reflection to get PopupMenu's private mPopup helper and call setForceShowIcon(true) on
	 * it; on any reflection failure the trace is printed and the menu opens without forced icons.
	 * Each clicked title opens the text-colour picker for one type, and unmatched titles are still
	 * consumed by returning true.
	 */
	public void showStyledPopupMenu(View anchor)
	{

		PopupMenu popupMenu = new PopupMenu(this, anchor);

		try
		{
			Field[] fields = popupMenu.getClass().getDeclaredFields();
			for (Field field : fields)
			{
				if ("mPopup".equals(field.getName()))
				{
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popupMenu);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
					setForceIcons.invoke(menuPopupHelper, true);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClick(MenuItem item)
			{
				String SD=item.getTitle().toString();
				switch ( SD)
				{
					case "Mobile Color":
						ShowTextColors("POST");
						break;
					case "Post Color":
						ShowTextColors("MOB");
						break;
					case "Name Color":
						ShowTextColors("NAME");
						break;
					case "Mail Color":
						ShowTextColors("MAIL");
						break;
				}
				return true;
			}
		});
		popupMenu.show();
	}
	/**
	 * Forces icons through the same mPopup reflection as above, then shows the menu in the given
	 * context.
	 */
	private void showIconPopupMenu(View button,Context Con) {
		// Initializing the popup menu and give the reference as current context
		PopupMenu popupMenu = new PopupMenu(Con, button);
		try {
			Field[] fields = popupMenu.getClass().getDeclaredFields();
			for (Field field : fields) {
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popupMenu);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper
							.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod(
							"setForceShowIcon", boolean.class);
					setForceIcons.invoke(menuPopupHelper, true);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Showing the popup menu
		popupMenu.show();

	}
	/**
	 * Wraps this activity in themeResId, so the popup takes that theme's styling, and forces icons
	 * only when isIconShow is true.
	 */
	private void showPopupMenu(View button, boolean isIconShow, int themeResId)
	{
		final ContextThemeWrapper themedContext = new ContextThemeWrapper(
				ShowImageSharePAP.this, themeResId);
		PopupMenu popupMenu = new PopupMenu(themedContext, button);
		if (isIconShow) {
			try {
				Field[] fields = popupMenu.getClass().getDeclaredFields();
				for (Field field : fields) {
					if ("mPopup".equals(field.getName())) {
						field.setAccessible(true);
						Object menuPopupHelper = field.get(popupMenu);
						Class<?> classPopupHelper = Class.forName(menuPopupHelper
								.getClass().getName());
						Method setForceIcons = classPopupHelper.getMethod(
								"setForceShowIcon", boolean.class);
						setForceIcons.invoke(menuPopupHelper, true);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The back key is consumed and closes the activity; every other key goes to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				BackIntent();
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
