/*
 * Opens the today posts screen against the local app server with the software-203 registration
 * state. It waits until the list holds exactly four posts, then taps the first one once its image
 * has loaded. It checks that the card editor is started with a path to a non-empty file.
 */
package com.brarivio.perfectmantra.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.PrashantImages;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.A_Activity.Act_TodayPost;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Today's posts: the day's list from the server, and a tapped picture opened in the card editor. */
@RunWith(RobolectricTestRunner.class)
public class TodayPostTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = StartApp.serve();
        Posters.registered("203");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void todaysPictureOpensInTheCardEditor() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Act_TodayPost.class).putExtra("Type", "Today Post");
        Act_TodayPost screen = Robolectric.buildActivity(Act_TodayPost.class, start).setup().get();
        RecyclerView list = screen.findViewById(R.id.training_data);
        // count() returns -1 until an adapter is set, so the wait ends only when exactly four rows
        // are there.
        assertTrue(Posters.await(() -> Posters.count(list) == 4));

        View row = Posters.loadedRow(list, 0);
        row.findViewById(R.id.lyt_parent).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrashantImages.class.getName(), next.getComponent().getClassName());
        // The tapped picture must already be on disk when the editor starts; a length above zero
        // shows that the path holds content.
        assertTrue(new File(next.getStringExtra("imagePath")).length() > 0);
    }
}
