/*
 * Fetches a list of posts with an asynchronous HTTP POST and shows them in a two-column grid.
 * onCreate reads two type codes, finds the views and builds the endpoint URL, then calls
 * requestList. Its success callback parses the "data" array into MonthData items in the shared
 * list field and hands them to showList, which builds the adapter. addMoreData sends a second kind
 * of request, appends the results to that same list and asks the adapter to redraw. A response
 * with a "msg" key is read as a status message, not data, and switches to the no-data view or
 * shows a warning dialog.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.os.Bundle;
import android.text.format.DateFormat;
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
import com.brarivio.perfectmantra.work.Global;
import com.brarivio.perfectmantra.work.SharedData;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Act_TodayPost extends AppCompatActivity {

    RequestParams params;
    Global progress;
    RecyclerView recyclerView;
    TrainingAdapter adapterMonthTopics;
    String sendUrl;
    TextView nodata;
    /**
     * Parsed items. requestList replaces this with a new list on each call, while addMoreData
     * keeps it and appends to it.
     */
    List<MonthData> list;
    AsyncHttpClient client;
    /**
     * Both type codes are overwritten in onCreate. SoftWares is static, so the last value read is
     * shared by every instance of this activity.
     */
    String softType = "203";
    public static String SoftWares = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        // SOFTTYPEMAIN chooses between the "203" and "204" branches below, while SOFTTYPE is sent
        // unchanged as the softtype request parameter.
        SoftWares = X.GetShardPreferenceVal(Act_TodayPost.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        softType = X.GetShardPreferenceVal(Act_TodayPost.this, "PerfectMitraFiles", "SOFTTYPE", "203");
        XX.GetDetalis(this);
        // Views must be found before requestList runs, because its callbacks and the scroll
        // listener use recyclerView and nodata.
        initViews();
        initToolbar();
        // The progress dialog and sendUrl must exist before requestList, which shows the dialog
        // and posts to the URL straight away.
        progress = new Global(Act_TodayPost.this, "Please Wait...");
        sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
        requestList();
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

        View view = findViewById(R.id.tool);

        TextView title = view.findViewById(R.id.tool_title);

        View extra_layout = view.findViewById(R.id.extra_layout);
        extra_layout.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.today_post));


    }





    public void LoadData(View view) {
    }

    /**
     * Posts the device id, softtype and today's date, then fills the grid from the reply or
     * switches to the no-data view.
     */
    public void requestList() {

        String DID = Z.DID;
        Log.d("DDDDD", DID);
        progress.show();
        // Formats today's date as two-digit day, two-digit month and four-digit year with no
        // separators, giving eight characters.
        String dateofid = android.text.format.DateFormat.format("ddMMyyyy", new java.util.Date().getTime()).toString();

        // A new list on each call keeps a repeated request from stacking its results onto the old
        // ones.
        list = new ArrayList<>();
        params = new RequestParams();
        // If SoftWares is neither "203" nor "204", no "type" parameter is sent.
        if (SoftWares.equals("203"))
            params.put("type", "get_TodayPost");
        if (SoftWares.equals("204"))
            params.put("type", "get_TodayPostDO");

        params.put("deviceId", DID);
        params.put("softtype", softType);
        params.put("dateofid", dateofid);

        client = new AsyncHttpClient();
        try {
            // The timeout is 10 seconds. Any exception from setting it is ignored, and the request
            // still goes out.
            client.setTimeout(10000);
        } catch (Exception e) {
        }
        Log.d("OOOOOO 1", DID);
        Log.d("OOOOOO 3", softType);
        Log.d("OOOOOO 4", sendUrl);

        client.post(sendUrl, this.params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {

                Log.e("Receivedeeeee  ", "NULLi1" + jsonObject);
                Log.d("LLLL", params.toString());
                // Matches the text of the whole JSON reply, including the trailing period, and
                // shows that raw JSON in the dialog. Processing then continues into the try block
                // below.
                if (jsonObject.toString().contains("user is not registered.")) {
                    progress.dismiss();
                    Global.showCustomDialogWarning(Act_TodayPost.this, jsonObject.toString());
                }
                try {
                    // Only the listed msg values change the screen. Any other msg leaves both
                    // views as they are.
                    if (jsonObject.has("msg")) {
                        final JSONObject mainObject = new JSONObject(jsonObject.toString());
                        if (mainObject.getString("msg").equals("data not available") || mainObject.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + mainObject.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } else if (mainObject.getString("msg").equals("user is not registered")) {
                            progress.dismiss();
                            Global.showCustomDialogWarning(Act_TodayPost.this, "Your account is logged in another device. Please verify to login Again !");
                        }
                    } else {
                        // The data path. getString throws if an item lacks heading, image or id,
                        // and the catch below then shows the no-data view.
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + jsonArray);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            String heading = object.getString("heading");
                            String image = object.getString("image");
                            String videoid = object.getString("id");
                            Log.e("DDDi", "ddd" + heading + image + videoid);
                            // Only heading, image and id are filled in. The four remaining
                            // MonthData fields get empty strings.
                            MonthData data = new MonthData(heading, image, videoid, "", "", "", "");
                            list.add(data);
                        }

                        // showList dismisses the progress dialog, and it is only called for codes
                        // "203" and "204".
                        if (SoftWares.equals("203"))
                            showList(list, "TodayPost");
                        if (SoftWares.equals("204"))
                            showList(list, "TodayPostDO");
                        Log.e("LLLLLLLLL", "NULLI4" + list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    progress.dismiss();
                }

            }

            // JsonHttpResponseHandler calls this overload when the error body is plain text, and
            // the next one when the body is a JSON object. Both only log and dismiss.
            @Override
            public void onFailure(int statusCode, Header[] headers, String error, Throwable t) {
                Log.d("HEADING ERROR", "NULLi 5" + error);
                progress.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                Log.d("HEADING ERROR", "NULLi 5" + t);
                progress.dismiss();
            }
        });
    }


    /**
     * Builds a new adapter on each call, with an empty SRNo, and sets a fresh two-column layout
     * manager. Calling it again replaces the previous adapter.
     */
    private void showList(List<MonthData> list, String video_type) {

        String SRNo = "";
        String DID = Z.DID;


        adapterMonthTopics = new TrainingAdapter(Act_TodayPost.this, Act_TodayPost.this, list, SRNo, DID, video_type, "");
        recyclerView.setLayoutManager(new GridLayoutManager(Act_TodayPost.this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        progress.dismiss();
    }


    /**
     * Loads another page into the list already shown. It needs showList to have run first, because
     * it calls notifyDataSetChanged on adapterMonthTopics. The ids here come from
     * SharedData.profileData, not from Z.DID.
     */
    public void addMoreData(String newlimit, String OldLimit, String videoType) {

        progress.show();

        if (list == null) list = new ArrayList<>();
        params = new RequestParams();
        // The comparison ignores case, so "Audio" and "AUDIO" also request get_image. Any other
        // value requests get_thumbnail.
        if (videoType.equalsIgnoreCase("audio")) {
            params.put("type", "get_image");
        } else {
            params.put("type", "get_thumbnail");
        }
        params.put("mobile", SharedData.profileData.getUserMobile());
        params.put("deviceId", SharedData.profileData.getDeviceId());


        // newlimit is sent as start and OldLimit as end.
        params.put("start", newlimit);
        params.put("end", OldLimit);


        client = new AsyncHttpClient();
        client.post(sendUrl, this.params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {

                Log.e("Received  ", "NULLi6" + jsonObject);
                try {
                    if (jsonObject.has("msg")) {
                        final JSONObject mainObject = new JSONObject(jsonObject.toString());
                        if (mainObject.getString("msg").equals("data not available") || mainObject.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi7" + mainObject.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } else if (mainObject.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(Act_TodayPost.this, "Your account is logged in another device. Please verify to login Again !");
                            progress.dismiss();
                        } else if (mainObject.getString("msg").equals("demo user")) {
                            Global.showCustomDialogWarning(Act_TodayPost.this, "You Are Demo User This is Enough For U");
                            progress.dismiss();
                        }
                    } else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Log.e("JSON", "NULLi8" + jsonArray);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            String heading = object.getString("heading");
                            String image = object.getString("image");
                            String videoid = object.getString("id");
                            Log.e("DDDi", "ddd" + heading + image + videoid);
                            MonthData data = new MonthData(heading, image, videoid, "", "", "", "");

                            list.add(data);
                        }
                        progress.dismiss();
                        // The new items were appended to the existing list, so the adapter is told
                        // to redraw instead of being rebuilt.
                        adapterMonthTopics.notifyDataSetChanged();
                        Log.e("LLLLLLLLL", "NULLI9" + list);
                    }
                } catch (Exception e) {
                    // On a parse failure only the dialog is dismissed, so the items already on
                    // screen stay visible.
                    e.printStackTrace();
                    progress.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String error, Throwable t) {
                Log.e("HEADING ERROR", "NULLi10" + error);
                progress.dismiss();
            }
        });
    }


}
