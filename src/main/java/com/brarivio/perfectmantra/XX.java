package com.brarivio.perfectmantra;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

/**
 * The licence state read at the start (validity, mobile, software, branch, dealer), the session
 * values the screens hand on, and the helpers they share.
 */
public class XX {

    public static String ccvalidity = "", ccMobile = "", ccSoftware = "", ccBranch = "", BannerImg = "", ccYear = "";
    public static String ccDealerName = "", ccAgtTodayPost = "", ccDoTodayPost = "";
    // "F" full, "D" demo, "R" renewal, "T" trial.
    public static String xValidity = "D";
    public static Bitmap imageNotFound;

    private static final Uri GSF_URI = Uri.parse("content://com.google.android.gsf.gservices");

    /**
     * The Google Services Framework id as upper-case hex, or the Android id where there is no GSF;
     * "Permission Denied" when the GSF id may not be read.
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
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
