/*
 * Builds and drives the app's main menu screen. onCreate reads a stored software type and uses it
 * to pick one of two layouts, status bar colours, headings and section visibility. It then wires
 * dozens of tiles to OpenPage, which maps a label string to a target activity or to GoTo. Poster
 * category tiles send their visible label to requestPosterList or requestPosterListDo, which POST
 * to sendUrl and open a MarketPoster screen for each returned item. The static SoftWares string is
 * set in onCreate and read later by OpenPage, the tile handlers and the response handlers, so
 * onCreate must run before any of them. Startup also checks storage permission; the permission
 * callback then requests the media permissions chosen by permissions().
 */
package com.brarivio.perfectmantra.A_Activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.A_NDO.ABC_EarningReport;
import com.brarivio.perfectmantra.BCardActivity;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.UseOtherAppVideoOpen;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.adapter.mainModals;
import com.brarivio.perfectmantra.hisab.ProfileActivity;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;
import com.brarivio.perfectmantra.work.MarketPoster;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Act_MainPage extends AppCompatActivity  {
    /**
     * Legacy read/write storage permissions that permissions() hands to Chekdd on devices below
     * API 33.
     */
    public static String[] storage_permissions = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Granular media permissions that permissions() returns instead on API 33 and above.
     */
    public static String[] storage_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO

    };
    /**
     * These label strings are the keys OpenPage matches with equals(), and changeActivity also
     * sends them as the "Type" extra. Editing one text changes both the matching and what the
     * opened screen receives.
     */
    public static String Audio = "Audio";
    public static String Video = "Video";
    public static String Today_Post = "Today Post";
    public static String Poster = "Poster";
    public static String Personalaze = "Personalized Poster";
    public static String Agency_Requirements = "Agency Requirements";
    public static String Apna_Hisab = "Apna Hisab";
    public static String Policy_Status = "Policy Status";
    public static String Facebook = "Facebook Status Video";
    public static String WhatsApp = "WhatsApp Status Video";
    public static String WhatsDP = "Create WhatsApp DP";
    public static String Registration = "Registration Setting";
    public static String Close = "Close";
    public static String Recruitment = "Recruitment Presentation";
    public static String LeadGen = "Lead Extractor";
    public static String Invitation = "Invitation Card";
    public static String Certificates = "Certificate";
    public static String TrainingMat = "Training Material";
    public static String BusinessCard = "Business Card";
    public static String PlanVideo = "Lic Plan Video's";
    public static String TrainingVideo = "Training Video";
    /**
     * Every poster request in this class posts to this URL, whose host part is the value of
     * Y.xUrls taken when the activity instance is created.
     */
    String sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
    /**
     * Static mode flag, refreshed in onCreate with "203" as the fallback. Most branches treat
     * "203" as one mode and any other value as the second; requestPosterList's handlers and
     * requestPosterListDo also test explicitly for "204".
     */
    public static String SoftWares = "";
    /**
     * Content provider authority that showPolicy uses to build its query URI; showPolicy also uses
     * the same package string as the target of an explicit component intent.
     */
    public static String Authoritie = "com.perfectandroidappforagents";
    boolean exit = false;

    TextView see_more, see_morea, heading;
    ImageView imageProfile;
    View hideDivider, hideDividerA;
    /**
     * Primary menu tiles (ids a1 to a12); setupMainButtons connects each one to an OpenPage label.
     */
    LinearLayout recruitmentButton, leadGenButton, todayPostButton,
            personalizeButton, planVideoButton, trainingVideoButton, whatsDpButton,
            facebookButton, whatsAppButton, hisabButton, policyStatusButton, registrationButton;
    /**
     * Secondary tiles (ids prefixed aa); setupExtraButtons connects them to the same OpenPage
     * labels as their primary counterparts.
     */
    LinearLayout extraButton1, extraLeadGen, extraTodayPost, extraPersonalize,
            extraPlanVideo, extraWhatsDp, extraFacebook, extraWhatsApp, extraHisab, extraRegistration;
    /**
     * hide and hidea are the collapsible sections toggled by see_more and see_morea.
     */
    LinearLayout container, hide, hidea;
    /**
     * onCreate makes exactly one of these visible, depending on whether SoftWares is "203".
     */
    LinearLayout rec, age;
    RecyclerView mainRecycler;
    RecyclerView posterRecycler;
    AsyncHttpClient client;
    /**
     * mainList is cleared and refilled with five fixed rows on every language selection.
     * posterList is cleared on the same event, and fetchCategoriesFrom203 appends to it.
     */
    List<mainModals> mainList, posterList;
    /**
     * Shared by every request: each call replaces it, and the response handlers log this field
     * rather than a local copy. A reply that arrives after a newer request has started therefore
     * logs the newer parameters.
     */
    RequestParams params;
    LinearLayout audio;
    private String[] btn_name, btn_name1;
    private int[] btn_icon, btn_icon1;
    /**
     * Icon views that onCreate fills with animated GIFs through loadGif.
     */
    ImageView recruitmentIcon, pravideo,
            praanniver, precong, prachild, prabirth, praaudio, pralead,
            prapersonalize, prabusinesscard,
            prareg, prathanks, pra_combo,
            praretire, pragoodnight, pracongrates,
            pralicplan, pragoodmorning, pralicinsurece,
            prahealth, prahisab, pratoday, praSalesTips, praAgencyRecruitment, praframe,
            pracerf, pracustomer;

    /**
     * Removes the app's cache directory recursively. Any exception is printed and swallowed so
     * that startup continues.
     */
    public void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. For cache/a/b.txt
     * the order is b.txt, then a, then cache. The first failed child stops the walk and returns
     * false, which leaves the remaining entries in place.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // list() returns null on an I/O error. In that case the loop is skipped and the final
            // delete fails for a directory that still has content.
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // Plain files skip the block above and are deleted here directly. For a directory this
        // runs only after all its children are gone.
        return dir.delete();
    }

    /**
     * Sets up the whole screen in a fixed order: mode, layout, view lookups, icon loading,
     * listeners, and finally the permission check. Every findViewById below needs the layout that
     * was chosen first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode must be known before setContentView, because it decides which layout is
        // inflated. The two branches differ only in the layout and the status bar colour.
        SoftWares = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        if (SoftWares.equals("203")) {
            mainList = new ArrayList<>();
            posterList = new ArrayList<>();
            mainList.clear();
            posterList.clear();
            setContentView(R.layout.act_mainpage);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mainList = new ArrayList<>();
            posterList = new ArrayList<>();
            mainList.clear();
            posterList.clear();
            setContentView(R.layout.act_act);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.CC_D_1));
        }

        Log.d("adsrfeuildwkos", Z.DID);
        // Both layouts must contain every id looked up here. A missing id returns null, and the
        // later listener or Glide call on that view would throw.
        mainRecycler = findViewById(R.id.rv);
        imageProfile = findViewById(R.id.imageProfile);
        posterRecycler = findViewById(R.id.rv1);
        prapersonalize = findViewById(R.id.prapersonalize);
        hide = findViewById(R.id.hide);
        hidea = findViewById(R.id.hidea);
        praSalesTips = findViewById(R.id.praSalesTips);
        prareg = findViewById(R.id.prareg);
        pra_combo = findViewById(R.id.pra_combo);
        see_more = findViewById(R.id.see_more);
        see_morea = findViewById(R.id.see_morea);
        audio = findViewById(R.id.audio);
        praframe = findViewById(R.id.praframe);
        praAgencyRecruitment = findViewById(R.id.praAgencyRecruitment);
        recruitmentButton = findViewById(R.id.a1);
        leadGenButton = findViewById(R.id.a2);
        todayPostButton = findViewById(R.id.a3);
        personalizeButton = findViewById(R.id.a4);
        planVideoButton = findViewById(R.id.a5);
        trainingVideoButton = findViewById(R.id.a6);
        whatsDpButton = findViewById(R.id.a7);
        facebookButton = findViewById(R.id.a8);
        whatsAppButton = findViewById(R.id.a9);
        hisabButton = findViewById(R.id.a10);
        policyStatusButton = findViewById(R.id.a11);
        registrationButton = findViewById(R.id.a12);
        age = findViewById(R.id.age);
        rec = findViewById(R.id.rec);
        extraButton1 = findViewById(R.id.aa1);
        extraLeadGen = findViewById(R.id.aa2);
        extraTodayPost = findViewById(R.id.aa3);
        extraPersonalize = findViewById(R.id.aa4);
        extraPlanVideo = findViewById(R.id.aa5);
        extraWhatsDp = findViewById(R.id.aa7);
        extraFacebook = findViewById(R.id.aa8);
        extraWhatsApp = findViewById(R.id.aa9);
        extraHisab = findViewById(R.id.aa10);
        extraRegistration = findViewById(R.id.aa12);
        praanniver = findViewById(R.id.praanniver);
        prabirth = findViewById(R.id.prabirth);
        praaudio = findViewById(R.id.praaudio);
        pralead = findViewById(R.id.pralead);
        prabusinesscard = findViewById(R.id.fab_share);
        prapersonalize = findViewById(R.id.prapersonalize);
        prachild = findViewById(R.id.praChild);
        pra_combo = findViewById(R.id.pra_combo);
        pracongrates = findViewById(R.id.imageGallery);
        pracerf = findViewById(R.id.imageSettings);
        pracustomer = findViewById(R.id.pracustomer);
        pragoodnight = findViewById(R.id.pragoodnight);
        pragoodmorning = findViewById(R.id.pragoodmorning);
        prahealth = findViewById(R.id.prahealth);
        prahisab = findViewById(R.id.prahisab);
        pralicinsurece = findViewById(R.id.praLifeInsurance);
        pralicplan = findViewById(R.id.pralicplan);
        praretire = findViewById(R.id.praretirement);
        prathanks = findViewById(R.id.praThank);
        pratoday = findViewById(R.id.pratoday);
        recruitmentIcon = findViewById(R.id.a1_icon);
        pravideo = findViewById(R.id.imageCamera);
        precong = findViewById(R.id.pracongrates);
        imageProfile = findViewById(R.id.imageProfile);
        // Each icon gets an animated GIF from a raw resource. Some resources are reused, such as
        // pre_recr for two different views and pra_congrats for two.
        loadGif(prapersonalize, this, R.raw.pra_personal);
        loadGif(recruitmentIcon, this, R.raw.pre_recr);
        loadGif(prareg, this, R.raw.pra_);
        loadGif(pracerf, this, R.raw.pra_certif);
        loadGif(pra_combo, this, R.raw.pra_combo);
        loadGif(pralead, this, R.raw.pra_lead);
        loadGif(imageProfile, this, R.raw.pra_inv);
        loadGif(praanniver, this, R.raw.pra_anniver);
        loadGif(prabirth, this, R.raw.pra_birth);
        loadGif(praframe, this, R.raw.pra_frame);
        loadGif(praSalesTips, this, R.raw.pra_saletips);
        loadGif(praAgencyRecruitment, this, R.raw.pre_recr);
        loadGif(praaudio, this, R.raw.pra_audio);
        loadGif(prabusinesscard, this, R.raw.pra_businesscard);
        loadGif(prachild, this, R.raw.pra_child);
        loadGif(pracongrates, this, R.raw.pra_congrats);
        loadGif(precong, this, R.raw.pra_congrats);
        loadGif(pracustomer, this, R.raw.pra_customer);
        loadGif(pragoodnight, this, R.raw.pra_goodnight);
        loadGif(pragoodmorning, this, R.raw.pra_goofmorning);
        loadGif(prahealth, this, R.raw.pra_health);
        loadGif(prahisab, this, R.raw.pra_hisab);
        loadGif(pralicinsurece, this, R.raw.pra_licinsurance);
        loadGif(pralicplan, this, R.raw.pra_licplan);
        loadGif(praretire, this, R.raw.pra_retire);
        loadGif(prathanks, this, R.raw.pra_thank);
        loadGif(pratoday, this, R.raw.pra_today);
        loadGif(pravideo, this, R.raw.pra_videos);

        // Opens CateogyActivity with FLAG_ACTIVITY_NEW_TASK added to the intent.
        findViewById(R.id.certif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Act_MainPage.this, CateogyActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        hideDivider = findViewById(R.id.v);
        hideDividerA = findViewById(R.id.va);
        heading = findViewById(R.id.textView);
        // The validity value for each mode is read up front, both with fallback "D". The mode
        // check below copies one of them into XX.xValidity, which OpenPage consults. With the
        // fallback "D", the Recruitment tile shows the purchase message.
        String xAValidity = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_203", "D");
        String xDValidity = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTVAL_204", "D");
        String Year203 = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "Year_203", "0");

        // A non-numeric stored year throws NumberFormatException. The exception is swallowed, so
        // X.Year_203 keeps whatever value it had before.
        try {
            int YearP_P = Integer.valueOf(Year203);
            X.Year_203 = YearP_P;
        } catch (Exception ex) {
        }


        // Runs on every creation of this activity, including recreation after a configuration
        // change.
        clearCache(getApplicationContext());
        SoftWares = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        // The mode sets the heading text and which of age or rec is visible. Exactly one of the
        // two sections is shown.
        if (SoftWares.equals("203")) {
            XX.xValidity = xAValidity;
            heading.setText("Agent Saathi");
            age.setVisibility(View.VISIBLE);
            rec.setVisibility(View.GONE);
        } else {
            XX.xValidity = xDValidity;
            heading.setText("DO Saathi");
            age.setVisibility(View.GONE);
            rec.setVisibility(View.VISIBLE);
        }


        // Opens Act_TodayPost automatically at most once per calendar day per mode. The key is
        // "TodayPost" plus SoftWares, and the fallback date can never equal today's formatted
        // date, so the first launch always opens it.
        String supDate = DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        String moDate = X.GetShardPreferenceVal(this, "PerfectMitraFiles", "TodayPost" + SoftWares, "01/01/1900");

        if (!moDate.equals(supDate)) {
            // Today's date is stored before the screen is launched, so recreating this activity
            // later the same day does not open it again.
            X.SetShardPreferenceVal(this, "PerfectMitraFiles", "TodayPost" + SoftWares, supDate);
            // Unlike OpenPage, this passes the mode string rather than a menu label as the "Type"
            // extra.
            changeActivity(Act_TodayPost.class, SoftWares);
        }


        Y.deleteCache(this);
        // These tiles route through OpenPage, so they are subject to the same label matching as
        // the menu buttons.
        findViewById(R.id.audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenPage(Audio);
            }
        });
        findViewById(R.id.arrrr1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenPage(Poster);
            }
        });
        findViewById(R.id.arrrr2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenPage(Video);
            }
        });
        findViewById(R.id.arrrr3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenPage(Certificates);
            }
        });
        findViewById(R.id.arrrr4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenPage(Invitation);
            }
        });
        Spinner languageSpinner = findViewById(R.id.languageSpinner);

        // Create a list of languages for the spinner
        List<String> languages = new ArrayList<>();
        languages.add("ENGLISH");
        languages.add("HINDI");
        ArrayAdapter<String> adapter;
        // The item layout is chosen by mode so the spinner text matches that layout's colours.
        if (SoftWares.equals("203"))
            adapter = new ArrayAdapter<>(this, R.layout.spinner_item, languages);
        else
            adapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);

// Set the default selection from SharedPreferences
        SharedPreferences prefs = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        String selectedLanguage = prefs.getString("selectedLanguage", "ENGLISH"); // Default to "ENGLISH"
        Y.Lang = selectedLanguage;
        int selectedIndex = languages.indexOf(selectedLanguage);
        if (selectedIndex >= 0) {
            languageSpinner.setSelection(selectedIndex);
        }

// Set listener to handle item selection and store the result in SharedPreferences
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedScript = parent.getItemAtPosition(position).toString();

                // Y.Lang is updated before the adapters are created, so they are built after the
                // new language is set.
                Y.Lang = selectedScript;
                // Both lists are rebuilt from scratch on each selection. The five rows carry fixed
                // English titles, and their third field differs per row (short, today, Special,
                // custom_birthday, custom_anniversary).
                mainList.clear();
                posterList.clear();

// Add new data
                mainList.add(new mainModals("Today Status Videos", "1", "short", ""));
                mainList.add(new mainModals("Today Activity", "1", "today", ""));
                mainList.add(new mainModals("Special Days & Festival", "1", "Special", ""));
                mainList.add(new mainModals("Custom Birthday", "1", "custom_birthday", ""));
                mainList.add(new mainModals("Custom Anniversary", "1", "custom_anniversary", ""));

                // A fresh adapter and layout manager are installed on each selection rather than
                // updating the existing adapter.
                MainAdapter55 adapter = new MainAdapter55(Act_MainPage.this, mainList, SoftWares);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
                mainRecycler.setLayoutManager(linearLayoutManager);
                mainRecycler.setAdapter(adapter);

                PMainAdapter55 poadapter = new PMainAdapter55(Act_MainPage.this, posterList, SoftWares);
                // With HORIZONTAL orientation the span count of 2 means two rows that scroll
                // sideways, not two columns.
                GridLayoutManager grid = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.HORIZONTAL, false);
                posterRecycler.setLayoutManager(grid);
                posterRecycler.setAdapter(poadapter);


// Save the selected language in the background
                new Thread(() -> {
                    SharedPreferences prefs1 = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs1.edit();
                    editor.putString("selectedLanguage", Y.Lang);
                    editor.apply(); // Apply changes
                }).start();

// Notify the adapter to refresh the data
                adapter.notifyDataSetChanged();


            }



            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        // Shows the installed versionName prefixed with "Var. ". If the lookup throws, the label
        // stays "Var. 0.0".
        TextView txtVar = findViewById(R.id.txtVar);
        String vName = "Var. 0.0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            vName = "Var. " + version;
        } catch (Exception e) {
        }
        txtVar.setText(vName);

        // The toggle state comes from the section's current visibility, not a separate flag. The
        // divider and the button text follow whichever state the section moves to.
        see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hide.getVisibility() == View.GONE) {
                    hide.setVisibility(View.VISIBLE);
                    hideDivider.setVisibility(View.VISIBLE);
                    see_more.setText("See Less");
                } else {
                    hideDivider.setVisibility(View.GONE);
                    hide.setVisibility(View.GONE);
                    see_more.setText("See More");
                }
            }
        });
        // Same toggle as above for the second section, hidea, with its own divider and label.
        see_morea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hidea.getVisibility() == View.GONE) {
                    hidea.setVisibility(View.VISIBLE);
                    hideDividerA.setVisibility(View.VISIBLE);
                    see_morea.setText("See Less");
                } else {
                    hideDividerA.setVisibility(View.GONE);
                    hidea.setVisibility(View.GONE);
                    see_morea.setText("See More");

                }

            }
        });
        // Listener setup must come after the tile fields are assigned above, otherwise the calls
        // would act on null views.
        setupMainButtons();
        setupExtraButtons();
        XX.GetDetalis(this);

        // R.id.fab_share is also assigned to prabusinesscard and receives a GIF above; the same
        // view opens BCardActivity in a new task.
        FloatingActionButton fab = findViewById(R.id.fab_share);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Act_MainPage.this, BCardActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        ImageView whats = findViewById(R.id.fab_whats);
        whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Act_MainPage.this, Act_Whatsapp.class);
                startActivity(i);
            }
        });
        // A static field, so it keeps referring to this activity's view until the next onCreate
        // assigns it again.
        fab_profile = findViewById(R.id.fab_profile);
        fab_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Act_MainPage.this, ProfileActivity.class);
                startActivity(i);
            }
        });
        // If storage permission is missing, this call requests it with code 1 and returns false.
        // Chekdd is then reached later, from onRequestPermissionsResult, instead of directly
        // below.
        boolean storageGranted = isStoragePermissionGranted();
        // Shows X.X_UBit when it is set; otherwise Glide loads the bundled profile drawable.
        if (X.X_UBit != null) {
            fab_profile.setImageBitmap(X.X_UBit);
        } else {
            Glide.with(getApplicationContext()).load(R.drawable.profile).into(fab_profile);
        }
        // An exception from Z_DB.AddTemp is logged with its message and does not stop the rest of
        // onCreate.
        try {
            Z_DB.AddTemp(Z_DB.db);
        } catch (Exception ex) {
            Log.v("gnthmygj", ex.getMessage());
        }
        if (storageGranted)
            Chekdd();
        // Opens Act_CreateWhatsDP directly with the WhatsDP label as its Type, bypassing OpenPage.
        findViewById(R.id.cframe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), Act_CreateWhatsDP.class);
                i.putExtra("Type", WhatsDP);
                startActivity(i);
            }
        });
        // Poster tiles send their own visible text as the heading, trimmed, with " And " replaced
        // by " & ". A label reading "Birthday And Anniversary" goes out as "Birthday &
        // Anniversary". The server heading must match that transformed text.
        TextView oBirthday = findViewById(R.id.oBirthday);
        findViewById(R.id.cBirthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String heading1 = oBirthday.getText().toString().trim().replace(" And ", " & ");
                // This tile always queries mode "203", whatever SoftWares is.
                requestPosterList("203", heading1, v);
            }
        });
        TextView oComboPlan = findViewById(R.id.oComboPlan);
        findViewById(R.id.cComboPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String heading1 = oComboPlan.getText().toString().trim().replace(" And ", " & ");

                requestPosterList("203", heading1, v);
            }
        });
        TextView oAnniversary = findViewById(R.id.oAnniversary);
        findViewById(R.id.cAnniversary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String heading1 = oAnniversary.getText().toString().trim().replace(" And ", " & ");

                requestPosterList("203", heading1, v);
            }
        });
        TextView oGoodMorning = findViewById(R.id.oGoodMorning);
        findViewById(R.id.cGoodMorning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String heading1 = oGoodMorning.getText().toString().trim().replace(" And ", " & ");

                requestPosterList("203", heading1, v);

            }
        });
        TextView oGoodNight = findViewById(R.id.oGoodNight);
        findViewById(R.id.cGoodNight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String heading1 = oGoodNight.getText().toString().trim().replace(" And ", " & ");

                requestPosterList("203", heading1, v);

            }
        });
        TextView oLifeInsurance = findViewById(R.id.oLifeInsurance);
        // Mode-dependent tile: in mode "203" it uses requestPosterList with "203"; in any other
        // mode it uses requestPosterListDo with "204".
        findViewById(R.id.cLifeInsurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftWares.equals("203")) {
                    String heading1 = oLifeInsurance.getText().toString().trim().replace(" And ", " & ");

                    requestPosterList("203", heading1, v);
                } else {
                    String heading1 = oLifeInsurance.getText().toString().trim().replace(" And ", " & ");

                    requestPosterListDo("204", heading1, v);
                }
            }
        });
        TextView oThankYou = findViewById(R.id.oThankYou);
        findViewById(R.id.cThankYou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftWares.equals("203")) {
                    String heading1 = oThankYou.getText().toString().trim().replace(" And ", " & ");

                    requestPosterList("203", heading1, v);
                } else {
                    String heading1 = oThankYou.getText().toString().trim().replace(" And ", " & ");

                    requestPosterListDo("204", heading1, v);
                }

            }
        });
        TextView oChildInsurance = findViewById(R.id.oChildInsurance);
        findViewById(R.id.cChildInsurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftWares.equals("203")) {
                    String heading1 = oChildInsurance.getText().toString().trim().replace(" And ", " & ");

                    requestPosterList("203", heading1, v);
                } else {
                    String heading1 = oChildInsurance.getText().toString().trim().replace(" And ", " & ");

                    requestPosterListDo("204", heading1, v);
                }
            }
        });
        TextView oRetirement = findViewById(R.id.oRetirement);
        findViewById(R.id.cRetirement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftWares.equals("203")) {
                    String heading1 = oRetirement.getText().toString().trim().replace(" And ", " & ");

                    requestPosterList("203", heading1, v);
                } else {
                    String heading1 = oRetirement.getText().toString().trim().replace(" And ", " & ");

                    requestPosterListDo("204", heading1, v);
                }
            }
        });
        TextView oCustomerServices = findViewById(R.id.oCustomerServices);
        findViewById(R.id.cCustomerServices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftWares.equals("203")) {
                    // Only this "203" branch also turns " \n " into a single space. A two-line
                    // label "Customer \n Services" becomes "Customer Services"; the other branch
                    // leaves the line break in.
                    String heading1 = oCustomerServices.getText().toString().trim().replace(" And ", " & ").replace(" \n ", " ");

                    requestPosterList("203", heading1, v);
                } else {
                    String heading1 = oCustomerServices.getText().toString().trim().replace(" And ", " & ");

                    requestPosterListDo("204", heading1, v);
                }
            }
        });
        TextView oLicPlans = findViewById(R.id.oLicPlans);
        // Like the birthday tile, this one queries "203" in both modes.
        findViewById(R.id.cLicPlans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String heading1 = oLicPlans.getText().toString().trim().replace(" And ", " & ");

                requestPosterList("203", heading1, v);

            }
        });
        TextView oCongratulation = findViewById(R.id.oCongratulation);
        findViewById(R.id.cCongratulation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftWares.equals("203")) {
                    String heading1 = oCongratulation.getText().toString().trim().replace(" And ", " & ");

                    requestPosterList("203", heading1, v);
                } else {
                    String heading1 = oCongratulation.getText().toString().trim().replace(" And ", " & ");

                    requestPosterListDo("204", heading1, v);
                }
            }
        });
        TextView oAgencyRecruitment = findViewById(R.id.oAgencyRecruitment);
        findViewById(R.id.cAgencyRecruitment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftWares.equals("203")) {
                    String heading1 = oAgencyRecruitment.getText().toString().trim().replace(" And ", " & ");

                    requestPosterList("203", heading1, v);
                } else {
                    String heading1 = oAgencyRecruitment.getText().toString().trim().replace(" And ", " & ");

                    requestPosterListDo("204", heading1, v);
                }
            }
        });
        TextView oHealthInsurance = findViewById(R.id.oHealthInsurance);
        // Mode-independent as well: always sent with "203".
        findViewById(R.id.cHealthInsurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String heading1 = oHealthInsurance.getText().toString().trim().replace(" And ", " & ");

                requestPosterList("203", heading1, v);
            }
        });
        TextView oSalesTips = findViewById(R.id.oSalesTips);
        // Mode-dependent in the same way as the insurance tiles.
        findViewById(R.id.cSalesTips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SoftWares.equals("203")) {
                    String heading1 = oSalesTips.getText().toString().trim().replace(" And ", " & ");

                    requestPosterList("203", heading1, v);
                } else {
                    String heading1 = oSalesTips.getText().toString().trim().replace(" And ", " & ");

                    requestPosterListDo("204", heading1, v);
                }
            }
        });

    }


    /**
     * Glide.with(this) ties each load to this activity's lifecycle, so pending loads stop when it
     * is destroyed. asGif() makes Glide decode the raw resource as an animated GIF.
     */
    private void loadGif(ImageView imageView, Act_MainPage mainPage, int p) {
        Glide.with(this).asGif().load(p).into(imageView);

    }

    /**
     * Posts form parameters for one poster heading: type get_MarketPosterMainPage, softtype from
     * the caller, heading, deviceId taken from Z.DID, and dateofid as today's date in ddMMyyyy.
     * The reply is handled on the main thread. A "msg" key selects the message path; otherwise
     * every element of "data" opens its own MarketPoster screen.
     */
    public void requestPosterList(String SftWre, String heading1, View view) {
        String DID = Z.DID;
        Log.d("DDDDD", DID);
        // The day comes first and the year last, with no separators, giving eight digits.
        String Date = DateFormat.format("ddMMyyyy", new java.util.Date().getTime()).toString();

        List<String> BDAYLIST = new ArrayList<>();
        params = new RequestParams();
        params.put("type", "get_MarketPosterMainPage");
        params.put("softtype", SftWre);
        params.put("heading", heading1);
        params.put("deviceId", DID);
        params.put("dateofid", Date);
        // A new client is created per call and stored in the field, replacing any previous one.
        client = new AsyncHttpClient();
        Log.d("OOOOOO 1", DID);
        Log.d("OOOOOO 3", "204");
        client.post(sendUrl, params, new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());
                // This substring test includes the trailing period, while the "msg" comparison
                // below does not. A message with the period triggers only this dialog; one without
                // it triggers only the second dialog.
                if (response.toString().contains("user is not registered.")) {
                    Global.showCustomDialogWarning(getApplicationContext(), response.toString());
                }
                try {
                    // When "msg" is present the reply is treated purely as a message, and any
                    // "data" in the same reply is ignored. "data not available" and "over limit"
                    // are only logged.
                    if (response.has("msg")) {
                        JSONObject jsonObject3 = new JSONObject(response.toString());
                        if (jsonObject3.getString("msg").equals("data not available") || jsonObject3.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + jsonObject3.getString("msg"));
                        } else if (jsonObject3.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(getApplicationContext(), "Your account is logged in another device. Please verify to login Again !");
                        }

                    } else {
                        if (SoftWares.equals("203"))
                            BDAYLIST.addAll(Arrays.asList("Today Status Videos", "Today Activity", "Custom Birthday", "Custom Anniversary", "Frame", "Lic Plans", "LIC Special", "Life Insurance", "Combo Plan", "Child Insurance", "Retirement", "Health Insurance", "Special Days & Festival", "Customer Services", "Thank You", "Good Morning", "Good Night", "Birthday", "Anniversary"));
                        if (SoftWares.equals("204"))
                            BDAYLIST.addAll(Arrays.asList("Today Status Videos", "Today Activity", "Custom Birthday", "Custom Anniversary", "Frame", "Agency Recruitment", "Lic Plans", "Sales Tips", "Combo Plan", "Health Insurance", "Congratulation", "Special Days & Festival", "Good Morning", "Good Night", "Birthday", "Anniversary"));

                        // getJSONArray throws if "data" is missing or is not an array. The catch
                        // below then reports the error message to the user.
                        JSONArray jsonArray = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + jsonArray);


                        // One MarketPoster activity is started per element, in array order. Three
                        // elements stack three screens with the last on top; an empty array starts
                        // nothing and shows no feedback.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String heading = jsonObject.getString("heading");
                            String image = jsonObject.getString("image");
                            Log.e("DDDi", "ddd" + heading + "  " + image + jsonObject.getString("id"));


                            // The tapped view's context is this activity, so the new screens open
                            // in the current task.
                            Intent i2 = new Intent(view.getContext(), MarketPoster.class);
                            i2.putExtra("Images", image);
                            i2.putExtra("Type", heading);
                            startActivity(i2);
                        }
                    }

                } catch (Exception ex1) {
                    ex1.printStackTrace();
                    X.massegeR("Error=" + ex1.getMessage(), Act_MainPage.this);
                }
            }

            // JsonHttpResponseHandler calls this overload when the failure body is not JSON. JSON
            // error bodies go to other onFailure overloads, which keep the library's default
            // handling here, as do successful replies that are a JSON array rather than an object.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.d("HEADING ERROR", "NULLi 5" + res);
            }
        });


    }

    /**
     * Same flow as requestPosterList, but type is get_MarketPosterMainPageDO and softtype is the
     * literal "204". Both are set only while SoftWares is "204". Callers use it whenever SoftWares
     * is not "203"; for any other value the request carries only deviceId and dateofid.
     */
    public void requestPosterListDo(String SftWre, String heading1, View view) {

        String DID = Z.DID;
        Log.d("DDDDD", DID);
        String Date = DateFormat.format("ddMMyyyy", new java.util.Date().getTime()).toString();

        List<String> BDAYLIST = new ArrayList<>();
        params = new RequestParams();
        if (SoftWares.equals("204")) {
            params.put("type", "get_MarketPosterMainPageDO");
            params.put("softtype", "204");
            params.put("heading", heading1);
        }

        // deviceId and dateofid are added in every case, outside the mode check.
        params.put("deviceId", DID);
        params.put("dateofid", Date);
        client = new AsyncHttpClient();
        Log.d("OOOOOO 1", DID);
        Log.d("OOOOOO 3", "204");

        client.post(sendUrl, params, new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());
                // Same check, including the trailing period, as in requestPosterList.
                if (response.toString().contains("user is not registered.")) {
                    Global.showCustomDialogWarning(getApplicationContext(), response.toString());
                }
                try {
                    // A reply containing "msg" is treated as a message only; any "data" alongside
                    // it is ignored.
                    if (response.has("msg")) {
                        JSONObject jsonObject3 = new JSONObject(response.toString());
                        if (jsonObject3.getString("msg").equals("data not available") || jsonObject3.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + jsonObject3.getString("msg"));
                        } else if (jsonObject3.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(getApplicationContext(), "Your account is logged in another device. Please verify to login Again !");
                        }

                    } else {
                        if (SoftWares.equals("203"))
                            BDAYLIST.addAll(Arrays.asList("Today Status Videos", "Today Activity", "Custom Birthday", "Custom Anniversary", "Frame", "Lic Plans", "LIC Special", "Life Insurance", "Combo Plan", "Child Insurance", "Retirement", "Health Insurance", "Special Days & Festival", "Customer Services", "Thank You", "Good Morning", "Good Night", "Birthday", "Anniversary"));
                        if (SoftWares.equals("204"))
                            BDAYLIST.addAll(Arrays.asList("Today Status Videos", "Today Activity", "Custom Birthday", "Custom Anniversary", "Frame", "Agency Recruitment", "Lic Plans", "Sales Tips", "Combo Plan", "Health Insurance", "Congratulation", "Special Days & Festival", "Good Morning", "Good Night", "Birthday", "Anniversary"));

                        // A missing or non-array "data" throws into the catch below.
                        JSONArray jsonArray = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + jsonArray);


                        // As in requestPosterList, every returned element opens its own
                        // MarketPoster screen.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String heading = jsonObject.getString("heading");
                            String image = jsonObject.getString("image");
                            Log.e("DDDi", "ddd" + heading + "  " + image + jsonObject.getString("id"));


                            Intent i2 = new Intent(view.getContext(), MarketPoster.class);
                            i2.putExtra("Images", image);
                            i2.putExtra("Type", heading);
                            startActivity(i2);
                        }
                    }

                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.d("HEADING ERROR", "NULLi 5" + res);
            }
        });

    }

    /**
     * Fetches every "203" poster entry without a heading filter and keeps only those whose heading
     * appears in categoriesToFetch. Each match is appended to posterList as a row with type
     * "poster", its id and its image. The params and client here are locals, so they do not
     * replace the fields used by the other requests.
     */
    private void fetchCategoriesFrom203(List<String> categoriesToFetch) {
        RequestParams params = new RequestParams();
        params.put("type", "get_MarketPosterMainPage");
        params.put("softtype", "203");
        params.put("deviceId", Z.DID);
        String date = DateFormat.format("ddMMyyyy", new java.util.Date().getTime()).toString();
        params.put("dateofid", date);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String heading = jsonObject.getString("heading");
                        String image = jsonObject.getString("image");
                        String id = jsonObject.getString("id");

                        // Keep only the requested categories
                        if (categoriesToFetch.contains(heading)) {
                            posterList.add(new mainModals(heading, id, "poster", image));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Maps the secondary tiles onto the same labels as their primary versions, so both routes
     * reach identical OpenPage branches.
     */
    private void setupExtraButtons() {
        extraLeadGen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(LeadGen);
            }
        });
        extraTodayPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Today_Post);
            }
        });
        extraPersonalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Personalaze);
            }
        });
        extraPlanVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(PlanVideo);
            }
        });
        extraWhatsDp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(WhatsDP);
            }
        });
        extraFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Facebook);
            }
        });
        extraWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(WhatsApp);
            }
        });
        extraHisab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Apna_Hisab);
            }
        });
        extraRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Registration);
            }
        });
    }

    /**
     * Each primary tile passes its label into OpenPage; none starts an activity directly. onCreate
     * calls this only after the fields are assigned.
     */
    private void setupMainButtons() {
        recruitmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Recruitment);
            }
        });
        leadGenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(LeadGen);
            }
        });
        todayPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Today_Post);
            }
        });
        personalizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Personalaze);
            }
        });
        planVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(PlanVideo);
            }
        });
        trainingVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(TrainingVideo);
            }
        });
        whatsDpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(WhatsDP);
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Facebook);
            }
        });
        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(WhatsApp);
            }
        });
        hisabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Apna_Hisab);
            }
        });
        policyStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Policy_Status);
            }
        });
        registrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPage(Registration);
            }
        });
    }

    public static CircleImageView fab_profile;

    /**
     * Starts another package's GetData activity by explicit component, and reports any start
     * failure as a message. It then schedules a content query for one second later. runOnUiThread
     * only schedules the timer; the query itself runs on the Timer's background thread.
     */
    private void showPolicy() {
        try {
            Intent intent1 = new Intent();
            intent1.setComponent(new ComponentName("com.perfectandroidappforagents", "com.perfectandroidappforagents.GetData"));
            startActivity(intent1);


        } catch (Exception ex) {
            X.massegeR("Error=" + ex.getMessage(), this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                Uri pp = Uri.parse("content://" + Authoritie + "/NewPolMaster");
                                // The query passes an empty selection and an empty sort order. The
                                // first column of the first row is logged as the count; an empty
                                // cursor logs 0, and a null cursor logs that no policy was found.
                                Cursor cursor = getContentResolver().query(pp, null, "", null, "");
                                int N = 0;

                                if (cursor != null) {
                                    if (cursor.moveToFirst()) {
                                        N = cursor.getInt(0);
                                    }

                                    cursor.close();

                                    Log.d("POLICY", "Policy =" + N);
                                } else {
                                    Log.d("POLICY", "No Policy found");
                                }
                            }
                        },
                        1000
                );
            }
        });


    }

    /**
     * When XX.MultiApp is "Y", this activity finishes and Act_MultSoftPage is opened with an empty
     * Type. Calling startActivity after finish still works because the activity is not destroyed
     * until later. Otherwise Common.CloseMassege handles the exit.
     */
    @Override
    public void onBackPressed() {
        if (XX.MultiApp.equals("Y")) {
            finish();
            changeActivity(Act_MultSoftPage.class, "");
        } else
            Common.CloseMassege("", Act_MainPage.this);
    }

    /**
     * Runs through independent if checks rather than an else-if chain. All labels currently hold
     * distinct texts, so at most one branch matches, and a label with no branch, such as Business
     * Card, does nothing.
     */
    public void OpenPage(String pageName) {
        if (pageName.equals(Recruitment)) {
            // Recruitment is gated on XX.xValidity: "R" asks for renewal, "D" or "T" asks for
            // purchase, and any other value opens the report. The return statements leave the
            // whole method.
            if (XX.xValidity.equals("R")) {
                X.massegeR("Please Renew Your App...", this);
                return;
            }
            if (XX.xValidity.equals("D") || XX.xValidity.equals("T")) {
                X.massegeR("Please Purchase Full Software...", this);
                return;
            }
            changeActivity(ABC_EarningReport.class, pageName);
        }
        if (pageName.equals(Today_Post))
            changeActivity(Act_TodayPost.class, pageName);
        if (pageName.equals(Audio))
            changeActivity(AudioFolderActivity.class, pageName);
        if (pageName.equals(WhatsDP))
            changeActivity(Act_CreateWhatsDP.class, pageName);
        if (pageName.equals(Video))
            changeActivity(AllVideosActivity.class, pageName);
        // The mode chooses between the A_ and D_ keys passed to GoTo. The training and plan video
        // branches always pass D_ keys.
        if (pageName.equals(Facebook)) {
            if (SoftWares.equals("203")) {
                GoTo("A_VideoFB_FB");
            } else
                GoTo("D_VideoFB_FB");
        }
        if (pageName.equals(WhatsApp)) {
            if (SoftWares.equals("203")) {
                GoTo("A_VideoFB_WA");
            } else
                GoTo("D_VideoFB_WA");
        }
        if (pageName.equals(TrainingVideo)) {
            GoTo("D_VideoTraining");
        }
        if (pageName.equals(PlanVideo)) {
            GoTo("D_Video_Plan");
        }

        if (pageName.equals(Poster))
            changeActivity(Act_PosterFP.class, pageName);
        if (pageName.equals(Certificates))
            changeActivity(Act_Test.class, pageName);
        if (pageName.equals(Invitation))
            changeActivity(Act_Invitation.class, pageName);
        if (pageName.equals(LeadGen))
            changeActivity(Act_LeadPage.class, pageName);
        if (pageName.equals(Apna_Hisab))
            changeActivity(Act_ApnaHisab.class, pageName);
        if (pageName.equals(Policy_Status))
            changeActivity(Act_Service.class, pageName);
        if (pageName.equals(Personalaze))
            changeActivity(Act_PosterEditFP.class, pageName);
        if (pageName.equals(Registration))
            changeActivity(Act_RegPage.class, pageName);
        // Close mirrors onBackPressed, except that in the "Y" case it only finishes and does not
        // open Act_MultSoftPage.
        if (pageName.equals(Close)) {
            if (XX.MultiApp.equals("Y"))
                finish();
            else
                Common.CloseMassege("", Act_MainPage.this);

        }
    }

    /**
     * Gathers the values for UseOtherAppVideoOpen.SendVdC: three single-element arrays each
     * holding "0", fields read from X, the current XX.xValidity, and the button key BTNP chosen by
     * OpenPage.
     */
    public void GoTo(String BTNP) {
        String sType = X.GetLogo(this);
        ArrayList<String> mo = new ArrayList<>();
        ArrayList<String> i = new ArrayList<>();
        ArrayList<String> op = new ArrayList<>();
        mo.add("0");
        i.add("0");
        op.add("0");
        String[] mobiles = X.List_to_Array(mo);
        String[] names = X.List_to_Array(i);
        String[] optmobile = X.List_to_Array(op);


        String sCode = XX.xValidity;
        String sEmail = X.X_UMob;
        Log.d("XX.xValidity", sCode);
        Log.d("X.X_UMob", sEmail);
        String sPassword = X.X_UName;
        String sPassword1 = X.X_UDeg;
        String sPassword2 = X.X_CusMob;
        Log.d("X.X_UName", sPassword);
        Log.d("X.X_UDeg", sPassword1);
        Log.d("X.X_CusMob", sPassword2);
        // The number sent is X.X_UMob unless X.X_CusMob is longer than 8 characters. A
        // 10-character X.X_CusMob replaces it; an empty one does not.
        String cm = sEmail;

        if (sPassword2.length() > 8)
            cm = sPassword2;

        UseOtherAppVideoOpen.SendVdC(this, mobiles, names, optmobile, sPassword, sPassword1, sType, sCode, cm, BTNP);
    }

    /**
     * The parameter names do not describe their roles: the first is the activity class to start,
     * and the second becomes its "Type" extra.
     */
    private void changeActivity(Class from, String to) {
        Intent intent = new Intent(this, from);
        intent.putExtra("Type", to);
        startActivity(intent);
    }

    /**
     * On API 23 and above this checks only WRITE_EXTERNAL_STORAGE. If that is not granted, it
     * requests it with code 1 and returns false immediately; the answer arrives later in
     * onRequestPermissionsResult. Below API 23 the permission comes from install time, so it
     * returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Log.v("sss", "Permission is granted");

                return true; //Permission is granted
            } else {
                Log.v("ssss", "Permission is revoked");

                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1); //Permission is revoked
                return false;
            }
        } else { //Permission is automatically granted on sdk<23 upon installation
            Log.v("ssss", "Permission is granted");
            return true;
        }
    }

    /**
     * Only code 1 leads to Chekdd, which asks again with code 2. Code 2 results fall through
     * without further requests, so the two requests cannot loop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty result arrays when a request is interrupted, so the length check
        // guards the permissions[0] access in the log line.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("", "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
        if (requestCode == 1)
            Chekdd();
    }


    /**
     * Requests the SDK-dependent set from permissions() under request code 2. Any exception is
     * swallowed.
     */
    public void Chekdd() {

        try {
            ActivityCompat.requestPermissions(this, this.permissions(), 2);
        } catch (Exception ex) {

        }
    }

    /**
     * Static, so it can be used without an instance. It returns the shared static array itself, so
     * any caller that modifies the returned array also changes later requests.
     */
    public static String[] permissions() {
        String[] p = null;
        try {
            if (Build.VERSION.SDK_INT >= 33)
                p = storage_permissions_33;
            else
                p = storage_permissions;
        } catch (Exception ey) {
        }
        return p;
    }

}
