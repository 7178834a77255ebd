/*
 * Keeps one date string, formatted yyyy-MM-dd, in private shared preferences; saveCurrentDate
 * writes today's date unless the stored one lies later, and getSavedDate reads it back or returns
 * a fixed placeholder.
 */
package com.brarivio.perfectmantra;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String PREF_NAME = "MyAppPrefs";
    private static final String DATE_KEY = "saved_date";


    public static void saveCurrentDate(Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = sdf.format(new Date());

        String savedDate = getSavedDate(context);
        // The placeholder text doubles as the "nothing stored" signal, so it must match the
        // default used in getSavedDate.
        if (!savedDate.equals("No date saved")) {
            try {
                Date savedDateObj = sdf.parse(savedDate);
                Date currentDateObj = sdf.parse(currentDate);

                // A stored date later than today, as after the device clock is moved back, is
                // kept; if the stored string fails to parse, the code falls through and overwrites
                // it.
                if (currentDateObj.before(savedDateObj)) {
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(DATE_KEY, currentDate);
        editor.apply();
    }


    public static String getSavedDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(DATE_KEY, "No date saved");
    }
}
