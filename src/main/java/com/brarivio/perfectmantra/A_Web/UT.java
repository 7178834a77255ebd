package com.brarivio.perfectmantra.A_Web;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The policy portal's query values: the policy and query inputs of the current request, and the
 * encodings the portal takes them in (Base64, URL encoding).
 */
public class UT {

    // The policy the status/statement requests ask for, its premium and agency code.
    public static String PoPolNum = "", PoPolPrem = "", PoPolAgnt = "", Pol2 = "";
    // The financial year of the premium statement, e.g. "2023-2024".
    public static String PoFinYear = "";
    // Claims list: 0 maturity, 1 survival benefit, 2 death; the month and year asked for.
    public static int sClaimType = 0;
    public static String xMonth = "", xYEAR = "";
    // The loan/surrender/maturity text put into the status page.
    public static String MSC = "";

    /**
     * Base64 of the UTF-8 text, with the line break Base64 adds (callers trim it).
     */
    public static String Base64Encode(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    /**
     * Base64 of the UTF-8 text on one line.
     */
    public static String EnCode(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /**
     * The text URL-encoded (UTF-8) for a query string.
     */
    public static String UTF(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * A policy number for the portal's policy requests: Base64 on one line, URL-encoded.
     */
    public static String easyEncode(String text) {
        return UTF(EnCode(text.trim()));
    }

    /**
     * The policy number within a value such as "123456789 (Term)": its digits.
     */
    public static String GetVal(String text) {
        return text.replaceAll("\\D", "");
    }
}
