/*
 * Shows a two-column grid of audio posts fetched from a remote endpoint. On creation it posts
 * seven form requests, one for each day from the current day back six days, and each reply that
 * gets through appends its .mp3 entries to the shared list field and rebuilds the grid from it.
 * Picking a date replaces that list with a fresh one and requests only that day, so replies still
 * in flight for the older list are dropped by comparing the list they captured with the field.
 * Date picks are limited to the range between the value in Y.Dateex and the current moment.
 */
package com.brarivio.perfectmantra;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.adapter.TrainingAdapter;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.work.Global;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioActivity extends AppCompatActivity {

    String sendUrl;
    RecyclerView recyclerView;
    AsyncHttpClient client;
    RequestParams params;
    public static String SoftWares = "";
    /**
     * Sent as the softtype form field in every request made here.
     */
    String ST = "203";
    /**
     * Current result list; replacing it with a new instance marks replies to earlier requests as
     * stale, because each handler compares the list it captured against this field.
     */
    List<MonthData> list = new ArrayList<>();
    private Button btnPickDate;
    private TextView tvDate;
    /**
     * Holds the last picked date in ddMMyyyy form, the same text sent as dateofid.
     */
    private String selectedDate = ""; // For storing selected date
    TrainingAdapter adapterMonthTopics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);

        // The value of Y.xUrls is inserted right after the scheme, so any scheme or trailing slash
        // of its own would double up in the URL.
        sendUrl = "http://"+ Y.xUrls+"/mantra/video_api/mantra_New.php";
        // Initialize views
        tvDate = findViewById(R.id.tvDate);
        btnPickDate = findViewById(R.id.btnPickDate);
        recyclerView = findViewById(R.id.rv);


        // Loads the last seven days at startup; the views above must already be bound because the
        // reply handlers use recyclerView.
        requestLists();

        // Set up date picker on button click
        btnPickDate.setOnClickListener(view -> {
            // Trigger the date picker dialog when button is clicked
            showDatePicker();
        });
    }

    /**
     * Opens a calendar dialog preset to the current day; the chosen day is shown in tvDate and
     * passed to requestList.
     */
    private void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, and the callback's
        // month is zero-based too, so it goes straight back into Calendar.set.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, selectedYear, selectedMonth, selectedDay) -> {
                    // Get selected date
                    Calendar startDate = Calendar.getInstance();
                    // Only year, month and day are set; the time-of-day fields keep the current
                    // time, which the day-only formats below ignore.
                    startDate.set(selectedYear, selectedMonth, selectedDay);

                    // 6 days before the selected date (not used further)
                    Calendar startDateBefore7Days = (Calendar) startDate.clone();
                    startDateBefore7Days.add(Calendar.DATE, -6);

                    // Format dates
                    String startDateStr = DateFormat.format("dd/MM/yyyy", startDate.getTime()).toString();
                    // The text sent to the server is the picked day itself in ddMMyyyy form, two
                    // digits each for day and month and four for the year.
                    String startDateBefore7DaysStr = DateFormat.format("ddMMyyyy", startDate.getTime()).toString();

                    selectedDate=startDateBefore7DaysStr;

                    tvDate.setText(startDateStr);  // Display date in "dd/MM/yyyy" format

                    // requestList creates a new list, so this request's replies replace anything
                    // still arriving from the startup batch.
                    requestList(selectedDate);
                    // Show a loading message while waiting
                    Toast.makeText(AudioActivity.this, "Please Wait!", Toast.LENGTH_SHORT).show();

                }, year, month, day);
        // Days after the current moment cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

// Fetch the Dateex value from Y
        String dateEx = Y.Dateex;

// Set the minimum date in DatePickerDialog
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Y.Dateex is parsed as yyyy-MM-dd; if it does not parse, the exception is only logged and
        // no lower bound is set, so earlier days stay selectable.
        try {
            Date minDate = sdf.parse(dateEx);
            if (minDate != null) {
                datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        datePickerDialog.show();
    }


    /**
     * Requests posts for one day given as ddMMyyyy and rebuilds the grid from that reply alone.
     */
    public void requestList(String dateofid) {
        String deviceId = Z.DID;
        final List<MonthData> target = new ArrayList<>();
        // Swapping in a new empty list makes every handler holding an older list drop its reply,
        // and keeps results from different days from mixing.
        list = target;

        params = new RequestParams();
        params.put("type", "get_TodayPost");
        params.put("deviceId", deviceId);
        params.put("softtype", ST);
        params.put("dateofid", dateofid);

        client = new AsyncHttpClient();
        try {
            // Ten seconds in milliseconds; any exception from the setter is swallowed so the
            // request still goes out.
            client.setTimeout(10000);
        } catch (Exception e) {}

        Log.d("Request", "Device ID: " + deviceId);
        Log.d("Request", "Selected Date: " + dateofid);  // Using formatted date
        Log.d("Request", "SoftType: " + ST);
        Log.d("Request", "URL: " + sendUrl);

        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response", "Data: " + response);
                // Skips the reply when a later date pick has replaced the list since this request
                // was sent.
                if (target != list) {
                    return;
                }

                // Matches this text, with its trailing period, anywhere in the reply and shows the
                // whole reply in the warning.
                if (response.toString().contains("user is not registered.")) {
                    Global.showCustomDialogWarning(AudioActivity.this, response.toString());
                }

                try {
                    // A msg key means no data array is read: the two empty-result texts hide the
                    // grid, the unregistered text opens a warning, and any other msg text leaves
                    // the view as it was.
                    if (response.has("msg")) {
                        JSONObject j1 = new JSONObject(response.toString());
                        if (j1.getString("msg").equals("data not available") || j1.getString("msg").equals("over limit")) {
                            recyclerView.setVisibility(View.GONE);
                        } else if (j1.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(AudioActivity.this, "Your account is logged in another device. Please verify to login Again !");
                        }
                    } else {
                        // Shown again in case an earlier reply hid it.
                        recyclerView.setVisibility(View.VISIBLE);
                        JSONArray array = response.getJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String heading = jsonObject.getString("heading");
                            String image = jsonObject.getString("image");
                            String id = jsonObject.getString("id");

                            // Only entries whose image value ends in .mp3 are kept; for example a
                            // reply with three entries of which one ends in .jpg adds two rows.
                            if (image.endsWith(".mp3")) {
                                Log.e("MP3 File", "Heading: " + heading + " | Image: " + image + " | ID: " + id);

                                // The remaining four MonthData fields are filled with empty
                                // strings.
                                MonthData data = new MonthData(heading, image, id, "", "", "", "");
                                list.add(data);

                                Log.d("FinalList", heading);
                            }
                        }

                        // Called even when no entry matched, which sets an adapter over an empty
                        // list.
                        showList(list, "TodayPost"); // Update RecyclerView
                    }
                } catch (Exception e) {
                    // A missing data, heading, image or id key lands here, leaving any rows
                    // appended before the failing entry in the list without rebuilding the grid.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are only logged; the grid keeps its previous state.
                Log.d("Request Error", "Response: " + responseString);
            }
        });
    }

    /**
     * Sends seven requests through one shared client without waiting between them, so replies can
     * arrive and be appended in any order.
     */
    public void requestLists() {
        String deviceId = Z.DID;
        client = new AsyncHttpClient();
        client.setTimeout(10000);

        // Request today and the six days before it
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        // i = 0 formats the current day and each pass steps one day back, so the last pass, i = 6,
        // requests the day six days earlier.
        for (int i = 0; i < 7; i++) { // Start with today's date
            String dateOfId = sdf.format(calendar.getTime());
            requestDataForDate(deviceId, dateOfId);
            calendar.add(Calendar.DAY_OF_YEAR, -1); // Move to the previous day
        }
    }

    /**
     * Posts one day's request; a reply that gets through appends to the list captured at send time
     * and rebuilds the grid from the whole list.
     */
    private void requestDataForDate(String deviceId, String dateOfId) {
        RequestParams params = new RequestParams();
        params.put("type", "get_TodayPost");
        params.put("deviceId", deviceId);
        params.put("softtype", ST);
        params.put("dateofid", dateOfId);

        Log.d("Request Params", params.toString()); // Log the request parameters
        // All seven startup requests capture the same list, so their results accumulate; a later
        // requestList call swaps the field and makes these replies return early.
        final List<MonthData> target = list;

        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("API Response", "Date: " + dateOfId + " Response: " + response.toString()); // Log the response
                if (target != list) {
                    return;
                }

                try {
                    // Unlike requestList, an empty-result msg only logs and leaves the grid
                    // visible, so a day without data does not hide rows already loaded from other
                    // days.
                    if (response.has("msg")) {
                        String msg = response.getString("msg");
                        if (msg.equals("data not available") || msg.equals("over limit")) {
                            Log.e("Response", "No Data Found for " + dateOfId);
                            return;
                        } else if (msg.equals("user is not registered")) {
                            Global.showCustomDialogWarning(AudioActivity.this, "Your account is logged in another device. Please verify to login Again!");
                            return;
                        }
                    }

                    // Without a msg key, or with an unrecognised msg text, the data array is read;
                    // if it is missing the exception is caught below.
                    JSONArray array = response.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String heading = jsonObject.getString("heading");
                        String image = jsonObject.getString("image");
                        String id = jsonObject.getString("id");

                        if (image.endsWith(".mp3")) {
                            MonthData data = new MonthData(heading, image, id, "", "", "", "");
                            list.add(data);
                            Log.e("FinalList", image);
                        }
                    }


                    // Each reply rebuilds the adapter over the full accumulated list, so seven
                    // data-bearing replies rebuild the grid seven times.
                    showList(list,"TodayPost");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("Request Failed", "Date: " + dateOfId + " Error: " + responseString);
            }
        });
    }
    /**
     * Replaces the adapter and layout manager on every call instead of notifying an existing
     * adapter; the grid has two columns.
     */
    private void showList(List<MonthData> trainItems, String backPage) {
        String deviceId = Z.DID;
        Log.e("FinalList", trainItems.toString());

        // Use the class-level adapterMonthTopics instead of declaring locally
        adapterMonthTopics = new TrainingAdapter(this, this, trainItems, "", deviceId, backPage, "");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
    }
}
