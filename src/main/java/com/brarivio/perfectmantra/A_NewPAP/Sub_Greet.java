/*
 * Loads a sub-category list of greetings from the server and shows it as a two-column grid.
 * onCreate picks a page title from the "PageType" extra, sets up the views and toolbar, creates
 * the progress dialog and calls requestList. requestList posts the device id, today's date and the
 * page type. The JSON handler does one of two things. If the reply has a "msg" field, it shows a
 * no-data view or a warning dialog. Otherwise it turns each entry of the "data" array into a
 * MonthData and passes the list to showList, which builds an Adapter_PAP.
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

public class Sub_Greet extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView nodata;
    public static TextView title;
    List<MonthData> list;
    Adapter_PAP adapterMonthTopics;
    RequestParams params;
    AsyncHttpClient client;
    Global progress;
    String sendUrl;
    /**
     * These are static, so a PageType other than "all" or "edit" leaves SendURL and Titles at the
     * values an earlier screen set.
     */
    public static String PageType        ="" ,SendURL="", Titles="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);


        // Callers must always supply "PageType", because a missing extra makes the equals calls
        // below throw.
        PageType = getIntent().getStringExtra("PageType");
        if(PageType.equals("all")){
            SendURL="get_MarketPosterMainPage";
            Titles="Normal Greetings";

        }
        if(PageType.equals("edit")){
            SendURL="get_MarketPosterMainPageEdit";
            Titles="Editable Greetings";
        }

        Log.d("DDDD349012e4",PageType+" l");


        XX.GetDetalis(this);
        initViews();
        // This must follow the Titles choice above, because initToolbar writes Titles into the
        // toolbar title.
        initToolbar();
        Log.d("SUB","PPPPPP123");
        // The dialog is created before requestList, which shows it at once.
        progress = new Global(Sub_Greet.this,"Please Wait...");

        sendUrl = "http://"+Y.xUrls+"/NewPAP/index.php";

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
        View rlayout = findViewById(R.id.tool);
        title = rlayout.findViewById(R.id.tool_title);
        View extra =rlayout.findViewById(R.id.extra_layout);
        extra.setVisibility(View.VISIBLE);
        title.setText(Titles);

    }

    /**
     * Each call starts a new list, parameter set and client, so a repeated call replaces the grid
     * rather than adding to it.
     */
    public void requestList() {

        String did        = Z.DID;
        Log.d("DDDDD", did);
        progress.show();
        // The current time is formatted as day, month and four-digit year, each zero-padded,
        // giving an eight-digit string.
        CharSequence nnow = DateFormat.format("ddMMyyyy", new java.util.Date().getTime());

        final String dd = nnow.toString();

        list = new ArrayList<>();

        params = new RequestParams();
        params.put("type", "GetSubCat");
        params.put("deviceId", did);
        params.put("dateofid", dd);
        // The server receives the raw PageType, such as "all" or "edit", as the sub-category.
        params.put("subCat", PageType);

        client = new AsyncHttpClient();
        Log.d("OOOOOO 1", did);
        Log.d("OOOOOO 4", sendUrl);
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);

                Log.d("LLLL",params.toString());
                // This check on the whole response text runs first and shows the raw response in
                // the dialog; processing then continues into the msg checks below.
                if ((response.toString().contains("user is not registered."))) {

                    progress.dismiss();
                    Global.showCustomDialogWarning(Sub_Greet.this,response.toString());
                }

                try {
                    // A "msg" field means there is no list; its value picks between the no-data
                    // view, a re-login warning, or just closing the dialog.
                    if (response.has("msg")) {

                        JSONObject ver = new JSONObject(response.toString());
                        if (ver.getString("msg").equals("data not available")|| ver.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + ver.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } else if (ver.getString("msg").equals("user is not registered")) {
                            progress.dismiss();
                            Global.showCustomDialogWarning(Sub_Greet.this,"Your account is logged in another device. Please verify to login Again !");
                        } else {
                            progress.dismiss();
                        }
                    } else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each element must have "heading", "image" and "id" string fields. A
                        // missing field throws into the catch, which only dismisses the dialog, so
                        // the entries collected so far are never shown.
                        JSONArray jsonarray = response.getJSONArray("data");

                        Log.e("JSON", "NULLi3" + jsonarray);


                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            String name = jsonobject.getString("heading");
                            String img = jsonobject.getString("image");
                            String id = jsonobject.getString("id");

                            Log.e("DDDi", "ddd" + name + img +id);
                            // The heading, image and id fill the first three MonthData fields in
                            // that order.
                            MonthData md = new MonthData(name, img, id, "", "", "", "");
                            list.add(md);


                        }
                        Sub_Greet.this.showList(list,"SubCat");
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

            // The three failure overloads cover error bodies that arrive as plain text, a JSON
            // object or a JSON array; each one only logs and closes the dialog.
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

    /**
     * The adapter gets an empty type string and the given label, which requestList passes as
     * "SubCat".
     */
    private void showList(List<MonthData> result,String Type) {
        String did = Z.DID;
        adapterMonthTopics = new Adapter_PAP(Sub_Greet.this,result, "",did,Type);
        recyclerView.setLayoutManager(new GridLayoutManager(Sub_Greet.this,2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        progress.dismiss();
    }

    public void LoadData(View view){

    }
}
