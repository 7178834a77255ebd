/*
 * Hands video-list arrays and user details to an activity in another package through an explicit
 * launcher intent. If that launch fails, it shows a message and starts UpdateApp to download
 * "vc9090.apk". The helpers split a string into eight parts by repeated halving, save a bitmap as
 * a PNG under external storage, and open the package installer on a downloaded APK.
 */
package com.brarivio.perfectmantra;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UseOtherAppVideoOpen {
    public static void SendVdC(Context context, String[] VC_List_Name,
                               String[] VC_List_Link, String[] VC_List_Urls,
                               String xNames,
                               String xDeg,
                               String xBitmap,
                               String xValidity,
                               String xMobile,
                               String MyLink
    )

    {
        String Software = X.GetShardPreferenceVal(context, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        String Validity = xValidity;
        // "F" is sent as "1" and "D" as "0", and any other value is sent unchanged. A null
        // xValidity throws here, outside the try, so it does not lead to the download prompt.
        if (Validity.equals("F")) {
            Validity = "1";
        }
        if (Validity.equals("D")) {
            Validity = "0";
        }
        try {
            Log.d("XXXXX" , "DDDDD");
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            // The target package and activity class must exist exactly as named, or
            // startActivityForResult throws ActivityNotFoundException.
            i.setComponent(new ComponentName("perfcet.soft.vcnew23" , "perfcet.soft.vcnew23.VideoActivity"));
            i.setFlags(i.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("VC_List_Name_M", VC_List_Name);
            i.putExtra("VC_List_Link_M", VC_List_Link);
            i.putExtra("VC_List_Urls_M", VC_List_Urls);
            Log.d("DDD234" , xBitmap.length()+" P");
            i.putExtra("MyLogo1", "");
            i.putExtra("MyLogo2", "");
            // Both branches put the same xBitmap extra. Only "SENDTODAYPOST" first writes
            // Common.SendTodayPost to disk through ddd(Bitmap).
            if (MyLink.equals("SENDTODAYPOST"))
            {
                ddd(Common.SendTodayPost);
                i.putExtra("xBitmap", X.Bit2Byt(Common.MyLogo, context));
            }
            else
            {
                i.putExtra("xBitmap", X.Bit2Byt(Common.MyLogo, context));
            }
            i.putExtra("xValidity", Validity);
            i.putExtra("xMobile",xMobile);
            i.putExtra("xNames",xNames);
            i.putExtra("xDeg", xDeg);
            i.putExtra("Software", Software);
            i.putExtra("PageURL", MyLink);
            i.putExtra("LastVersion", "2");
            Log.d("DDD234" , MyLink);
            ((Activity)context).startActivityForResult(i, 2);
        } catch (ActivityNotFoundException e) {
            PleaseDownloadTheApp(context , "vc9090.apk");
        } catch (Exception ee) {
            PleaseDownloadTheApp(context , "vc9090.apk");
        }
    }

    /**
     * Writes the bitmap as sdf.png in a folder under the external storage root, creating the
     * folder and deleting any earlier file first. PNG is lossless, so the quality value of 100 has
     * no effect, and an IOException is only printed.
     */
    public static void ddd(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Documents/WhatsApp_DP");

        if(!dir.exists()) {
            dir.mkdirs();
        }

        File imageFile = new File(dir.getAbsolutePath(), "sdf"+".png");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits s into eight consecutive parts by halving it three times with StringTwoPart, and s
     * must be non-null. For "abcdefghij" the halves are "abcde" and "fghij", then "ab", "cde",
     * "fg" and "hij", ending as a, b, c, de, f, g, h, ij. Each part has at least length / 8
     * characters, so none is empty.
     */
    public static String[] SplitString4(String s) {
        if (s.length() < 8) {
            return new String[]{"V", "V", "V", "V", "V", "V", "V", "V"};
        }
        String[] MyFinalAns = new String[8];
        String[] AR = StringTwoPart(s);
        String a = AR[0];
        String b = AR[1];

        String[] A1 = StringTwoPart(a);
        String aa = A1[0];
        String ab = A1[1];

        String[] B1 = StringTwoPart(b);
        String ba = B1[0];
        String bb = B1[1];

        String[] AA1 = StringTwoPart(aa);
        MyFinalAns[0] = AA1[0];
        MyFinalAns[1] = AA1[1];

        String[] AB1 = StringTwoPart(ab);
        MyFinalAns[2] = AB1[0];
        MyFinalAns[3] = AB1[1];

        String[] BA1 = StringTwoPart(ba);
        MyFinalAns[4] = BA1[0];
        MyFinalAns[5] = BA1[1];

        String[] BB1 = StringTwoPart(bb);
        MyFinalAns[6] = BB1[0];
        MyFinalAns[7] = BB1[1];
        return MyFinalAns;
    }

    /**
     * The first half gets length / 2 characters, rounded down, and the second half gets the rest,
     * so "cde" gives "c" and "de". An empty string gives two empty strings.
     */
    public static String[] StringTwoPart(String s) {
        String[] cda = new String[2];
        int AA = (s.length() / 2);
        String A = s.substring(0, AA);
        String B = s.substring(AA, s.length());
        cda[0] = A;
        cda[1] = B;
        return cda;
    }

    /**
     * Must be called on the UI thread because AsyncTask.execute requires it. context must be an
     * Activity for the dialog that UpdateApp builds.
     */
    public static void PleaseDownloadTheApp(Context context , String AppName)
    {
        Common.massege("Please Download a Perfect Video App" , context);
        try {
            UpdateApp updateApp = new UpdateApp(context,AppName);
            updateApp.execute();
        } catch (Exception e) {
            Common.massege("App Not Found Try Again....." + e.getMessage() , context);
        }
    }

    /**
     * Opens the package installer on ApkName inside a "PerfectUpdate" folder under
     * X.getExternalPath(context), creating the folder if needed. If the file is absent it only
     * logs. The read-permission flag lets the installer open a content Uri.
     */
    public static void ddd(Context context , String ApkName) {
        String path = X.getExternalPath(context) + "/PerfectUpdate";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File ApkFile = new File(dir, ApkName);
        Log.d("00099877",ApkFile.getAbsolutePath());
        if (ApkFile.exists()) {
            Uri intentUri = XX.getUriFromFile(ApkFile,context);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(intentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
        else
        {
            Log.d("000998772","NOT FOUND");
        }

    }
}
