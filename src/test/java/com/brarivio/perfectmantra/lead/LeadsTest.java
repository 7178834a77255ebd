/*
 * Exercises the lead extractor end to end. A keyword and location are entered, and WebScraper
 * loads search pages. The test fetches that HTML from the local server and feeds it to the page's
 * JavaScript bridge. The contacts found are saved to the TempLeadData table and shown in
 * LeadsContactsActivity. Later tests reopen saved batches from LeadsListActivity, export them to
 * Excel read back with jxl, delete contacts or whole batches by long press, filter by search, and
 * import into a group. count checks the table alongside the screens, so each database write is
 * verified as well as the list.
 */
package com.brarivio.perfectmantra.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.widget.SearchView;

import com.brarivio.perfectmantra.A_Activity.Act_LeadPage;
import com.brarivio.perfectmantra.A_Lead.LeadsContactsActivity;
import com.brarivio.perfectmantra.A_Lead.LeadsExtractorActivity;
import com.brarivio.perfectmantra.A_Lead.LeadsListActivity;
import com.brarivio.perfectmantra.A_Lead.WebScraper;
import com.brarivio.perfectmantra.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    private AppServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StartApp.serve();
        Z_DB.DConnection(ctx); // as New_splash opens it
        // contactsData is static, so without clearing it, contacts from an earlier test would
        // carry into this one's results.
        WebScraper.contactsData.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        // Runs every task posted to the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the intent that the last screen started, as Android would. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Takes the next started intent off the queue and checks its target before building it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Plays the browser's part for WebScraper: loads each page it asks for and hands the HTML to its bridge. */
    static void browse(WebScraper scraper) throws Exception {
        // The bridge was registered on the WebView as HTMLOUT. Its processHTML is looked up by
        // reflection and made accessible so the call works whatever the class's access modifiers.
        WebView wv = scraper.findViewById(R.id.wv);
        ShadowWebView web = shadowOf(wv);
        Object bridge = web.getJavascriptInterface("HTMLOUT");
        Method process = bridge.getClass().getMethod("processHTML", String.class);
        process.setAccessible(true);
        // At most 12 pages, stopping early once the scraper finishes.
        for (int page = 0; page < 12 && !scraper.isFinishing(); page++) {
            // The scraper picks the next URL by loading it into the WebView, and the test
            // downloads that same URL from the local server.
            String url = web.getLastLoadedUrl();
            String html;
            try (InputStream in = new URL(url).openStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Fires onPageFinished as the real client would. It then lets 3 seconds of looper time
            // pass so any delayed work runs before the HTML is handed over.
            web.getWebViewClient().onPageFinished(wv, url);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Calling processHTML plays the part of the page's own script calling the bridge.
            process.invoke(bridge, html);
            idle();
        }
    }

    /** The lead menu, started as its home tile starts it. */
    private Act_LeadPage leadMenu() {
        return Robolectric.buildActivity(Act_LeadPage.class,
                new Intent(ctx, Act_LeadPage.class).putExtra("Type", "Lead Extractor")).setup().get();
    }

    /** Scrapes "keyword in location" from the home tile on, and returns the contacts screen it ends in. */
    private LeadsContactsActivity scrape(String keyword, String location) throws Exception {
        Act_LeadPage menu = leadMenu();
        // btn_1 opens the extractor.
        menu.findViewById(R.id.btn_1).performClick();
        LeadsExtractorActivity extractor = next(menu, LeadsExtractorActivity.class);
        ((EditText) extractor.findViewById(R.id.businesskeyword_edit_text)).setText(keyword);
        ((EditText) extractor.findViewById(R.id.location_edit_text)).setText(location);
        extractor.findViewById(R.id.startButton).performClick();
        WebScraper scraper = next(extractor, WebScraper.class);
        browse(scraper);
        // Once browsing ends, the scraper has started the contacts screen with the results.
        return next(scraper, LeadsContactsActivity.class);
    }

    private static int count(String sql, String... args) {
        // Reads the first column of the first row. It is meant for count(*) queries, which always
        // return exactly one row.
        Cursor c = Z_DB.db.rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void extractorStoresTheResultsAndShowsThem() throws Exception {
        LeadsContactsActivity contacts = scrape("car repair", "Delhi");

        // Five rows are stored under X.TermID with the keyword 'car+repair in Delhi': spaces
        // become '+', then ' in ' and the location are appended.
        assertEquals(5, count("SELECT count(*) FROM TempLeadData WHERE lTempKey=? AND lKeyWord=?", X.TermID, "car+repair in Delhi"));
        // One row checks the parsed name, the address and a ten-digit mobile together.
        assertEquals(1, count("SELECT count(*) FROM TempLeadData WHERE lName='Car Repair Hub' AND lAdd='4, Market Road, Delhi' AND length(lMob)=10"));
        ListView list = contacts.findViewById(R.id.groupListview);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("5 Contacts Found", ((TextView) contacts.findViewById(R.id.contactsSelectedTextView)).getText().toString());
        // Builds row 4 straight from the adapter instead of laying out the ListView.
        View row = list.getAdapter().getView(4, null, list);
        assertEquals("Car Repair World", ((TextView) row.findViewById(R.id.contactNameTextView)).getText().toString());
    }

    @Test
    public void emptyKeywordStartsNothing() {
        // Built without the tile's extra, because only the missing keyword matters here.
        LeadsExtractorActivity extractor = Robolectric.buildActivity(LeadsExtractorActivity.class).setup().get();
        ((EditText) extractor.findViewById(R.id.location_edit_text)).setText("Delhi");
        extractor.findViewById(R.id.startButton).performClick();
        // An empty keyword puts an error on its field and starts nothing.
        assertEquals("Please Enter Business Keyword", ((EditText) extractor.findViewById(R.id.businesskeyword_edit_text)).getError().toString());
        assertNull(shadowOf(extractor).getNextStartedActivity());
    }

    @Test
    public void scraperWithoutQueryCloses() {
        // With no extras there is no query, so the scraper finishes at once with a toast.
        WebScraper scraper = Robolectric.buildActivity(WebScraper.class).setup().get();
        assertTrue(scraper.isFinishing());
        assertEquals("No search query provided", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedBatchOpensItsContactsAndExportsThemToExcel() throws Exception {
        // Scraping first leaves one saved batch, 'tailor in Pune', for the list to show.
        scrape("tailor", "Pune");
        Act_LeadPage menu = leadMenu();
        menu.findViewById(R.id.btn_2).performClick();
        LeadsListActivity lists = next(menu, LeadsListActivity.class);
        ListView list = lists.findViewById(R.id.groupListview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("tailor in Pune", ((TextView) row.findViewById(R.id.contactNameTextView)).getText().toString());
        // Show_List on a batch row opens that batch's contacts.
        row.findViewById(R.id.Show_List).performClick();
        LeadsContactsActivity contacts = next(lists, LeadsContactsActivity.class);
        assertEquals(5, ((ListView) contacts.findViewById(R.id.groupListview)).getAdapter().getCount());

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the Downloads folder so the export has somewhere to write its PerfectExcel
        // folder.
        downloads.mkdirs();
        contacts.findViewById(R.id.add_excel).performClick();
        // The export runs in the background, so this polls for up to about ten seconds for its
        // toast.
        for (int i = 0; i < 200 && !"Excel File Save in 'Download/PerfectExcel' Folder.".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        File[] files = new File(downloads, "PerfectExcel").listFiles();
        assertEquals(1, files.length);
        Sheet sheet = Workbook.getWorkbook(files[0]).getSheet(0);
        // Six rows: the header and the five contacts. jxl's getCell takes column then row, so (2,
        // 0) is the third header and (1, 1) is the first contact's name.
        assertEquals(6, sheet.getRows());
        assertEquals("Mobile Number", sheet.getCell(2, 0).getContents());
        assertEquals("Tailor Centre", sheet.getCell(1, 1).getContents());
    }

    @Test
    public void longPressDeletesAContactAndUncheckingAllLeavesNothingToExport() throws Exception {
        LeadsContactsActivity contacts = scrape("bakery", "Agra");
        ListView list = contacts.findViewById(R.id.groupListview);
        View row = list.getAdapter().getView(0, null, list);
        String mob = ((TextView) row.findViewById(R.id.contactNumberTextView)).getText().toString();
        // The long press asks for confirmation, and the positive button deletes that contact. Its
        // mobile is then used to confirm the database row is gone.
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count("SELECT count(*) FROM TempLeadData WHERE lMob=?", mob));
        // Five scraped, one deleted, four left in the list.
        assertEquals(4, list.getAdapter().getCount());

        // The checkbox toggles every row at once. Starting from all five selected, one click
        // leaves none, so the export has nothing to write.
        contacts.findViewById(R.id.selectionCheckBox).performClick();
        assertEquals("0 Contacts Found", ((TextView) contacts.findViewById(R.id.contactsSelectedTextView)).getText().toString());
        contacts.findViewById(R.id.add_excel).performClick();
        assertEquals("Data Not Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersAndLongPressDeletesABatch() throws Exception {
        LeadsContactsActivity contacts = scrape("gym", "Jaipur");
        // The search view is the action view of the options menu's search_items entry.
        SearchView search = (SearchView) shadowOf(contacts).getOptionsMenu().findItem(R.id.search_items).getActionView();
        // The query is set without submitting it, and one of the five gym results matches 'hub'.
        search.setQuery("hub", false);
        idle();
        assertEquals(1, ((ListView) contacts.findViewById(R.id.groupListview)).getAdapter().getCount());

        // A fresh list screen. Long-pressing its first batch and confirming brings the
        // TempLeadData count to 0 and empties the list.
        LeadsListActivity lists = Robolectric.buildActivity(LeadsListActivity.class).setup().get();
        ListView list = lists.findViewById(R.id.groupListview);
        list.getAdapter().getView(0, null, list).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count("SELECT count(*) FROM TempLeadData"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void savingNeedsAGroupThatTheAddDialogMakes() throws Exception {
        Act_LeadPage menu = leadMenu();
        menu.findViewById(R.id.btn_2).performClick();
        LeadsListActivity lists = next(menu, LeadsListActivity.class);
        // Adding without a chosen group is refused with a toast.
        lists.findViewById(R.id.add_button).performClick();
        assertEquals("Please Select Group", ShadowToast.getTextOfLatestToast());

        // The add_group menu item opens a naming dialog. Saving it makes the new group the
        // spinner's selection.
        shadowOf(lists).clickMenuItem(R.id.add_group);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.groupname_edit_text)).setText("Goa Clients");
        dialog.findViewById(R.id.saveButton).performClick();
        idle();
        assertEquals("Goa Clients", ((Spinner) lists.findViewById(R.id.groupSpinner)).getSelectedItem());
        lists.findViewById(R.id.add_button).performClick();
        // With a group chosen, the import runs and then finishes the screen. This polls for up to
        // about two seconds (100 x 20 ms).
        for (int i = 0; i < 100 && !lists.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(lists.isFinishing());
        assertEquals("Contacts imported successfully", ShadowToast.getTextOfLatestToast());
    }
}
