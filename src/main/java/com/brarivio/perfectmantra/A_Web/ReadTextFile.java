/*
 * Loads a text file from the app's assets and returns its whole content as one string.
 */
package com.brarivio.perfectmantra.A_Web;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadTextFile {

    /**
     * Link is a path inside the assets folder. The stream is closed by try-with-resources; on an
     * IOException the stack trace is printed and whatever was read so far, or an empty string, is
     * returned. Bytes are decoded with the platform default charset, which is UTF-8 on Android.
     */
    public static String ReadHTML(Context context, String Link) {
        String ret = "";

        Log.d("DDDDcccc", Link);

        try (InputStream inputStream = context.getAssets().open(Link)) {

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";

            // lines are joined without separators
            while ( (receiveString = bufferedReader.readLine()) != null ) {
                ret = ret + receiveString;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

}
