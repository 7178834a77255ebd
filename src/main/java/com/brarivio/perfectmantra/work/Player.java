/*
 * Plays one session's media inside an activity: audio or video arrives from a web endpoint as
 * Base64 text inside JSON, is decoded to bytes, written to a file and handed to a MediaPlayer or a
 * VideoView. onCreate copies the intent extras into static fields, wires the views and then picks
 * a path by the type extra. Audio already saved in the private MyAudio directory plays from disk;
 * otherwise requestAudioApi or requestVideoApi posts to the endpoint, and the response callback
 * starts playback. Audio state is shared by playButton, initComponent and the handler-driven
 * mUpdateTimeTask, which keep the seek bar and time labels in step. A background task loads a
 * plan-details image from a private cache or downloads it.
 */
package com.brarivio.perfectmantra.work;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.DataHelper.Data;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class Player extends AppCompatActivity {
    public static String TAG = "Player";
    TextView dayText;
    TextView song_current_duration;
    TextView song_total_duration;
    MediaPlayer mediaPlayer;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it,
     * such as mUpdateTimeTask, run on the UI thread and may touch views.
     */
    public Handler mHandler = new Handler();
    MusicUtils utils;
    RequestParams params;
    AsyncHttpClient client;
    byte[] greeting;

    String sendUrl;
    /**
     * Static, so these values outlive any one activity instance; onCreate overwrites them from the
     * intent on every start, and playMp3 and FileExixt build the saved audio file name from title.
     */
    public static String type, title, imageurl;
    Bitmap bitmap;
    ImageView greetingImg;
    FloatingActionButton playBtn;
    FloatingActionButton backBtn;
    FloatingActionButton pdfBtn;
    AppCompatSeekBar progressBar;
    TextView titleText;
    ProgressBar progress;
    ImageView loadingImg;
    LinearLayout middle,bottom;

    VideoView videoView;
    MediaController mediaController;
    RelativeLayout audio;
    /**
     * sessionId becomes the SessionObject id sent in requests; Plandetails is the plan-details
     * file name, which GetXMLTask also uses as its cache file name.
     */
    public static String sessionId, deviceIdentifier,Plandetails;

    SessionObject sessionObject;
    /**
     * Set to this activity in onCreate; playMp3 and FileExixt reach the private MyAudio directory
     * through its application context, so they depend on onCreate having run first.
     */
    public static Context CV;
    ReceiveResult.ProfileData user;
    Data userData;
    Dialog dialog;


    /**
     * Written by GetXMLTask on its background thread and read by onPostExecute on the UI thread
     * after the task finishes.
     */
    public static Bitmap map;
    /**
     * Must be assigned before GetXMLTask runs, because doInBackground downloads from it whenever
     * no cached copy exists.
     */
    public static String PlandetailsURL;



    /**
     * Reads the session extras, wires views and listeners, then takes one of three start-up paths:
     * saved audio, audio download, or video download.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Log.e(TAG, "Oncreate");


        // Both audio and video requests go to this one endpoint; the type parameter in the request
        // body tells them apart.
        sendUrl = "http://" + Y.xUrls + "/mantra/video_api/index.php";

        Intent intent = getIntent();
        userData = new Data(Player.this);
        // The user record supplies the mobile number sent with video requests and the name and
        // number placed in shared text.
        user = userData.getUser(Player.this, "All", "");
        deviceIdentifier = Z.DID;
        sessionId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        imageurl = intent.getStringExtra("imageurl");
        title = intent.getStringExtra("title");
        Plandetails= intent.getStringExtra("Plandetails");

        CV = this;


        XX.GetDetalis(this);

        // The boolean result is not used here; the call's effect is the temp file it creates in
        // the cache directory, which onBackPressed later deletes with the rest of the cache.
        AudioEx();

        playBtn = findViewById(R.id.play_btn);
        titleText = findViewById(R.id.title_text);
        dayText = findViewById(R.id.day_text);
        greetingImg = findViewById(R.id.greeting_img);
        loadingImg = findViewById(R.id.loading_img);
        progressBar = findViewById(R.id.song_progressbar);
        song_current_duration = findViewById(R.id.song_current_duration);
        song_total_duration = findViewById(R.id.song_total_duration);

        backBtn = findViewById(R.id.back_btn);
        pdfBtn = findViewById(R.id.pdf_btn);


        // Only a plan-details value longer than five characters reveals the PDF button; shorter
        // values leave the button at its layout visibility.
        if (Plandetails.length()>5){

            pdfBtn.setVisibility(View.VISIBLE);
        }


        middle = findViewById(R.id.middle);
        bottom = findViewById(R.id.bottom);

        videoView = findViewById(R.id.video);
        audio = findViewById(R.id.audio);
        progress = findViewById(R.id.progress);

        mediaController = new MediaController(Player.this);

        // Glide is tried first; if it throws, the same drawable is set directly on the view so the
        // loading image still shows.
        try{
            Glide.with(Player.this)
                    .load(getResources().getDrawable(R.drawable.loading))
                    .into(loadingImg);
        }catch (Exception e){
            loadingImg.setImageDrawable(getResources().getDrawable(R.drawable.loading));
        }


        // Until media is ready the loading image stands in for the greeting image, and the play
        // button shows a refresh icon rather than play.
        greetingImg.setVisibility(View.GONE);
        loadingImg.setVisibility(View.VISIBLE);

        playBtn.setImageResource(R.drawable.ic_cached_black_24dp);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pdfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base folder depends on X.Training_Yr: the value "2" switches to the audio
                // folder, any other value keeps the plan images folder. The URL is set here
                // because doInBackground reads it once execute starts the task.
                PlandetailsURL = "http://" + Y.xUrls + "/mantra/assets/include/imagesPlans/" + Plandetails ;

                if(X.Training_Yr.equals("2")) {
                    PlandetailsURL = "http://" + Y.xUrls + "/mantra/A_Audio/" + Plandetails;
                }

                new GetXMLTask().execute();
            }
        });

        greetingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty imageurl extra makes a tap on the greeting image do nothing; otherwise
                // ShowImag places XX.BB, or a stored copy, into X.ShareBit.
                if (imageurl.equals(""))
                    return;
                XX.getMob(X.X_UMob);
                ShowImag(Player.this, XX.BB);
            }
        });

        // greeting is passed as it stands; the object's getTitle and getId supply the header text
        // and the id sent in requests.
        sessionObject = new SessionObject(title, sessionId, greeting);
        Log.e("Session",""+title);
        Log.e("Session",""+sessionId);
        Log.e("Session",""+title);
        titleText.setText(sessionObject.getTitle());
        greetingImg.setImageBitmap(XX.BB);
        progressBar.setProgress(0);
        // Created empty here; playMp3 later resets it and sets the saved file as its data source.
        mediaPlayer = new MediaPlayer();



        // Only "audio", in any letter case, takes the audio branch; every other type value,
        // including null-free unknown strings, is treated as video.
        if (type.equalsIgnoreCase("audio")) {


            // playMp3 receives null on this path because it writes bytes only when the file is
            // missing, and FileExixt has just confirmed that the file exists.
            if (FileExixt()) {

                playMp3(null);

                playBtn.setImageResource(R.drawable.ic_play);

                greetingImg.setVisibility(View.VISIBLE);
                loadingImg.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                playButton();
                if (getSupportActionBar() != null){
                    getSupportActionBar().setTitle("Audio Player");
                }
                videoView.setVisibility(View.GONE);
                audio.setVisibility(View.VISIBLE);
                middle.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
            } else {

                // The audio views become visible at once, but the play listener is installed only
                // in the response callback, after the bytes have been written and loaded.
                requestAudioApi();
                if (getSupportActionBar() != null){
                    getSupportActionBar().setTitle("Audio Player");
                }
                videoView.setVisibility(View.GONE);
                audio.setVisibility(View.VISIBLE);
                middle.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
            }



        } else {


            // Audio controls are hidden; the VideoView starts itself in playMp4 once the response
            // has been decoded.
            requestVideoApi();

            if (getSupportActionBar() != null){
                getSupportActionBar().setTitle("Video Player");
            }
            videoView.setVisibility(View.VISIBLE);
            audio.setVisibility(View.GONE);
            middle.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        }

    }


    /**
     * createTempFile adds random digits to the title and the suffix "mp3" without a dot, so a
     * title "Day1" yields a name like "Day1" plus digits plus "mp3". A title shorter than three
     * characters makes createTempFile throw, which lands in the catch and returns false.
     */
    public boolean AudioEx() {

        try {



            Log.d("DDDDDDDDDdd", title);



            File outputDir = getCacheDir();

           File  tempFile = File.createTempFile(title, "mp3", outputDir);

            if (tempFile.exists()) {


                return true;


            } else {
                return false;
            }


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }




    /**
     * Sets X.ShareBit to the given bitmap, then replaces it with the copy stored in Temp_Folder
     * when XX.CurrentImg is non-empty and that file exists. The context is used only to locate
     * that private folder.
     */
    public static void ShowImag(Context context, final Bitmap NB) {

        XX.getMob(X.X_UMob);
        X.ShareBit = NB;
        if (!XX.CurrentImg.equals("")) {

            if (CreateBitmap.imageExsist("Temp_Folder", XX.CurrentImg, context)) {

                X.ShareBit = CreateBitmap.BitmapFromPrivate("Temp_Folder", XX.CurrentImg, context);
            }


        }

    }










    /**
     * Installs the play/pause toggle; the first tap also runs initComponent, guarded by first, so
     * the listeners and the total-duration label are set up exactly once.
     */
    public void playButton(){



        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (first == 0){

                    initComponent();
                    first = 1;
                }
                // Pausing needs no explicit removal of mUpdateTimeTask, because the task reposts
                // itself only while isPlaying() is true.
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    playBtn.setImageResource(R.drawable.ic_play);   // Changing button image to play button
                }else{
                    // Resume song
                    mediaPlayer.start();
                    // Posting the task after start begins the 100 ms refresh loop again; every
                    // resume after a pause restarts it this way.
                    playBtn.setImageResource(R.drawable.ic_pause);
                    // Changing button image to pause button
                    mHandler.post(mUpdateTimeTask);
                }

            }
        });


    }
    /**
     * Stays 0 until the first tap on play, then becomes 1, which keeps initComponent from running
     * a second time.
     */
    int first = 0;

    /**
     * Puts the seek bar on a 0..10000 scale, registers completion and seek listeners, prepares the
     * player and fills the total-duration label. It runs on the first play tap, just before
     * start().
     */
    private void initComponent(){



        progressBar.setProgress(0);

        // With a maximum of 10000, the values exchanged with getProgressSeekBar and
        // progressToTimer are on this scale rather than a 0..100 percentage.
        progressBar.setMax(10000);

        // On completion only the icon is reset; the refresh loop ends by itself because
        // isPlaying() turns false.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playBtn.setImageResource(R.drawable.ic_play);
                // Changing button image to play button
            }
        });
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Any exception from prepare is caught and printed, so setup continues to the seek
            // listener and duration label either way.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        utils = new MusicUtils();
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // remove message Handler from updating progress bar
                mHandler.removeCallbacks(mUpdateTimeTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The task is removed before seeking so a pending refresh cannot draw the old
                // position, then posted again to resume updates from the new one.
                mHandler.removeCallbacks(mUpdateTimeTask);
                int totalDuration = mediaPlayer.getDuration();
                int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

                // forward or backward to certain seconds
                mediaPlayer.seekTo(currentPosition);

                // update timer progress again
                mHandler.post(mUpdateTimeTask);
            }
        });

        // Minutes are taken modulo 60, so hours drop out: 3,725,000 ms is 62 minutes 5 seconds and
        // shows as "02:05".
        long totalDuration = mediaPlayer.getDuration();
        // Displaying Total Duration time


        song_total_duration.setText(String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(totalDuration) % 60,
                TimeUnit.MILLISECONDS.toSeconds(totalDuration) % 60));


        updateTimerAndSeekbar();
    }

    /**
     * Reads the current position, maps it onto the seek-bar scale and formats it as mm:ss; for
     * example 95,000 ms shows "01:35".
     */
    public void updateTimerAndSeekbar(){
        long currentDuration = mediaPlayer.getCurrentPosition();

        // Updating progress bar
        int progress = utils.getProgressSeekBar(currentDuration, mediaPlayer.getDuration());
        progressBar.setProgress(progress);

        song_current_duration.setText(String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(currentDuration) % 60,
                TimeUnit.MILLISECONDS.toSeconds(currentDuration) % 60));
    }

    /**
     * Refreshes about every 100 ms while playing and stops rescheduling once playback pauses or
     * ends; touching the seek bar removes it until the touch is released.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            updateTimerAndSeekbar();
            if(mediaPlayer.isPlaying()){
                    mHandler.postDelayed(this,100);
            }
        }
    };


    /**
     * Pending callbacks are removed before release so the task cannot query a player that has
     * already been released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        mediaPlayer.release();
    }




    /**
     * Stops audio, then deletes each top-level file in the cache directory, including temp video
     * files and the AudioEx temp file. Files in the MyAudio directory live outside the cache and
     * remain for later visits; listFiles returns null when the directory cannot be read, hence the
     * check.
     */
    @Override
    public void onBackPressed() {

        if (mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        // Clear the files in the cache directory
        File[] files = getBaseContext().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        super.onBackPressed();
    }









    /**
     * Draws the given layout into an ARGB bitmap of its current size, inserts it into the media
     * store and sends it, with the user's name, mobile and session title, to the one package fixed
     * by setPackage. Any failure, such as a layout with zero width, is caught and printed.
     */
    private void sendToWhatsApp(FrameLayout frameLayout){
        try{
            Calendar cal = Calendar.getInstance();

            //Create bitmap screen capture
            Bitmap image = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            frameLayout.draw(canvas);

            String imgSaved = MediaStore.Images.Media.insertImage(
                    getContentResolver(), image,
                    "title", null);
            Uri uri=Uri.parse(imgSaved);

            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("*/*");
            String name = "By " + user.getUserName().toUpperCase();
            String mobile = "Contact Us: "+user.getUserMobile();

            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    name + "\n" + mobile + "\n" + sessionObject.getTitle());
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        }catch (Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap field as a quality-100 JPEG named after the session title into a
     * PerfectOTC folder on external storage; mkdir creates only that one level. Any exception is
     * shown as a toast with its message.
     */
    private void downloadGreeting() {
        try {
            String dirPath = Environment.getExternalStorageDirectory()+"/PerfectOTC";
            File projDir = new File(dirPath);
            Log.d("Path of Directory", dirPath);
            if (!projDir.isDirectory()){
                if(!projDir.mkdir()){
                    Toast.makeText(this, "Failed to create Dir", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            File image = new File(projDir.getPath() + "/" + sessionObject.getTitle() + ".jpg");
            FileOutputStream myOutWriter =new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,myOutWriter);
            myOutWriter.flush();
            myOutWriter.close();
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same capture and caption as sendToWhatsApp, but offered through a system chooser so the user
     * picks the target app.
     */
    private void shareGreeting(FrameLayout frameLayout) {
        try {
            Calendar cal = Calendar.getInstance();

            //Create bitmap screen capture
            Bitmap image = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            frameLayout.draw(canvas);

            String imgSaved = MediaStore.Images.Media.insertImage(
                    getContentResolver(), image,
                    "title", null);
            Uri uri=Uri.parse(imgSaved);

            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("*/*");
            String name = "By " + user.getUserName().toUpperCase();
            String mobile = "Contact Us: "+user.getUserMobile();

            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    name + "\n" + mobile + "\n" + sessionObject.getTitle());
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);



            startActivity(Intent.createChooser(sendIntent,"Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runtime permission requests exist only from API 23 (M); below that nothing is asked here.
     * 1001 is the request code handed back with the result.
     */
    private void givePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1001);
        }
    }




    //Request call goes here
    public void requestAudioApi() {

        // Request id and type follow X.Training_Yr: "2", "3" and "4" send the session title with
        // get_audio2, get_audio3 or get_audio4; any other value, including "1", keeps the session
        // id and get_audio.
        String value = sessionObject.getId();

        String stype = "get_audio";
        if (X.Training_Yr.equals("1")) {

        }

        if (X.Training_Yr.equals("2")) {
            value = sessionObject.getTitle();
            stype = "get_audio2";
        }

        if (X.Training_Yr.equals("3")) {
            value = sessionObject.getTitle();
            stype = "get_audio3";
        }

        if (X.Training_Yr.equals("4")) {
            value = sessionObject.getTitle();
            stype = "get_audio4";
        }


        deviceIdentifier = Z.DID;
        Log.e(TAG, "xxdeviceId=" + deviceIdentifier);

        Log.e(TAG, "xxmobile=" + "d");
        Log.e(TAG, "xxtype=" + stype);
        Log.e(TAG, "xxday=" + sessionObject.getId());


        // The audio request carries only type, deviceId and id; unlike the video request it sends
        // no mobile number.
        params = new RequestParams();
        params.put("type", stype);
        params.put("deviceId", deviceIdentifier);
        params.put("id", value);


        client = new AsyncHttpClient();
        // The response handler is bound to the thread that issued the request, here the UI thread,
        // so the callbacks can update views directly.
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e(TAG, "NULLi" + response);
                try {
                    // A response holding msg is treated as no content and only logged; playback
                    // setup is skipped, so the loading image stays on screen.
                    if (response.has("msg")) {

                        JSONObject jsonObject = new JSONObject(response.toString());

                        String msg = jsonObject.getString("msg");
                        if (msg.equals("data not available")) {

                            Log.e(TAG, "NULLi" + msg);

                        }

                    } else {

                        // Only the first element of the data array is used; an empty array throws
                        // and ends in the catch below.
                        JSONArray jsonArray = response.getJSONArray("data");

                        Log.e(TAG, "NULLi" + jsonArray);
                        JSONObject jObject = jsonArray.getJSONObject(0);


                        Log.e(TAG, "" + jObject.getString("audio"));

                        String base64String = jObject.getString("audio");
                        // Everything up to the first comma is dropped, stripping a data-URI header
                        // such as "data:audio/mpeg;base64,"; with no comma indexOf returns -1 and
                        // the whole string is kept.
                        String base64Image = base64String.substring(base64String.indexOf(",") + 1);
                        byte[] imgData = android.util.Base64.decode(base64Image, android.util.Base64.DEFAULT);

                        // The bytes are saved under the title name, so a later visit with the same
                        // title takes the FileExixt path and skips this request.
                        playMp3(imgData);

                        playBtn.setImageResource(R.drawable.ic_play);

                        greetingImg.setVisibility(View.VISIBLE);
                        loadingImg.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        playButton();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception=" + e.getLocalizedMessage());
                    e.printStackTrace();

                }

            }

            // A failed request is only logged; the loading image and progress view stay visible.
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                Log.e("HEADING ERROR", "NULLi" + response);
            }
        });
    }

    //Request call goes here
    public void requestVideoApi() {

        // Video requests also send the user's mobile number and always use get_video with the
        // session id, whatever X.Training_Yr holds.
        deviceIdentifier = Z.DID;
        Log.e(TAG, "deviceId=" + deviceIdentifier);
        String mobile = user.getUserMobile();

        Log.e(TAG, "mobile=" + mobile);
        Log.e(TAG, "type=" + "get_video");
        Log.e(TAG, "id=" + sessionObject.getId());


        params = new RequestParams();
        params.put("type", "get_video");
        params.put("mobile", mobile);
        params.put("deviceId", deviceIdentifier);
        params.put("id", sessionObject.getId());

        client = new AsyncHttpClient();
        Log.e("DAAAATTA", deviceIdentifier + mobile + sessionObject.getId());
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e(TAG, "NULLi" + response);

                try {
                    if (response.has("msg")) {

                        JSONObject jsonObject = new JSONObject(response.toString());

                        String msg = jsonObject.getString("msg");
                        if (msg.equals("data not available")) {

                            Log.e(TAG, "NULLi" + msg);

                        }

                    } else {

                        JSONArray jsonArray = response.getJSONArray("data");

                        Log.e(TAG, "NULLi" + jsonArray);
                        JSONObject jObject = jsonArray.getJSONObject(0);


                        Log.e(TAG, "" + jObject.getString("video"));

                        String base64String = jObject.getString("video");
                        // Same comma stripping as the audio path; the bytes go to a new temp file
                        // rather than the persistent audio folder, so every visit downloads the
                        // video again.
                        String base64Image = base64String.substring(base64String.indexOf(",") + 1);
                        byte[] imgData = android.util.Base64.decode(base64Image, android.util.Base64.DEFAULT);

                        playMp4(imgData);
                        greetingImg.setVisibility(View.GONE);
                        loadingImg.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception=" + e.getLocalizedMessage());
                    e.printStackTrace();

                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                Log.e("HEADING ERROR", "NULLi" + response);
            }
        });
    }

    /**
     * Writes the bytes to MyAudio/<title>.mp3 only if that file is missing, so an existing file is
     * never overwritten and the argument may be null when it exists. Then resets the player,
     * points it at the file's descriptor and prepares it.
     */
    private void playMp3(byte[] mp3SoundByteArray) {
        try {

            Log.d("LLLLL453LLLL 1", title + ".mp3");

            ContextWrapper cw = new ContextWrapper(CV.getApplicationContext());
            File dir =cw.getDir("MyAudio", MODE_PRIVATE);
            File outputFile = new File(dir, title +".mp3"  );



            if (!outputFile.exists()) {

                Log.d("LLLLL453LLLL 2", "Not Exixt");

                FileOutputStream outputStream = new FileOutputStream(outputFile);
                outputStream.write(mp3SoundByteArray);
                outputStream.close();

            }else {
                Log.d("LLLLL453LLLL 3", "Exixt");
            }


            // reset returns the player to the idle state, which setDataSource requires even if a
            // source was set before.
            mediaPlayer.reset();

            FileInputStream fis = new FileInputStream(outputFile);
            // Closing the stream right after setDataSource is allowed because the player keeps its
            // own reference to the descriptor.
            try {
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            mediaPlayer.prepare();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /**
     * Builds the same path as playMp3, so true means playMp3 can run without bytes; any exception,
     * for example before CV is set, yields false.
     */
    public boolean FileExixt() {

        try {

            ContextWrapper cw = new ContextWrapper(CV.getApplicationContext());
            File dir =cw.getDir("MyAudio", MODE_PRIVATE);
            File outputFile = new File(dir, title +".mp3"  );
            return outputFile.exists();


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }





    /**
     * Each call creates a new temp file in the cache directory named "vid", random digits and
     * "mp4", writes the bytes and hands the path to the VideoView with the media controller
     * anchored to it. deleteOnExit acts only on normal VM exit; onBackPressed also clears the
     * cache.
     */
    private void playMp4(byte[] mp4ByteArray) {
        try {


            File outputDir = getCacheDir();


            File outputFile = File.createTempFile("vid", "mp4" , outputDir);
            outputFile.deleteOnExit();

            FileOutputStream outputStream = new FileOutputStream(outputFile);
            outputStream.write(mp4ByteArray);
            outputStream.close();



            FileInputStream fis= new FileInputStream(outputFile);
            fis.close();

            videoView.setVideoPath(outputFile.getPath());
            videoView.setMediaController(mediaController);
            mediaController.setAnchorView(videoView);

            videoView.start();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes raw bytes as <title>.pdf into PerfectOTC/PDF on external storage; mkdir creates one
     * level only, so when PerfectOTC does not exist yet the toast appears and nothing is written.
     */
    private void downloadPdf(byte[] mp3SoundByteArray) {
        try {
            String dirPath = Environment.getExternalStorageDirectory()+"/PerfectOTC/PDF";
            File projDir = new File(dirPath);
            Log.d("Path of Directory", dirPath);
            if (!projDir.isDirectory()){
                if(!projDir.mkdir()){
                    Toast.makeText(this, "Failed to create Dir", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            File file = new File(projDir.getPath() + "/" + sessionObject.getTitle() + ".pdf");

            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(mp3SoundByteArray);
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the plan-details image off the UI thread: a cached copy under A_PlanDetails is used
     * first, otherwise it is downloaded from PlandetailsURL and cached. The returned string tells
     * onPostExecute which case happened.
     */
    private class GetXMLTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            try {

                String status;

                String imageName = Plandetails;


                // The cache lookup uses Plandetails as the file name, with spaces turned into
                // underscores by imageExsist.
                boolean imgEx = imageExsist("A_PlanDetails", imageName);

                if (imgEx) {
                    String Path = "A_PlanDetails";
                    map = loadImageFromStorage(Path, imageName);
                    // FOUND2 marks a cache hit, FOUND1 a successful download and NOTFOUND a
                    // download that produced no bitmap.
                    status = "FOUND2";
                } else {
                    map = downloadImage(PlandetailsURL);

                    if (map != null) {
                        status = "FOUND1";
                        String Path = "A_PlanDetails";

                        saveToInternalStorage(map, Path, imageName);

                    } else {
                        status = "NOTFOUND";
                    }
                }


                return status;

            } catch (Exception e) {
                // An exception's message becomes the result, which onPostExecute shows when map is
                // null.
                return e.getMessage();
            }


        }

        @Override
        protected void onPostExecute(String result) {
            // NOTFOUND shows a retry message; any other result with a null map shows the result
            // string itself, and a loaded map is published in X.ShareBit while X.ImgURL is
            // cleared.
            if (result.equals("NOTFOUND")) {
                X.massegeR("Image Not Found.. Try Again", Player.this);
            } else {
                X.ShareBit = map;

                if (X.ShareBit ==null){

                    X.massegeR(result, Player.this);

                }else {

                    X.ImgURL = "";

                }


            }


        }

        /**
         * inSampleSize 1 decodes at full size. Returns null when no stream comes back or decoding
         * fails, since decodeStream returns null for a null stream.
         */
        private Bitmap downloadImage(String URL) {

            Bitmap bitmap = null;
            InputStream in = null;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            try {
                in = getHttpConnection(URL);
                bitmap = BitmapFactory.decodeStream(in,null,options);
                // No stream when the server did not answer with HTTP 200
                if (in != null)
                    in.close();

            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Returns the body stream only for HTTP 200; any other status, or an exception while
         * connecting, yields null. The cast expects an http or https URL; for another scheme the
         * ClassCastException is caught inside and null is returned.
         */
        private InputStream getHttpConnection(String urlString) throws IOException {

            InputStream inputStream = null;
            int response = -1;

            URL url = new URL(urlString);
            URLConnection urlConnection = url.openConnection();

            try{
                HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();

                response = httpURLConnection.getResponseCode();

                if (response == HttpURLConnection.HTTP_OK) {

                    inputStream = httpURLConnection.getInputStream();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return inputStream;
        }
    }
    /**
     * Reads the body without checking the status code; an IOException, including the one
     * getInputStream throws on an error status, returns null. Runs blocking network I/O, so it
     * belongs on a background thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            java.net.URL url = new java.net.URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }




    /**
     * Spaces become underscores so the lookup matches the name saveToInternalStorage writes; for
     * example "Plan A.jpg" is checked as "Plan_A.jpg".
     */
    private boolean imageExsist(String Path, String imageName) {
        imageName = imageName.replace(" ", "_");
        ContextWrapper cw = new ContextWrapper(getApplicationContext());

        File directory = cw.getDir(Path, Context.MODE_PRIVATE);
        File mypath = new File(directory, imageName);

        return mypath.exists();
    }


    /**
     * Writes the bitmap into the private directory under the underscored name and returns the
     * directory's path, not the file's.
     */
    private String saveToInternalStorage(Bitmap bitmapImage, String Path, String imageName) {

        imageName = imageName.replace(" ", "_");

        ContextWrapper cw = new ContextWrapper(getApplicationContext());

        File directory = cw.getDir(Path, Context.MODE_PRIVATE);

        File mypath = new File(directory,imageName);
        FileOutputStream fos = null;
        try {

            // The format follows the name. A name containing neither ".jpg" nor ".png" is stored
            // as PNG.
            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitmapImage object to write image to the OutputStream
            if (imageName.contains(".jpg"))
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (imageName.contains(".png"))
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (!imageName.contains(".jpg") && !imageName.contains(".png"))
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }


    /**
     * Uses the same underscore rule, reads the file and returns null when it is missing, in which
     * case the exception message is logged, or when it cannot be decoded.
     */
    private Bitmap loadImageFromStorage(String Path, String imageName) {
        imageName = imageName.replace(" ", "_");

        Bitmap b = null;
        try {
            imageName = imageName.replace(" ", "_");

            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            File directory = cw.getDir(Path, Context.MODE_PRIVATE);
            File mypath = new File(directory, imageName);

            File f = mypath;
            FileInputStream fis = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b == null) {
                Log.d("PPPPPPP2", mypath.getAbsolutePath());
            }
            Log.d("PPPPPPP", "KKKK");

        } catch (FileNotFoundException e) {
            Log.d("LLLLL", e.getMessage());
        }
        return b;
    }



}
