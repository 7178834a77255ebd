/*
 * Shows a fixed greetings menu: two hard-coded MonthData rows, Normal Greetings and Editable
 * Greetings, laid out by Adapter_PAP in a two-column grid under a toolbar titled Greetings. The
 * rows are built locally in requestList. onCreate must find the views and create progress before
 * calling requestList, because showList sets the adapter on recyclerView and then dismisses
 * progress.
 */
package com.brarivio.perfectmantra.A_NewPAP;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.work.Global;

import java.util.ArrayList;
import java.util.List;

public class Main_Greet extends AppCompatActivity {
    AsyncHttpClient client;
    RequestParams params;
    List<MonthData> list;
    Global progress;
    /**
     * Static, so it points at the toolbar title of the most recently created instance.
     */
    public static TextView title;
    Adapter_PAP adapterMonthTopics;

    RecyclerView recyclerView;
    TextView nodata;
    String sendUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);

        XX.GetDetalis(this);

        initViews();
        initToolbar();
        progress = new Global(this, "Please Wait...");


            sendUrl = "http://" + Y.xUrls + "/NewPAP/index.php";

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
        View toolbar=findViewById(R.id.tool);
        title=  ((TextView) toolbar.findViewById(R.id.tool_title));
        toolbar.findViewById(R.id.extra_layout).setVisibility(View.VISIBLE);

          title.setText("Greetings");
    }

    public void requestList() {
        list = new ArrayList<>();
        // Each row carries its key, "all" or "edit", in three of the seven constructor arguments,
        // and the remaining three are empty.
        MonthData objectAll=   new MonthData("Normal Greetings",       "all",                 "all",             "all", "", "","");
        list.add(objectAll);

        MonthData objectEdit=   new MonthData("Editable Greetings",  "edit",            "edit",             "edit", "", "","");
        list.add(objectEdit);

        showList(list, "GreetMainPage");
    }

    private void showList(List<MonthData> list, String type) {
        String device = Z.DID;

        // device is read from Z.DID, and the third argument is an empty string.
        adapterMonthTopics = new Adapter_PAP(this, list, "", device, type);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterMonthTopics);
        progress.dismiss();
    }

    public void LoadData(View view) {

    }
}
