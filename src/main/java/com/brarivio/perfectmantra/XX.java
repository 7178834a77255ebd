package com.brarivio.perfectmantra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.A_BMitra_Helpers.DateTimeSpan;
import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The licence state read at the start (validity, mobile, software, branch, dealer), the session
 * values the screens hand on, and the helpers they share.
 */
public class XX {

    public static String ccvalidity = "", ccMobile = "", ccSoftware = "", ccBranch = "", BannerImg = "", ccYear = "";
    public static String ccDealerName = "", ccAgtTodayPost = "", ccDoTodayPost = "";
    // "F" full, "D" demo, "R" renewal, "T" trial.
    public static String xValidity = "D";
    // "Y" when the main page was opened from the two-software page.
    public static String MultiApp = "N", CLIA = "N";
    public static String N_CusMob = "";
    public static ArrayList<String> DO_Mantra = new ArrayList<>(), Agent_Mantra = new ArrayList<>(), CLIA_Mantra = new ArrayList<>();
    public static ArrayList<String> AllCerName = new ArrayList<>(), AllMeetName = new ArrayList<>(), AllMeetLang = new ArrayList<>();
    public static ArrayList<String> TotalEarningImg = new ArrayList<>();
    public static Bitmap imageNotFound;
    // Certificates and invitations: the layout tag, the name and the place drawn on them.
    public static String bittype = "", name = "", loc = "";
    public static String EditNotEdit = "N", CurrentImg = "", Chapter = "";
    public static Bitmap BB;
    // Overlay positions on the video frames.
    public static double nameX, nameY, degX, degY, numberX, numberY, profileX, profileY, imageViewX, imageViewY;

    private static final Uri GSF_URI = Uri.parse("content://com.google.android.gsf.gservices");

    /**
     * The Google Services Framework id as upper-case hex, or the Android id where there is no GSF,
     * or else an id made once for this installation; "Permission Denied" when the GSF id may not
     * be read.
     */
    public static String getGSFIDS(Context context) {
        try {
            Cursor query = context.getContentResolver().query(GSF_URI, null, null, new String[]{"android_id"}, null);
            if (query != null) {
                try {
                    if (query.moveToFirst() && query.getColumnCount() >= 2 && query.getString(1) != null) {
                        return Long.toHexString(Long.parseLong(query.getString(1))).toUpperCase().trim();
                    }
                } finally {
                    query.close();
                }
            }
        } catch (SecurityException e) {
            return "Permission Denied";
        } catch (Exception e) {
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            id = X.GetShardPreferenceVal(context, "PerfectMitraFiles", "InstallID", "");
            if (id.equals("")) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
                X.SetShardPreferenceVal(context, "PerfectMitraFiles", "InstallID", id);
            }
        }
        return id;
    }

    /**
     * Keeps the screen out of screenshots and screen recordings.
     */
    public static void ScreenShotsNotPermmitted(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Tells a demo user the job needs the full version, and whom to buy it from.
     */
    public static void DemoShow(Context context) {
        new AlertDialog.Builder(context).setTitle("Demo Version")
                .setMessage("This job works in the full version only.\nPlease contact your dealer "
                        + ccDealerName + " to purchase the full version.")
                .setPositiveButton("OK", null).show();
    }

    /**
     * Splits s at every sep (taken literally), keeping empty parts.
     */
    public static String[] SplitR(String s, String sep) {
        return s.split(Pattern.quote(sep), -1);
    }

    /**
     * The mobile number as its last ten digits.
     */
    public static String getMob(String mob) {
        return Y.Mob10Digit(mob);
    }

    /**
     * Loads the user's profile (ProfileMaster of the app's database, which the profile screen
     * writes) and logo into X.X_U*.
     */
    public static void GetDetalis(Context context) {
        Z_DB.DConnection(context);
        ReceiveResult.ProfileData user = Z_DB.getUser(context, Z_DB.db);
        X.X_UName = user.getUserName();
        X.X_UMail = user.getUserEmail();
        X.X_UMob = user.getUserMobile();
        X.X_UDeg = user.getDegignation();
        X.X_UBit = X.GetProfileImg(context);
    }

    /**
     * Stores the licence details in SoftDetails with today's date.
     */
    public static void AddData(SQLiteDatabase db, String ccvalidity, String ccMobile, String ccSoftware, String ccBranch,
                               String BannerImg, String ccDealerName, String ccAgtTodayPost, String ccDoTodayPost) {
        ContentValues Val = new ContentValues();
        Val.put("ccvalidity", ccvalidity);
        Val.put("ccMobile", ccMobile);
        Val.put("ccSoftware", ccSoftware);
        Val.put("ccBranch", ccBranch);
        Val.put("BannerImg", BannerImg);
        Val.put("ccDealerName", ccDealerName);
        Val.put("ccAgtTodayPost", ccAgtTodayPost);
        Val.put("ccDoTodayPost", ccDoTodayPost);
        Val.put("EntryDate", DateFormat.format("dd/MM/yyyy", new Date()).toString());
        db.insert("SoftDetails", null, Val);
    }

    /**
     * Reads the newest SoftDetails row back into the cc* fields.
     */
    public static void GetSoftDetails(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT ccvalidity,ccMobile,ccSoftware,ccBranch,BannerImg,ccDealerName,ccAgtTodayPost,ccDoTodayPost FROM SoftDetails ORDER BY rowid DESC LIMIT 1", null);
        if (c.moveToFirst()) {
            ccvalidity = c.getString(0);
            ccMobile = c.getString(1);
            ccSoftware = c.getString(2);
            ccBranch = c.getString(3);
            BannerImg = c.getString(4);
            ccDealerName = c.getString(5);
            ccAgtTodayPost = c.getString(6);
            ccDoTodayPost = c.getString(7);
        }
        c.close();
    }

    /**
     * Days between two dd/MM/yyyy dates.
     */
    public static int xDays2Date(String date1, String date2) {
        return DateTimeSpan.xDays2Date(date1, date2);
    }

    /**
     * Loads url into imageView, with loadingRes while it loads and errorRes when it fails.
     */
    public static void SetImageFromURL(String url, ImageView imageView, int errorRes, int loadingRes) {
        Glide.with(imageView.getContext()).load(url).placeholder(loadingRes).error(errorRes).into(imageView);
    }

    /**
     * The number with Indian digit grouping: 1234567 gives "12,34,567".
     */
    public static String IC(String number) {
        String s = number.trim();
        String sign = "";
        if (s.startsWith("-")) {
            sign = "-";
            s = s.substring(1);
        }
        if (s.length() <= 3) {
            return sign + s;
        }
        String last3 = s.substring(s.length() - 3);
        String rest = s.substring(0, s.length() - 3);
        StringBuilder out = new StringBuilder();
        while (rest.length() > 2) {
            out.insert(0, "," + rest.substring(rest.length() - 2));
            rest = rest.substring(0, rest.length() - 2);
        }
        return sign + rest + out + "," + last3;
    }

    /**
     * Makes editText a pick list of the string array arrayRes.
     */
    public static void SO(final EditText editText, final Context context, final int arrayRes) {
        final String[] items = context.getResources().getStringArray(arrayRes);
        editText.setFocusable(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editText.setText(items[which]);
                    }
                }).show();
            }
        });
    }

    /**
     * A FileProvider URI for file, to hand to another app.
     */
    public static Uri getUriFromFile(File file, Context context) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * A signature pad: Save keeps the drawing as the private Signature/mySignature.jpg and shows
     * it in imageView; Clear starts again.
     */
    public static void ShowSingnature(final Context context, final ImageView imageView) {
        final SignaturePad pad = new SignaturePad(context);
        pad.setMinimumHeight(500);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Signature").setView(pad)
                .setPositiveButton("Save", null).setNeutralButton("Clear", null).setNegativeButton("Cancel", null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pad.path.reset();
                pad.invalidate();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap sign = Bitmap.createBitmap(Math.max(pad.getWidth(), 1), Math.max(pad.getHeight(), 1), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(sign);
                canvas.drawColor(Color.WHITE);
                pad.draw(canvas);
                CreateBitmap.saveToInternalStorage(sign, "Signature", "mySignature.jpg", context);
                imageView.setImageBitmap(sign);
                dialog.dismiss();
            }
        });
    }

    static class SignaturePad extends View {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignaturePad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }
    }

    // Fonts (asset paths) for the text drawn on posters, certificates and invitations.
    public static ArrayList<String> Font_Old() {
        return Fonts("fonts/old_font.ttf");
    }

    public static ArrayList<String> Font_Certificate() {
        return Fonts("fonts/cer_font.ttf");
    }

    public static ArrayList<String> Font_Hindi() {
        return Fonts("fonts/old_font.ttf");
    }

    public static ArrayList<String> Font_English() {
        return Fonts("fonts/cer_font.ttf");
    }

    private static ArrayList<String> Fonts(String... names) {
        ArrayList<String> list = new ArrayList<>();
        for (String n : names) {
            list.add(n);
        }
        return list;
    }
}
