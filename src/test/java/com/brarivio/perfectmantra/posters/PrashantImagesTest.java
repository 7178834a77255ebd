/*
 * Builds the card editor before each test from a 300x400 magenta PNG written to the cache
 * directory. The agent details it shows are set in X's static fields, and the registration state
 * comes from Posters.registered. Each test taps the share, download, video or name button, then
 * checks the started intents, the files written to the app's external pictures directory, or the
 * text on the pager's first page, which is found by its "page_0" tag. Only the combo plan test
 * needs the app server, so it starts and stops its own.
 */
package com.brarivio.perfectmantra.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarivio.perfectmantra.PrashantImages;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;
import com.brarivio.perfectmantra.video.X;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The card editor: share, download, hand-over to the video app, and the name that must not be empty. */
@RunWith(RobolectricTestRunner.class)
public class PrashantImagesTest {
    PrashantImages editor;

    @Before
    public void setUp() throws Exception {
        Posters.registered("203");
        // The editor shows these static values, and the share test looks for this mobile number in
        // the shared text.
        X.X_UName = "Asha Rao";
        X.X_UMob = "9876543210";
        X.X_UDeg = "Insurance Advisor";
        File poster = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared_image.png");
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.MAGENTA);
        // try-with-resources closes the stream, so the PNG is complete on disk before the editor
        // reads it.
        try (FileOutputStream out = new FileOutputStream(poster)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PrashantImages.class)
                .putExtra("imagePath", poster.getAbsolutePath()).putExtra("hea", "Custom Birthday");
        editor = Robolectric.buildActivity(PrashantImages.class, start).setup().get();
        // Runs posted main-thread work so the pager's pages exist before any test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharesTheCurrentCardWithTheAgentsDetails() {
        View page = ((ViewPager) editor.findViewById(R.id.viewPager)).findViewWithTag("page_0");
        assertEquals("Asha Rao", ((TextView) page.findViewById(R.id.name)).getText().toString());
        editor.findViewById(R.id.shareBtn).performClick();
        // Share goes through a chooser, so the real send intent is nested in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("9876543210"));
        // A non-zero length shows that the card was fully written to external storage under this
        // name.
        assertTrue(new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shared_image.png").length() > 0);
    }

    @Test
    public void downloadsTheCardAndHandsItToTheVideoApp() {
        editor.findViewById(R.id.downloadBtn).performClick();
        // The filter matches the download name prefix; exactly one such file must exist, and it
        // must not be empty.
        File[] saved = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((dir, name) -> name.startsWith("downloaded_image_"));
        assertTrue(saved.length == 1 && saved[0].length() > 0);
        // Takes whatever the download started off the queue, so the next read returns the intent
        // from the video button.
        shadowOf(editor).getNextStartedActivity();
        editor.findViewById(R.id.createvideo).performClick();
        Intent send = shadowOf(editor).getNextStartedActivity();
        // The heading passed in as "hea" must arrive at the other app as "va".
        assertEquals("perfcet.soft.vcnew23.ImageVideo", send.getComponent().getClassName());
        assertEquals("Custom Birthday", send.getStringExtra("va"));
    }

    @Test
    public void anEmptyNameChangesNoCard() {
        View page = ((ViewPager) editor.findViewById(R.id.viewPager)).findViewWithTag("page_0");
        // A name made only of spaces must leave the caption empty; the non-blank name that follows
        // proves the same path does update it.
        typeName("   ");
        assertEquals("", ((TextView) page.findViewById(R.id.bactv)).getText().toString());
        typeName("Happy Birthday Ravi");
        assertEquals("Happy Birthday Ravi", ((TextView) page.findViewById(R.id.bactv)).getText().toString());
    }

    @Test
    public void comboPlanShowsItsPlanDetailsFromTheAppServer() throws Exception {
        AppServer server = StartApp.serve();
        try {
            // Y.PlanDetail is static, so it must be set before the combo editor is built.
            Y.PlanDetail = "CME1.jpg"; // as the combo poster list sets it
            Intent start = new Intent(RuntimeEnvironment.getApplication(), PrashantImages.class)
                    .putExtra("imagePath", editor.getIntent().getStringExtra("imagePath")).putExtra("hea", "Combo Plan");
            PrashantImages combo = Robolectric.buildActivity(PrashantImages.class, start).setup().get();
            combo.findViewById(R.id.btn_plandetails).performClick();
            ImageView plan = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogImageView);
            // The plan picture comes from the server asynchronously, so the test waits for a
            // drawable instead of checking at once.
            assertTrue(Posters.await(() -> plan.getDrawable() != null));
        } finally {
            server.stop();
        }
    }

    /**
     * Each call opens a new popup and reads the application's latest popup, so the calls must run
     * one after another.
     */
    void typeName(String name) {
        editor.findViewById(R.id.addName).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.editTextInput)).setText(name);
        popup.getContentView().findViewById(R.id.submitButton).performClick();
    }
}
