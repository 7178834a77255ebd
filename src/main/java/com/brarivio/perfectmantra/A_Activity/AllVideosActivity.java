/*
 * Shows story images from a server in a three-column grid. On start it posts type=get_Story to
 * sendUrl, splits the response's allimg text on commas and keeps only names whose ddMMyy prefix
 * falls in the current week. button6 hides itself and repeats the request, this time keeping every
 * name. Both loaders handle the response the same way: a msg field means no list, giving a hidden
 * grid or an account warning. Otherwise each kept name becomes a MonthData pointing into the story
 * folder, shown through AllVideosAdapter. Requests are asynchronous, so the grid is filled in the
 * response callback after onCreate has returned.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.work.Global;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AllVideosActivity extends AppCompatActivity {
    /**
     * Replaced by each request; the success callback logs whatever params the field holds when it
     * runs.
     */
    RequestParams params;
    RecyclerView rv;
    AsyncHttpClient client;
    String sendUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_all_videos);
        // Pads the root view by the system-bar insets, so content is not drawn under the bars
        // while edge-to-edge is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        rv=findViewById(R.id.rv);
        // Both loaders post to this one endpoint, built from Y.xUrls.
        sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
       // Loads only this week's stories; the empty string becomes the date values of each
       // MonthData.
       requestavList(getApplicationContext(), "");
       findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The button hides itself first, so it can request the full list only once while
               // this activity is shown.
               findViewById(R.id.button6).setVisibility(View.GONE);
                allrequestavList(getApplicationContext(), "");
           }
       });
    }

    /**
     * Parses the file-name prefix as ddMMyy, for example "050324" is 5 March 2024. The result is
     * true only when it falls in today's Monday-first week, even across New Year. An unparseable prefix
     * gives false, so that file is left out.
     */
    private boolean isDateInCurrentWeek(String dateString) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of failing. Text that does not start with a date throws and
            // is caught below.
            SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMyy");
            Date date = inputFormat.parse(dateString);

            Calendar currentCalendar = Calendar.getInstance();
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);

            currentCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            dateCalendar.setFirstDayOfWeek(Calendar.MONDAY);

            // Move both back to the Monday that starts their week, then compare those Mondays.
            currentCalendar.add(Calendar.DAY_OF_MONTH, -((currentCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 is the number of days since
            // Monday: Monday 2 gives 0, Wednesday 4 gives 2 and Sunday 1 gives 6.
            dateCalendar.add(Calendar.DAY_OF_MONTH, -((dateCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));

            // The two Mondays are compared by day of year and year. If both dates fall back to
            // Monday 30 December they match, even when one of them is 2 January.
            return currentCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)
                    && currentCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts the story request and, on success, shows only the names dated in the current week. The
     * date argument is copied into each MonthData.
     */
    public void requestavList(Context context, String date) {
        String device_id = Z.DID;
        Log.d("DDDDD",device_id);
        CharSequence currentTimeStamp = DateFormat.format("ddMMyyyy", new Date()
                .getTime());
        List<MonthData> list = new ArrayList<>();
        params = new RequestParams();
        params.put("type", "get_Story");
        client = new AsyncHttpClient();
        try {
            // Ten-second timeout for this client.
            client.setTimeout(10000);
        } catch (Exception ex) {
        }
        Log.d("OOOOOO 1", device_id);
            Log.d("OOOOOO 3", "204");
            Log.d("OOOOOO 4", sendUrl);
            list.clear();
            // The callback runs later: the list created above is captured here and filled there.
            client.post(sendUrl,params,new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                        Log.e("Receivedeeeee  ", "NULLi1" + jsonObject);
                        Log.d("LLLL", params.toString());

                        // Tests the raw JSON text, trailing period included, and puts the whole
                        // response into the warning. A msg of exactly "user is not registered",
                        // with no period, skips this check and reaches the fixed-text warning
                        // below instead.
                        if(jsonObject.toString().contains("user is not registered.")){
                            Global.showCustomDialogWarning(context, jsonObject.toString());
                        }
                        try {

                            // Any msg field means there is no image list. Two messages hide the
                            // grid, the registration message warns, and any other message leaves
                            // the grid as it was.
                            if (jsonObject.has("msg")) {
                                JSONObject arrayobject1 = new JSONObject(jsonObject.toString());
                                if(arrayobject1.getString("msg").equals("data not available") || arrayobject1.getString("msg").equals("over limit")){
                                    Log.e("Received  ", "NULLi2" + arrayobject1.getString("msg"));
                                    rv.setVisibility(View.GONE);
                                }else if (arrayobject1.getString("msg").equals("user is not registered")){
                                    Global.showCustomDialogWarning(context, "Your account is logged in another device. Please verify to login Again !");
                                }
                            } else {
                                rv.setVisibility(View.VISIBLE);

                                try {
                                    // allimg is one comma-separated string of file names. A
                                    // missing key throws JSONException, which the inner catch only
                                    // logs.
                                    String[] urlArray = jsonObject.getString("allimg").split(",");
                                    for (String url : urlArray) {
                                        if (!url.trim().isEmpty()) {
                                            // Keeps the text before the first underscore, so
                                            // "050324_story.jpg" gives "050324". A name with no
                                            // underscore is passed whole.
                                            String dateFromUrl = url.replaceAll("_.*", "");
                                            // Check if the date falls within the current week
                                            if (isDateInCurrentWeek(dateFromUrl)) {
                                                Log.d("sdcwvcs", dateFromUrl);
                                                // The file name is added to the story folder path on
                                                // the same host as sendUrl.
                                                MonthData md = new MonthData(date, "http://" + Y.xUrls + "/mantra/story/" + url, date, "", "", "", "");
                                                list.add(md);
                                            }
                                        }
                                    }

                                // An empty result after filtering hides the grid instead of
                                // showing an empty one.
                                if (!list.isEmpty()) {
                                        GridLayoutManager LayoutManager13 = new GridLayoutManager(getApplicationContext(), 3);
                                        AllVideosAdapter a = new AllVideosAdapter(getApplicationContext(), list);
                                        rv.setLayoutManager(LayoutManager13);
                                        rv.setAdapter(a);
                                    } else {
                                        rv.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    Log.e("JSON Parse Error", e.getMessage());
                                }
                                Log.e("LLLLLLLLL", "NULLI4" + String.valueOf(list));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                        Log.d("HEADING ERROR", "NULLi 5" + res);
                    }
                });
            }

    /**
     * Same request and response handling as requestavList, but without the week filter, so every
     * non-blank name is shown.
     */
    public void allrequestavList(Context context, String date) {
        String device_id = Z.DID;
        Log.d("DDDDD",device_id);
        CharSequence currentTimeStamp = DateFormat.format("ddMMyyyy", new Date()
                .getTime());
        List<MonthData> list = new ArrayList<>();
        params = new RequestParams();
        params.put("type", "get_Story");
        client = new AsyncHttpClient();
        try {
            client.setTimeout(10000);
        } catch (Exception ex) {
        }
        Log.d("OOOOOO 1", device_id);
            Log.d("OOOOOO 3", "204");
            Log.d("OOOOOO 4", sendUrl);
            list.clear();
            client.post(sendUrl,params,new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                        Log.e("Receivedeeeee  ", "NULLi1" + jsonObject);
                        Log.d("LLLL", params.toString());

                        if(jsonObject.toString().contains("user is not registered.")){
                            Global.showCustomDialogWarning(context, jsonObject.toString());
                        }
                        try {

                            if (jsonObject.has("msg")) {
                                JSONObject arrayobject1 = new JSONObject(jsonObject.toString());
                                if(arrayobject1.getString("msg").equals("data not available") || arrayobject1.getString("msg").equals("over limit")){
                                    Log.e("Received  ", "NULLi2" + arrayobject1.getString("msg"));
                                    rv.setVisibility(View.GONE);
                                }else if (arrayobject1.getString("msg").equals("user is not registered")){
                                    Global.showCustomDialogWarning(context, "Your account is logged in another device. Please verify to login Again !");
                                }
                            } else {
                                rv.setVisibility(View.VISIBLE);

                                try {
                                    String[] urlArray = jsonObject.getString("allimg").split(",");
                                    for (String url : urlArray) {
                                        if (!url.trim().isEmpty()) {
                                            // Here the prefix is only logged, not checked.
                                            String dateFromUrl = url.replaceAll("_.*", "");
                                            Log.d("yafhdsgjus", dateFromUrl);
                                            MonthData md = new MonthData(date, "http://" + Y.xUrls + "/mantra/story/" + url, date,"","","","");
                                            list.add(md);
                                            String catvandcat = Z.DID;
                                            // The grid gets a fresh adapter after each added name,
                                            // so once the loop ends it shows all of them. If every
                                            // name is blank, the earlier adapter stays.
                                            GridLayoutManager LayoutManager13 = new GridLayoutManager(getApplicationContext(), 3);
                                            AllVideosAdapter a = new AllVideosAdapter(getApplicationContext(), list);
                                            rv.setLayoutManager(LayoutManager13);
                                            rv.setAdapter(a);
                                        }
                                    }

                                } catch (Exception e) {
                                    Log.e("JSON Parse Error", e.getMessage());
                                }
                                Log.e("LLLLLLLLL", "NULLI4" + String.valueOf(list));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                        Log.d("HEADING ERROR", "NULLi 5" + res);
                    }
                });
            }
}
