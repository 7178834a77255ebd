/*
 * Starts Act_MainPage as the app does after registration: the product and validity preferences are
 * written first. Then it checks where the tiles, the feed sections and the back button lead. A
 * local server from StartApp.serve runs for each test and is stopped in @After. The device id and
 * the database connection are set before any screen starts. Navigation is read from the shadow
 * activity's started-intent queue through next, which skips permission requests. await polls the
 * main looper for results that arrive from background work.
 */
package com.brarivio.perfectmantra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.A_Activity.Act_MultSoftPage;
import com.brarivio.perfectmantra.A_Activity.Act_TodayPost;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.Z_DB;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** The home screen, started as the app starts it after a valid registration (its preferences written here). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Started and stopped around every test, so no test shares a server.
     */
    AppServer server;

    @Before
    public void start() throws Exception {
        server = StartApp.serve();
        Z.DID = "A1B2C3D4E5F6";
        Z_DB.DConnection(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The home screen of product 203 or 204, with validity F or D, today's posts already seen when seen is true. */
    Act_MainPage home(String soft, String validity, boolean seen) {
        // SOFTTYPEMAIN picks which product's home is shown. In these tests 203 is titled Agent
        // Saathi and 204 DO Saathi.
        X.SetShardPreferenceVal(app, "PerfectMitraFiles", "SOFTTYPEMAIN", soft);
        // The validity key is per product, so it uses the same soft code.
        X.SetShardPreferenceVal(app, "PerfectMitraFiles", "SOFTVAL_" + soft, validity);
        if (seen) {
            // Today's date as dd/MM/yyyy marks the daily posts as seen. Act_TodayPost then does
            // not open on start, and its intent does not sit ahead of the ones a test expects.
            X.SetShardPreferenceVal(app, "PerfectMitraFiles", "TodayPost" + soft, DateFormat.format("dd/MM/yyyy", new Date()).toString());
        }
        return Robolectric.buildActivity(Act_MainPage.class, new Intent(app, Act_MainPage.class)).setup().get();
    }

    static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls at most 200 times with a 50 ms sleep, about ten seconds. It idles the main looper
        // each time so posted callbacks can run, and returns null if the value never appears.
        T v = null;
        for (int i = 0; i < 200 && (v = value.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return v;
    }

    /** The next screen started, past the storage permission requests that the home screen makes. */
    static Intent next(Act_MainPage home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Permission requests carry a package but no component, so they are dropped. A null means
        // nothing else was started.
        while (next != null && next.getComponent() == null && next.getPackage() != null) {
            next = shadowOf(home).getNextStartedActivity();
        }
        return next;
    }

    static String started(Act_MainPage home, int id) {
        home.findViewById(id).performClick();
        Intent next = next(home);
        // null when the click started nothing, as in the demo case.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tilesAndLinksOpenTheirTools() {
        Act_MainPage home = home("203", "F", true);
        assertEquals("Agent Saathi", ((TextView) home.findViewById(R.id.textView)).getText().toString());
        assertEquals("Var. 1.0", ((TextView) home.findViewById(R.id.txtVar)).getText().toString());
        // LinkedHashMap keeps the clicks in the order written. started consumes each click's
        // intent, so the queue is empty before the next tile is clicked.
        Map<Integer, String> tools = new LinkedHashMap<>();
        String p = "com.brarivio.perfectmantra.";
        tools.put(R.id.a1, p + "A_NDO.ABC_EarningReport");
        tools.put(R.id.a2, p + "A_Activity.Act_LeadPage");
        tools.put(R.id.aa3, p + "A_Activity.Act_TodayPost");
        tools.put(R.id.a4, p + "A_Activity.Act_PosterEditFP");
        // a7 and cframe both open Act_CreateWhatsDP.
        tools.put(R.id.a7, p + "A_Activity.Act_CreateWhatsDP");
        tools.put(R.id.a10, p + "A_Activity.Act_ApnaHisab");
        tools.put(R.id.a11, p + "A_Activity.Act_Service");
        tools.put(R.id.aa12, p + "A_Activity.Act_RegPage");
        tools.put(R.id.audio, p + "A_Activity.AudioFolderActivity");
        tools.put(R.id.arrrr1, p + "A_Activity.Act_PosterFP");
        tools.put(R.id.arrrr2, p + "A_Activity.AllVideosActivity");
        tools.put(R.id.arrrr3, p + "A_Activity.Act_Test");
        tools.put(R.id.arrrr4, p + "A_Activity.Act_Invitation");
        tools.put(R.id.certif, p + "A_Activity.CateogyActivity");
        tools.put(R.id.cframe, p + "A_Activity.Act_CreateWhatsDP");
        tools.put(R.id.fab_share, p + "BCardActivity");
        tools.put(R.id.fab_whats, p + "A_Activity.Act_Whatsapp");
        tools.put(R.id.fab_profile, p + "hisab.ProfileActivity");
        for (Map.Entry<Integer, String> tool : tools.entrySet()) {
            assertEquals(tool.getValue(), started(home, tool.getKey()));
        }
    }

    @Test
    public void videoTilesHandOverToTheVideoApp() {
        Act_MainPage home = home("203", "F", true);
        home.findViewById(R.id.a8).performClick();
        Intent video = next(home);
        // This tile starts an activity in another app's package, not one of this app's classes.
        assertEquals("perfcet.soft.vcnew23", video.getComponent().getPackageName());
    }

    @Test
    public void demoUserMayNotOpenTheRecruitmentPresentation() {
        Act_MainPage home = home("203", "D", true);
        // With validity D the tile starts nothing, and a dialog asks for the full purchase
        // instead.
        assertNull(started(home, R.id.a1));
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please Purchase Full Software..."));
    }

    @Test
    public void todaysPostsOpenOnceADay() {
        Act_MainPage first = home("204", "F", false);
        assertEquals("DO Saathi", ((TextView) first.findViewById(R.id.textView)).getText().toString());
        // Posts not yet seen today, so starting the home screen itself opens today's posts.
        assertEquals(Act_TodayPost.class.getName(), next(first).getComponent().getClassName());
        // A second start on the same preferences. The first start has recorded today, so nothing
        // opens.
        Act_MainPage again = Robolectric.buildActivity(Act_MainPage.class, new Intent(app, Act_MainPage.class)).setup().get();
        assertNull(next(again));
    }

    @Test
    public void categoryCardsOpenTheirPosters() throws Exception {
        Act_MainPage home = home("203", "F", true);
        home.findViewById(R.id.cBirthday).performClick();
        // The poster intent arrives after background work, so await retries next until it is
        // non-null.
        Intent posters = await(() -> next(home));
        assertEquals("com.brarivio.perfectmantra.work.MarketPoster", posters.getComponent().getClassName());
        assertEquals("Birthday", posters.getStringExtra("Type"));
        // Images is a '#'-joined list of file names, and only its start is checked.
        assertTrue(posters.getStringExtra("Images").startsWith("BDE1.jpg#BDH1.jpg#"));
        // Rewrites the preferences for product 204 and builds a second home in the same test, with
        // its own category cards.
        Act_MainPage doHome = home("204", "F", true);
        doHome.findViewById(R.id.cLifeInsurance).performClick();
        assertEquals("Life Insurance", await(() -> next(doHome)).getStringExtra("Type"));
    }

    @Test
    public void feedShowsItsSectionsWithSeeMore() throws Exception {
        Act_MainPage home = home("203", "F", true);
        RecyclerView feed = home.findViewById(R.id.rv);
        feed.measure(0, 0);
        // A 4000 pixel tall layout lets positions 1 to 4 all be bound for findViewByPosition.
        feed.layout(0, 0, 1080, 4000);
        // Five sections. Position 1 is today's posts, 2 is special days, and 3 and 4 are the
        // custom birthday and anniversary lists; position 0 is not checked.
        assertEquals(5, feed.getAdapter().getItemCount());
        View today = feed.getLayoutManager().findViewByPosition(1);
        RecyclerView posts = today.findViewById(R.id.rv);
        // Each section's inner adapter is only set once its data loads, hence await on getAdapter.
        assertTrue(await(() -> posts.getAdapter()).getItemCount() > 0);
        today.findViewById(R.id.see_more).performClick();
        assertEquals(Act_TodayPost.class.getName(), next(home).getComponent().getClassName());
        View special = feed.getLayoutManager().findViewByPosition(2);
        RecyclerView festivals = special.findViewById(R.id.rv);
        assertEquals(3, await(() -> festivals.getAdapter()).getItemCount()); // this month's, in English
        special.findViewById(R.id.see_more).performClick();
        Intent posters = next(home);
        assertEquals("com.brarivio.perfectmantra.work.MarketPoster", posters.getComponent().getClassName());
        assertEquals("Special Days & Festival", posters.getStringExtra("Type"));
        // Each row holds the expected Type extra, the item count and the exact '#'-joined Images
        // extra.
        String[][] custom = {{"Custom Birthday", "2", "BDE5.png#BDH5.png#BDE6.png"}, {"Custom Anniversary", "1", "ANE5.png#ANH5.png"}};
        for (int i = 0; i < custom.length; i++) {
            // 3 + i maps i = 0 to the birthday section and i = 1 to the anniversary section.
            View section = feed.getLayoutManager().findViewByPosition(3 + i);
            RecyclerView list = section.findViewById(R.id.rv);
            assertEquals(Integer.parseInt(custom[i][1]), await(() -> list.getAdapter()).getItemCount()); // in English
            section.findViewById(R.id.see_more).performClick();
            Intent edit = next(home);
            assertEquals("com.brarivio.perfectmantra.work.MarketPosterEdit", edit.getComponent().getClassName());
            assertEquals(custom[i][0], edit.getStringExtra("Type"));
            assertEquals(custom[i][2], edit.getStringExtra("Images"));
        }
    }

    @Test
    public void chosenLanguageIsKept() throws Exception {
        Act_MainPage home = home("203", "F", true);
        // AppPreferences is a separate file from PerfectMitraFiles, and it holds the selected
        // language.
        SharedPreferences prefs = app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        await(() -> prefs.getString("selectedLanguage", null)); // the first selection's save, at start
        ((Spinner) home.findViewById(R.id.languageSpinner)).setSelection(1);
        // The lambda returns null until the saved value reads HINDI, so await keeps polling.
        // Spinner position 1 is HINDI.
        assertEquals("HINDI", await(() -> "HINDI".equals(prefs.getString("selectedLanguage", null)) ? "HINDI" : null));
        assertEquals("HINDI", Y.Lang);
    }

    @Test
    public void seeMoreShowsTheHiddenTiles() {
        Act_MainPage home = home("203", "F", true);
        TextView seeMore = home.findViewById(R.id.see_more);
        // The toggle reveals the hidden block of tiles and relabels itself.
        seeMore.performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.hide).getVisibility());
        assertEquals("See Less", seeMore.getText().toString());
    }

    @Test
    public void backGoesToTheProductPickerOrAsksBeforeLeaving() {
        // With XX.MultiApp at N, back does not finish the activity and shows a dialog instead.
        XX.MultiApp = "N";
        Act_MainPage home = home("203", "F", true);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With Y, the same back press starts Act_MultSoftPage.
        XX.MultiApp = "Y";
        home.onBackPressed();
        assertEquals(Act_MultSoftPage.class.getName(), next(home).getComponent().getClassName());
    }
}
