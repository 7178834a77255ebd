/*
 * Loads the app logo and redraws it inside one of six framed shapes. SetFirstBitmap fills
 * Common.MyLogo with a 400x400 copy of the logo, and setFrame, GetBitmapMyLogoFrame(Context) and
 * ShowStyleLogo read that field. Style codes "1" to "7" select the frame: "1" means no frame, and
 * "2" to "7" map to rounded square, circle, oval, heart, star and rhombus. Each
 * getCircularBitmapFrom* renderer returns a new bitmap of the source's size that is transparent
 * outside the shape. It fills the shape with a BitmapShader of the source, then strokes a 10 px
 * border in the given color over it. The current code is kept in the shared static X.ImageStyle,
 * which several methods here overwrite.
 */
package com.brarivio.perfectmantra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MyBitShapes {
    /**
     * Looks in three places in order. It uses internal file MyLogo.jpg if it exists, otherwise the
     * drawable named comlogo, and otherwise internal file comlogo.jpg. If every source fails,
     * Common.MyLogo keeps whatever value it had before.
     */
    public static void SetFirstBitmap(Context context)
    {
        // The cast requires the caller to pass an Activity; any other Context type throws
        // ClassCastException here.
        File file = ((Activity)context).getBaseContext().getFileStreamPath("MyLogo.jpg");
        Bitmap bitmap = null;
        if(!file.exists()) {
            // getIdentifier returns 0 when no drawable has that name, and that case falls to the
            // file branch below.
            int res = context.getResources().getIdentifier("comlogo", "drawable", context.getPackageName());
            if(res != 0)
                bitmap = BitmapFactory.decodeResource(context.getResources(), res);
           else
            try {
                FileInputStream fis = context.openFileInput("comlogo.jpg");
                try {
                    bitmap  = BitmapFactory.decodeStream(fis);
                } finally {
                    // Closing in finally releases the file handle even when decoding fails.
                    fis.close();
                }
            }catch(IOException ex)
            {
                // bitmap stays null
            }
        }
        else {
            try {
                FileInputStream fis = context.openFileInput("MyLogo.jpg");
                try {
                    bitmap  = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
            }catch(IOException ex)
            {
                // bitmap stays null
            }
        }
        // The decoders return null for unreadable data, and an IOException leaves bitmap null, so
        // this guard stops a failed load from clearing the logo. The fixed 400x400 target ignores
        // aspect ratio; an 800x400 source is squeezed into a square.
        if (bitmap != null)
            Common.MyLogo = Bitmap.createScaledBitmap(bitmap, 400, 400, true);;
    }

    /**
     * Takes the style code from X.GetShardPreferenceVal for key SetFrame (default "1") and stores
     * it in X.ImageStyle. It then shows Common.MyLogo in userLogo with the matching frame and a
     * border color defaulting to black. A code outside "1" to "7" leaves userLogo unchanged.
     */
    public static void setFrame(Context context, ImageView userLogo)
    {
        X.ImageStyle = X.GetShardPreferenceVal(context, "MyPreferencesFile", "SetFrame","1");
        int SetFrameBorderColor = X.GetShardPreferenceValInt(context, "MyPreferencesFile","SetFrameBorderColor",Color.BLACK);
        // These are separate ifs, but the codes differ, so at most one branch runs.
        if(X.ImageStyle .equals( "1"))
        {
            userLogo.setImageBitmap(Common.MyLogo);
        }
        if(X.ImageStyle .equals( "2"))
        {
            userLogo.setImageBitmap(MyBitShapes.getCircularBitmapFromRectangle(Common.MyLogo,SetFrameBorderColor));
        }
        if(X.ImageStyle .equals( "3"))
        {
            userLogo.setImageBitmap(getCircularBitmapFromCircle(Common.MyLogo, SetFrameBorderColor));
        }
        if(X.ImageStyle .equals( "4"))
        {
            userLogo.setImageBitmap(getCircularBitmapFromOval(Common.MyLogo, SetFrameBorderColor));
        }
        if(X.ImageStyle .equals( "5"))
        {
            userLogo.setImageBitmap(getCircularBitmapFromHeart(Common.MyLogo, SetFrameBorderColor));
        }
        if(X.ImageStyle .equals( "6"))
        {
            userLogo.setImageBitmap(getCircularBitmapFromStar(Common.MyLogo, SetFrameBorderColor));
        }
        if(X.ImageStyle .equals( "7"))
        {
            userLogo.setImageBitmap(getCircularBitmapFromRhombus(Common.MyLogo, SetFrameBorderColor));
        }

    }
    /**
     * Frames a drawable resource instead of Common.MyLogo, using the caller's style and color
     * rather than stored ones. Style "1" or any unknown code returns the decoded resource
     * unframed. Side effect: X.ImageStyle is overwritten with iStyle, which other readers of that
     * field then see. iStyle must be non-null because equals is called on it.
     */
    public static Bitmap GetBitmapMyLogoFrame(Context context, int idResource, String iStyle,int SetFrameBorderColor)
    {

        Bitmap bmpbitmap = BitmapFactory.decodeResource(context.getResources(), idResource);
        X.ImageStyle = iStyle;
        if(X.ImageStyle .equals( "2"))
        {
            bmpbitmap = getCircularBitmapFromRectangle(bmpbitmap,SetFrameBorderColor );
        }
        if(X.ImageStyle .equals( "3"))
        {
            bmpbitmap = getCircularBitmapFromCircle(bmpbitmap, SetFrameBorderColor);
        }
        if(X.ImageStyle .equals( "4"))
        {
            bmpbitmap = getCircularBitmapFromOval(bmpbitmap, SetFrameBorderColor);
        }
        if(X.ImageStyle .equals( "5"))
        {
            bmpbitmap = getCircularBitmapFromHeart(bmpbitmap, SetFrameBorderColor);
        }
        if(X.ImageStyle .equals( "6"))
        {
            bmpbitmap = getCircularBitmapFromStar(bmpbitmap, SetFrameBorderColor);
        }
        if(X.ImageStyle .equals( "7"))
        {
            bmpbitmap = getCircularBitmapFromRhombus(bmpbitmap, SetFrameBorderColor);
        }
        return bmpbitmap;
    }
    /**
     * Same mapping as setFrame, but it returns the framed bitmap instead of displaying it. Here
     * the border color defaults to white rather than black. Unknown codes fall through to the
     * unframed Common.MyLogo assigned on the first line.
     */
    public static Bitmap GetBitmapMyLogoFrame(Context context)
    {
        Bitmap bmpbitmap = Common.MyLogo;
        X.ImageStyle = X.GetShardPreferenceVal(context, "MyPreferencesFile", "SetFrame","1");
        int SetFrameBorderColor = X.GetShardPreferenceValInt(context, "MyPreferencesFile", "SetFrameBorderColor",Color.WHITE);
        if(X.ImageStyle.equals( "1"))
        {
            bmpbitmap =Common.MyLogo;
        }
        if(X.ImageStyle .equals( "2"))
        {
            bmpbitmap = getCircularBitmapFromRectangle(Common.MyLogo,SetFrameBorderColor );
        }
        if(X.ImageStyle .equals( "3"))
        {
            bmpbitmap = getCircularBitmapFromCircle(Common.MyLogo, SetFrameBorderColor);
        }
        if(X.ImageStyle .equals( "4"))
        {
            bmpbitmap = getCircularBitmapFromOval(Common.MyLogo, SetFrameBorderColor);
        }
        if(X.ImageStyle .equals( "5"))
        {
            bmpbitmap = getCircularBitmapFromHeart(Common.MyLogo, SetFrameBorderColor);
        }
        if(X.ImageStyle .equals( "6"))
        {
            bmpbitmap = getCircularBitmapFromStar(Common.MyLogo, SetFrameBorderColor);
        }
        if(X.ImageStyle .equals( "7"))
        {
            bmpbitmap = getCircularBitmapFromRhombus(Common.MyLogo, SetFrameBorderColor);
        }
        return bmpbitmap;
    }
    /**
     * Shows a dialog whose seven ImageViews preview every style of Common.MyLogo. Tapping one
     * stores its code under SetFrame, applies that frame to mylogo and closes the dialog. The
     * previews use the border color read once when the dialog opens, while each click handler
     * reads it again, so the applied frame uses the value at click time.
     */
    public static void ShowStyleLogo(final Context CV, final ImageView mylogo)
    {
        final Dialog dialog;
        dialog = new Dialog(CV);
        // The layout must contain ImageViews btn_1 to btn_7; a missing id makes findViewById
        // return null and the setImageBitmap calls below throw.
        dialog.setContentView(R.layout.aaa_stylelogo);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        ImageView btn_1 = dialog.findViewById(R.id.btn_1);
        ImageView btn_2 = dialog.findViewById(R.id.btn_2);
        ImageView btn_3 = dialog.findViewById(R.id.btn_3);
        ImageView btn_4 = dialog.findViewById(R.id.btn_4);
        ImageView btn_5 = dialog.findViewById(R.id.btn_5);
        ImageView btn_6 = dialog.findViewById(R.id.btn_6);
        ImageView btn_7 = dialog.findViewById(R.id.btn_7);
        btn_1.setImageBitmap(Common.MyLogo);
        int SetFrameBorderColor = X.GetShardPreferenceValInt(CV, "MyPreferencesFile","SetFrameBorderColor",Color.BLACK);
        btn_2.setImageBitmap(MyBitShapes.getCircularBitmapFromRectangle(Common.MyLogo,SetFrameBorderColor));
        btn_3.setImageBitmap(getCircularBitmapFromCircle(Common.MyLogo, SetFrameBorderColor));
        btn_4.setImageBitmap(getCircularBitmapFromOval(Common.MyLogo, SetFrameBorderColor));
        btn_5.setImageBitmap(getCircularBitmapFromHeart(Common.MyLogo, SetFrameBorderColor));
        btn_6.setImageBitmap(getCircularBitmapFromStar(Common.MyLogo, SetFrameBorderColor));
        btn_7.setImageBitmap(getCircularBitmapFromRhombus(Common.MyLogo, SetFrameBorderColor));
        // Gravity is set on the window attributes before show() so the dialog opens centered.
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Style "1" shows the logo with no frame and no border.
                X.ImageStyle = "1";
                X.SetShardPreferenceVal(CV, "MyPreferencesFile","SetFrame",X.ImageStyle);
                mylogo.setImageBitmap(Common.MyLogo);
                dialog.dismiss();
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                X.ImageStyle = "2";
                X.SetShardPreferenceVal(CV, "MyPreferencesFile","SetFrame",X.ImageStyle);
                int SetFrameBorderColor = X.GetShardPreferenceValInt(CV, "MyPreferencesFile","SetFrameBorderColor",Color.BLACK);
                mylogo.setImageBitmap(MyBitShapes.getCircularBitmapFromRectangle(Common.MyLogo,SetFrameBorderColor));
                dialog.dismiss();
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                X.ImageStyle = "3";
                X.SetShardPreferenceVal(CV, "MyPreferencesFile","SetFrame",X.ImageStyle);
                int SetFrameBorderColor = X.GetShardPreferenceValInt(CV, "MyPreferencesFile","SetFrameBorderColor",Color.BLACK);
                mylogo.setImageBitmap(getCircularBitmapFromCircle(Common.MyLogo, SetFrameBorderColor));
                dialog.dismiss();
            }
        });
        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                X.ImageStyle = "4";
                X.SetShardPreferenceVal(CV, "MyPreferencesFile","SetFrame",X.ImageStyle);
                int SetFrameBorderColor = X.GetShardPreferenceValInt(CV, "MyPreferencesFile","SetFrameBorderColor",Color.BLACK);
                mylogo.setImageBitmap(getCircularBitmapFromOval(Common.MyLogo, SetFrameBorderColor));
                dialog.dismiss();
            }
        });
        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                X.ImageStyle = "5";
                X.SetShardPreferenceVal(CV, "MyPreferencesFile","SetFrame",X.ImageStyle);
                int SetFrameBorderColor = X.GetShardPreferenceValInt(CV, "MyPreferencesFile","SetFrameBorderColor",Color.BLACK);
                mylogo.setImageBitmap(getCircularBitmapFromHeart(Common.MyLogo, SetFrameBorderColor));
                dialog.dismiss();
            }
        });
        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                X.ImageStyle = "6";
                X.SetShardPreferenceVal(CV, "MyPreferencesFile","SetFrame",X.ImageStyle);
                int SetFrameBorderColor = X.GetShardPreferenceValInt(CV, "MyPreferencesFile","SetFrameBorderColor",Color.BLACK);
                mylogo.setImageBitmap(getCircularBitmapFromStar(Common.MyLogo, SetFrameBorderColor));
                dialog.dismiss();
            }
        });
        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                X.ImageStyle = "7";
                X.SetShardPreferenceVal(CV, "MyPreferencesFile","SetFrame",X.ImageStyle);
                int SetFrameBorderColor = X.GetShardPreferenceValInt(CV, "MyPreferencesFile","SetFrameBorderColor",Color.BLACK);
                mylogo.setImageBitmap(getCircularBitmapFromRhombus(Common.MyLogo, SetFrameBorderColor));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Returns null for a null or recycled source. Otherwise it returns a transparent bitmap of the
     * same size holding a heart filled with the source pixels and outlined in SetFrameBorderColor.
     */
    public static Bitmap getCircularBitmapFromHeart(Bitmap bitmap, int SetFrameBorderColor) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int radius = w > h ? h : w;

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);

        Canvas mCanvas = new Canvas(output);

        // the heart is laid out on a square of the bitmap's width
        float width = bitmap.getWidth();
        float height = bitmap.getWidth();
        Path path1 = new Path();

        // Begin Path
        path1.moveTo(width / 2, height / 5);

        // Heart
        path1.cubicTo(width * 5 / 14, 0, 0, height / 15, width / 28, height * 2 / 5);
        // With width 400, the first curve ran from the top notch (200, 80) to the left side (14.3,
        // 160). This curve descends to the bottom tip (200, 400). The next two mirror it up the
        // right side through (385.7, 160) and back to the notch.
        path1.cubicTo(width / 14, height * 2 / 3, width * 3 / 7, height * 5 / 6, width / 2, height);
        path1.cubicTo(width * 4 / 7, height * 5 / 6, width * 13 / 14, height * 2 / 3, width * 27 / 28, height * 2 / 5);
        path1.cubicTo(width, height / 15, width * 9 / 14, 0, width / 2, height / 5);
        // mPaint is the border paint; its 10 px stroke is centred on the path, so 5 px fall
        // outside the filled heart.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(SetFrameBorderColor);
        mPaint.setAntiAlias(true);

        Paint mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        Canvas mCanvas1 = new Canvas(output);
        width = bitmap.getWidth();
        height = bitmap.getWidth();
        // path2 rebuilds path1's geometry for the fill paint.
        Path path2 = new Path();

        // Begin Path
        path2.moveTo(width / 2, height / 5);

        // Heart
        path2.cubicTo(width * 5 / 14, 0, 0, height / 15, width / 28, height * 2 / 5);
        path2.cubicTo(width / 14, height * 2 / 3, width * 3 / 7, height * 5 / 6, width / 2, height);
        path2.cubicTo(width * 4 / 7, height * 5 / 6, width * 13 / 14, height * 2 / 3, width * 27 / 28, height * 2 / 5);
        path2.cubicTo(width, height / 15, width * 9 / 14, 0, width / 2, height / 5);
        // The shader uses an identity mapping, so each source pixel lands at the same output
        // position and the heart shows the picture in place.
        mPaint1.setShader(shader);
        mPaint1.setStyle(Paint.Style.FILL);
        // The fill is drawn before the border on the same output bitmap; reversing the two calls
        // would let the image cover the inner half of the border.
        mCanvas1.drawPath(path2, mPaint1);
        mCanvas.drawPath(path1, mPaint);
        return output;
    }

    /**
     * Clips to a circle centred on the bitmap whose diameter is the shorter side; the variable
     * named radius holds that side. For a 400x300 source, radius is 300 and rounding is 150,
     * giving a circle at (200, 150) of radius 150.
     */
    public static Bitmap getCircularBitmapFromCircle(Bitmap bitmap, int SetFrameBorderColor) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int radius = w > h ? h : w;
        float rounding = radius / 2.0f;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Canvas canvas = new Canvas(output);
        // The centre uses integer division, so a 401-pixel width centres at 200.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, rounding, paint);

        Paint mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Style.STROKE);
        mBorderPaint.setStrokeWidth(10);
        mBorderPaint.setColor(SetFrameBorderColor);
        // A 10 px stroke at radius rounding - 5 spans rounding - 10 to rounding, so the ring lies
        // just inside the image circle: 140 to 150 for rounding 150.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, rounding - 5, mBorderPaint);
        return output;
    }

    /**
     * Returns null for a null or recycled source; otherwise it returns an oval of the source
     * filled and outlined on a transparent bitmap of the same size.
     */
    public static Bitmap getCircularBitmapFromOval(Bitmap bitmap, int SetFrameBorderColor) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int radius = w > h ? h : w;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(SetFrameBorderColor);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(shader);
        Canvas mCanvas = new Canvas(output);
        // The oval box runs from (0, 0) to (height - height/5, width). For 400x400 that is 320
        // wide and 400 tall against the left edge, so the right fifth stays transparent. The
        // stroke on the next line uses the same box, and its outer half is cut off where it meets
        // the bitmap edges.
        mCanvas.drawOval(new RectF(0, 0, bitmap.getHeight() - bitmap.getHeight() / 5, bitmap.getWidth()), mPaint);
        mCanvas.drawOval(new RectF(0, 0, bitmap.getHeight() - bitmap.getHeight() / 5, bitmap.getWidth()), paint);
        return output;
    }

    /**
     * Returns null for a null or recycled source. Otherwise it fills and outlines a rounded square
     * whose side equals the bitmap width, anchored at the top-left.
     */
    public static Bitmap getCircularBitmapFromRectangle(Bitmap bitmap, int SetFrameBorderColor) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int radius = w > h ? h : w;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(SetFrameBorderColor);

        Canvas canvas = new Canvas(output);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(shader);
        Canvas mCanvas = new Canvas(output);
        // Corner radii use integer division: width 400 gives 44 horizontally and 39 vertically.
        // The fill comes first so the border stroke below lands on top.
        mCanvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getWidth()), bitmap.getWidth()/9, bitmap.getWidth()/9-5, mPaint);
        mCanvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getWidth()), bitmap.getWidth()/9, bitmap.getWidth()/9-5, paint);
        return output;

    }
    /**
     * Returns null for a null or recycled source; otherwise it returns a diamond of the source
     * pixels with a border on a transparent bitmap of the same size.
     */
    public static Bitmap getCircularBitmapFromRhombus(Bitmap bitmap, int SetFrameBorderColor) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int radius = w > h ? h : w;

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);


        // All vertices derive from half the width. For width 400, circleX is 200, giving val1 150,
        // val2 300, val3 200 and val4 400. The vertices are then (150, 0), (300, 200), (150, 400)
        // and (0, 200): a diamond 300 wide and 400 tall in the left three quarters.
        int circleX = (int) (bitmap.getWidth()/2);
        int val1, val2, val4,val3;
        val1 = (int) Math.round((double)circleX*.75);
        val2 = (int) Math.round((double)circleX*1.5);
        val3 = Math.round(circleX);
        // Math.round on an int widens it to float and returns the same value, so val3 and val4 are
        // exactly circleX and twice circleX.
        val4 = Math.round(circleX*2);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Path rhombus = new Path();
        rhombus.moveTo(val1, 0);
        rhombus.lineTo(val2, val3);
        rhombus.lineTo(val1, val4);
        rhombus.lineTo(0, val3);
        rhombus.close();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(SetFrameBorderColor);
        Canvas canvas2 = new Canvas(output);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        Path rhombus2 = new Path();
        rhombus2.moveTo(val1, 0);
        rhombus2.lineTo(val2, val3);
        rhombus2.lineTo(val1, val4);
        rhombus2.lineTo(0, val3);
        rhombus2.close();
        paint2.setShader(shader);
        paint2.setStyle(Style.FILL);
        // The fill is drawn before the outline so the border stays visible over the image edge.
        canvas2.drawPath(rhombus2, paint2);
        canvas.drawPath(rhombus, paint);

        return output;
    }

    /**
     * Returns null for a null or recycled source. Otherwise it returns a five-pointed star of the
     * source pixels with a border on a transparent bitmap of the same size.
     */
    public static Bitmap getCircularBitmapFromStar(Bitmap bitmap, int SetFrameBorderColor) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int radius = w > h ? h : w;

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Casting the width through float and back to int leaves it unchanged; all star points are
        // measured from this width.
        int scale = (int) (float) bitmap.getWidth();
        int r = (int) scale  / 9;
        // With scale 400, r is 44 and R is 100. The points are then a (200,0), b (244,100), c
        // (400,100), d (288,250), e (332,400), f (200,300), g (68,400), h1 (112,250), i (0,100)
        // and j (156,100). a, c, e, g and i are the tips; b, d, f, h1 and j are the inner corners.
        int R = (int) scale / 4;

        Point a = new Point((int) (0 + scale/2), 0 );
        Point b = new Point((int) (0 + scale/2+ r), (int) (0 + R) );
        Point c = new Point((int) (0 + scale), (int) (0 + R) );
        Point d = new Point((int) (0 + scale/2+ 2*r), (int) (0 + R/2 + scale/2) );
        Point e = new Point((int) (0 + scale/2+ 3*r), (int) (0 + scale ));
        Point f = new Point((int) (0 + scale/2), (int) (0 + scale - R));
        Point f1 = new Point((int) (0 + scale/2), (int) (0 + scale - R));
        Point g = new Point((int) (0 + scale/2 - 3*r), (int) (0 + scale ));
        Point h1 = new Point((int) (0 + scale/2 - 2*r), (int) (0 + R/2 + scale/2) );
        Point i = new Point((int) (0 + 0), (int) (0 + R) );
        Point j = new Point((int) (0 + scale/2- r), (int) (0 + R) );

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Path star = new Path();
        star.moveTo(a.x, a.y);
        star.lineTo(b.x, b.y);
        star.lineTo(c.x, c.y);
        star.lineTo(d.x, d.y);
        star.lineTo(e.x, e.y);

        star.lineTo(f.x, f.y);
        // f1 equals f, so this segment has zero length and the outline keeps ten distinct corners.
        star.lineTo(f1.x, f1.y);

        star.lineTo(g.x, g.y);
        star.lineTo(h1.x, h1.y);
        star.lineTo(i.x, i.y);
        star.lineTo(j.x, j.y);
        // The path is already back at a, so close() adds no visible segment.
        star.lineTo(a.x, a.y);
        star.close();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(SetFrameBorderColor);
        Canvas canvas2 = new Canvas(output);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        Path star1 = new Path();
        star1.moveTo(a.x, a.y);
        star1.lineTo(b.x, b.y);
        star1.lineTo(c.x, c.y);
        star1.lineTo(d.x, d.y);
        star1.lineTo(e.x, e.y);

        star1.lineTo(f.x, f.y);
        star1.lineTo(f1.x, f1.y);

        star1.lineTo(g.x, g.y);
        star1.lineTo(h1.x, h1.y);
        star1.lineTo(i.x, i.y);
        star1.lineTo(j.x, j.y);
        star1.lineTo(a.x, a.y);
        star1.close();
        paint2.setShader(shader);
        paint2.setStyle(Style.FILL);
        // The shader fill is drawn first so the border stroke on the next line sits over the
        // star's edge.
        canvas2.drawPath(star1, paint2);
        canvas.drawPath(star, paint);

        return output;
    }
}
