/*
 * Shows a two-column grid of greeting images that arrive in the "Images" intent extra, filtered by
 * a language chosen with a toolbar switch. onCreate reads preference values and the "Type" extra,
 * builds the toolbar, then calls todayPost. todayPost splits the image list, keeps the entries for
 * the current language and hands them to showList, which builds a fresh GreetAdapter. The switch
 * and the refresh button both run todayPost again. Several static fields (Lang, NewType, Type,
 * Refresh, title) hold state that lasts beyond this screen.
 */
package com.brarivio.perfectmantra.A_NewPAP;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;

import java.util.ArrayList;
import java.util.List;

public class ShowListGreet extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView nodata;
    public static TextView title;
    List<MonthData> list;
    GreetAdapter adapterMonthTopics;
    RequestParams params;
    AsyncHttpClient client;
    Global progress;
    ImageView btn_refresh;

    String sendUrl, softType="203";
    public static String Lang="HINDI";
    SwitchCompat switchCompat;

    /**
     * These are static, so their values outlive this screen; NewType and Refresh are read on each
     * showList call and passed to the adapter.
     */
    public static String NewType="",SoftWares        ="",Type="",Refresh="N";
    
 @Override
 protected void onCreate(Bundle savedInstanceState) {
 super.onCreate(savedInstanceState);
 setContentView(R.layout.activity_marketposter);
 
 XX.ScreenShotsNotPermmitted(this);


 softType= X.GetShardPreferenceVal(ShowListGreet.this,"PerfectMitraFiles","SOFTTYPE","203");
 SoftWares=X.GetShardPreferenceVal(ShowListGreet.this,"PerfectMitraFiles","SOFTTYPEMAIN","203");;
 
 XX.GetDetalis(this);
 initViews();
 
 // If the intent has no extras, the exception is swallowed and Type and NewType keep whatever
 // static values they already held.
 try {
 Bundle extras = getIntent().getExtras();
 Type =extras.getString("Type");
 extras.getString("NewType");
 NewType="MarketPosterMinPageall";
 // NewType becomes the edit page key only when XX.EditNotEdit is exactly "Y"; any other value
 // keeps the "all" key.
 if(XX.EditNotEdit.equals("Y")){
 NewType="MarketPosterMinPageedit";
 }
 Log.d("LLLLL", Type+"Pk");
 if(Type.equals("Combo Plan")){
 
 }
 } catch (Exception e) {
 
 }
 
 
 // This runs after Type is read so the toolbar title can show it, and before the switch listener
 // below because it assigns switchCompat.
 initToolbar();
 
 // The dialog must exist before the first todayPost call, because showList dismisses it.
 progress = new Global(ShowListGreet.this,"Please Wait...");
 
 sendUrl = "http://"+Y.xUrls+"/NewPAP/index.php";
 
 recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
 @Override
 public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
 
 }
 });
 switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
 @Override
 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

 // Checked gives "HINDI" and unchecked gives "ENGLISH", from the texts set in initToolbar;
 // todayPost then uses only the first letter.
 Lang = isChecked ? switchCompat.getTextOn().toString() : switchCompat.getTextOff().toString();
 todayPost(Lang);
 
 
 
 }
 });
 // The first list is always built in English with Refresh "N", whatever these statics held from an
 // earlier screen.
 Refresh="N";
 Lang="ENGLISH";
 todayPost(Lang);
 }

    /**
     * The whole list is rebuilt from the intent extra on each call, so switching language replaces
     * the grid instead of adding to it.
     */
    private void todayPost(String lang) {


        Log.d("LANGU :::::",lang);

        // Images are '#'-separated; the 4th character of each entry marks its language
        lang= lang.substring(0,1);

        String emailPattern = "[#]";
        String sprImg=getIntent().getStringExtra("Images");
        // The -1 limit keeps trailing empty pieces, which the empty check below skips; for example
        // "abcE1#xyzH2#" splits into "abcE1", "xyzH2" and "", and with lang "E" only "abcE1" is
        // kept.
        String[] Img=sprImg.split(emailPattern, -1);
        list=new ArrayList<>();
        for (int i=0;i<Img.length;i++){

                if (!Img[i].equals("")){

                    // Each non-empty entry must be at least four characters long for
                    // substring(3,4).
                    if (Img[i].substring(3,4).equals(lang)) {
                        // The same entry string fills the first three MonthData fields; the other
                        // fields stay empty.
                        MonthData data = new MonthData(Img[i],Img[i], Img[i], "", "", "", "");
                        list.add(data);
                    }
                }
        }
        showList(list,NewType);
    }
    private void initViews() {
    recyclerView = findViewById(R.id.training_data);
    nodata = findViewById(R.id.no_data);
    
 }
    private void initToolbar() {
    View rlayout = findViewById(R.id.tool);
    Toolbar toolbar = rlayout.findViewById(R.id.toolbar);
    title = rlayout.findViewById(R.id.tool_title);
    View extra =rlayout.findViewById(R.id.extra_layout);
    extra.setVisibility(View.VISIBLE);
    title.setText(Type);
     
    switchCompat = rlayout.findViewById(R.id.switch_type);
    btn_refresh = rlayout.findViewById(R.id.btn_refresh);

    switchCompat.setTextOn("HINDI");
             switchCompat.setTextOff("ENGLISH");
             
    btn_refresh.setOnClickListener(new View.OnClickListener() {
 @Override
 public void onClick(View view) {
    // Static; later lists on this screen also get "Y" until the screen is created again.
    Refresh="Y";
    todayPost(Lang);
 }
 });

    setSupportActionBar(toolbar);
}
    
    
 /**
  * A new GreetAdapter is built on every call, so the current Refresh and Doc values reach it each
  * time.
  */
 private void showList(List<MonthData> result,String Doc) {
 
    String did = Z.DID;
    adapterMonthTopics = new GreetAdapter(ShowListGreet.this,result, Type,did,Doc,Refresh);
    recyclerView.setLayoutManager(new GridLayoutManager(ShowListGreet.this,2));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapterMonthTopics);
    progress.dismiss();
 }
    
 public void LoadData(View view){

        Common.massege("DD", ShowListGreet.this);

 }
    
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
         finish();
         return true;
    }
    return super.onKeyDown(keyCode, event);
 }

 @Override
 protected void onDestroy() {
    // The static reference is cleared only if it still points to this screen's own title view, so
    // a title set by a newer instance is left alone.
    if (title == findViewById(R.id.tool).findViewById(R.id.tool_title)) {
        title = null;
    }
    super.onDestroy();
 }

}
