/*
 * Drives the WhatsApp screens through Robolectric, covering four paths. A saved batch of two leads
 * is sent a chosen template one number at a time, through the regular or the business app.
 * Templates are added only once and only when not empty. A single unsaved number, typed in or
 * picked from a call log, is opened as a chat. setUp opens Z_DB and writes the templates and a
 * two-row batch before every test, and composerForSavedBatch walks from the lead menu through the
 * saved lists to the composer that the bulk tests start from.
 */
package com.brarivio.perfectmantra.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.brarivio.perfectmantra.A_Activity.Act_LeadPage;
import com.brarivio.perfectmantra.A_Activity.Act_Whatsapp;
import com.brarivio.perfectmantra.A_Lead.LeadsListActivity;
import com.brarivio.perfectmantra.A_Whatsapp.MessageActivity;
import com.brarivio.perfectmantra.A_Whatsapp.ShowMSMWmsg;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.video.X;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {

    /**
     * Robolectric's application context, used for the database, for Intents and for the shadow
     * application's checkActivities and grantPermissions calls.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Z_DB.DConnection(ctx); // as New_splash opens it
        Z_DB.AddTemp(Z_DB.db); // the templates, as Act_MainPage seeds them
        // A batch that an earlier search left behind.
        X.TermID = "4455667";
        X.KeyWord = "plumber in Goa";
        // Two leads are saved under the values set just above. The bulk test expects the number
        // ending 0002 to be messaged first and the one ending 0001 second.
        Z_DB.AddTemp(Z_DB.db, "Goa Plumbers", "9876500001", "1, Beach Road, Goa");
        Z_DB.AddTemp(Z_DB.db, "Aqua Fix", "9876500002", "2, Beach Road, Goa");
    }

    /**
     * Reaches the composer as a user would. The Lead Extractor menu's btn_2 opens
     * LeadsListActivity, and the Send_Whats button on row 0 of its group list opens
     * MessageActivity for that batch. Row 0 is taken to be the batch saved in setUp, the only one
     * written here.
     */
    private MessageActivity composerForSavedBatch() {
        Act_LeadPage menu = Robolectric.buildActivity(Act_LeadPage.class,
                new Intent(ctx, Act_LeadPage.class).putExtra("Type", "Lead Extractor")).setup().get();
        menu.findViewById(R.id.btn_2).performClick();
        LeadsListActivity lists = LeadsTest.next(menu, LeadsListActivity.class);
        ListView list = lists.findViewById(R.id.groupListview);
        // getView hands back a bound row with its listeners set, so the click on Send_Whats fires
        // without any layout pass.
        list.getAdapter().getView(0, null, list).findViewById(R.id.Send_Whats).performClick();
        return LeadsTest.next(lists, MessageActivity.class);
    }

    @Test
    public void bulkMessageOpensWhatsAppForEachNumberOfTheBatch() {
        MessageActivity composer = composerForSavedBatch();
        composer.findViewById(R.id.Show_temp).performClick();
        ListView templates = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // Picks row 1 of the template dialog, passing its view, a position of 1 and an id of 1.
        // That template's text is the one encoded in the first chat link asserted below.
        templates.performItemClick(templates.getAdapter().getView(1, null, templates), 1, 1);
        composer.findViewById(R.id.startButton).performClick();

        // The start button hands over to ShowMSMWmsg rather than opening WhatsApp itself.
        // getNextStartedActivity removes the Intent it returns, so each later call sees the next
        // one started.
        Intent toSender = shadowOf(composer).getNextStartedActivity();
        assertEquals(ShowMSMWmsg.class.getName(), toSender.getComponent().getClassName());
        // setup runs create, start and resume, and by then the first number's chat has already
        // been started.
        ActivityController<ShowMSMWmsg> sender = Robolectric.buildActivity(ShowMSMWmsg.class, toSender).setup();
        Intent first = shadowOf(sender.get()).getNextStartedActivity();
        assertEquals("com.whatsapp", first.getPackage());
        // The assert expects the number with 91 in front and the template text form-encoded, with
        // spaces as plus signs.
        assertEquals("https://api.whatsapp.com/send?phone=919876500002&text=I+am+just+a+call+away+for+all+your+insurance+needs.",
                first.getDataString());
        sender.pause().resume(); // back from WhatsApp
        // Each pause and resume counts as a return from the chat and starts the next number, here
        // the one saved first.
        assertEquals("919876500001", shadowOf(sender.get()).getNextStartedActivity().getData().getQueryParameter("phone"));
        sender.pause().resume();
        // With both numbers sent, the next resume finishes the sender instead of starting another
        // chat.
        assertTrue(sender.get().isFinishing());
    }

    @Test
    public void businessChoiceSendsThroughWhatsAppBusiness() {
        MessageActivity composer = composerForSavedBatch();
        // No template is picked here. Only the radio choice changes, and the assert checks just
        // the target package.
        composer.findViewById(R.id.waBusinessRadio).performClick();
        composer.findViewById(R.id.startButton).performClick();
        ShowMSMWmsg sender = LeadsTest.next(composer, ShowMSMWmsg.class);
        assertEquals("com.whatsapp.w4b", shadowOf(sender).getNextStartedActivity().getPackage());
    }

    /** The message of the dialog shown last (X.massegeR). */
    private static String shown() {
        // The cast fails if the latest dialog is not an AlertDialog, so call this only right after
        // a click that raises one.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void templateIsAddedOnceAndNotEmpty() {
        MessageActivity composer = composerForSavedBatch();
        // Add_temp opens a dialog with its own text field and AddButton, and the first press
        // leaves the field empty.
        composer.findViewById(R.id.Add_temp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.AddButton).performClick();
        // An empty field is refused with this message.
        assertEquals("Enter Text...", shown());
        ((EditText) dialog.findViewById(R.id.message_edit_text)).setText("Call me for a free plan review.");
        dialog.findViewById(R.id.AddButton).performClick();
        assertEquals("Successfully Added...", shown());
        assertTrue(Z_DB.ShowTemp(Z_DB.db).contains("Call me for a free plan review."));
        // Pressing Add_temp again builds a new dialog, so the latest dialog is fetched again
        // before the same text is typed.
        composer.findViewById(R.id.Add_temp).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.message_edit_text)).setText("Call me for a free plan review.");
        dialog.findViewById(R.id.AddButton).performClick();
        // Text already in the template table is refused rather than stored a second time.
        assertEquals("Already Found...", shown());
    }

    /**
     * Builds a fresh Act_Whatsapp with no extras on each call, fills the number and message fields
     * and presses btn_Save, leaving every check to the caller.
     */
    private Act_Whatsapp unsavedNumberScreen(String mobile, String message) {
        Act_Whatsapp screen = Robolectric.buildActivity(Act_Whatsapp.class).setup().get(); // as the home fab starts it
        ((EditText) screen.findViewById(R.id.txtMob)).setText(mobile);
        ((EditText) screen.findViewById(R.id.txtContent)).setText(message);
        screen.findViewById(R.id.btn_Save).performClick();
        return screen;
    }

    @Test
    public void unsavedNumberOpensWhatsAppChat() {
        // The ampersand must reach the link as %26 and the space as a plus sign, or the text would
        // split into another query parameter.
        Act_Whatsapp screen = unsavedNumberScreen("9876543210", "Hello & welcome");
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=Hello+%26+welcome", chat.getDataString());
    }

    @Test
    public void unsavedNumberChecksNumberAndWhatsApp() {
        // Five digits fail the ten-digit check, which stops before any activity is started.
        Act_Whatsapp screen = unsavedNumberScreen("98765", "Hello");
        assertEquals("Please Enter 10 Digit Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf((Application) ctx).checkActivities(true); // no WhatsApp on this device
        // A valid number this time, so the failure comes from starting the chat, not from the
        // number check. With checkActivities on, Robolectric's startActivity throws
        // ActivityNotFoundException for an Intent nothing resolves, and the screen answers with
        // this toast.
        unsavedNumberScreen("9876543210", "Hello");
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }

    /** The device's call log with one missed call. */
    public static class CallLogProvider extends ContentProvider {
        /**
         * Returning true marks the provider as ready, and it keeps no state.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor calls = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
                    CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.CACHED_NAME});
            // The number carries a +91 prefix, which the txtMob assert in the test expects to be
            // stripped.
            calls.addRow(new Object[]{"+919812345678", CallLog.Calls.MISSED_TYPE, 1700000000000L, 0, "Ravi"});
            return calls;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are accepted and ignored: inserts give no URI, and deletes and updates report
            // zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void numberPickedFromCallLogIsSentTo() {
        // Registers CallLogProvider under the call log's authority, so queries on CallLog URIs
        // reach it.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // Both permissions are granted before the screen is built, so checks on them made while it
        // runs pass.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        Act_Whatsapp screen = Robolectric.buildActivity(Act_Whatsapp.class).setup().get();
        screen.findViewById(R.id.call_log).performClick();
        ListView calls = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // Clicking the bound row fills txtMob, and as the next assert shows, the number arrives as
        // ten digits without its +91.
        calls.getAdapter().getView(0, null, calls).performClick();
        assertEquals("9812345678", ((EditText) screen.findViewById(R.id.txtMob)).getText().toString());
        ((EditText) screen.findViewById(R.id.txtContent)).setText("Hi");
        screen.findViewById(R.id.btn_Save).performClick();
        // Sending puts 91 back in front of the ten digits taken from the call log.
        assertEquals("919812345678", shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("phone"));
    }
}
