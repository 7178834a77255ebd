package com.brarivio.perfectmantra.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarivio.perfectmantra.Y;

/**
 * Preferences read and written by file and key, the user's profile, and the helpers the screens
 * share.
 */
public class X {

    public static String X_UName = "", X_UMob = "", X_UDeg = "", X_UMail = "", X_CusMob = "";
    // The app server with its scheme, e.g. HTTP_PS + "/link/" + file.
    public static String HTTP_PS = "http://" + Y.xUrls;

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
}
