/*
 * Shows a two-column grid of poster images for the category passed in the launching intent,
 * filtered by the language chosen on a toolbar switch. onCreate reads stored settings and intent
 * extras and builds the toolbar, then calls todayPost. todayPost filters the intent's
 * '#'-separated file names locally and hands the result to showList; the switch and the refresh
 * button call todayPost again. requestList and addMoreData instead post to a server endpoint and
 * read a JSON "data" array: the first rebuilds the grid, the second appends to the existing
 * adapter. The static fields Type, SoftWares, Lang and Refresh carry state across instances and
 * into the adapter.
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
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.adapter.TrainingAdapter;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.video.X;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketPoster extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView nodata;
    /**
     * Static so other classes can reach the toolbar title; onDestroy clears it only while it still
     * belongs to the closing instance.
     */
    public static TextView title;
    RequestParams params;
    AsyncHttpClient client;
    /**
     * Rows behind the grid. todayPost and requestList replace it and addMoreData appends to it, so
     * it must be the list given to the current adapter before addMoreData runs.
     */
    List<MonthData> list;
    TrainingAdapter adapterMonthTopics;
    String sendUrl;
    ImageView btn_refresh;
    Global progress;
    /**
     * Sent as softtype by requestList; onCreate replaces this default with the stored SOFTTYPE
     * preference.
     */
    String ST = "203";
    /**
     * Chooses the request type and the adapter mode. Only "203" and "204" are handled; any other
     * value leaves the grid unchanged.
     */
    public static String SoftWares = "";
    /**
     * Category from the intent extra. Being static, it keeps the previous instance's value
     * (initially empty) when the extra is missing, and that value feeds the title and adapter.
     */
    public static String Type = "";
    /**
     * Holds "ENGLISH" or "HINDI" once the switch changes; todayPost uses only its first letter.
     */
    public static String Lang = Y.Lang;
    /**
     * Passed to each new adapter. The refresh button sets it to "Y", and being static it stays so
     * for later lists and instances.
     */
    public static String Refresh = "N";

    SwitchCompat switchCompat;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketposter);
        XX.ScreenShotsNotPermmitted(MarketPoster.this);
        // Both settings fall back to "203" when the preference is absent.
        ST = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPE", "203");
        SoftWares = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        Lang = Y.Lang;
        XX.GetDetalis(MarketPoster.this);
        initViews();
        try {
            // A missing extras bundle throws inside the try and is swallowed, so Type keeps its
            // previous static value.
            Bundle bundle = this.getIntent().getExtras();
            Type = bundle.getString("Type");
            Log.d("LLLLL", Type + "P");
            Type.equals("Combo Plan");
        } catch (Exception e) {

        }
        // Runs after Type is read so the title can show it, and before the switch is used below,
        // because this is where the switch is looked up.
        initToolbar();
        // Must exist before the first todayPost call, because showList dismisses it.
        progress = new Global(this, "Please Wait...");
        // Built once here; requestList and addMoreData post to it, so they depend on onCreate
        // having run.
        sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
            // The checked state is set before the listener is attached, so it does not trigger an
            // extra load.
            if (Y.Lang.equals("ENGLISH")) {
                switchCompat.setChecked(true);
            } else {
                switchCompat.setChecked(false);
            }

            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Copies the switch text set in initToolbar, so Lang becomes "ENGLISH" or
                    // "HINDI".
                    Lang = isChecked ? switchCompat.getTextOn().toString() : switchCompat.getTextOff().toString();
                    todayPost(Lang);
                }
            });

        todayPost(Lang);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's title from being cleared, while still
        // dropping this activity's reference.
        if (title != null && title.getContext() == this) {
            title = null;
        }
    }

    private void todayPost(String Lang) {
        // "ENGLISH" gives "E" and "HINDI" gives "H"; a file name is shown only when its third
        // character matches this letter.
        String lang = Lang.substring(0, 1);
        // The limit of -1 keeps trailing empty entries, which the loop skips. The "Images" extra
        // must be present for split to run.
        String[] img = getIntent().getStringExtra("Images").split("[#]",-1);
        // Day of the month, e.g. 10 on the tenth; only the comparator below uses it.
        String dayOfTheWeek = new SimpleDateFormat("dd").format(new Date());
        int currentday = Integer.parseInt(dayOfTheWeek);
        List<MonthData> firstPostList = new ArrayList<>();
        list = new ArrayList<>();
        for (int i = 0; i < img.length; i++) {
            String filename = img[i];
            if (filename.equals("")) continue;
            // Names need at least three characters for this check.
            if (filename.substring(2,3).equals(lang)) {
                // Names not starting with "FS" pass on language alone and go into list in input
                // order, ahead of every "FS" post.
                if (!filename.startsWith("FS")) {
                    MonthData item = new MonthData(filename, filename, filename, "", "", "", "");
                    list.add(item);
                    continue;
                }
                // The extension is cut at the last dot, so the name must contain one. E.g.
                // "FSE_150324.jpg" gives parts "FSE" and "150324": day 15, month "03", year "24".
                String[] parts = filename.substring(0, filename.lastIndexOf('.')).split("_");
                if (parts.length < 2) {
                    Log.d("ERROR", "Invalid filename format");
                    continue;
                }
                String dateMonthYear = parts[1];
                int day = Integer.parseInt(dateMonthYear.substring(0, 2));
                String month = dateMonthYear.substring(2, 4);
                String year = dateMonthYear.substring(dateMonthYear.length() - 2);
                String curmonth = new SimpleDateFormat("MM").format(new Date());
                String curyear = new SimpleDateFormat("yy").format(new Date());

                Log.d("AESRDCwerfEDSXZ", filename);
                Log.d("AESRDCwerfEDSXZ", "Extracted Day: " + day + ", Month: " + month + ", Year: " + year);
                Log.d("AESRDCwerfEDSXZ", "Current Day: " + currentday + ", Month: " + curmonth + ", Year: " + curyear);
        // Only posts from the current month and two-digit year are kept; the parsed day is logged
        // but does not filter.
        if (year.equals(curyear) && (month.equals(curmonth))) {
            MonthData item = new MonthData(filename, filename, filename, "", "", "", "");
            firstPostList.add(item);
        }
            }
        }
        // Posts dated today or later come first, each group in descending order
        Collections.sort(firstPostList, new Comparator<MonthData>() {
            @Override
            public int compare(MonthData item1, MonthData item2) {
                // Reads the two digits after the first underscore as the day. With currentday 10
                // and days 3, 15, 8, 12, the order becomes 15, 12, 8, 3.
                if (item1.getImage().startsWith("FS") || item2.getImage().startsWith("FS")) {
                    int indexOfFirstItem = item1.getImage().indexOf("_");
                    int indexOfSecondItem = item2.getImage().indexOf("_");
                    String numberAfterUnderscoreFirstItem = item1.getImage().substring(indexOfFirstItem + 1, indexOfFirstItem + 3);
                    String numberAfterUnderscoreSecondItem = item2.getImage().substring(indexOfSecondItem + 1, indexOfSecondItem + 3);
                    int firstNumber = Integer.parseInt(numberAfterUnderscoreFirstItem);
                    int secondNumber = Integer.parseInt(numberAfterUnderscoreSecondItem);
                    if (firstNumber >= currentday && secondNumber >= currentday) {
                        return Integer.compare(secondNumber, firstNumber);
                    } else if (firstNumber < currentday && secondNumber < currentday) {
                        return Integer.compare(secondNumber, firstNumber);
                    } else if (firstNumber >= currentday) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
                // Two items without the "FS" prefix compare as equal, although every item here has
                // already passed the "FS" check.
                return 0;
            }
        });
        // Dated posts go after the undated ones already in list.
        list.addAll(firstPostList);
        for (MonthData data : list) {
            Log.d("wqsdcawsdcacsd",data.getImage());
        }
        // Any value other than "203" or "204" leaves the grid as it was.
        if (SoftWares.equals("203")) {
            showList(list, "MarketPoster");
        }

        if (SoftWares.equals("204")) {
            // For "204", these categories use the "MarketPoster" adapter mode and every other
            // category uses "MarketPosterDO".
            if (Type.equals("Birthday") || Type.equals("Anniversary") || Type.equals("Good Night") || Type.equals("Good Morning") || Type.equals("Thank You") || Type.equals("Health Insurance") || Type.equals("Special Days & Festival")) {
                showList(list, "MarketPoster");
            }
            else {
                showList(list, "MarketPosterDO");
            }
        }

    }

    private void initViews() {
        recyclerView = findViewById(R.id.training_data);
        nodata = findViewById(R.id.no_data);
    }

    private void initToolbar() {
        View rootView = findViewById(R.id.tool);
        Toolbar myToolbar = rootView.findViewById(R.id.toolbar);
        title = rootView.findViewById(R.id.tool_title);
        View extraLayout = rootView.findViewById(R.id.extra_layout);
        extraLayout.setVisibility(View.VISIBLE);
        title.setText(Type);
                switchCompat = rootView.findViewById(R.id.switch_type);
                btn_refresh = rootView.findViewById(R.id.btn_refresh);
                // These texts are what the switch listener copies into Lang.
                switchCompat.setTextOn("ENGLISH");
                switchCompat.setTextOff("HINDI");
                btn_refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Refresh = "Y";
                        todayPost(Lang);
                    }
                });

        setSupportActionBar(myToolbar);
    }

    /**
     * Replaces list with posts from the server. The progress dialog shown here is dismissed by the
     * response handlers or by showList.
     */
    public void requestList() {
        String devId = Z.DID;

        Log.d("DDDDD", devId);

        progress.show();
        // Day, month and four-digit year run together as eight digits.
        String formattedDate1 = DateFormat.format("ddMMyyyy", new Date().getTime()).toString();
        list = new ArrayList<>();
        params = new RequestParams();
        // Same "203"/"204" split as in todayPost, choosing the server request type.
        if (SoftWares.equals("203")) {
            params.put("type", "get_MarketPosterNew");
        }
        if (SoftWares.equals("204")) {
            params.put("type", "get_MarketPosterNewDO");
        }

        params.put("deviceId", devId);
        params.put("softtype", ST);
        params.put("dateofid", formattedDate1);
        client = new AsyncHttpClient();
        Log.d("OOOOOO 1", devId);
        Log.d("OOOOOO 3", ST);
        Log.d("OOOOOO 4", sendUrl);
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject
                    response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());
                // Matches the raw text, including the trailing period. The msg handling below
                // still runs afterwards.
                if (response.toString().contains("user is not registered.")) {
                    progress.dismiss();
                    Global.showCustomDialogWarning(MarketPoster.this, response.toString());
                }

                try {
                    if (response.has("msg")) {
                        JSONObject response1 = new JSONObject(response.toString());
                        // Both messages hide the grid and show the empty view instead.
                        if (response1.getString("msg").equals("data not available") || response1.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + response1.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } else if (response1.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(MarketPoster.this, "Your account is logged in another device. Please verify to login Again !");
                            progress.dismiss();
                        } else {
                            progress.dismiss();
                        }
                    } else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each element needs heading, image and id strings. A missing key throws,
                        // and the catch then shows the empty view.
                        JSONArray array = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + array);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            String head = obj.getString("heading");
                            String image = obj.getString("image");
                            String id = obj.getString("id");
                            Log.e("DDDi", "ddd" + head + image + id);
                            MonthData item = new MonthData(head, image, id, "", "", "", "");
                            list.add(item);
                        }
                        Collections.sort(list, new Comparator<MonthData>() {
                            @Override
                            public int compare(MonthData item1, MonthData item2) {
                                try {
                                    // Sorts descending by all digits in the image name joined
                                    // together: "img_12.jpg" gives 12 and "a3b4" gives 34. A name
                                    // with no digits, or with more digits than an int holds, falls
                                    // back to reverse string order.
                                    int number1 = Integer.parseInt(item1.getImage().replaceAll("\\D+", ""));
                                    int number2 = Integer.parseInt(item2.getImage().replaceAll("\\D+", ""));
                                    return Integer.compare(number2, number1);
                                } catch (NumberFormatException e) {
                                    return item2.getImage().compareTo(item1.getImage());
                                }
                            }
                        });
                        for (MonthData data : list) {
                            Log.d("wqsdcawsdcacsd",data.getImage());
                        }
                        if (SoftWares.equals("203")) {
                            showList(list, "MarketPoster");
                        }
                        if (SoftWares.equals("204")) {
                            if (Type.equals("Birthday") || Type.equals("Anniversary") || Type.equals("Good Night") || Type.equals("Good Morning") || Type.equals("Thank You") || Type.equals("Health Insurance") || Type.equals("Special Days & Festival")) {
                                showList(list, "MarketPoster");
                            }
                            else {
                                showList(list, "MarketPosterDO");
                            }
                        }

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
            public void onFailure(int statusCode, Header[] headers, String response, Throwable to) {
                Log.d("HEADING ERROR", "NULLi 5" + response);
                progress.dismiss();
            }
        });
    }

    /**
     * Builds a new adapter on each call, replacing the previous one, and dismisses the progress
     * dialog.
     */
    private void showList(List<MonthData> list, String Videos) {
        String devId = Z.DID;
        adapterMonthTopics = new TrainingAdapter(this, this, list, Type, devId, Videos, Refresh);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        progress.dismiss();
    }

    /**
     * Takes a View so it has the signature of an XML onClick handler.
     */
    public void LoadData(View view) {
        Common.massege("DD", this);
    }

    /**
     * Appends server items for the range start to end to list without sorting, then notifies the
     * adapter from showList. With no adapter yet, the resulting exception is caught and only
     * dismisses progress.
     */
    public void addMoreData(final String start, final String end, String type) {
        progress.show();
        if (list == null) {
            list = new ArrayList<>();
        }
        params = new RequestParams();

        // "audio" in any casing requests "get_image"; every other type requests "get_thumbnail".
        params.put("type", type.equalsIgnoreCase("audio") ? "get_image" : "get_thumbnail");
        // SharedData.profileData must be set before this call, or building the params throws.
        params.put("mobile", SharedData.profileData.getUserMobile());
        params.put("deviceId", SharedData.profileData.getDeviceId());
        params.put("start", start);
        params.put("end", end);

        client = new AsyncHttpClient();
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject
                    response) {
                Log.e("Received  ", "NULLi6" + response);

                try {
                    // Unlike requestList, this handler also answers "demo user" with its own
                    // warning.
                    if (response.has("msg")) {
                        JSONObject response1 = new JSONObject(response.toString());
                        if (response1.getString("msg").equals("data not available") || response1.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi7" + response1.getString("msg"));
                            recyclerView.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                            progress.dismiss();
                        } else if (response1.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(MarketPoster.this, "Your account is logged in another device. Please verify to login Again !");
                            progress.dismiss();
                        } else if (response1.getString("msg").equals("demo user")) {
                            Global.showCustomDialogWarning(MarketPoster.this, "You Are Demo User This is Enough For U");
                            progress.dismiss();

                        }
                    } else {
                        nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JSONArray array = response.getJSONArray("data");
                        Log.e("JSON", "NULLi8" + array);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            String head = obj.getString("heading");
                            String image = obj.getString("image");
                            String id = obj.getString("id");
                            Log.e("DDDi", "ddd" + head + image + id);
                            MonthData item = new MonthData(head, image, id, "", "", "", "");
                            list.add(item);
                        }
                        progress.dismiss();
                        // Refreshes the adapter built in showList, to which todayPost and
                        // requestList pass this same list object.
                        adapterMonthTopics.notifyDataSetChanged();
                        Log.e("LLLLLLLLL", "NULLI9" + list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progress.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                Log.e("HEADING ERROR", "NULLi10" + response);
                progress.dismiss();
            }
        });

    }
}
