/*
 * Shows a two-column grid of poster images in one language, taken from the "Images" intent extra,
 * with a toolbar switch between ENGLISH and HINDI and a refresh button. onCreate reads settings
 * and builds the views and toolbar, then calls todayPost. todayPost filters the extra by a
 * language letter and hands the result to showList, which builds a TrainingAdapter and dismisses
 * the progress dialog. The switch and the refresh button rerun todayPost with the current Lang.
 * requestList and addMoreData instead post to sendUrl with AsyncHttpClient and fill list from the
 * JSON "data" array; addMoreData appends to the list and notifies the existing adapter, so
 * showList must have run first.
 */
package com.brarivio.perfectmantra.work;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.adapter.TrainingAdapter;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.video.X;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketPosterEdit extends AppCompatActivity{

    //a list to store all the posters

    List<MonthData> list;
    //the recyclerview
    RecyclerView recyclerView;
    /**
     * Passed to every TrainingAdapter built in showList. It starts as "N" and is set to "Y" only
     * by the refresh button; being static, it keeps that value for later adapters in the same
     * process.
     */
    public static String Refresh="N";
    /**
     * Compared with "203" and "204" in requestList to choose both the request type and the label
     * handed to showList; any other value sets neither.
     */
    public static String SoftWares="";
Global progress;
    TextView nodata;
AsyncHttpClient client;
RequestParams params;
String sendUrl;
    /**
     * Sent as the softtype parameter in requestList; onCreate replaces this default with the value
     * from saved preferences.
     */
    String ST="203";
    TrainingAdapter adapterMonthTopics;
    /**
     * Filled from the "Type" intent extra, shown as the toolbar title and passed to each adapter.
     */
    public static String Type="";
    public static TextView title;
  ImageView btn_refresh;
    /**
     * The switch sets it to "ENGLISH" or "HINDI"; todayPost uses only its first letter.
     */
    public static String Lang=Y.Lang;
    SwitchCompat switchCompat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketposter);
        XX.ScreenShotsNotPermmitted(this);

        ST=X.GetShardPreferenceVal(this,"PerfectMitraFiles","SOFTTYPE","203");
        SoftWares=X.GetShardPreferenceVal(this,"PerfectMitraFiles","SOFTTYPEMAIN","203");
        XX.GetDetalis(MarketPosterEdit.this);
        initViews();

        // Read again on each creation, because the static initialiser above runs only once, when
        // the class is first loaded.
        Lang=Y.Lang;

        // A missing extras bundle throws here; the empty catch lets the activity go on with the
        // earlier static Type.
        try {
            Type=getIntent().getExtras().getString("Type");
            Log.d("LLLLL",Type+"P");
            Type.equals("Combo Plan");
        }catch (Exception e){}

        // Must run before the switch code below, since it assigns switchCompat and sets its
        // ENGLISH/HINDI texts.
        initToolbar();
        // Must exist before the first todayPost call, because showList dismisses it.
        progress=new Global(MarketPosterEdit.this,"Please Wait..."); //Pass Context And Text
        sendUrl="http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
// Sets the starting position before the listener is attached, so this does not trigger a load; the
// todayPost call at the end of onCreate loads once.
if(Lang.equals("ENGLISH")){
    switchCompat.setChecked(true);
}else{switchCompat.setChecked(false);} // Lan=Hindi
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
//This method will be called when user changes state of switch widget and
//'b' parameter will be true if switch is on else 'b' parameter will be false.
            @Override
            public void onCheckedChanged(CompoundButton cB, boolean b) {
                // The on and off texts set in initToolbar make Lang "ENGLISH" or "HINDI", whose
                // first letters E and H drive the filter in todayPost.
                if(b==true){Lang=switchCompat.getTextOn().toString();}else{Lang=switchCompat.getTextOff().toString();}
                todayPost(Lang);
            }
        });
        todayPost(Lang);
    }

    /**
     * Rebuilds list from the "Images" intent extra, keeping only entries whose third character
     * equals the first letter of Lan. For Lan "ENGLISH" and the extra "p1E.png#p2H.png#", the
     * split gives "p1E.png", "p2H.png" and "", and only "p1E.png" is kept.
     */
    private void todayPost(String Lan){
        String Lab=Lan.substring(0,1);
        String lt=getIntent().getStringExtra("Images");
        // The -1 limit keeps trailing empty strings, which the check below skips.
        String[] Asplit=lt.split("[#]",-1);
        list = new ArrayList<>();
        for(int i=0;i<Asplit.length;i++) {
            String temp=Asplit[i];

            if(!temp.equals("")) {
                // Each non-empty entry needs at least three characters here, or substring throws.
                String tempL=temp.substring(2,3);
                if(tempL.equals(Lab)) {
                    // The whole entry string fills the first three MonthData fields.
                    MonthData monthData = new MonthData(temp, temp, temp,"","","","");
                    list.add(monthData);
                }
            }
        }
        Log.d("gdzsdrhtyugi" , String.valueOf(list.size())+lt);
        showList(list, "MarketPosterEdit");
    }

    private void initViews() {
        recyclerView=findViewById(R.id.training_data);
        nodata=findViewById(R.id.no_data);
    }

    private void initToolbar() {
        View viewToolBar=findViewById(R.id.tool);
        Toolbar toolbar=viewToolBar.findViewById(R.id.toolbar);
        title=viewToolBar.findViewById(R.id.tool_title);
        viewToolBar.findViewById(R.id.extra_layout).setVisibility(View.VISIBLE);

        title.setText(Type);
        switchCompat=viewToolBar.findViewById(R.id.switch_type);
        btn_refresh=viewToolBar.findViewById(R.id.btn_refresh);
        // These texts become the values of Lang in the switch listener.
        switchCompat.setTextOn("ENGLISH");
        switchCompat.setTextOff("HINDI");
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks adapters built from now on as refreshed, then rebuilds the list in the
                // current language.
                Refresh="Y";
                todayPost(Lang);
            }
        });
        setSupportActionBar(toolbar);
    }


    /**
     * Loads posters from the server instead of the intent. It posts type, deviceId, softtype and
     * today's date, then fills list from the JSON reply and shows it under a label chosen by
     * SoftWares.
     */
    public void requestList(){
        String deviceId= Z.DID;
        Log.d("DDDDD",deviceId);
        progress.show();
        // Eight digits: day, month, then the four-digit year, with no separators.
        String dateid = DateFormat.format("ddMMyyyy", new Date().getTime()).toString();
        // A new list, so posters from an earlier load are not carried over.
        list = new ArrayList<>();
        params = new RequestParams();
        if(SoftWares.equals("203")){
            params.put("type","get_MarketPosterNew");}
        if(SoftWares.equals("204")){
            params.put("type","get_MarketPosterNewDO");}
        params.put("deviceId", deviceId);
        params.put("softtype", ST);
        params.put("dateofid", dateid);
        client = new AsyncHttpClient();
        Log.d("OOOOOO 1" , deviceId);
        Log.d("OOOOOO 3" , ST);
        Log.d("OOOOOO 4" , sendUrl);
            client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());

                // Tests the raw reply text, which includes a trailing period, apart from the msg
                // check below; parsing goes on after the dialog.
                if (response.toString().contains("user is not registered.")){
                    progress.dismiss();
                    Global.showCustomDialogWarning(MarketPosterEdit.this,response.toString());
                }

                try {



                    // A "msg" key marks a status reply with no data; only the values tested below
                    // change the view.
                    if (response.has("msg")) {

                        JSONObject jsonObject=new JSONObject(response.toString());
                        if (jsonObject.getString("msg").equals("data not available") || jsonObject.getString("msg").equals("over limit")){
                            Log.e("Received  ", "NULLi2" + jsonObject.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        }else if (jsonObject.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(MarketPosterEdit.this,"Your account is logged in another device. Please verify to login Again !");
                            progress.dismiss();
                        }
                    }

                    else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // getJSONArray throws if "data" is absent, which lands in the catch below.
                        JSONArray groups = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" +  groups);
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject data_object = groups.getJSONObject(i);
                            // This local shadows the static title TextView, so the toolbar title
                            // is not touched.
                            String title = data_object.getString("heading");
                            String image = data_object.getString("image");
                            String downloadurl = data_object.getString("id");
                            Log.e("DDDi", "ddd" + title + image +downloadurl);


                            // Heading, image and id map to the first three MonthData fields; the
                            // rest stay empty.
                            MonthData monthData =new MonthData(title, image, downloadurl,"","","","");
                            list.add(monthData);

                        }
                        if(SoftWares.equals("203")){
                            showList(list,"MarketPoster");}
                        if(SoftWares.equals("204")){
                            showList(list,"MarketPosterDO");}
                        Log.e("LLLLLLLLL", "NULLI4" + list);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    progress.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("HEADING ERROR", "NULLi 5" +responseString);
                progress.dismiss();
            }
        });
    }


    /**
     * Builds a new TrainingAdapter on each call rather than updating the old one. The url string
     * is passed to the adapter as a label: "MarketPosterEdit" for intent data, and "MarketPoster"
     * or "MarketPosterDO" for server data.
     */
    private void showList(List<MonthData> showList, String url){
        String deviceId= Z.DID;
        adapterMonthTopics = new TrainingAdapter(MarketPosterEdit.this,MarketPosterEdit.this,showList,Type,deviceId,url,Refresh);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);

        // Closes the dialog opened by requestList; todayPost also reaches this line without having
        // shown the dialog.
        progress.dismiss();
    }

    public void LoadData(View view){
        Common.massege("DD",MarketPosterEdit.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference to this activity's toolbar title view, so it is not held
        // after the activity is gone.
        title = null;
    }


    /**
     * Fetches the items between start and end and appends them to the current list, then notifies
     * adapterMonthTopics, so showList must already have run. Unlike requestList, it sends the
     * user's mobile number and device id from SharedData.profileData.
     */
    public void addMoreData(String start, String end, String type){
        progress.show();
        if (list == null) list = new ArrayList<>();
        params = new RequestParams();
        // Matched case-insensitively: "audio" requests get_image, and anything else requests
        // get_thumbnail.
        if (type.equalsIgnoreCase("audio"))
            params.put("type","get_image");
        else
            params.put("type","get_thumbnail");
        params.put("mobile", SharedData.profileData.getUserMobile());
        params.put("deviceId", SharedData.profileData.getDeviceId());
        params.put("start", start);
        params.put("end", end);
        client = new AsyncHttpClient();
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                Log.e("Received  ", "NULLi6" + response);
                try {
                    // Same status handling as in requestList, plus a "demo user" reply.
                    if (response.has("msg")) {
                        JSONObject jsonObject=new JSONObject(response.toString());
                        if (jsonObject.getString("msg").equals("data not available") || jsonObject.getString("msg").equals("over limit")){
                            Log.e("Received  ", "NULLi7" + jsonObject.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        }else if (jsonObject.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(MarketPosterEdit.this,"Your account is logged in another device. Please verify to login Again !");
                            progress.dismiss();
                        }else if (jsonObject.getString("msg").equals("demo user")){
                            Global.showCustomDialogWarning(MarketPosterEdit.this,"You Are Demo User This is Enough For U");
                            progress.dismiss();
                        }
                    }
                    else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JSONArray groups = response.getJSONArray("data");
                        Log.e("JSON", "NULLi8" +  groups);
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject data_object = groups.getJSONObject(i);
                            String title = data_object.getString("heading");
                            String image = data_object.getString("image");
                            String downloadurl = data_object.getString("id");
                            Log.e("DDDi", "ddd" + title + image +downloadurl);


                            MonthData monthData =new MonthData(title, image, downloadurl,"","","","");
                            // Appends rather than replacing, so earlier items stay in the grid.
                            list.add(monthData);

                        }
                        progress.dismiss();
                        // Refreshes the existing adapter in place instead of building a new one.
                        adapterMonthTopics.notifyDataSetChanged();

                        Log.e("LLLLLLLLL", "NULLI9" + list);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    progress.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("HEADING ERROR", "NULLi10" +responseString);
                progress.dismiss();
            }
        });
    }
}
