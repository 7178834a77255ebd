/*
 * Fetches a list of market posters from the server and shows them as a two-column grid, or a
 * no-data message when there is nothing to show. onCreate reads two saved software-type settings,
 * builds the endpoint from Y.xUrls, and calls requestList. requestList posts the device id,
 * software type and today's date; its callback either reacts to a "msg" reply or turns the "data"
 * array into MonthData items. Those items go to showList, which binds an Adapter_PosterFP and
 * dismisses the progress dialog that requestList showed.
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
import com.brarivio.perfectmantra.A_Adapter.Adapter_PosterFP;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Act_PosterFP extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView nodata;
    Global progress;

    Adapter_PosterFP adapterMonthTopics;
    String sendUrl;

    List<MonthData> list;
    AsyncHttpClient client;
    RequestParams params;
    /**
     * Static, refreshed from the SOFTTYPEMAIN preference in every onCreate. requestList matches
     * only "203" and "204", and each picks both the request type and the adapter's position tag.
     */
    public static String SoftWares = "";

    /**
     * Sent as the "softtype" parameter; it comes from the separate SOFTTYPE preference.
     */
    String softType="203";

    /**
     * Static, so it holds the toolbar title view of the most recently created instance.
     */
    public static TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        // Both settings fall back to "203" when the "PerfectMitraFiles" store has no value yet.
        SoftWares =X.GetShardPreferenceVal(this, "PerfectMitraFiles","SOFTTYPEMAIN","203");
        softType = X.GetShardPreferenceVal(Act_PosterFP.this, "PerfectMitraFiles", "SOFTTYPE", "203");
        XX.GetDetalis(this);

        initViews();
        initToolbar();

        // The progress dialog and the views must exist before requestList runs, because it calls
        // progress.show() at once and its callbacks touch recyclerView and nodata.
        progress = new Global(this, "Please Wait...");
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
        title = view.findViewById(R.id.tool_title);
        View iv_phone = view.findViewById(R.id.extra_layout);
        iv_phone.setVisibility(View.VISIBLE);
        title.setText("Market Poster");
    }


    public void requestList() {
        String deviceId = Z.DID;
        Log.d("DDDDD",deviceId);


        progress.show();

        long yourmilliseconds = new Date().getTime();
        // Day, month and four-digit year with no separators, two digits each for day and month;
        // this is sent as "dateofid".
        CharSequence date = DateFormat.format("ddMMyyyy", yourmilliseconds);



        // A new list is built on each request, so a repeated call does not append to earlier
        // results.
        list = new ArrayList<>();
        params = new RequestParams();
        if(SoftWares.equals("203")){
            params.put("type", "get_MarketPosterMainPage");
        }
        if(SoftWares.equals("204")){
            params.put("type", "get_MarketPosterMainPageDO");
        }
        params.put("deviceId", deviceId);
        params.put("softtype", softType);
        params.put("dateofid", date.toString());


        client = new AsyncHttpClient();
        Log.d("OOOOOO 1", deviceId);
        Log.d("OOOOOO 3", softType);
        Log.d("OOOOOO 4", sendUrl);
        client.post(sendUrl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int stautsCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1"+response);
                Log.d("LLLL",params.toString());
                // This is a substring test on the whole reply text, separate from the "msg" checks
                // below, so the raw reply is shown in the warning dialog.
                if(response.toString().contains("user is not registered.")){
                    progress.dismiss();
                    Global.showCustomDialogWarning(Act_PosterFP.this,response.toString());
                }


                try {
                    // A reply carrying "msg" means no poster list. "data not available" and "over
                    // limit" swap the grid for the no-data view, and "user is not registered" asks
                    // the user to log in again.
                    if (response.has("msg")) {

                        JSONObject json = new JSONObject(response.toString());
                        if (json.getString("msg").equals("data not available") || json.getString("msg").equals("over limit"))
                        {
                            Log.e("Received  ", "NULLi2"+json.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } else if (json.getString("msg").equals("user is not registered")) {

                            progress.dismiss();
                            Global.showCustomDialogWarning(Act_PosterFP.this,"Your account is logged in another device. Please verify to login Again !");

                        }
                    } else {
                        // Each array element must have "heading", "image" and "id". A missing key
                        // makes getString throw, which ends in the catch below and shows the
                        // no-data view.
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3"+jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject json = jsonArray.getJSONObject(i);

                            String title = json.getString("heading");
                            String url = json.getString("image");
                            String poster_id = json.getString("id");

                            Log.e("DDDi", "ddd"+title+url+poster_id);
                            // The four fields after the id are filled with empty strings here.
                            MonthData data = new MonthData(title, url,poster_id,"","","","");
                            list.add(data);

                        }
                        if(SoftWares.equals("203")) {
                            showList(list,"MarketPosterMinPage");
                        }
                        if(SoftWares.equals("204")) {
                            showList(list,"MarketPosterMinPageDO");

                        }
                        Log.e("LLLLLLLLL", "NULLI4"+list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("HEADING ERROR", "NULLi 5"+responseString);
                progress.dismiss();
            }
        });
    }

    /**
     * Builds a new adapter on each call with the current Z.DID and the given position tag, lays it
     * out as a grid with two columns per row, and closes the progress dialog.
     */
    private void showList(List<MonthData> list, String position) {
        String deviceId = Z.DID;
        adapterMonthTopics = new Adapter_PosterFP(Act_PosterFP.this, list,"",deviceId,position);
        recyclerView.setLayoutManager(new GridLayoutManager(Act_PosterFP.this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        progress.dismiss();

    }

    public void LoadData(View v){

    }
}
