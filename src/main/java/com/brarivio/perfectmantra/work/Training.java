/*
 * Shows a list of training items in a single-column RecyclerView, built by TrainingAdapter from
 * MonthData objects. onCreate reads shared preferences and intent extras, creates the Global
 * progress object and builds sendUrl, then calls requestList. requestList either parses JSON that
 * arrived in the "Data" extra or posts to sendUrl and parses the reply. A "data" array becomes
 * MonthData entries, while a "msg" key instead leads to a warning or the no-data view. showList
 * creates the adapter over the current list, and addMoreData posts a range request whose results
 * are appended to that same list field.
 */
package com.brarivio.perfectmantra.work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.adapter.TrainingAdapter;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.video.X;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Training extends AppCompatActivity {

    /**
     * Public and static, so it keeps the last value read; each onCreate overwrites it with the
     * CHECKVALIDITY preference, or "D" when that preference is unset.
     */
    public static String validityFlag="";

    Global progress;
    RecyclerView recyclerView;
    TrainingAdapter adapterMonthTopics;
    AsyncHttpClient client;
    RequestParams params;
    List<MonthData> list;
    TextView nodata;

    String sendUrl;
    /**
     * Sent as the "softtype" parameter; onCreate replaces this default with the SOFTTYPE
     * preference, which also falls back to "203".
     */
    String softType = "203";
    /**
     * Copied from the "Years" and "Data" intent extras; xYears equal to "2" means xData already
     * holds the list JSON, so no request is made.
     */
    String xYears="",xData="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);

        // Read before requestList because that call sends softType to the server.
        softType= X.GetShardPreferenceVal(Training.this, "PerfectMitraFiles", "SOFTTYPE", "203");

        XX.GetDetalis(Training.this);
        initViews();
        initToolbar();

        if(X.Training_Yr.equals("2")){
            setTitle("Audio Training");
        }


        validityFlag = X.GetShardPreferenceVal(Training.this, "PerfectMitraFiles", "CHECKVALIDITY", "D");


        // Created before requestList, which calls progress.show() straight away.
        progress = new Global(Training.this, "Please Wait...");


        sendUrl = "http://" + Y.xUrls + "/mantra/video_api/index.php";

        Intent i = getIntent();
        // The "Month" extra is sent as the "chapter" parameter and also becomes the XX.Chapter
        // label.
        String year = i.getStringExtra("Month");

        try {
         xYears = i.getStringExtra("Years");
         xData = i.getStringExtra("Data");
        }
        catch (Exception e){
         xYears = "";
         xData = "";
        }

        // getStringExtra returns null when the extra is absent, and requestList calls
        // xYears.equals, so both fields are reset to empty strings here.
        if (xYears==null){
            xYears="";
            xData="";
        }

        // Runs after initViews, so recyclerView and nodata are already bound; from here the plan
        // type is always "audio".
        requestList(year,"audio");

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

        });

    }


    private void initViews() {
        recyclerView = findViewById(R.id.training_data);
        nodata = findViewById(R.id.no_data);
    }

    private void initToolbar() {

    }


    /**
     * Builds the request parameters from X.Training_Yr, monthTxt, softType and the device id. It
     * then fills list either synchronously from xData or asynchronously from the server reply, and
     * showList renders the result; the method returns before any network reply arrives.
     */
    public void requestList(String monthTxt,String planType) {

        String deviceId = Z.DID;
        Log.d("DDDDD",deviceId);

        progress.show();

        list=new ArrayList<>();

        params = new RequestParams();

        // Training_Yr maps "1" to get_image, "2" to get_image2, "3" to get_image3 and "4" to
        // get_image4; any other value keeps the get_image default, so "3" sends type=get_image3.
        String Type="get_image";
        if(X.Training_Yr.equals("1")){
            Type="get_image";
        }
        if(X.Training_Yr.equals("2")){
            Type="get_image2";
        }
        if(X.Training_Yr.equals("3")){
            Type="get_image3";
        }
        if(X.Training_Yr.equals("4")){
            Type="get_image4";
        }

        params.put("type", Type);
        params.put("deviceId", deviceId);
        params.put("chapter", monthTxt);
        params.put("softtype", softType);

        client = new AsyncHttpClient();

        // For monthTxt "5" this stores "Month 5".
        XX.Chapter="Month "+monthTxt;

        Log.d("OOOOOO 1",deviceId);
        Log.d("OOOOOO 2",monthTxt);
        Log.d("OOOOOO 3",softType);
        Log.d("OOOOOO 4",sendUrl);
        Log.d("OOOOOO56dddd 4",Type);



        if (xYears.equals("2")){
            // The list data was passed in with the intent, no request needed
            progress.dismiss();
            recyclerView.setVisibility(View.VISIBLE);
            try {

                // xData must be a JSON object with a "data" array whose items each have heading,
                // image, image_url and plandetails; a missing key throws JSONException.
                JSONObject response = new JSONObject(xData);
                JSONArray arr = response.getJSONArray("data");
                Log.e("JSON", "NULLi3" + arr);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject objectDta = arr.getJSONObject(i);

                    String Xheading = objectDta.getString("heading");
                    String Ximage = objectDta.getString("image");
                    String Ximage_url = objectDta.getString("image_url");
                    String Xplandetails = objectDta.getString("plandetails");

                    Log.e("DDDidee", "ddd" + Xheading + "|||" + Ximage_url + "|" + "1");

                    // Entries built from the intent get an empty id and Days and a fixed shows
                    // value of "1".
                    MonthData movie = new MonthData(Xheading, Ximage, "", Ximage_url, "1", "",Xplandetails);
                    list.add(movie);



                }


            } catch (JSONException e) {
                e.printStackTrace();
                recyclerView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
            // Runs even after a parse failure, using the items parsed before it, although the
            // catch has already hidden the list and shown nodata.
            showList(list,planType);

        }else {

            // Results arrive later through the handler callbacks, and progress stays shown until
            // one of them dismisses it.
            client.post(sendUrl, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {


                    Log.e("Receivedeeeee  ", "NULLi1" + response);
                    String s1 = response.toString();

                    // Matches the serialized text, including the trailing period, and passes the
                    // raw JSON to the warning dialog; processing still continues into the try
                    // below.
                    if (s1.contains("user is not registered.")) {
                        progress.dismiss();
                        Global.showCustomDialogWarning(Training.this, response.toString());

                    }

                    try {

                        // A "msg" key means the reply carries no list. Three messages hide the
                        // list, show nodata and display the message text. "user is not registered"
                        // without the period shows a fixed re-login text. Any other message only
                        // dismisses progress and leaves the views as they were.
                        if (response.has("msg")) {

                            JSONObject response1 = new JSONObject(response.toString());
                            if (response1.getString("msg").equals("data not available") || response1.getString("msg").equals("over limit") || response1.getString("msg").equals("Only Chapter 1 Allow in Demo..")) {

                                Log.e("Received  ", "NULLi2" + response1.getString("msg"));

                                recyclerView.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);
                                progress.dismiss();

                                Global.showCustomDialogWarning(Training.this, response1.getString("msg"));


                            }
                            else if (response1.getString("msg").equals("user is not registered")) {
                                progress.dismiss();
                                Global.showCustomDialogWarning(Training.this, "Your account is logged in another device. Please verify to login Again !");
                            }
                            else {
                                progress.dismiss();
                            }


                        } else {
                            // Visibility is switched before parsing; if parsing fails, the catch
                            // switches it back.
                            nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            // Each item needs heading, image, id, image_url, shows, Days and
                            // plandetails; any missing key throws, the catch hides the list, and
                            // showList is not reached.
                            JSONArray arr = response.getJSONArray("data");
                            Log.e("JSON", "NULLi3" + arr);
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject objectDta = arr.getJSONObject(i);

                                String heading = objectDta.getString("heading");
                                String imageT = objectDta.getString("image");
                                String id_ = objectDta.getString("id");
                                String image_url = objectDta.getString("image_url");
                                String shows = objectDta.getString("shows");
                                String Days = objectDta.getString("Days");
                                String Plandetails = objectDta.getString("plandetails");

                                Log.e("M22092022Q1", "heading:" + heading + "|image:" + imageT + "|id:" + id_ + "|image_url:" + image_url + "|Xshows:"+shows+"|XDays:"+Days+"|XPlandetails:"+Plandetails);

                                MonthData movie = new MonthData(heading, imageT, id_, image_url, shows, Days,Plandetails);
                                list.add(movie);

                            }

                            showList(list,planType);

                            Log.e("LLLLLLLLL", "NULLI4" + list);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        recyclerView.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                        progress.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    // Only dismisses progress; the list and no-data views keep their current
                    // state.
                    Log.d("HEADING ERROR", "NULLi 5" + res);


                    progress.dismiss();

                }
            });

        }



    }



    /**
     * Builds a new adapter over the given list on every call and dismisses progress, so both
     * requestList branches end here when data is shown.
     */
    private void showList(List<MonthData> list,String type) {

        String deviceId= Z.DID;
        adapterMonthTopics = new TrainingAdapter(Training.this,Training.this, list, "",deviceId,type,"");
        recyclerView.setLayoutManager(new GridLayoutManager(Training.this,1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        progress.dismiss();
    }


    /**
     * Posts a start/end range request to sendUrl and appends each returned item to list, so it
     * needs sendUrl from onCreate and a SharedData.profileData to supply the mobile number and
     * device id.
     */
    public void addMoreData(String start, String end,String type) {
        progress.show();
        if (list==null) list=new ArrayList<>();
        params = new RequestParams();
        // The check ignores case, so "Audio" or "audio" sends get_image and any other type, such
        // as "video", sends get_thumbnail.
        params.put("type", (type.equalsIgnoreCase("audio"))?"get_image":"get_thumbnail");
        params.put("mobile", SharedData.profileData.getUserMobile());
        params.put("deviceId", SharedData.profileData.getDeviceId());
        params.put("start", start);
        params.put("end", end);

        client = new AsyncHttpClient();

        client.post(sendUrl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e("Received  ", "NULLi6" + response);

                try {


                    if (response.has("msg")) {

                        JSONObject response1 = new JSONObject(response.toString());
                        // These are three separate checks rather than an else chain; a message
                        // that matches none of them changes nothing here.
                        if (response1.getString("msg").equals("data not available") || response1.getString("msg").equals("over limit")) {

                            Log.e("Received  ", "NULLi7" + response1.getString("msg"));

                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();

                        }
                        if (response1.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(Training.this, "Your account is logged in another device. Please verify to login Again !");
                            progress.dismiss();
                        }
                        if (response1.getString("msg").equals("demo user")) {
                            Global.showCustomDialogWarning(Training.this, "You Are Demo User This is Enough For U");
                            progress.dismiss();
                        }

                    } else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        // Only heading, image and id are read; the other MonthData fields are left
                        // empty.
                        JSONArray arr = response.getJSONArray("data");
                        Log.e("JSON", "NULLi8" + arr);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject objectDta = arr.getJSONObject(i);

                            String heading = objectDta.getString("heading");
                            String imageT = objectDta.getString("image");
                            String id_ = objectDta.getString("id");



                            Log.e("DDDi", "ddd" + heading + imageT + id_);

                            MonthData movie = new MonthData(heading, imageT, id_, "","","","");
                            list.add(movie);

                        }

                        progress.dismiss();
                        // With no adapter yet, showList builds one; otherwise only
                        // notifyDataSetChanged is called on the existing adapter, which was given
                        // the list object that was current when it was created.
                        if (adapterMonthTopics == null) {
                            showList(list, type);
                        } else {
                            adapterMonthTopics.notifyDataSetChanged();
                        }

                        Log.e("LLLLLLLLL", "NULLI9" + list);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parsing error only dismisses progress; visibility stays as set above.
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e("HEADING ERROR", "NULLi10" + res);


                progress.dismiss();

            }
        });


    }


    public void LoadData(View view) {
    }
}
