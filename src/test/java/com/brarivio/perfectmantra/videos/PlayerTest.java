/*
 * Robolectric tests of the training player, Player, opened with the extras a list row passes.
 * serve() starts a server, makes every ShadowMediaPlayer report 60 s media, and records each
 * MediaPlayer created in players; the tests treat the last entry as the one playing. The audio
 * test waits for the talk to be saved in MyAudio, plays it, seeks, and fetches the plan image. The
 * video test expects a downloaded file in the VideoView. The last test writes the kept file itself
 * and plays it with the server stopped.
 */
package com.brarivio.perfectmantra.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.DataHelper.Data;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The training player: a chapter's talk fetched from the server, kept, played with seeking, and its plan image; a lesson video. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    AppServer server;
    /**
     * Filled by the create listener in serve(), in creation order.
     */
    List<MediaPlayer> players = new ArrayList<>();
    android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        server = StartApp.serve();
        // MediaInfo(60000, 0) makes every source last 60000 ms and prepare with no delay, so the
        // total duration shows 01:00.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // the chapter's row picture, as the list hands it on
        XX.BB = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Starts the player as a training list's row does. */
    Player open(String title, String id) {
        return open(title, id, "audio");
    }

    Player open(String title, String id, String type) {
        // For id 11 the plan extra is plan11.png, the file the first test later expects in
        // A_PlanDetails.
        Intent intent = new Intent(app, Player.class).putExtra("title", title).putExtra("id", id)
                .putExtra("type", type).putExtra("Plandetails", "plan" + id + ".png")
                .putExtra("imageurl", "http://" + server.host() + "/mantra/assets/include/images/" + id + ".jpg")
                .putExtra("default", 0);
        return Robolectric.buildActivity(Player.class, intent).setup().get();
    }

    @Test
    public void talkIsFetchedKeptAndPlayedWithSeekAndPlan() throws Exception {
        Player screen = open("Day 1", "11");
        // The file is named after the title: "Day 1" is saved as Day 1.mp3.
        File kept = new File(app.getDir("MyAudio", Context.MODE_PRIVATE), "Day 1.mp3");
        Await.until(() -> screen.findViewById(R.id.greeting_img).getVisibility() == View.VISIBLE);
        assertTrue(kept.length() > 0);

        screen.findViewById(R.id.play_btn).performClick();
        MediaPlayer media = players.get(players.size() - 1);
        assertTrue(media.isPlaying());
        assertEquals("01:00", ((TextView) screen.findViewById(R.id.song_total_duration)).getText().toString());
        SeekBar bar = screen.findViewById(R.id.song_progressbar);
        // Progress 5000 is expected to land at 30000 ms, half of the 60000 ms media set in
        // serve().
        bar.setProgress(5000);
        // setProgress from code never calls onStopTrackingTouch, so the test calls it as a lifted
        // finger would; idle() then runs whatever the listener posted.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, media.getCurrentPosition());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.pdf_btn).getVisibility());
        // Cleared so that the wait below sees the value the plan button sets, not one left by an
        // earlier test.
        X.ShareBit = null;
        screen.findViewById(R.id.pdf_btn).performClick();
        Await.until(() -> X.ShareBit != null);
        assertTrue(new File(app.getDir("A_PlanDetails", Context.MODE_PRIVATE), "plan11.png").exists());
    }

    @Test
    public void videoIsFetchedAndPlayed() throws Exception {
        // the registered user's row, which the video request sends the mobile of
        new Data(app).insertUser(new ReceiveResult.ProfileData("Asha Verma", "asha@mail.example", "9876543210", "D1",
                "B1", "1111111111", "DEV1", "1", "2026-01-01", "01/01/2026", ""));
        Player screen = open("Lesson 1", "21", "video");
        VideoView video = screen.findViewById(R.id.video);
        Await.until(() -> shadowOf(video).getVideoPath() != null);
        // The path names a local file with content, so the video was downloaded before it was
        // played.
        assertTrue(new File(shadowOf(video).getVideoPath()).length() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.audio).getVisibility());
    }

    @Test
    public void aKeptTalkPlaysWithoutTheServer() throws Exception {
        File kept = new File(app.getDir("MyAudio", Context.MODE_PRIVATE), "Day 2.mp3");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            // Any bytes will do: the shadow player answers every source with the 60 s info from
            // serve(), so the content is never decoded.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64});
        }
        // Stopped before the screen opens, so playback can rely only on the kept file.
        server.stop();
        Player screen = open("Day 2", "12");
        // No wait is needed here: the picture is already showing right after setup().
        assertEquals(View.VISIBLE, screen.findViewById(R.id.greeting_img).getVisibility());
        screen.findViewById(R.id.play_btn).performClick();
        assertNotNull(players.get(players.size() - 1));
        assertTrue(players.get(players.size() - 1).isPlaying());
    }
}
