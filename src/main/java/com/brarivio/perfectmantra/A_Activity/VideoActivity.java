/*
 * Plays a video whose address arrives in the "url" intent extra, lets the user choose a page
 * layout and a GIF, and exports a composed copy of the video for sharing. onCreate wires the
 * views, and setupVideo starts looping playback and records the video's size. The share button
 * calls downloadVideo, which starts VideoDownloader. That task saves the file, then its create
 * step runs FFmpeg to overlay the profile picture, the chosen GIF and a snapshot of the page
 * layout, and finally opens a share chooser and deletes the downloaded source. selectedGifResId,
 * videoWidth, the static alertDialog and the static views on ViewPagerAdapter.ViewHolder are the
 * state these steps share.
 */
package com.brarivio.perfectmantra.A_Activity;

import Jni.FFmpegCmd;

import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.perfectmantra.DialogHelper;
import com.brarivio.perfectmantra.GifAdapter;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.ViewPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class VideoActivity extends AppCompatActivity {

    Button share,frame;
    private ViewPager2 viewPager;

    /**
     * Read from the "url" extra in onCreate and again in setupVideo; the share button reads the
     * extra afresh instead of using this field.
     */
    String videoUrl;
    /**
     * Updated from page changes of the pager; holds the layout resource id of the visible page.
     */
    private int selectedLayout;
    /**
     * Defaults to cc1 until the GIF dialog replaces it; create copies this raw resource to
     * storage, so the exported video uses the same GIF the preview shows.
     */
    int selectedGifResId = R.raw.cc1;
    /**
     * Static so the waiting dialog set in create can be dismissed from the FFmpeg callbacks and
     * the error path; each outcome of create dismisses it.
     */
    public static AlertDialog alertDialog;
    /**
     * Both stay 0 until the VideoView's onPrepared fires; the FFmpeg filter sizes in create are
     * all computed from videoWidth.
     */
    int videoHeight,videoWidth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_video);
        // EdgeToEdge lets content draw behind the system bars, so the root view is padded by the
        // bar insets to keep controls out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        //view pager
        viewPager = findViewById(R.id.viewPager);
        share=findViewById(R.id.share);

        frame=findViewById(R.id.frame);
        // Page order of the pager; a page position indexes this list, so position 0 is a1 and
        // position 1 is a2.
        List<Integer> layoutIds = Arrays.asList(R.layout.a1, R.layout.a2);
        Intent intent=getIntent();
         videoUrl=intent.getStringExtra("url");
        // The adapter gets the video URL together with the layouts, so each page can be built with
        // it.
        ViewPagerAdapter adapter = new ViewPagerAdapter(VideoActivity.this, layoutIds,videoUrl);
        viewPager.setAdapter(adapter);

        setupVideo();

        // Rejects a null or empty extra with a toast before any network work starts.
        share.setOnClickListener(v -> {
            String url = intent.getStringExtra("url");
            if (url != null && !url.isEmpty()) {
                downloadVideo(url);
            } else {
                Toast.makeText(getApplicationContext(), "Invalid URL", Toast.LENGTH_SHORT).show();
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps the selected page back to its layout id through the same list given to the
                // adapter.
                selectedLayout = layoutIds.get(position);


            }
        });


        // Builds a fresh GIF-picker dialog on each click, showing the GIFs in a two-column grid.
        frame.setOnClickListener(v -> {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(v.getContext());
            builder.setTitle("Select a GIF");

            // Inflate the layout for the dialog
            LayoutInflater inflater = LayoutInflater.from(v.getContext());
            // No parent is passed because the AlertDialog supplies the container once the view is
            // set on the builder.
            View dialogView = inflater.inflate(R.layout.dialog_gif_list, null, false);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
            // Set up GridLayoutManager with 2 columns
            GridLayoutManager gridLayoutManager = new GridLayoutManager(v.getContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);

            // List of GIF resources
            List<Integer> gifList = Arrays.asList(
                    R.raw.cc1,
                    R.raw.cc2,
                    R.raw.cc3,
                    R.raw.cc4,
                    R.raw.cc5,
                    R.raw.cc6,
                    R.raw.cc7
            );

            builder.setView(dialogView);
            builder.setNegativeButton("Close", null);

            // The dialog is created before the adapter so the adapter can be handed this instance
            // and the click callback can dismiss it.
            androidx.appcompat.app.AlertDialog alertDialog = builder.create();

            recyclerView.setAdapter(new GifAdapter(v.getContext(), gifList, alertDialog, new GifAdapter.OnGifClickListener() {
                @Override
                public void onGifClick(int position,  androidx.appcompat.app.AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    // The adapter position is zero-based and the branches below are one-based, so
                    // tapping the first grid cell (position 0) gives pos 1 and selects cc1.
                    int pos=position+1;



                    // Each branch stores the chosen id for export, then has Glide load that GIF
                    // with a circle crop and full disk caching into the static preview ImageView
                    // on ViewPagerAdapter.ViewHolder.
                    if (pos == 1)
                       {
                           selectedGifResId = R.raw.cc1;
                           Glide.with(VideoActivity.this)
                                   .asGif()
                                   .load(R.raw.cc1)
                                   .apply(RequestOptions.circleCropTransform()
                                           .diskCacheStrategy(DiskCacheStrategy.ALL))
                                   .into(ViewPagerAdapter.ViewHolder.imageView);
                    }

                    if (pos == 2)
                    {
                        selectedGifResId = R.raw.cc2;
                        Glide.with(VideoActivity.this)
                                .asGif()
                                .load(R.raw.cc2)
                                .apply(RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(ViewPagerAdapter.ViewHolder.imageView);
                    }


                    if (pos == 3)
                    {
                        selectedGifResId = R.raw.cc3;
                        Glide.with(VideoActivity.this)
                                .asGif()
                                .load(R.raw.cc3)
                                .apply(RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(ViewPagerAdapter.ViewHolder.imageView);
                    }

                    if (pos == 4)
                    {
                        selectedGifResId = R.raw.cc4;
                        Glide.with(VideoActivity.this)
                                .asGif()
                                .load(R.raw.cc4)
                                .apply(RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(ViewPagerAdapter.ViewHolder.imageView);
                    }

                    if (pos == 5)
                    {
                        selectedGifResId = R.raw.cc5;
                        Glide.with(VideoActivity.this)
                                .asGif()
                                .load(R.raw.cc5)
                                .apply(RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(ViewPagerAdapter.ViewHolder.imageView);
                    }

                    if (pos == 6)
                    {
                        selectedGifResId = R.raw.cc6;
                        Glide.with(VideoActivity.this)
                                .asGif()
                                .load(R.raw.cc6)
                                .apply(RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(ViewPagerAdapter.ViewHolder.imageView);
                    }

                    if (pos == 7)
                    {
                        selectedGifResId = R.raw.cc7;
                        Glide.with(VideoActivity.this)
                                .asGif()
                                .load(R.raw.cc7)
                                .apply(RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(ViewPagerAdapter.ViewHolder.imageView);

                    }
                    if (pos == 8)
                    {
                        selectedGifResId = R.raw.cc8;
                        Glide.with(VideoActivity.this)
                                .asGif()
                                .load(R.raw.cc8)
                                .apply(RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(ViewPagerAdapter.ViewHolder.imageView);
                    }

                }
            }));

            // Shown only after the adapter is attached, so the grid is populated when the dialog
            // first draws.
            alertDialog.show();
        });




    }








    /**
     * The current time in milliseconds goes into the file name, so repeated downloads write
     * separate files instead of overwriting one another.
     */
    public void downloadVideo(String videoUrl) {
        try {
            String fileName = "video_" + System.currentTimeMillis() + ".mp4";
            new VideoDownloader(this, fileName).execute(videoUrl);
        } catch (Exception e) {
        }
    }



    /**
     * Inner (non-static) class, so it reads the activity's selectedGifResId and videoWidth and
     * calls getExternalFilesDir directly. It runs download, compose, share and cleanup in that
     * order.
     */
    public class VideoDownloader extends AsyncTask<String,Integer,String> {

        private ProgressDialog progressDialog;
        /**
         * UI work (dialogs, toasts, the share chooser) checks this reference first, so it is
         * skipped once the activity is gone or finishing.
         */
        private WeakReference<Activity> activityReference;
        private String fileName;


        /**
         * Application context, used for work that needs no window: media scanning, raw resources
         * and app storage directories.
         */
        private Context context;
        public VideoDownloader(Activity activity, String fileName) {
            this.activityReference = new WeakReference<>(activity);
            this.context = activity.getApplicationContext();
            this.fileName = fileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Activity activity = activityReference.get();
            // When the activity is finishing no progress dialog is made, which is why
            // onProgressUpdate and onPostExecute test progressDialog for null.
            if (activity != null && !activity.isFinishing()) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle("Downloading Video");
                progressDialog.setMessage("Please wait...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The maximum of 100 matches the percentage computed in doInBackground.
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String videoUrl = params[0];
            HttpURLConnection connection = null;
            try {
                URL url = new URL(videoUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Any status other than 200 returns null, which onPostExecute reports as "Download
                // failed!".
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength returns -1 when the server sends no length; the progress
                    // step below is then skipped and the bar stays at 0.
                    int fileLength = connection.getContentLength();

                    // Saves to the shared public Movies folder, creating it when absent, so the
                    // media scanner below can add the file to the gallery.
                    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    File file = new File(directory, fileName);
                    try (FileOutputStream fileOutput = new FileOutputStream(file);
                         InputStream inputStream = connection.getInputStream()) {

                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    long total = 0;

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        // Checked on every 4096-byte chunk; a cancelled task stops reading and
                        // returns null, leaving the partial file in place.
                        if (isCancelled()) {
                            inputStream.close();
                            fileOutput.close();
                            return null;
                        }

                        total += bytesRead;
                        if (fileLength > 0) {
                            // total is a long, so total * 100 cannot overflow for large files;
                            // e.g. 2048 of 4096 bytes gives 204800 / 4096 = 50 percent.
                            int progress = (int) (total * 100 / fileLength);
                            publishProgress(progress);
                        }
                        fileOutput.write(buffer, 0, bytesRead);
                    }

                    fileOutput.close();
                    inputStream.close();
                    }

                    // Scan the video file to make it visible in the gallery
                    MediaScannerConnection.scanFile(context,
                            new String[]{file.getPath()},
                            new String[]{"video/*"},
                            null);

                    // The absolute path becomes onPostExecute's argument and, from there, the
                    // FFmpeg input and the file deleted after export.
                    return file.getAbsolutePath();
                } else {
                    return null;
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL or an I/O error, is reduced to a null
                // result.
                e.printStackTrace();
                return null;
            } finally {
                // Runs on success, failure and exception alike, so the connection is disconnected
                // whichever way the method exits.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // Dismissed before the activity check, so the dialog does not remain on screen even
            // when no toast can be shown.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            Activity activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (path != null) {
                    Toast.makeText(activity, "Download completed!\nPath: " + path, Toast.LENGTH_LONG).show();
                    // Runs on the main thread, which create needs because it shows a dialog and
                    // reads views.
                    create(path);
                } else {
                    Toast.makeText(activity, "Download failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }








        /**
         * Copies a raw resource byte by byte into the app's external files directory and returns
         * the copy's absolute path, or null on I/O failure. The fixed output name means each call
         * overwrites the previous copy.
         */
        private String copyGifToStorage(Context context, int resId, String outputFileName) {
            File outFile = new File(context.getExternalFilesDir(null), outputFileName);
            try (InputStream inputStream = context.getResources().openRawResource(resId);
                 FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                return outFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Gathers the four FFmpeg inputs (downloaded video, profile picture PNG, GIF copy, layout
         * PNG), builds the filter graph and runs it. Any step that fails dismisses the waiting
         * dialog and stops before FFmpeg is started.
         */
        private void create(String videoUrl) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Activity activity = activityReference.get();

            // Initialize and show the waiting dialog
            alertDialog = DialogHelper.showAlertDialog(VideoActivity.this, R.drawable.loadd, "Please Wait");
            alertDialog.show();

            try {
                // Retrieve video duration
                retriever.setDataSource(videoUrl);
                String timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration metadata is in milliseconds; a missing value makes parseLong throw,
                // which lands in the catch below.
                long duration = Long.parseLong(timeString);

                // Define the output video path
                File movieDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                // Fixed name in app-specific storage; the -y flag below lets each export overwrite
                // the previous one.
                File outputVideo = new File(movieDir, "output_video.mp4");

                Log.d("VideoPath", videoUrl);
                Log.d("OutputPath", outputVideo.getAbsolutePath());

                // Save the profile image bitmap to storage
                String profileImagePath = saveImageToStorage(ViewPagerAdapter.ViewHolder.profileImageView, context);
                if (profileImagePath == null) {
                    Log.e("FFmpeg", "Failed to save profile image");
                    alertDialog.dismiss();
                    return;
                }


                // Copy the selected GIF to storage
                String gifFileName = "cc1.gif";
                String gifPath = copyGifToStorage(context, selectedGifResId, gifFileName);
                if (gifPath == null) {
                    Log.e("FFmpeg", "Failed to copy GIF");
                    alertDialog.dismiss();
                    return;
                }


                // Snapshot of the current page's layout; it becomes FFmpeg input 3.
                String layoutPath = captureRelativeLayout(ViewPagerAdapter.ViewHolder.aa);


int[] location = new int[2];
                ViewPagerAdapter.ViewHolder.aa.getLocationOnScreen(location);



                Log.d("arsfdaersdcd", videoHeight +" "+videoWidth);
                // Prepare the FFmpeg command with absolute paths
                String[] complexFilter = {
                        "ffmpeg",
                        "-y", // Overwrite output files without asking
                        "-loglevel", "error",
                        "-i", videoUrl, // Input video
                        "-i", profileImagePath, // Input profile image file
                        "-ignore_loop", "0",
                        "-i", gifPath, // Input GIF file (looped)
                        "-i", layoutPath, // Input relative layout bitmap file
                        "-filter_complex",
                        "[1:v]scale=" + (videoWidth*0.32) + ":" + (videoWidth*0.32) + "[bg];" +
                                "[2:v]scale=" + (videoWidth*0.35) + ":" + (videoWidth*0.35) + "[gif];" +
                                "[0:v][bg]overlay=x=20+(" + (videoWidth*0.35/2f)+"-"+(videoWidth*0.32/2f) + "):y=H-h-20-(" + (videoWidth*0.35/2f)+"-"+(videoWidth*0.32/2f) + ")[video_with_bg];" +
                                "[video_with_bg][gif]overlay=20:H-h-20[with_gif];" +
                        "[3:v]scale=" + (videoWidth*0.6) + ":-1[layout];[with_gif][layout]overlay=main_w-overlay_w-20:H-h-20-(" + (videoWidth*0.35/2f) + ")+overlay_h/2",
                        "-preset", "ultrafast",
                        "-t", String.valueOf(duration/1000.0), // Set duration based on video length
                        outputVideo.getAbsolutePath()
                };

                // Execute the FFmpeg command in a separate thread
                Activity finalActivity = activity;
                // Starts the same argument array as an external process on a new thread and waits
                // for it to end there; this runs alongside the FFmpegCmd.exec call below.
                new Thread(() -> {
                    try {
                        Process process = new ProcessBuilder(complexFilter).start();
                        process.waitFor(); // Wait for FFmpeg to complete
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
                // The duration is passed along with the command; the callbacks dismiss the waiting
                // dialog and clean up the downloaded file.
                FFmpegCmd.exec(complexFilter, duration, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        // Dismiss the dialog on success
                        alertDialog.dismiss();
                        // Share video or perform other actions
                        shareVideo(outputVideo.getAbsolutePath());
                        // The downloaded source is deleted only after the share chooser is
                        // launched with the separate output file.
                        deleteFile(videoUrl);

                    }

                    @Override
                    public void onFailure() {
                        // Dismiss the dialog on failure
                        alertDialog.dismiss();
                        Log.d("FFmpeg", "Video creation failed.");
                        // The source is deleted on failure too, so a failed export leaves no
                        // downloaded copy in the Movies folder.
                        deleteFile(videoUrl);
                        if (finalActivity != null && !finalActivity.isFinishing()) {
                        }
                    }

                    @Override
                    public void onProgress(float progress) {
                        Log.d("FFmpeg", "Progress: " + progress + "%");
                    }
                });

            } catch (Exception e) {
                // Catches metadata, parsing and command-building errors; the toast appears only
                // while the activity is still alive.
                Log.e("VideoProcessing", "Error processing video creation", e);
                alertDialog.dismiss();
                if (activity != null && !activity.isFinishing()) {
                    Toast.makeText(activity, "Error processing video!", Toast.LENGTH_SHORT).show();
                }
            } finally {
                try {
                    // Releases the metadata retriever whichever way the method exits; an
                    // IOException from release is rethrown unchecked.
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        /**
         * Renders the given layout through its drawing cache into a bitmap and saves it as a
         * full-quality PNG. The bitmap is taken before the cache is disabled again. Returns the
         * file's absolute path, or null if writing fails.
         */
        private String captureRelativeLayout(RelativeLayout relativeLayout) {
            // Enable drawing cache
            relativeLayout.setDrawingCacheEnabled(true);
            relativeLayout.buildDrawingCache();

            // Obtain the bitmap from the drawing cache
            Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getDrawingCache());

            // Disable drawing cache
            relativeLayout.setDrawingCacheEnabled(false);

            // Save the bitmap to a file
            File file = new File(getExternalFilesDir(null), "bg_layout.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        private String saveImageToStorage(ImageView imageView, Context context) {
            // Get the ImageView's drawable
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = drawable.getBitmap();

            // Define the path where the image will be saved
            File imageFile = new File(context.getCacheDir(), "profile_image.png");

            // Save the bitmap to the file
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                return imageFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Offers the exported file to other apps through a FileProvider content URI. Nothing
         * happens if the activity is gone or finishing.
         */
        public void shareVideo(String videoPath) {
            Activity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                // Activity is no longer available, cannot share video
                return;
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");

            // Get a content URI using FileProvider
            File videoFile = new File(videoPath);
            // The authority is the package name plus ".provider"; getUriForFile throws unless a
            // provider with that authority covers the file's directory.
            Uri videoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", videoFile);

            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            // Without this flag the receiving app could not read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
        }

        /**
         * Deletes the file if present and logs one of three outcomes: deleted, delete failed, or
         * not found.
         */
        private void deleteFile(String filePath) {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.delete()) {
                    Log.d("FileDelete", "File deleted: " + filePath);
                } else {
                    Log.e("FileDelete", "Failed to delete file: " + filePath);
                }
            } else {
                Log.e("FileDelete", "File does not exist: " + filePath);
            }
        }

    }


    /**
     * Starts playback from the intent URL and records the video's size once the player is
     * prepared.
     */
    private void setupVideo() {
        videoUrl = getIntent().getStringExtra("url");
        VideoView videoView = findViewById(R.id.videoView);

        // Set video URI and start playback
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();

        // The completion listener restarts playback; together with setLooping below, the video
        // keeps repeating.
        videoView.setOnCompletionListener(mp -> videoView.start());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // These values feed the FFmpeg overlay sizes in create, so an export started
                // before this callback runs works with a width of 0.
                videoHeight = mp.getVideoHeight();
                videoWidth = mp.getVideoWidth();

                mp.setLooping(true);

            }
        });

    }






}
