/*
 * Drives the personal ledger screens through Robolectric. Each test saves a profile, may seed two
 * contacts with three bills, then opens a screen with the intent the app itself would use. It
 * follows the intents each screen starts into the next screen. The helpers chain these steps: next
 * checks the started intent's target class and builds that activity, row lays a list out so its
 * children exist, and text reads a TextView. Every expected total comes from the same seed, so
 * changing an amount there means recomputing the expected strings in several tests.
 */
package com.brarivio.perfectmantra.hisab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.A_Activity.Act_ApnaHisab;
import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.model.BillDao;
import com.brarivio.perfectmantra.model.ContactsDao;
import com.brarivio.perfectmantra.model.User;
import com.brarivio.perfectmantra.work.BalanceSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/** The ledger's home, balance sheet, statement, collections and backup. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest {

    /**
     * Robolectric's application is the context for the database, the DAOs and every intent built
     * here.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Formatted with the default locale's date format, so seed and the date assertions agree on
     * one form.
     */
    String today = DateFormat.getDateInstance().format(new Date());
    String jan5;

    @Before
    public void profileSaved() {
        // The user's profile as ProfileActivity saves it, in the database the start opens.
        Z_DB.DConnection(app);
        // Only the name, designation, mobile and email are filled. The balance sheet test expects
        // this name back as the current user.
        Z_DB.AddProf(Z_DB.db, "", "Asha", "Insurance Advisor", "", "", "", "", "9800000000", "asha@mail.example", "");
        Calendar c = Calendar.getInstance();
        // Calendar.getInstance keeps the current time of day, but only the date survives
        // formatting.
        c.set(2024, Calendar.JANUARY, 5);
        jan5 = DateFormat.getDateInstance().format(c.getTime());
    }

    private Act_ApnaHisab openFromHomeTile() {
        // The Type extra is Act_MainPage.Apna_Hisab, the value the home tile passes.
        Intent intent = new Intent(app, Act_ApnaHisab.class).putExtra("Type", Act_MainPage.Apna_Hisab);
        // setup runs create, start and resume, so the list is already filled when the test reads
        // it.
        return Robolectric.buildActivity(Act_ApnaHisab.class, intent).setup().get();
    }

    /** Ram owes 300 (paid 500 to him, 200 back); Sita is 100 in advance. */
    private void seed() {
        // Any bytes serve as the contact photo; no test reads it back.
        byte[] img = {1, 2, 3};
        // The bills below refer to the contacts as 1 and 2, in insertion order, and the home list
        // shows them in that order as rows 0 and 1.
        new ContactsDao(app).insert("Ram", today, "9000000001", img);
        new ContactsDao(app).insert("Sita", today, "9000000002", img);
        BillDao bills = new BillDao(app);
        // A send of 500 and a recieve of 200 back leave contact 1 at 500 - 200 = 300 due. Contact
        // 2 only receives 100, so it shows as advance.
        bills.insert(1, "500", "", "send", today, today, "10:00:00 AM");
        // The sixth argument is the bill's date. Only this entry is dated jan5, which is what the
        // statement's date filter later picks out.
        bills.insert(1, "200", "part", "recieve", today, jan5, "11:00:00 AM");
        bills.insert(2, "100", "", "recieve", today, today, "12:00:00 PM");
    }

    private <T extends AppCompatActivity> T next(AppCompatActivity from, Class<T> type) {
        // Takes the next started intent off the queue, so consecutive calls see consecutive
        // navigations.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(AppCompatActivity activity, int rv, int position) {
        RecyclerView list = activity.findViewById(rv);
        // Measuring and laying out in a fixed 1000 x 2000 box makes the RecyclerView bind its
        // visible rows. Without this, getChildAt returns null, and rows beyond 2000 pixels still
        // would not exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    @Test
    public void homeTileAddsContact_andRefusesSameNumber() {
        Act_ApnaHisab home = openFromHomeTile();
        // The FAB shows the add-contact form on this same activity, so its fields are looked up on
        // home.
        home.findViewById(R.id.fab).performClick();
        ((EditText) home.findViewById(R.id.et_name)).setText("Ram");
        ((EditText) home.findViewById(R.id.et_mobile)).setText("9000000001");
        home.findViewById(R.id.btnSave).performClick();
        // Runs the posted list refresh so row 0 reflects the new contact.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ram", new ContactsDao(app).allContacts().get(0).getContactName());
        assertEquals("Ram", text(row(home, R.id.rv, 0), R.id.contact_name));
        // A contact with no bills shows NO DUE.
        assertEquals("NO DUE", text(row(home, R.id.rv, 0), R.id.total_amount_status));

        // The second save has a new name but the same mobile. It is refused by number: only the
        // toast appears and the count stays at 1.
        home.findViewById(R.id.fab).performClick();
        ((EditText) home.findViewById(R.id.et_name)).setText("Ram again");
        ((EditText) home.findViewById(R.id.et_mobile)).setText("9000000001");
        home.findViewById(R.id.btnSave).performClick();
        assertEquals("Already exist!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new ContactsDao(app).allContacts().size());
    }

    @Test
    public void balanceSheetShowsCustomersAndNet() {
        seed();
        Act_ApnaHisab home = openFromHomeTile();
        // Row 0 is contact 1: 500 sent minus 200 received gives Rs.300 DUE. Row 1 received 100
        // with nothing sent, hence ADVANCE.
        assertEquals("Rs.300", text(row(home, R.id.rv, 0), R.id.total_amount));
        assertEquals("DUE", text(row(home, R.id.rv, 0), R.id.total_amount_status));
        assertEquals("ADVANCE", text(row(home, R.id.rv, 1), R.id.total_amount_status));

        home.findViewById(R.id.balance_layout).performClick();
        // The balance sheet receives the saved profile as a serialized User extra named
        // current_user.
        BalanceSheet sheet = next(home, BalanceSheet.class);
        assertEquals("Asha", ((User) sheet.getIntent().getSerializableExtra("current_user")).getUserName());
        assertEquals("2", text(sheet.getWindow().getDecorView(), R.id.total_customer));
        // Net across customers is 300 due minus 100 advance, which gives Rs.200, still DUE.
        assertEquals("Rs.200", text(sheet.getWindow().getDecorView(), R.id.total_balance));
        assertEquals("DUE", text(sheet.getWindow().getDecorView(), R.id.total_status));
    }

    @Test
    public void statementListsAllThenPickedDate() {
        seed();
        // Opened directly with its extra, since only the balance sheet's own navigation is under
        // test.
        BalanceSheet sheet = Robolectric.buildActivity(BalanceSheet.class, new Intent(app, BalanceSheet.class)
                .putExtra("current_user", new User("Asha", "", "9800000000", null))).setup().get();
        sheet.findViewById(R.id.account_statement_layout).performClick();
        AccountStatement statement = next(sheet, AccountStatement.class);
        View v = statement.getWindow().getDecorView();
        // With no date picked, every bill counts: 500 + 200 + 100 = Rs.800. The one send is the
        // payment and the two recieves are the credits.
        assertEquals("Rs.800", text(v, R.id.total_balance));
        assertEquals("1 PAYMENTS", text(v, R.id.payment_count));
        assertEquals("2 CREDITS", text(v, R.id.credit_count));

        statement.findViewById(R.id.calender_layout).performClick();
        // The calendar row shows a DatePickerDialog. updateDate followed by the positive button
        // fires its listener the way a user's choice would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.JANUARY, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the reload posted by the date listener finish before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(jan5, text(v, R.id.date_text));
        // Only the 200 bill is dated jan5, so the total drops to Rs.200 and the list holds one
        // row, contact 1's.
        assertEquals("Rs.200", text(v, R.id.total_balance));
        assertEquals("Ram", text(row(statement, R.id.statement_rv, 0), R.id.name_text));
        assertEquals(1, ((RecyclerView) statement.findViewById(R.id.statement_rv)).getAdapter().getItemCount());
    }

    @Test
    public void collectionsSendsWhatsAppReminderForDues() {
        seed();
        BalanceSheet sheet = Robolectric.buildActivity(BalanceSheet.class, new Intent(app, BalanceSheet.class)
                .putExtra("current_user", new User("Asha", "", "9800000000", null))).setup().get();
        sheet.findViewById(R.id.collections_layout).performClick();
        CollectionsActivity collections = next(sheet, CollectionsActivity.class);

        // Row 1 is the advance contact. Its card is hidden because it owes nothing, so only row 0
        // can be tapped.
        assertEquals(View.GONE, row(collections, R.id.rv, 1).findViewById(R.id.contact_card_layout).getVisibility());
        row(collections, R.id.rv, 0).findViewById(R.id.contact_card_layout).performClick();

        // The tap starts a view intent aimed at the WhatsApp package, not a screen of this app.
        Intent reminder = shadowOf(collections).getNextStartedActivity();
        assertEquals("com.whatsapp", reminder.getPackage());
        // The stored mobile gains a +91 prefix. The query is split off here and checked, decoded,
        // on the next assertion.
        assertEquals("https://wa.me/+919000000001", reminder.getDataString().split("[?]")[0]);
        assertEquals("PerfectGyan, Hello Ram your pending payment is Rs.300. Please make payment as soon as posible.",
                reminder.getData().getQueryParameter("text"));
    }

    @Test
    public void backupCopiesDatabaseToDownloads() {
        seed();
        Act_ApnaHisab home = openFromHomeTile();
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // Robolectric's content resolver gives its first insert id 1 under the inserted URI, so
        // writes to that row land in this stream.
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Files.getContentUri("external") + "/1"), copy);

        home.findViewById(R.id.download_backup_layout).performClick();

        // The first insert is the backup entry. Its relative path and display name decide where
        // the file appears in shared storage.
        ContentValues entry = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Download/DatabaseBackup", entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("Perfect_Record.db", entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // A SQLite database file begins with the text SQLite format 3, so this shows the database
        // itself was copied.
        assertTrue(copy.toString().startsWith("SQLite format 3"));
        assertEquals("Backup saved in Downloads/DatabaseBackup", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupBelowAndroid10WaitsForStoragePermission() {
        seed();
        Act_ApnaHisab home = openFromHomeTile();
        // Below Android 10 the backup goes straight into the public Downloads folder, not through
        // MediaStore.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DatabaseBackup/Perfect_Record.db");
        int sdk = Build.VERSION.SDK_INT;
        // Makes the app see Android 9. The finally block restores the real value so later tests in
        // the same process are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            home.findViewById(R.id.download_backup_layout).performClick();
            // Before the permission is held, nothing is written; the activity only asks for it.
            assertFalse(copy.exists());
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

            // Granted on the application before the callback arrives, as the system would have
            // done.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Delivers the grant with the request code the activity used. The copy is written
            // during this callback.
            home.onRequestPermissionsResult(123121, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            assertTrue(copy.length() > 0);
            assertEquals("Backup saved in Downloads/DatabaseBackup", ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
