/*
 * Walks the greetings screens under Robolectric with native graphics, so composed bitmaps are
 * really drawn. The menu leads to categories, a category or sub-category leads to its list of
 * greetings, and a greeting leads to the composer that draws it, recolours the name and shares it.
 * Each test starts the AppServer and calls Posters.registered first, and stops the server
 * afterwards. tap is the common step: it waits for a RecyclerView to fill, lays it out so its rows
 * are bound, clicks a view inside one row and returns the Intent that the click started.
 */
package com.brarivio.perfectmantra.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.A_NewPAP.All_Greet;
import com.brarivio.perfectmantra.A_NewPAP.Main_Greet;
import com.brarivio.perfectmantra.A_NewPAP.ShowImageSharePAP;
import com.brarivio.perfectmantra.A_NewPAP.ShowListGreet;
import com.brarivio.perfectmantra.A_NewPAP.Sub_Greet;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;
import com.brarivio.perfectmantra.video.X;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Greetings: the menu, a category's greetings, and a greeting composed with the agent's details and shared. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {
    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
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

    /** Taps a tile of a greetings list and returns the screen it starts. */
    static Intent tap(Activity screen, int position, int view) throws Exception {
        RecyclerView list = screen.findViewById(R.id.training_data);
        // The item count must pass position before that row can exist, and the asserted wait fails
        // the test if it never does.
        assertTrue(Posters.await(() -> Posters.count(list) > position));
        // A RecyclerView binds rows only during layout, so the list is measured and laid out at
        // 1080 by 4000 until the row is bound. This wait's result is not checked, so a row that
        // never binds makes the next line throw.
        Posters.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A tile may start its screen from the activity or from the application context, so both
        // queues are read, the activity's first.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void greetingIsComposedAndShared() throws Exception {
        Main_Greet menu = Robolectric.buildActivity(Main_Greet.class).setup().get();
        Intent all = tap(menu, 0, R.id.container);
        // Tile 0 of the menu opens the full category list.
        assertEquals("all", all.getStringExtra("PageType"));

        All_Greet categories = Robolectric.buildActivity(All_Greet.class, all).setup().get();
        Intent list = tap(categories, 0, R.id.container);
        assertEquals("Good Morning", list.getStringExtra("Type"));

        ShowListGreet greetings = Robolectric.buildActivity(ShowListGreet.class, list).setup().get();
        RecyclerView rows = greetings.findViewById(R.id.training_data);
        assertEquals(2, Posters.count(rows));            // GM_E01.jpg and GM_E02.jpg
        // Row 0's click starts the composer through the application context, so its Intent is read
        // from the application's queue.
        Posters.loadedRow(rows, 0).findViewById(R.id.lyt_parent).performClick();
        Intent compose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowImageSharePAP.class.getName(), compose.getComponent().getClassName());

        // With "F" the share below goes through, while the demo test shows that "D" blocks it.
        XX.xValidity = "F";
        ShowImageSharePAP composer = Robolectric.buildActivity(ShowImageSharePAP.class, compose).setup().get();
        // Idling lets the composer finish drawing before the ImageView's bitmap is read.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap composed = ((BitmapDrawable) ((ImageView) composer.findViewById(R.id.frameImage)).getDrawable()).getBitmap();
        assertEquals(901, composed.getWidth());

        composer.findViewById(R.id.btn_colorName).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        GridView colours = (GridView) shadowOf(picker).getView();
        // Item 2 of the colour grid is expected to be red, and the choice is kept in the static
        // NameColor.
        colours.performItemClick(null, 2, 2);
        assertEquals(Color.RED, ShowImageSharePAP.NameColor);

        composer.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(composer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The image travels as a stream extra, and the assert checks only that it is present.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void demoVersionSharesNothing() throws Exception {
        XX.GetDetalis(RuntimeEnvironment.getApplication());
        // The composer below is built with no Intent, so its setup is done statically beforehand.
        X.ShareBit = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        XX.xValidity = "D";
        ShowImageSharePAP composer = Robolectric.buildActivity(ShowImageSharePAP.class).setup().get();
        // With "D" the click starts nothing and shows the demo toast.
        composer.findViewById(R.id.btn_share).performClick();
        assertNull(shadowOf(composer).getNextStartedActivity());
        assertEquals("This Is Demo Version..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subCategoryListsItsOwnGreetings() throws Exception {
        Main_Greet menu = Robolectric.buildActivity(Main_Greet.class).setup().get();
        All_Greet categories = Robolectric.buildActivity(All_Greet.class, tap(menu, 0, R.id.container)).setup().get();
        // Category tile 1 opens a Sub_Greet screen rather than a list of greetings.
        Intent sub = tap(categories, 1, R.id.container);
        assertEquals(Sub_Greet.class.getName(), sub.getComponent().getClassName());
        Sub_Greet festivals = Robolectric.buildActivity(Sub_Greet.class, sub).setup().get();
        // The first sub-category tile opens that sub-category's own list, which holds a single
        // greeting.
        Intent list = tap(festivals, 0, R.id.container);
        ShowListGreet greetings = Robolectric.buildActivity(ShowListGreet.class, list).setup().get();
        assertEquals(1, Posters.count(greetings.findViewById(R.id.training_data)));   // FEAE1.jpg
    }
}
