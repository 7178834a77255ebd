/*
 * Sends one GET to files.php on the host in Y.xUrls and turns the JSON array reply into a list of
 * name/url maps. The listener hears onFilesFetched with the whole list, or onError when an entry
 * cannot be read or the request fails, in which case the status is logged as well.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarivio.perfectmantra.Y;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import cz.msebera.android.httpclient.Header;

/**
 * Fetches the list of certificate images from the app server. Each entry is a map with "name" (a
 * caption that may hold "<br>") and "url" (the image). The listener is called on the main thread.
 */
public class FileFetcher {

    public interface FileFetchListener {
        void onFilesFetched(ArrayList<HashMap<String, String>> files);

        void onError(String errorMessage);
    }

    public static void fetchFiles(final FileFetchListener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        // 10000 ms; a request that runs past it ends in one of the onFailure methods.
        client.setTimeout(10000);
        client.get("http://" + Y.xUrls + "/mantra/A_Certificate/files.php", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                ArrayList<HashMap<String, String>> files = new ArrayList<>();
                // All or nothing: one entry without "name" or "url" makes getString throw, so only
                // onError is called and no part of the list is delivered.
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject file = response.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", file.getString("name"));
                        map.put("url", file.getString("url"));
                        files.add(map);
                    }
                } catch (Exception e) {
                    listener.onError("Invalid file list");
                    return;
                }
                // An empty JSON array gives an empty list here, not an error.
                listener.onFilesFetched(files);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Both onFailure overloads log the status and report the same message; which one
                // runs depends on whether the error body was read as JSON.
                Log.d("FileFetcher", "failed " + statusCode);
                listener.onError("Unable to load certificates");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("FileFetcher", "failed " + statusCode);
                listener.onError("Unable to load certificates");
            }
        });
    }
}
