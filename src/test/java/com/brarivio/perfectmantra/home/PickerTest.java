/*
 * Checks Act_MultSoftPage, which lists several products, and two folder screens reached from home.
 * picker sets the pipe-separated XX.cc fields for products 203 and 204 and writes a Softvaild
 * preference for each. That preference decides whether a tap opens the product's home or asks for
 * renewal. item lays a RecyclerView out before looking up a position. Each test runs against a
 * local server started in @Before and stopped in @After.
 */
package com.brarivio.perfectmantra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.A_Activity.Act_MultSoftPage;
import com.brarivio.perfectmantra.A_Activity.AudioFolderActivity;
import com.brarivio.perfectmantra.A_Activity.CateogyActivity;
import com.brarivio.perfectmantra.AudioActivity;
import com.brarivio.perfectmantra.Certif_Prashant;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Z;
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
import org.robolectric.shadows.ShadowToast;

/** The product picker (each product behind its own expiry state) and the home screen's folder screens. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    Application app = RuntimeEnvironment.getApplication();
    AppServer server;

    @Before
    public void start() throws Exception {
        server = StartApp.serve();
        Z.DID = "A1B2C3D4E5F6";
    }

    @After
    public void stop() {
        server.stop();
    }

    static View item(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // Measuring and laying out at 1080 x 2000 binds the visible items. Without it,
        // findViewByPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** The picker as New_splash opens it for two products, with the expiry states it wrote (Agent 203 runs, DO 204 is to renew). */
    Act_MultSoftPage picker() {
        // The four fields hold one pipe-separated value per product, 203 first and 204 second.
        XX.ccvalidity = "1|1";
        XX.ccMobile = "9876543210|9876543210";
        XX.ccSoftware = "203|204";
        XX.ccBranch = "B1|B2";
        // run203 lets product 203 open, while renew204 makes 204 ask for renewal.
        X.SetShardPreferenceVal(app, "PerfectMitraFiles", "Softvaild203", "run203");
        X.SetShardPreferenceVal(app, "PerfectMitraFiles", "Softvaild204", "renew204");
        return Robolectric.buildActivity(Act_MultSoftPage.class, new Intent(app, Act_MultSoftPage.class)).setup().get();
    }

    @Test
    public void runningProductOpensItsHome() {
        Act_MultSoftPage picker = picker();
        // The list shows 204 at position 0 and 203 at position 1, the reverse of ccSoftware's
        // order.
        item(picker, R.id.options1, 1).findViewById(R.id.container).performClick(); // "Perfect Agent Saathi"
        Intent home = shadowOf(picker).getNextStartedActivity();
        assertEquals(Act_MainPage.class.getName(), home.getComponent().getClassName());
        assertEquals("Perfect Agent Saathi", home.getStringExtra("Type"));
        // Opening a product also stores it as SOFTTYPEMAIN, the key the home screen reads.
        assertEquals("203", X.GetShardPreferenceVal(app, "PerfectMitraFiles", "SOFTTYPEMAIN", ""));
    }

    @Test
    public void expiredProductAsksForRenewal() throws Exception {
        Act_MultSoftPage picker = picker();
        item(picker, R.id.options1, 0).findViewById(R.id.container).performClick(); // "Perfect DO Saathi"
        assertEquals("Renew Please", ShadowToast.getTextOfLatestToast());
        // The renewal dialog appears after background work. The loop idles for up to about ten
        // seconds until an androidx AlertDialog is the latest dialog.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String text = StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The text must name SoftID 204-. It is passed as the failure message, so a mismatch shows
        // what was found.
        assertTrue(text, text.contains("Renewal Required") && text.contains("SoftID= 204-"));
    }

    @Test
    public void certificateCategoryOpensItsCertificates() {
        CateogyActivity categories = Robolectric.buildActivity(CateogyActivity.class).setup().get();
        // Position 3 is the category that opens certificates with type TOT.
        item(categories, R.id.rv, 3).performClick();
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(Certif_Prashant.class.getName(), next.getComponent().getClassName());
        assertEquals("TOT", next.getStringExtra("type"));
    }

    @Test
    public void audioFolderOpensTheAudioPosts() {
        AudioFolderActivity folder = Robolectric.buildActivity(AudioFolderActivity.class,
                new Intent(app, AudioFolderActivity.class).putExtra("Type", "Audio")).setup().get();
        // The folder's container tap opens the audio posts screen.
        folder.findViewById(R.id.container).performClick();
        assertEquals(AudioActivity.class.getName(), shadowOf(folder).getNextStartedActivity().getComponent().getClassName());
    }
}
