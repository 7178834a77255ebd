/*
 * Checks the policy-service screens under Robolectric against the AppServer that StartApp.serve
 * starts before each test and that tearDown stops after it. The service menu opens the portal and
 * status screens. The portal screen checks a login and stores it as one row in DOPortal. The
 * status screen takes a policy number and shows the answer in a WebView as HTML. show is the
 * shared step for the status tests: it fills the policy field, clicks and polls until the page is
 * loaded.
 */
package com.brarivio.perfectmantra.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.brarivio.perfectmantra.A_Activity.Act_Portal;
import com.brarivio.perfectmantra.A_Activity.Act_Service;
import com.brarivio.perfectmantra.A_Activity.Act_Status;
import com.brarivio.perfectmantra.A_Web.LoginResponse;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

/** The policy-service menu, the stored portal login and a policy's live status from the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    AppServer server;
    Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Z_DB.DConnection(app);
        server = StartApp.serve();
        // The token is static, so without this reset one test's login would carry into the next.
        LoginResponse.accesstoken = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts a screen as the home tile (or the service menu) does: an Intent with no extras. */
    static <T extends Activity> T open(Class<T> cls) {
        // setup runs create, start and resume, so the returned screen is ready for clicks.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    @Test
    public void serviceMenuOpensPortalAndStatus() {
        Act_Service menu = open(Act_Service.class);
        menu.findViewById(R.id.btn_1).performClick();
        // getNextStartedActivity removes the Intent it returns, so the second check sees only the
        // Intent started by btn_2.
        assertEquals(Act_Portal.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btn_2).performClick();
        assertEquals(Act_Status.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void portalLoginIsStoredOnce() {
        Act_Portal portal = open(Act_Portal.class);
        // Only two digits follow DO, so the length check raises the alert and nothing is saved,
        // which leaves the stored ID empty.
        save(portal, "DO12", "x", "15/08/1975");
        assertEquals("Please Enter 6 Digit Portal ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", Z_DB.GetPortal(Z_DB.db)[0]);
        save(portal, "DO123456", "Mantra@123", "15/08/1975");
        assertEquals("Successfully Saved", ShadowToast.getTextOfLatestToast());
        // Saving the same values again must not add a row, and the count below expects exactly
        // one.
        save(portal, "DO123456", "Mantra@123", "15/08/1975");
        assertEquals("DO123456|Mantra@123|15/08/1975", String.join("|", Z_DB.GetPortal(Z_DB.db)));
        assertEquals(1, Z_DB.db.rawQuery("SELECT * FROM DOPortal", null).getCount());
    }

    static void save(Act_Portal portal, String id, String pass, String dob) {
        ((EditText) portal.findViewById(R.id.et_portal_id)).setText(id);
        ((EditText) portal.findViewById(R.id.et_portal_password)).setText(pass);
        ((EditText) portal.findViewById(R.id.et_portal_dob)).setText(dob);
        portal.findViewById(R.id.save_button).performClick();
    }

    @Test
    public void statusIsShownAndShared() throws Exception {
        // The status request signs in with this stored login, as the idamId assert in the next
        // test shows.
        Z_DB.AddPortal(Z_DB.db, "DO123456", "Mantra@123", "15/08/1975");
        Act_Status status = open(Act_Status.class);
        String page = show(status, "123456789");
        // The page is passed as the assert message, so a failure prints the whole HTML.
        assertTrue(page, page.contains("Sum Assured</b></td><td>500000"));
        assertTrue(page, page.contains("LOAN / SURRENDER / Maturity : Paid-up Value Rs. "));
        assertTrue(page, page.contains("Late Fee With GST</b></td><td>1711.0"));

        // The host's WebView has no drawing cache, so no screenshot is taken and nothing is shared.
        status.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(status).getNextStartedActivity());

        // A policy in its first three years: the paid-up value is worked out on other spans.
        page = show(open(Act_Status.class), "555000111");
        // The expected span is computed at run time from a fixed start to today and split into
        // years, months and days as Period normalises them, so it changes from one run to the
        // next.
        Period running = Period.between(LocalDate.of(2026, 2, 5), LocalDate.now());
        assertTrue(page, page.contains("Running Since</b></td><td>" + running.getYears() + " Years " + running.getMonths() + " Months "
                + running.getDays() + " Days"));
    }

    @Test
    public void wrongPasswordShowsThePortalsAnswer() throws Exception {
        Z_DB.AddPortal(Z_DB.db, "123456", "wrong", "15/08/1975");
        Act_Status status = open(Act_Status.class);
        ((EditText) status.findViewById(R.id.et_policynumber)).setText("1234");
        status.findViewById(R.id.btnShowStatus).performClick();
        // Four digits are too short for a policy number, so the screen answers with this alert.
        assertEquals("Please Enter Policy Number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String page = show(status, "123456789");
        // The portal's refusal is shown in the page as it comes back.
        assertTrue(page, page.contains("Password or date of birth is wrong"));
        // The stored 123456 reaches the login as DO123456, so the prefix is added when it is
        // missing.
        assertEquals("DO123456", LoginResponse.idamId);
    }

    /**
     * Polls at most 200 times, idling the main looper and sleeping 25 ms each time, about five
     * seconds in all, until the WebView has received loadDataWithBaseURL. Idling runs what the
     * request posts back to the main thread, and the sleep gives the server's answer time to
     * arrive. If nothing loads in time, the last line throws a NullPointerException.
     */
    static String show(Act_Status status, String policy) throws InterruptedException {
        WebView web = status.findViewById(R.id.webView1);
        ((EditText) status.findViewById(R.id.et_policynumber)).setText(policy);
        status.findViewById(R.id.btnShowStatus).performClick();
        for (int i = 0; i < 200 && shadowOf(web).getLastLoadDataWithBaseURL() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
