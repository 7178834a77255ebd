/*
 * Shows a two-column grid of greeting categories fetched from the server. onCreate reads PageType
 * from the launching intent and uses it to set the static request type and toolbar title. It then
 * builds the views and progress dialog and calls requestList, which posts the request and, on
 * success, turns the returned data array into MonthData entries handed to showList. showList wraps
 * them in Adapter_PAP with a page type of "MarketPosterMinPage" plus PageType, so taps in the grid
 * follow that adapter's market-poster branch. The static fields PageType, Titles, SendURL and
 * title are shared by every instance of this activity.
 */
package com.brarivio.perfectmantra.A_NewPAP;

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
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.work.Global;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class All_Greet extends AppCompatActivity {


    AsyncHttpClient client;
    RequestParams params;
    String sendUrl;
    /**
     * Static, so a later instance overwrites it; onCreate needs the intent extra to be present,
     * because a null PageType makes the equals call throw.
     */
    public static String PageType="";
    Global progress;
    RecyclerView recyclerView;
    Adapter_PAP adapterMonthTopics;
    List<MonthData> list;
    TextView nodata;
    public static TextView title;
    /**
     * Set in onCreate only for PageType "all" or "edit"; any other value keeps whatever an earlier
     * instance stored, or the empty string.
     */
    public static String Titles ="", SendURL = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        PageType = getIntent().getStringExtra("PageType");
        // "all" requests plain posters and sets XX.EditNotEdit to N, while "edit" requests
        // editable ones and sets it to Y; both must run before initToolbar and requestList, which
        // read Titles and SendURL.
        if(PageType.equals("all")){
            SendURL = "get_MarketPosterMainPage";
            Titles = "Normal Greetings";
            XX.EditNotEdit = "N";
        }
        if(PageType.equals("edit")){
            SendURL = "get_MarketPosterMainPageEdit";
            Titles = "Editable Greetings";
            XX.EditNotEdit = "Y";
        }
        Log.d("DDDD",SendURL + " l");
        XX.GetDetalis(All_Greet.this);
        initViews();

        initToolbar();
        // Created before requestList, which shows it at once.
        progress = new Global(All_Greet.this, "Please Wait...");
        sendUrl = "http://" + Y.xUrls + "/NewPAP/index.php";
        requestList();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged (RecyclerView recyclerView, int newState){
            }
        });

    }



    private void initViews() {

        recyclerView =findViewById(R.id.training_data);
        nodata =findViewById(R.id.no_data);
    }

    private void initToolbar() {
        View toolbarView = findViewById(R.id.tool);
        title =toolbarView.findViewById(R.id.tool_title);

        toolbarView.findViewById(R.id.extra_layout).setVisibility(View.VISIBLE);
        title.setText(Titles);
    }

    public void LoadData(View v) {

    }

    public void requestList() {


        String ID = Z.DID;
        Log.d("DDDDD",ID);
        progress.show();
        // Today's date as day, month and four-digit year digits with no separators, sent as
        // dateofid.
        final String DATEID = DateFormat.format("ddMMyyyy", new Date().getTime()).toString();
        // A fresh list on each call, so a repeated request does not append to earlier results.
        list = new ArrayList<MonthData>();
        params = new RequestParams();
        params.put("type", SendURL);
        params.put("deviceId", ID);
        params.put("dateofid", DATEID);
        client = new AsyncHttpClient();
        Log.d("OOOOOO 1",ID);
        Log.d("OOOOOO 4",sendUrl);
        client.post(sendUrl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL",params.toString());
                // This substring check includes a trailing period and shows the raw response text,
                // while the msg branch below matches the text without the period and shows a fixed
                // message.
                if (response.toString().contains("user is not registered.")) {
                    progress.dismiss();
                    Global.showCustomDialogWarning(All_Greet.this, response.toString());
                }
                try {
                    // A response carrying msg has no data array: two messages switch to the
                    // empty-state view, the not-registered one shows a warning, and any other msg
                    // only closes the progress dialog.
                    if (response.has("msg")) {
                        progress.dismiss();
                        JSONObject jObject = new JSONObject(response.toString());

                        if (jObject.getString("msg").equals("data not available") || jObject.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + jObject.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } else if (jObject.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(All_Greet.this, "Your account is logged in another device. Please verify to login Again !");
                        }
                    } else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // getJSONArray throws when data is missing and getString throws on a
                        // missing key, so one bad entry ends the loop in the catch below and
                        // nothing is shown.
                        JSONArray jsonArray = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_data = jsonArray.getJSONObject(i);
                            String post_main_copy = json_data.getString("heading");
                            String id2 = json_data.getString("image");

                            // id2 holds the entry's image field and img its id field, so they fill
                            // the second and third constructor arguments in that order.
                            String img = json_data.getString("id");
                            Log.e("DDDi", "ddd" + post_main_copy + id2+img);

                            MonthData d = new MonthData(post_main_copy, id2, img, "","","","");

                            list.add(d);
                        }
                        //show to user
                        showList(list,"MarketPosterMinPage"+PageType);
                    }


                }catch (Exception e){
                    // A parse failure only logs and closes the progress dialog, leaving the views
                    // as they were.
                    e.printStackTrace();
                    progress.dismiss();
                }

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Each of the three failure overloads, for text, JSON object and JSON array error
                // bodies, closes the dialog so it does not stay on screen after a failed request.
                Log.d("HEADING ERROR", "NULLi 5" + responseString);
                progress.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.d("HEADING ERROR", "NULLi 5" + errorResponse);
                progress.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                Log.d("HEADING ERROR", "NULLi 5" + errorResponse);
                progress.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // title is static, so it is cleared only while it still refers to this instance's toolbar
        // text; a newer instance that reassigned it keeps its reference, and the destroyed view is
        // no longer held.
        if (title == findViewById(R.id.tool_title)) {
            title = null;
        }
        super.onDestroy();
    }

    private void showList(List<MonthData> mdList,String type) {
        String ID = Z.DID;
        // An empty mob string makes entries with an empty image show the app logo; device receives
        // Z.DID.
        adapterMonthTopics = new Adapter_PAP(All_Greet.this, mdList,"",ID,type);
        // Two columns per row; setHasFixedSize lets RecyclerView skip re-measuring itself when the
        // adapter's contents change.
        recyclerView.setLayoutManager(new GridLayoutManager(All_Greet.this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        // The dialog is closed here because the success path that reaches showList does not
        // dismiss it earlier.
        progress.dismiss();
    }
}
