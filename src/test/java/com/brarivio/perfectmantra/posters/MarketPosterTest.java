/*
 * Walks the poster menus against a local app server, which setUp starts and tearDown stops.
 * category() opens a menu activity, waits for its list, taps a row and returns the intent it
 * started, and the next activity is built from that intent. The posters screen is then checked for
 * its row count in each language, for the order of its festival list, and for handing a tapped
 * poster to PrashantImages. The festival order is read through TrainingAdapter's private monthData
 * list by reflection.
 */
package com.brarivio.perfectmantra.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.PrashantImages;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.A_Activity.Act_PosterEditFP;
import com.brarivio.perfectmantra.A_Activity.Act_PosterFP;
import com.brarivio.perfectmantra.adapter.TrainingAdapter;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;
import com.brarivio.perfectmantra.work.MarketPoster;
import com.brarivio.perfectmantra.work.MarketPosterEdit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Poster categories, a category's posters in one language, and a poster opened in the card editor. */
@RunWith(RobolectricTestRunner.class)
public class MarketPosterTest {
    /**
     * A fresh server for each test; tearDown stops it so none outlives the test.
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

    /** Opens the poster menu as the main menu does and taps the named category. */
    static Intent category(Class<? extends android.app.Activity> menu, String name, int position) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), menu).putExtra("Type", name);
        android.app.Activity screen = Robolectric.buildActivity(menu, start).setup().get();
        RecyclerView list = screen.findViewById(R.id.training_data);
        // Rows arrive asynchronously, so the wait needs more than position rows; count gives -1
        // while no adapter is set, which keeps the wait going.
        assertTrue(Posters.await(() -> Posters.count(list) > position));
        // loadedRow waits until the row's image is a BitmapDrawable, so the click lands on a fully
        // bound row.
        Posters.loadedRow(list, position).findViewById(R.id.container).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void birthdayPosterOpensInTheCardEditor() throws Exception {
        // Position 0 of the poster menu is the Birthday category, as the Type check below
        // confirms.
        Intent open = category(Act_PosterFP.class, "Poster", 0);
        assertEquals(MarketPoster.class.getName(), open.getComponent().getClassName());
        assertEquals("Birthday", open.getStringExtra("Type"));

        // The started intent is reused as is, so MarketPoster sees exactly the extras the menu put
        // in it.
        MarketPoster posters = Robolectric.buildActivity(MarketPoster.class, open).setup().get();
        RecyclerView list = posters.findViewById(R.id.training_data);
        assertEquals(2, Posters.count(list));          // BDE1.png and BDE2.jpg: the English ones
        Posters.loadedRow(list, 0).findViewById(R.id.lyt_parent).performClick();

        Intent editor = shadowOf(posters).getNextStartedActivity();
        assertEquals(PrashantImages.class.getName(), editor.getComponent().getClassName());
        assertEquals("Custom Birthday", editor.getStringExtra("hea"));
    }

    @Test
    public void languageSwitchShowsTheOtherLanguagesPosters() throws Exception {
        Intent open = category(Act_PosterFP.class, "Poster", 0);
        MarketPoster posters = Robolectric.buildActivity(MarketPoster.class, open).setup().get();
        ((SwitchCompat) posters.findViewById(R.id.switch_type)).setChecked(false);
        RecyclerView list = posters.findViewById(R.id.training_data);
        assertEquals(1, Posters.count(list));          // BDH1.png
    }

    @Test
    public void festivalPostersKeepThisMonthWithTheLatestDayFirst() throws Exception {
        // Position 2 of the same menu is the festival category.
        Intent open = category(Act_PosterFP.class, "Poster", 2);
        assertEquals("Special Days & Festival", open.getStringExtra("Type"));
        MarketPoster posters = Robolectric.buildActivity(MarketPoster.class, open).setup().get();
        // rows() reads the adapter's private list to check content and order, which the item count
        // alone cannot show.
        List<?> rows = rows(((RecyclerView) posters.findViewById(R.id.training_data)).getAdapter());
        assertEquals(2, rows.size());
        // ddMMyy gives six digits, day then month then two-digit year, the form the festival file
        // names carry.
        String today = new SimpleDateFormat("ddMMyy").format(new Date());
        assertEquals("FSE_" + today + ".jpg", ((com.brarivio.perfectmantra.model.MonthData) rows.get(0)).getImage());
    }

    @Test
    public void editablePostersKeepOnlyTheirCategoriesAndOpenTheEditor() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Act_PosterEditFP.class).putExtra("Type", "Personalized Poster");
        Act_PosterEditFP menu = Robolectric.buildActivity(Act_PosterEditFP.class, start).setup().get();
        RecyclerView categories = menu.findViewById(R.id.training_data);
        // The count must settle at exactly 3, not merely rise above it, to show that a category
        // was filtered out.
        assertTrue(Posters.await(() -> Posters.count(categories) == 3));   // "Daily Quotes" is left out

        // category() builds a second, separate menu; the one above only checked the filtering.
        Intent open = category(Act_PosterEditFP.class, "Personalized Poster", 0);
        assertEquals(MarketPosterEdit.class.getName(), open.getComponent().getClassName());
        MarketPosterEdit posters = Robolectric.buildActivity(MarketPosterEdit.class, open).setup().get();
        RecyclerView list = posters.findViewById(R.id.training_data);
        Posters.loadedRow(list, 0).findViewById(R.id.lyt_parent).performClick();
        assertEquals(PrashantImages.class.getName(), shadowOf(posters).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Ties the test to the field name monthData; if that field is renamed, getDeclaredField throws
     * NoSuchFieldException. The element type is unknown here, so the list comes back as List<?>.
     */
    static List<?> rows(Object adapter) throws Exception {
        Field f = TrainingAdapter.class.getDeclaredField("monthData");
        f.setAccessible(true);
        return (List<?>) f.get(adapter);
    }
}
