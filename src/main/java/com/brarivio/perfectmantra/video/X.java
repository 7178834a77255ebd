package com.brarivio.perfectmantra.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.brarivio.perfectmantra.A_Web.X_PlanDetails;
import com.brarivio.perfectmantra.A_Whatsapp.MobileNumbersListModel;
import com.brarivio.perfectmantra.Y;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Preferences read and written by file and key, the user's profile, the values one screen hands
 * to the next, and the small dialogs, pickers, paths and dates the screens share.
 */
public class X {

    // The user's profile (ProfileMaster) and the registered customer mobile.
    public static String X_UName = "", X_UMob = "", X_UDeg = "", X_UMail = "", X_CusMob = "";
    public static Bitmap X_UBit, xProFile, TempBmp;
    public static String xCusS = "";
    // The app server with its scheme, e.g. HTTP_PS + "/link/" + file.
    public static String HTTP_PS = "http://" + Y.xUrls;
    public static String DeviceId = "";
    // Hand-offs between the poster, greeting and share screens.
    public static Bitmap ShareBit;
    public static String imagePath = "", ImgURL = "", ImageName = "", ImageStyle = "1";
    // "1".."4": the training year shown.
    public static String Training_Yr = "1";
    public static int Year_203 = 0;
    // True once ExcelPages has written its file.
    public static boolean ExFile = false;
    // Leads: the batch key and keyword of a search, the batches' keys, the WhatsApp list.
    public static String TermID = "", KeyWord = "";
    public static ArrayList<String> NewKeyList = new ArrayList<>();
    public static ArrayList<MobileNumbersListModel> mobileNumbersListModels = new ArrayList<>();
    public static String message = "", SendTpye = "";
    // Mobile change: the request URL and the headers the request sends.
    public static String xURL_For = "", xrefrer1 = "", userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ")";
    // Policy portal: policy numbers and the search date ranges (dd/MM/yyyy), see SetDates.
    public static String xxPolNo = "", xxTermPolNo = "", xxDS = "", xxDE = "", xxxDS = "", xxxDE = "";
    public static boolean RevivalRebate = false;

    /**
     * Points HTTP_PS at the app server named by Y.xUrls before a job (type "REG" at the start)
     * talks to it.
     */
    public static void GetAppID(String type) {
        HTTP_PS = "http://" + Y.xUrls;
    }

    public static void SetShardPreferenceVal(Context context, String file, String key, String val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.apply();
    }

    public static String GetShardPreferenceVal(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void SetShardPreferenceValInt(Context context, String file, String key, int val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int GetShardPreferenceValInt(Context context, String file, String key, int def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
    }

    /**
     * Shows msg in a dialog with an OK button.
     */
    public static void massegeR(String msg, Context context) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("OK", null).show();
    }

    /**
     * Shows list in a dialog; the item picked goes into editText.
     */
    public static void ShoListNew2(Context context, final EditText editText, ArrayList<String> list) {
        final String[] items = List_to_Array(list);
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.setText(items[which]);
            }
        }).show();
    }

    /**
     * Makes editText a pick list: a tap shows list, and the pick goes into the field.
     */
    public static void SO2(final EditText editText, final Context context, final ArrayList<String> list) {
        editText.setFocusable(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoListNew2(context, editText, list);
            }
        });
    }

    public static void OnlyOpen(Context context, Class<?> page) {
        context.startActivity(new Intent(context, page));
    }

    public static void CallTo(Context context, String mobile) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }

    /**
     * The value of key in a JSON text, at any depth (the first one found); "" when absent.
     */
    public static String GetJsonVal(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\]\\s]+)").matcher(json);
        if (m.find()) {
            return m.group(2) != null ? m.group(2) : m.group(1);
        }
        return "";
    }

    public static String[] List_to_Array(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }

    public static boolean Android11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * The app's folder on external storage (shared through the FileProvider).
     */
    public static String getExternalPath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * The app's pictures folder on external storage.
     */
    public static File getExternalPath2(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * A time stamp for file names.
     */
    public static String TS() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * yyyy-MM-dd (the server's form) to dd/MM/yyyy.
     */
    public static String RevDate(String date) {
        String[] p = date.trim().split("[-/]", -1);
        return p[2] + "/" + p[1] + "/" + p[0];
    }

    /**
     * A date picker that writes dd/MM/yyyy into editText, starting at the date it holds.
     */
    public static void SetNewDat(Context context, final EditText editText) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(editText.getText().toString()));
        } catch (Exception e) {
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                editText.setText(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A time picker that writes "hh:mm AM" / "hh:mm PM" into editText.
     */
    public static void SetNewTime(Context context, final EditText editText) {
        Calendar c = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                int h = hour % 12 == 0 ? 12 : hour % 12;
                editText.setText(String.format(Locale.US, "%02d:%02d %s", h, minute, hour < 12 ? "AM" : "PM"));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
    }

    /**
     * The policy searches' date ranges (dd/MM/yyyy): xxDS..xxDE for the agent's searches (policies
     * begun from 1 January 1950 up to today), xxxDS..xxxDE for the DO's search (the current
     * financial year up to today).
     */
    public static void SetDates() {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        xxDE = f.format(c.getTime());
        xxxDE = xxDE;
        xxDS = "01/01/1950";
        int fy = c.get(Calendar.MONTH) >= Calendar.APRIL ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
        xxxDS = "01/04/" + fy;
    }

    public static double MathRound2Digit(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * The premium P with the renewal GST of PlanCode (the rates of X_PlanDetails.GetGSTRate:
     * 2.25% for plans with riders, 18% and 1.8% for the listed plans, none for the rest),
     * rounded to paise.
     */
    public static double PremiumWithTax(double SA, double P, int PlanCode, String LastPD, String DateTimeNow, String State, int Term) {
        X_PlanDetails.GetGSTRate(PlanCode);
        return MathRound2Digit(P * X_PlanDetails.GST_Rest_WP);
    }

    /**
     * The rebate on a revival's late fee (Date ddMMyyyy, InsPd the instalments due): one tenth
     * of the fee for each instalment due, at most half of the fee.
     */
    public static String RebateForLateFee(String Date, String InsPd, String LateFee) {
        double fee = Double.parseDouble(LateFee);
        int ins = Integer.parseInt(InsPd);
        return String.valueOf(MathRound2Digit(fee * Math.min(0.5, ins / 10.0)));
    }

    /**
     * The bitmap as JPEG bytes for an Intent extra; the user's logo when bitmap is null.
     */
    public static byte[] Bit2Byt(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            bitmap = GetProfileImg(context);
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * The user's logo (private MyLogo.jpg), or null when none is saved.
     */
    public static Bitmap GetProfileImg(Context context) {
        File file = context.getFileStreamPath("MyLogo.jpg");
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * The user's logo as Base64 text, or "" when none is saved.
     */
    public static String GetLogo(Context context) {
        try {
            File file = context.getFileStreamPath("MyLogo.jpg");
            if (!file.exists()) {
                return "";
            }
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            in.read(bytes);
            in.close();
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Saves bitmap as name.ext: mode "S" in the app's private files (e.g. MyLogo.jpg), any other
     * mode in the external pictures folder.
     */
    public static void saveImage(Context context, Bitmap bitmap, String name, String ext, String mode) {
        try {
            FileOutputStream out = mode.equals("S") ? context.openFileOutput(name + "." + ext, Context.MODE_PRIVATE)
                    : new FileOutputStream(new File(getExternalPath2(context), name + "." + ext));
            bitmap.compress(ext.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
