package com.brarivio.perfectmantra.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brarivio.perfectmantra.A_Activity.AllVideosActivity;
import com.brarivio.perfectmantra.A_Activity.VideoActivity;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.ViewPagerAdapter;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;
import com.brarivio.perfectmantra.video.X;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Stories: this week's list from the server, and a story branded with the user's name, picture and frame, then shared. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    AppServer server;
    android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        server = StartApp.serve();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void weekStoriesFirstThenAllAndATapOpensTheStory() throws Exception {
        AllVideosActivity screen = Robolectric.buildActivity(AllVideosActivity.class,
                new Intent(app, AllVideosActivity.class).putExtra("Type", "Video")).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv);
        Await.until(() -> grid.getAdapter() != null);
        // the server keeps ten days of stories; the first list shows only this Monday-first week's
        Calendar monday = Calendar.getInstance();
        int sinceMonday = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(sinceMonday + 1, grid.getAdapter().getItemCount());

        screen.findViewById(R.id.button6).performClick();
        Await.until(() -> grid.getAdapter().getItemCount() == 10);

        Await.tapRow(grid, 0, R.id.greeting_image);
        Intent story = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), story.getComponent().getClassName());
        String today = new SimpleDateFormat("ddMMyy").format(new Date());
        assertEquals("http://" + server.host() + "/mantra/story/" + today + "_story.mp4", story.getStringExtra("url"));
    }

    @Test
    public void storyIsBrandedWithTheChosenFrameAndShared() throws Exception {
        // the profile that the main page loads
        X.X_UName = "Asha Verma";
        X.X_UDeg = "Insurance Advisor";
        X.X_UMob = "9876543210";
        X.X_UBit = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        String url = "http://" + server.host() + "/mantra/story/010124_story.mp4";
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("url", url)).setup().get();
        Await.until(() -> ViewPagerAdapter.ViewHolder.profileImageView != null
                && ViewPagerAdapter.ViewHolder.profileImageView.getDrawable() instanceof BitmapDrawable);
        assertEquals("Asha Verma", ViewPagerAdapter.ViewHolder.nameTextView.getText().toString());

        screen.findViewById(R.id.frame).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView gifs = picker.findViewById(R.id.recyclerView);
        assertEquals(7, gifs.getAdapter().getItemCount());
        Await.tapRow(gifs, 2, 0);
        assertFalse(picker.isShowing());

        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        screen.findViewById(R.id.share).performClick();
        // the device's media engine reads the downloaded story's length (the main looper waits meanwhile)
        for (int i = 0; i < 100 && (movies.listFiles() == null || movies.listFiles().length == 0); i++) {
            Thread.sleep(50);
        }
        ShadowMediaMetadataRetriever.addMetadata(movies.listFiles()[0].getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri video = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(video.toString().endsWith("output_video.mp4"));
        File made = new File(screen.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "output_video.mp4");
        assertTrue(made.length() > 0);
        assertTrue(new File(screen.getExternalFilesDir(null), "cc1.gif").exists());
        assertEquals(0, movies.listFiles().length);
    }

    @Test
    public void aStoryThatDoesNotDownloadIsReported() throws Exception {
        X.X_UBit = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, new Intent(app, VideoActivity.class)
                .putExtra("url", "http://" + server.host() + "/mantra/story/missing.jpg")).setup().get();
        screen.findViewById(R.id.share).performClick();
        Await.until(() -> "Download failed!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
