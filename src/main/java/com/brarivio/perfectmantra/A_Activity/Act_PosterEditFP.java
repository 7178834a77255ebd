/*
 * Fetches poster categories from the server and shows the allowed ones in a two-column grid for
 * editing. onCreate reads the software codes from preferences, builds the endpoint URL and calls
 * requestList. requestList shows the progress dialog, posts the request type, device id, software
 * type and a ddMMyyyy date, then handles the JSON reply. A reply with a msg key switches to the
 * no-data view or shows a warning, while a data array is filtered by heading and passed to
 * showList. showList attaches Adapter_PosterEditFP and dismisses the progress dialog.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.A_Adapter.Adapter_PosterEditFP;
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

public class Act_PosterEditFP extends AppCompatActivity {


    RecyclerView recyclerView;
    RequestParams params;
    List<MonthData> list;
    String sendUrl;
    TextView nodata;
    Adapter_PosterEditFP adapterMonthTopics;
    public static TextView title;
    AsyncHttpClient client;
    Global progress;
    /**
     * Set from SOFTTYPEMAIN and defaulting to 203; requestList sets the request type and calls
     * showList only when it equals 203 or 204.
     */
    public static String SoftWares = "";
    /**
     * Set from SOFTTYPE in onCreate and sent unchanged as the softtype parameter.
     */
    String ST = "203";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        // SOFTTYPEMAIN is the key Act_MultSoftPage writes before opening its main page.
        SoftWares = X.GetShardPreferenceVal(Act_PosterEditFP.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        ST = X.GetShardPreferenceVal(Act_PosterEditFP.this, "PerfectMitraFiles", "SOFTTYPE", "203");

        XX.GetDetalis(Act_PosterEditFP.this);

        initViews();
        initToolbar();
        // Created before requestList, which calls show on it as its first network step.
        progress = new Global(Act_PosterEditFP.this,"Please Wait...");

        // Built from Y.xUrls once per onCreate and reused by requestList.
        sendUrl = "http://"+ Y.xUrls +"/mantra/video_api/mantra_New.php";

        requestList();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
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
        view.findViewById(R.id.extra_layout).setVisibility(View.VISIBLE);
        title.setText("Edit Poster");
    }

    public void LoadData(View v) {

    }

    public void requestList() {

        String deviceIdentifier = Z.DID;

        Log.d("DDDDD",deviceIdentifier);

        progress.show();
        // Two-digit day, two-digit month and four-digit year with no separators, sent as dateofid.
        String datee = DateFormat.format("ddMMyyyy", new Date().getTime()).toString();
        list = new ArrayList<>();
        params = new RequestParams();
        // Both codes send the same request type; for any other code no type parameter is added.
        if (SoftWares.equals("203")) {
            params.put("type", "get_MarketPosterEditMainPage");
        }
        if (SoftWares.equals("204")) {
            params.put("type", "get_MarketPosterEditMainPage");
        }
        params.put("deviceId",deviceIdentifier);
        params.put("softtype",ST);
        params.put("dateofid",datee);
        client = new AsyncHttpClient();
        Log.d("eOOOOOO 1",deviceIdentifier);
        Log.d("eOOOOOO 3",ST);
        Log.d("eOOOOOO 4",sendUrl);

        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL",params.toString());

                // This check matches the raw reply text with a trailing period and runs before the
                // msg branch below, so a reply containing that phrase can also reach the msg
                // handling.
                if (response.toString().contains("user is not registered.")) {
                    progress.dismiss();
                    Global.showCustomDialogWarning(Act_PosterEditFP.this, response.toString());
                }

                try {
                    // A msg key means the reply is a status and not a list; only "data not
                    // available" and "over limit" swap the grid for the no-data text.
                    if (response.has("msg")) {
                        JSONObject json = new JSONObject(response.toString());
                        progress.dismiss();
                        if (json.getString("msg").equals("data not available") || json.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + json.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } else if (json.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(Act_PosterEditFP.this, "Your account is logged in another device. Please verify to login Again !");
                        }
                    } else {

                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + jsonArray);

                        // Each entry must have heading, image and id, otherwise getString throws
                        // and the catch below dismisses the progress dialog.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String heading = object.getString("heading");
                            String image = object.getString("image");
                            String id = object.getString("id");
                            Log.e("DDDi","ddd"+heading+image+id);
                            // The match is case-sensitive: "Birthday Wishes" is kept, while
                            // "birthday" or "Festival" is skipped.
                            if (heading.contains("Achievement") || heading.contains("Club") || heading.contains("Birthday")
                                    || heading.contains("Anniversary") || heading.contains("Frames")) {
                                // Only heading, image and id come from the reply; the other four
                                // MonthData fields are empty strings.
                                MonthData monthData = new MonthData(heading, image, id, "", "", "", "");
                                list.add(monthData);
                            }
                            else {
                                continue;
                            }
                        }
                        // showList, and with it the grid, is reached only for codes 203 or 204,
                        // and both pass the same type.
                        if (SoftWares.equals("203")) {
                            showList(list,"MarketPosterEditMinPage");
                        }
                        if (SoftWares.equals("204")) {
                            showList(list,"MarketPosterEditMinPage");
                        }
                        Log.e("LLLLLLLLL", "NULLI4" + list);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("HEADING ERROR", "NULLi 5" + responseString);
                progress.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.d("HEADING ERROR", "NULLi 5" + errorResponse);
                progress.dismiss();
            }
        });

    }

    /**
     * A fresh adapter replaces any previous one, and the two-column grid shows two posters per
     * row.
     */
    private void showList(List<MonthData> list, String type) {
        String deviceIdentifier = Z.DID;
        adapterMonthTopics = new Adapter_PosterEditFP(this, list,"", deviceIdentifier, type);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        progress.dismiss();
    }


}
