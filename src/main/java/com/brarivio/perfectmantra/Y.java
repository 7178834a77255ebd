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
