/*
 * Shows a three-column grid of video categories loaded through a Retrofit callback, and opens a
 * tapped category's videos through UseOtherAppVideoOpen.SendVdC. onCreate reads a type code into
 * the static SoftWares field, which picks the endpoint (getJson or getJsonDO) and the image folder
 * for each tile. On a tap, the category's items are flattened into three index-aligned arrays of
 * names, links and URLs, which are passed along with values taken from static fields of X and XX.
 * The static CV holds this activity as the context for that call and is cleared when the activity
 * is destroyed. A storage-permission check leads to a system video picker, and the chosen Uri is
 * stored. Back handling returns from the second grid to the categories.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.AA_FFMPG.X3;
import com.brarivio.perfectmantra.Interface.Connection;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.UseOtherAppVideoOpen;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.model.FirstModel;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Act_Video extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar progressBar;

    Toolbar toolbar;


    /**
     * The request codes must match the checks in onActivityResult (2) and
     * onRequestPermissionsResult (1).
     */
    private final int REQUEST_TAKE_GALLERY_VIDEO = 2;//videoupload
    private final int REQUEST_TAKE_VIDEO = 3;//videoupload
    private Uri selectedVideoUri;  //videoupload
    private final int REQUEST_PERMISSION = 1;
    /**
     * This is separate from Act_TodayPost.SoftWares and is set again in each onCreate.
     */
    public static String SoftWares = "";


    /**
     * Second grid. Whether it is visible decides what the back key and onBackPressed do.
     */
    RecyclerView video_data;
    public static String LogoString = "";
    /**
     * Context passed to SendVdC from the adapter's click handler. onDestroy clears it only while
     * it still points to the instance being destroyed, so a newer instance that set CV first keeps
     * its reference.
     */
    public static Context CV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mkt_video);
        CV = this;

        SoftWares = X.GetShardPreferenceVal(Act_Video.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        Y.deleteCache(Act_Video.this);
        initToolbar();
        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.data);
        video_data = findViewById(R.id.video_data);
        // Read once per creation and passed along with every tile tap.
        LogoString = X.GetLogo(Act_Video.this);
        // Layout managers are set before getData, so the adapter assigned in the callback has a
        // manager to lay it out.
        prepareList();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CV == this) {
            CV = null;
        }
    }

    private void initToolbar() {

        View view = findViewById(R.id.tool);
        toolbar = view.findViewById(R.id.toolbar);
        view.findViewById(R.id.extra_layout).setVisibility(View.GONE);
        toolbar.setTitle(getString(R.string.mkt_video));
        setSupportActionBar(toolbar);
    }

    private void prepareList() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager manager2 = new GridLayoutManager(this, 2);
        video_data.setLayoutManager(manager2);
        video_data.setHasFixedSize(true);
    }

    /**
     * Picks the endpoint from SoftWares. If the value is neither "203" nor "204", no request is
     * made and the progress bar stays visible.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        if (SoftWares.equals("203")) {
            Connection.licGyan().getJson(new Callback<FirstModel>() {
                @Override
                public void success(FirstModel mainModel, Response response) {

                    progressBar.setVisibility(View.GONE);
                    // Each successful load builds a new adapter from the returned model, replacing
                    // any earlier one.
                    MainAdapter mainAdapter = new MainAdapter(mainModel);
                    Log.d("FFFFe", mainModel.toString());
                    recyclerView.setAdapter(mainAdapter);
                }
                @Override
                public void failure(RetrofitError error) {
                    progressBar.setVisibility(View.GONE);
                    Log.d("MainActivity", "Error=" + error.getMessage());
                    Global.makeText(Act_Video.this, error.getMessage(), Toast.LENGTH_SHORT);
                }
            });
        }
        if (SoftWares.equals("204")) {
            Connection.licGyan().getJsonDO(new Callback<FirstModel>() {
                @Override
                public void success(FirstModel mainModel, Response response) {
                    progressBar.setVisibility(View.GONE);
                    MainAdapter mainAdapter = new MainAdapter(mainModel);
                    Log.d("FFFFe", mainModel.toString());
                    recyclerView.setAdapter(mainAdapter);
                }

                @Override
                public void failure(RetrofitError error) {
                    progressBar.setVisibility(View.GONE);
                    Log.d("MainActivity", "Error=" + error.getMessage());
                    Global.makeText(Act_Video.this, error.getMessage(), Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * Runtime permission checks apply only from API 23 (M). On older versions the permission is
     * granted at install, so the picker opens directly.
     */
    public void pickGallery(View view) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                uploadVideo();
            } else {

                getPermission();
            }
        } else {
            uploadVideo();
        }

    }


    private void getPermission() {
        requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the result for REQUEST_PERMISSION is handled. A grant goes straight on to open the
        // picker.
        if (requestCode == REQUEST_PERMISSION) {
            // An interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadVideo();
            } else {
                Global.makeText(Act_Video.this, "Allow Permission First", Toast.LENGTH_SHORT);
            }

        }
    }


    //for upload video
    private void uploadVideo() {
        try {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent,
                    "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
        } catch (Exception e) {
            Global.makeText(Act_Video.this, "error=" + e.getLocalizedMessage(), Toast.LENGTH_SHORT);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or any other request code, leaves selectedVideoUri unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
                // X3.xFileName is cleared before the new Uri is stored.
                X3.xFileName = "";
                selectedVideoUri = data.getData();
            }
        }

    }


    /**
     * When video_data is hidden this is the normal back action. Otherwise it restores the title
     * and shows the category grid again. Exceptions are swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (video_data.getVisibility() == View.GONE) {
                super.onBackPressed();
            } else {
                toolbar.setTitle(getString(R.string.mkt_video));
                recyclerView.setVisibility(View.VISIBLE);
                video_data.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The back key is consumed here by returning true. When video_data is showing, the activity
     * finishes and restarts with its own intent, so onCreate reloads everything.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (video_data.getVisibility() == View.GONE) {
                        super.finish();
                    } else {
                        finish();
                        startActivity(getIntent());
                    }

                } catch (Exception e) {

                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainVHolder> {

        /**
         * Filled once from the model. getItemCount and every tap read this same list.
         */
        List<FirstModel.Category> categories;

        public MainAdapter(FirstModel mainModel) {
            this.categories = mainModel.getCategories();
        }

        @Override
        public MainVHolder onCreateViewHolder(ViewGroup parent, int i) {
            MainVHolder holder = new MainVHolder(LayoutInflater.from(Act_Video.this).inflate(R.layout.btnlayout, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MainVHolder holder, final int position) {
            // The placeholder is set first so that a recycled holder does not keep showing a
            // previous tile's image while the new one loads.
            holder.icon.setImageResource(R.drawable.f_ic_motivation2);
            holder.title.setText(categories.get(position).title);
            Log.d("DDDDDDDDD", SoftWares);

            // The image folder depends on the code: A_VideoAdd for "203" and D_VideoAdd for "204".
            // For any other code, only the placeholder shows.
            if (SoftWares.equals("203"))
                XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/A_VideoAdd/" + categories.get(position).ImgURL, holder.icon, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            if (SoftWares.equals("204"))
                XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/D_VideoAdd/" + categories.get(position).ImgURL, holder.icon, R.drawable.f_ic_motivation2, R.drawable.xx_newload);

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d("KKKLLKJK", ";ll");

                    Log.d("kkyyttr1", categories.get(position).ImgURL);
                    Log.d("kkyyttr2", categories.get(position).title);
                    Log.d("kkyyttr3", categories.get(position).items.size() + "");


                    // The first item is logged only when the list is not empty, since get(0) would
                    // throw on an empty list.
                    if (categories.get(position).items.size() > 0) {
                        Log.d("kkyyttr4", categories.get(position).items.get(0).VName);
                        Log.d("kkyyttr5", categories.get(position).items.get(0).YLink);
                        Log.d("kkyyttr6", categories.get(position).items.get(0).VUrl);
                    }

                    // The three lists are filled in the same loop, so index i in each refers to
                    // the same item.
                    ArrayList<String> VidName = new ArrayList<String>();
                    ArrayList<String> Ylink = new ArrayList<String>();
                    ArrayList<String> Vurl = new ArrayList<String>();
                    int size = categories.get(position).items.size();
                    for (int i = 0; i < categories.get(position).items.size(); i++) {
                        VidName.add(categories.get(position).items.get(i).VName);
                        Ylink.add(categories.get(position).items.get(i).YLink);
                        Vurl.add(categories.get(position).items.get(i).VUrl);
                    }

                    String[] VNamef = X.List_to_Array(VidName);
                    String[] VLinkf = X.List_to_Array(Ylink);
                    String[] VUrlv = X.List_to_Array(Vurl);
                    // These values are read when the tile is tapped, not when the adapter is
                    // built.
                    String DaysRemaining = XX.xValidity;
                    String PrvMobile = X.X_UMob;
                    Log.d("XX.xValidity", DaysRemaining);
                    Log.d("X.X_UMob", PrvMobile);


                    String xName = X.X_UName;
                    String xDegn = X.X_UDeg;
                    String xmobile = X.X_CusMob;

                    Log.d("X.X_UName", xName);
                    Log.d("X.X_UDeg", xDegn);
                    Log.d("X.X_CusMob", xmobile);

                    // A customer mobile number takes precedence over the user's own
                    if (xmobile.length() > 8) {
                        // For example, a 10-character xmobile replaces PrvMobile, while a value of
                        // 8 characters or fewer leaves it unchanged.
                        PrvMobile = xmobile;
                    }

                    // Only spaces are replaced. For example, the title "Daily Tips" gives
                    // "Video_Daily_Tips".
                    String mFile = "Video_" + categories.get(position).title.replace(" ", "_");
                    UseOtherAppVideoOpen.SendVdC(Act_Video.CV, VNamef, VLinkf, VUrlv, xName, xDegn, LogoString, DaysRemaining, PrvMobile, mFile);
                }
            });

        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        /**
         * The views are looked up once per holder and reused each time it is bound.
         */
        public class MainVHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView title;

            LinearLayout container;

            public MainVHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                title = itemView.findViewById(R.id.title);
                container = itemView.findViewById(R.id.container);
            }
        }
    }

    /**
     * Starts the given activity and passes name as the "Type" extra.
     */
    private void changeActivity(Class aClass, String name) {
        Intent intent = new Intent(this, aClass);
        intent.putExtra("Type", name);
        startActivity(intent);
    }

}
