package com.brarivio.perfectmantra;

import android.content.Context;

import java.io.File;

/**
 * Server and screen settings shared by every screen: the app server's host, the chosen language,
 * the licence start date and the values one screen hands to the next.
 */
public class Y {

    // The app server as "host:port"; requests go to "http://" + xUrls + "/...".
    public static String xUrls = System.getProperty("perfectmantra.host", "127.0.0.1:8080");
    // "ENGLISH" or "HINDI", chosen on the main page.
    public static String Lang = "ENGLISH";
    // Licence start date (yyyy-MM-dd) from the validity answer.
    public static String Dateex = "";
    public static String PlanDetail = "";
    public static String ComboYN = "";
    public static String OpenShow = "N";
    public static String xID = "";
    public static String imageType = "";
    // Last touch point on a share screen.
    public static float iX = 0, iY = 0;

    /**
     * A phone number (as the call log gives it, e.g. "+91 98765-43210") as its last ten digits.
     */
    public static String Mob10Digit(String mobile) {
        String digits = mobile.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /**
     * The part of the day of a time "hh:mm AM"/"hh:mm PM", as a word in the legacy Hindi font of
     * the invitations: morning until 12 noon, afternoon until 4 PM, evening until 8 PM, then night.
     */
    public static String GetTime(String time) {
        int hour = Integer.parseInt(time.trim().substring(0, time.trim().indexOf(':')).trim()) % 12;
        if (time.contains("PM")) {
            hour += 12;
        }
        if (hour < 12) {
            return "lqcg";
        } else if (hour < 16) {
            return "nksigj";
        } else if (hour < 20) {
            return "'kke";
        }
        return "jkr";
    }

    /**
     * Empties the app's cache folder.
     */
    public static void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        }
        return false;
    }
}
