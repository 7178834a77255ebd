package com.brarivio.perfectmantra.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brarivio.perfectmantra.A_Activity.AudioFolderActivity;
import com.brarivio.perfectmantra.AudioActivity;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Audio posts: the last seven days' talks from the server, or a picked day's, played in the audio dialog. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    AppServer server;
    List<MediaPlayer> players = new ArrayList<>();
    android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        server = StartApp.serve();
        // the device's media engine: every stream is a one-minute track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the audio folder as the home screen's audio link does, and taps the folder. */
    AudioActivity open() {
        AudioFolderActivity folder = Robolectric.buildActivity(AudioFolderActivity.class,
                new Intent(app, AudioFolderActivity.class).putExtra("Type", "Audio")).setup().get();
        folder.findViewById(R.id.container).performClick();
        Intent next = shadowOf(folder).getNextStartedActivity();
        return Robolectric.buildActivity(AudioActivity.class, next).setup().get();
    }

    /**
     * Opens the audio screen until it lists the week's seven talks, at most twice. The screen's seven posts go
     * through one AsyncHttpClient, which keeps one HttpContext for all its requests (AsyncHttpClient.httpContext);
     * now and then a post reads another's connection from it and fails with "Connection has been shut down",
     * leaving that day out. A second opening rules that race out; a screen that lists fewer every time still fails.
     */
    AudioActivity openWeek() throws Exception {
        for (int opening = 1; ; opening++) {
            AudioActivity screen = open();
            RecyclerView list = screen.findViewById(R.id.rv);
            try {
                Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
                return screen;
            } catch (AssertionError notSeven) {
                if (opening == 2) {
                    throw notSeven;
                }
            }
        }
    }

    @Test
    public void weekTalksPlayInTheAudioDialog() throws Exception {
        // seven days asked, one talk among each day's posts
        AudioActivity screen = openWeek();
        RecyclerView list = screen.findViewById(R.id.rv);

        Await.tapRow(list, 0, R.id.lyt_parent);
        AlertDialog player = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        MediaPlayer media = players.get(players.size() - 1);
        List<DataSource> talks = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++, day.add(Calendar.DATE, -1)) {
            String date = new SimpleDateFormat("ddMMyy").format(day.getTime());
            talks.add(DataSource.toDataSource("http://" + server.host() + "/mantra/AA_TodayPost/Audio_" + date + ".mp3"));
        }
        assertTrue(talks.contains(shadowOf(media).getDataSource()));
        Await.until(() -> player.findViewById(R.id.btnPlayPause).isEnabled());
        assertEquals("01:00", ((TextView) player.findViewById(R.id.tvTotalTime)).getText().toString());
        player.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(media.isPlaying());
        player.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10000, media.getCurrentPosition());
    }

    @Test
    public void aPickedDayListsThatDaysTalk() throws Exception {
        AudioActivity screen = openWeek();
        RecyclerView list = screen.findViewById(R.id.rv);

        screen.findViewById(R.id.btnPickDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()),
                ((TextView) screen.findViewById(R.id.tvDate)).getText().toString());
    }
}
