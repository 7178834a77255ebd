package com.brarivio.perfectmantra.A_Web;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends one portal request named by Web_Urls and returns the reply body as text.
 */
public class Web {

    /**
     * Method "G" gets Web_Urls.GetUrlAndHeaders(Request[0]); "P" posts to
     * Web_Urls.PostUrlAndHeaders(Request[0]) the form userId, password, dateOfBirth made of
     * Request[1..3]. Both send Web_Urls.HttpHeaders and, once logged in, the access token. Error
     * replies are returned as they come; a failed connection returns "".
     */
    public static String GetResult(Context context, String Method, String[] Request) {
        try {
            String url = Method.equals("P") ? Web_Urls.PostUrlAndHeaders(Request[0]) : Web_Urls.GetUrlAndHeaders(Request[0]);
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(60000);
            for (String[] header : Web_Urls.HttpHeaders) {
                con.setRequestProperty(header[0], header[1]);
            }
            if (!LoginResponse.accesstoken.equals("")) {
                con.setRequestProperty("accesstoken", LoginResponse.accesstoken);
            }
            if (Method.equals("P")) {
                String body = "userId=" + URLEncoder.encode(Request[1], "UTF-8")
                        + "&password=" + URLEncoder.encode(Request[2], "UTF-8")
                        + "&dateOfBirth=" + URLEncoder.encode(Request[3], "UTF-8");
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                try (OutputStream out = con.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        reply.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            Log.d("Web", String.valueOf(e));
            return "";
        }
    }
}
