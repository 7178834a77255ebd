/*
 * Checks the earnings presentation from its inputs to a shared PDF, against the server that
 * StartApp.serve starts. ABC_EarningReport refuses to go on until its images are downloaded. It
 * then takes eight values picked from list dialogs and starts Act_EarningPresentation, which works
 * out the projection, writes a PDF and shares it. idleUntil pumps the main looper while the
 * download and the PDF complete.
 */
package com.brarivio.perfectmantra.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brarivio.perfectmantra.A_Activity.Act_EarningPresentation;
import com.brarivio.perfectmantra.A_NDO.ABC_EarningReport;
import com.brarivio.perfectmantra.A_NDO.NewCashFlow;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;
import com.brarivio.perfectmantra.video.X;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The recruitment tile's earnings presentation: inputs, images from the server, the projection as a PDF, sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarningsTest {

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of idling plus a 25 ms sleep, about ten seconds. On timeout it
        // returns quietly, so the assertion that follows reports the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void presentationIsBuiltAndShared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppServer server = StartApp.serve();
        // The finally block stops the server even when an assertion fails.
        try {
            ABC_EarningReport report = Robolectric.buildActivity(ABC_EarningReport.class,
                    new Intent(app, ABC_EarningReport.class)).setup().get();
            report.findViewById(R.id.btn_OK).performClick();
            // Before any download, the OK button only shows this dialog.
            assertEquals("Please Download Presentation Images First...!! ",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            report.findViewById(R.id.btn_down).performClick();
            // Waits for the toast that reports the counts. Three images are found, and all three
            // are new.
            idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Total"));
            assertEquals("Total Images Found : 3 And New Images Downloaded : 3", ShadowToast.getTextOfLatestToast());

            // Each field is picked from its list: 35, 7.5, 5, 20000, 10, "10 %", 10 and 5.
            int[][] picks = {{R.id.txtCommRate1, 0}, {R.id.txtCommRate2, 0}, {R.id.txtCommRate4, 1}, {R.id.txtPremiumPP, 3},
                    {R.id.txtPPYear, 1}, {R.id.txtGrothRate, 10}, {R.id.txtPolicyTerm, 5}, {R.id.txtNoOfYear, 0}};
            for (int[] pick : picks) {
                // Each field opens its list dialog at once, so the item is clicked without idling
                // first.
                report.findViewById(pick[0]).performClick();
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick[1]);
            }
            assertEquals("10 %", ((EditText) report.findViewById(R.id.txtGrothRate)).getText().toString());
            report.findViewById(R.id.btn_OK).performClick();
            Intent next = shadowOf(report).getNextStartedActivity();
            // The second commission rate is passed on as the text of the picked item.
            assertEquals("7.5", next.getStringExtra("txtCommRate2"));

            Act_EarningPresentation show = Robolectric.buildActivity(Act_EarningPresentation.class, next).setup().get();
            File pdf = new File(X.getExternalPath(app) + "/PerfectPresntation/EarningPresentation.pdf");
            // FileName stays empty until the presentation has set it, which is what this wait
            // checks.
            idleUntil(() -> !Act_EarningPresentation.FileName.equals(""));
            // 5 batches of 10, 11, 12, 13 and 15 policies at 20000 earn 35% + 4 x 7.5% + 5 x 5% of their premium.
            assertEquals(1098000, Act_EarningPresentation.TotlIn);
            assertEquals(15, NewCashFlow.DataGriedView2.size());
            // The file is read as ISO-8859-1 so that every byte maps to one char. It must start
            // with the PDF header, and its page tree must count 2 pages.
            String text = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
            assertTrue(text.startsWith("%PDF") && text.contains("/Count 2"));

            show.findViewById(R.id.btn_whats).performClick();
            Intent whats = shadowOf(show).getNextStartedActivity();
            // WhatsApp sharing goes straight to the com.whatsapp package with the PDF type.
            assertEquals("com.whatsapp", whats.getPackage());
            assertEquals("application/pdf", whats.getType());
            show.findViewById(R.id.btn_share).performClick();
            // The share button starts a chooser, and the mail intent is carried inside it as
            // EXTRA_INTENT.
            Intent mail = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Lic Plan Presentation", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        } finally {
            server.stop();
        }
    }
}
