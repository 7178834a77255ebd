/*
 * Fetches a list of photo frames from a remote endpoint and shows them in a two-column grid.
 * onCreate finds the views, creates the progress indicator and builds the endpoint URL, then calls
 * requestList, which posts form parameters with AsyncHttpClient. The JSON handler either switches
 * to the empty-state view when the reply has a "msg" field, or turns each element of the "data"
 * array into a MonthData and passes the list to showList, which builds the adapter. The static NCV
 * field holds the running instance and is cleared in onDestroy only if it still points to this
 * one.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.adapter.TrainingAdapter;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.work.Global;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Show_Online_Frames extends Activity {


    RecyclerView recyclerView;
    /**
     * Sent as the "softtype" parameter on every request.
     */
    String softType="203";
    String sendUrl;
    RequestParams params;
    AsyncHttpClient client;
    Global progress;
    List<MonthData> list;
    TextView nodata;
    TrainingAdapter adapterMonthTopics;
    public static String SoftWares="";
    /**
     * Static reference to the live instance, passed into TrainingAdapter by showList.
     */
    public static Activity NCV;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_frame);
        // NCV must be set before any response arrives, because showList hands it to the adapter.
        NCV=this;
        initViews();
        // Must be created before requestList, which calls show() on it straight away.
        progress =  new Global(Show_Online_Frames.this,"Please Wait...");

        // Built from Y.xUrls. requestList reads sendUrl, so this has to run first.
        sendUrl="http://"+Y.xUrls+"/mantra/video_api/mantra_New.php";

        requestList();

        // The only override is empty, so scrolling triggers no further loading.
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

    public void LoadData(View view) {
    }


    /**
     * Clears the list, posts the request and fills the grid later on the response callback. Each
     * call makes a fresh client and params object.
     */
    public void requestList()
    {
        progress.show();
        // Eight digits: two-digit day, then two-digit month, then four-digit year.
        String dateOfId= DateFormat.format("ddMMyyyy", new Date().getTime()).toString();
        // A new list on each call keeps a repeated request from appending to earlier results.
        list= new ArrayList<>();
        params=new RequestParams();
        params.put("type","get_PhotoFrame");
        params.put("deviceId", "");
        params.put("softtype",softType);
        params.put("dateofid", dateOfId);
        client=new AsyncHttpClient();
        // 10000 ms, which is ten seconds. If this throws, the exception is ignored and the request
        // is still sent.
        try {client.setTimeout(10000);}catch (Exception e){}
        Log.d("OOOOOO 3",softType);
        Log.d("OOOOOO 4",sendUrl);
        client.post(sendUrl, params, new
                com.loopj.android.http.JsonHttpResponseHandler()
                {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response1)
                    {

                        Log.e("Receivedeeeeef  ","NULLi1" + response1);
                        Log.d("LLLL", params.toString());
                        // On a match, the whole raw response is shown in a warning dialog.
                        // Processing then continues into the "msg" check below.
                        if (response1.toString().contains("user is not registered.")) {

                            progress.dismiss();
                            Global.showCustomDialogWarning(Show_Online_Frames.this,response1.toString());
                        }
                        try {

                            // A "msg" field means the server returned no frame data
                            if (response1.has("msg"))
                            {
                                JSONObject ab=new JSONObject(response1.toString());
                                progress.dismiss();

                                // Only these two messages switch to the empty-state view. Any
                                // other "msg" value only dismisses the progress indicator.
                                if (ab.getString("msg").equals("data not available") || ab.getString("msg").equals("over limit"))
                                {
                                    Log.e("Received  ","NULLi2" + ab.getString("msg"));
                                    recyclerView.setVisibility(View.GONE);
                                    nodata.setVisibility(View.VISIBLE);
                                    progress.dismiss();
                                }
                                // Exact match with no trailing period. Shows a fixed text instead
                                // of the raw response.
                                if(ab.getString("msg").equals("user is not registered"))
                                {
                                    Global.showCustomDialogWarning(Show_Online_Frames.this,"Your account is logged in another device. Please verify to login Again !");
                                }
                            }
                            else
                            {
                                // If any element lacks "heading", "image" or "id", getString
                                // throws. The catch below then dismisses progress, and the grid is
                                // never filled.
                                nodata.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                JSONArray response = response1.getJSONArray("data");
                                Log.e("JSON", "NULLi3" + response);

                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jo = response.getJSONObject(i);

                                        String heading = jo.getString("heading");
                                        String image = jo.getString("image");
                                        String frame_id=jo.getString("id");
                                        Log.e("DDDi","ddd"+ heading+image+frame_id);
                                        // The last four MonthData fields are given empty strings.
                                        list.add(new MonthData(heading, image,frame_id, "","","",""));
                                    }

                                    // "OnlyFrame" is passed on to the adapter as its type.
                                    showList(list,"OnlyFrame");
                                    Log.e("LLLLLLLLL", "NULLI4" + list);

                            }
                        } catch (Exception ae) {
                            ae.printStackTrace();
                            progress.dismiss();
                            Log.d("jrtewfyugdhigwqfekuggw",ae.getMessage());
                        }

                    }

                    // The three onFailure overloads handle plain-text, JSON-object and JSON-array
                    // error bodies. Each one only logs and dismisses progress, so the views keep
                    // their previous visibility.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("HEADING ERROR","NULLi 5" + responseString);
                        progress.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        Log.d("HEADING ERROR","NULLi 5" + errorResponse);
                        progress.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        Log.d("HEADING ERROR","NULLi 5" + errorResponse);
                        progress.dismiss();
                    }
                });
    }
    /**
     * Builds a new adapter on every call rather than updating an existing one. setHasFixedSize
     * tells RecyclerView that changes to the items do not change its own size.
     */
    public void showList(List<MonthData> list, String type)
    {
        adapterMonthTopics = new TrainingAdapter(Show_Online_Frames.this, NCV, list,"", Z.DID, type,"");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        progress.dismiss();
    }



    @Override
    protected void onDestroy() {
        // If a newer instance has already replaced NCV, this check keeps it from being cleared.
        if (NCV == this) {
            NCV = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returns true so the default back handling does not run. All other keys go to the
            // superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
