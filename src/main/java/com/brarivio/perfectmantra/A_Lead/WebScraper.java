/*
 * Loads local search results one page at a time in a WebView, pulls the rendered HTML back through
 * a JavaScript bridge, and parses it with Jsoup into names, phone numbers and addresses.
 * loadNextPage loads a URL; onPageFinished waits 3 seconds and injects script that calls
 * processHTML; processHTML posts its results to the main thread, which stores them and calls
 * loadNextPage again. isProcessing allows one extraction per page. The loop ends after MAX_PAGES
 * pages, MAX_EMPTY_PAGES empty pages in a row, or an error, and processContactsData then reloads
 * the batch and opens LeadsContactsActivity.
 */
package com.brarivio.perfectmantra.A_Lead;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.video.X;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebScraper extends Activity {

    private static final String TAG = "WebScraper";
    // The results page's address (a setting, so that a run can point it at a stand-in).
    public static String SearchUrl = "https://www.google.com/search";

    /**
     * This list is static and shared with the list screens. This activity fills it during a run,
     * and the contacts adapter clears and reloads it after a delete.
     */
    public static ArrayList<LeadsNumbersListModel> contactsData = new ArrayList<>();

    private WebView webView;
    private String searchQuery;   // Search query
    /**
     * Counts the pages already requested. It is incremented right after each load, so while a page
     * is being parsed it is one ahead of that page's index.
     */
    private int currentPage = 0;
    private static final int MAX_PAGES = 10;
    private boolean isProcessing = false;
    /**
     * Holds the numbers already taken in this run, with any leading zero removed; a number seen on
     * any earlier page is skipped.
     */
    private Set<String> processedNumbers = new HashSet<>();
    /**
     * Reset to 0 whenever a page adds at least one contact, so only an unbroken run of three empty
     * pages stops the loop.
     */
    private int consecutiveEmptyPages = 0;
    private static final int MAX_EMPTY_PAGES = 3;

    private int contactSerialNumber = 1; // Counter for contact serial numbers

    private Handler mainHandler;
    TextView statusView,countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_scraper);

        ProgressBar progessbBar_custom = findViewById(R.id.progressBar2);
        progessbBar_custom.startAnimation(AnimationUtils.loadAnimation(WebScraper.this, R.anim.rotate));

        statusView  = findViewById(R.id.tv);
        countView  = findViewById(R.id.tv2);
        ObjectAnimator animator = ObjectAnimator.ofFloat(progessbBar_custom, "rotation", 0f, 360f);
        animator.setDuration(500);  // Millisecond
        animator.setRepeatCount(ObjectAnimator.INFINITE);  // Repeat indefinitely
        animator.setInterpolator(new LinearInterpolator());
        animator.start();


        // Initialize main thread handler
        mainHandler = new Handler(Looper.getMainLooper());

        // Get search query from intent
        Bundle b = getIntent().getExtras();
        // A missing extras bundle or an empty SEARCH string closes the screen before the WebView
        // is set up, so nothing below runs.
        if (b != null) {
            searchQuery = b.getString("SEARCH");
            if (searchQuery == null || searchQuery.isEmpty()) {
                Toast.makeText(this, "No search query provided", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } else {
            Toast.makeText(this, "No search query provided", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // contactsData is static and survives between runs, so it and the de-duplication state are
        // reset before the first page loads.
        contactsData.clear();
        processedNumbers.clear();
        contactSerialNumber = 1;

        webView = findViewById(R.id.wv);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // Exposes processHTML to page script as window.HTMLOUT. Methods called through this bridge
        // run on a WebView background thread, not the main thread.
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once for one load, and the flag lets only the
                // first call schedule an extraction. The flag is cleared once processHTML's
                // results are applied, or on error.
                if (!isProcessing) {
                    isProcessing = true;
                    mainHandler.postDelayed(() -> {
                        // The injected script serializes the document's html element and passes it
                        // to processHTML.
                        webView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                    }, 3000); // Wait 3 seconds before reading the page HTML
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(TAG, "WebView error: " + description);
                // Any load error ends the run with whatever has been collected so far.
                isProcessing = false;
                processContactsData();
            }
        });

        // Start loading the first page
        loadNextPage();
    }

    private void loadNextPage() {
        // While a page is still being extracted, this retries every second until the flag clears.
        if (isProcessing) {
            // If we're still processing a page, wait and retry
            mainHandler.postDelayed(this::loadNextPage, 1000);
            return;
        }

        if (currentPage >= MAX_PAGES || consecutiveEmptyPages >= MAX_EMPTY_PAGES) {
            // We've reached the maximum number of pages or too many empty pages in a row
            processContactsData();
            return;
        }

        // Use the searchQuery from the intent that was passed to WebScraper
        String url = SearchUrl + "?tbm=lcl&q=" + searchQuery.replace(" ", "+") + "&start=" + (currentPage * 20);
        Log.d(TAG, "Loading page: " + currentPage + ", URL: " + url);

        isProcessing = false;
        webView.loadUrl(url);
        currentPage++;
    }

    /**
     * Tries three patterns in order and returns the first hit, or null if none match. For "Shop ·
     * 0312 345 6789", removing spaces gives "Shop·03123456789", and the first pattern returns the
     * 11 digits after the middle dot. Otherwise the second pattern takes any run of 10 or 11
     * digits not touching other digits. The last pattern runs on the original text and accepts
     * 3-3-4 groups split by a space, dot or hyphen, so "555.123.4567" becomes "5551234567".
     */
    public static String extractPhoneNumber(String text) {
        if (text == null || text.isEmpty()) return null;

        String cleaned = text.replace(" ", ""); // Remove spaces
        Pattern specificPattern = Pattern.compile("\u00b7(\\d{11})");
        Matcher specificMatcher = specificPattern.matcher(cleaned);
        if (specificMatcher.find()) {
            return specificMatcher.group(1);
        }

        Pattern generalPattern = Pattern.compile("(?<!\\d)(\\d{10,11})(?!\\d)");
        Matcher generalMatcher = generalPattern.matcher(cleaned);
        if (generalMatcher.find()) {
            return generalMatcher.group(1);
        }

        Pattern numberPattern = Pattern.compile("(\\d{3}[\\s.-]?\\d{3}[\\s.-]?\\d{4})");
        Matcher matcher = numberPattern.matcher(text);
        if (matcher.find()) {
            return matcher.group(1).replaceAll("[\\s.-]", "");
        }

        return null;
    }


    class MyJavaScriptInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            try {
                Document doc = Jsoup.parse(html);
                // Captured before parsing so the main-thread step can tell how many contacts this
                // page actually added.
                int initialSize = contactsData.size();

                // Try the original selector first
                Elements businessElements = doc.select("div.VkpGBb");

                // If no elements found, try alternative selectors
                if (businessElements.isEmpty()) {
                    businessElements = doc.select("div.rllt__details");
                }
                if (businessElements.isEmpty()) {
                    businessElements = doc.select("div[data-ved]");
                }

                // Create a local list to store ContactData
                ArrayList<ContactData> tempContacts = new ArrayList<>();

                for (Element element : businessElements) {
                    String businessName = "";
                    // Name and address each fall back through several selectors and stay empty if
                    // none match. A listing without a phone number is dropped entirely.
                    Element businessNameElement = element.selectFirst("div.dbg0pd");
                    if (businessNameElement != null) {
                        businessName = businessNameElement.text();
                    } else {
                        Element nameElement = element.selectFirst("div.rllt__details div");
                        if (nameElement != null) {
                            businessName = nameElement.text();
                        } else {
                            Element altNameElement = element.selectFirst("div.OSrXXb");
                            if (altNameElement != null) {
                                businessName = altNameElement.text();
                            }
                        }
                    }

                    String fullText = element.text();
                    String phoneNumber = extractPhoneNumber(fullText);

                    if (phoneNumber == null || phoneNumber.isEmpty()) continue;

                    // Remove leading zero if present
                    if (phoneNumber.startsWith("0")) {
                        phoneNumber = phoneNumber.substring(1);
                    }

                    // A first duplicate check against numbers kept from earlier pages. It runs off
                    // the main thread, so the set is checked again before anything is stored.
                    if (processedNumbers.contains(phoneNumber)) continue;

                    String address = "";
                    Element addressElement = element.selectFirst("div.rllt__details div:nth-child(3)");
                    if (addressElement != null) {
                        address = addressElement.text();
                    } else {
                        Element altAddressElement = element.selectFirst("div.rllt__mi");
                        if (altAddressElement != null) {
                            address = altAddressElement.text();
                        } else {
                            Element locationElement = element.selectFirst("span.LrzXr");
                            if (locationElement != null) {
                                address = locationElement.text();
                            }
                        }
                    }

                    // Add to the temporary list instead of directly to contactsData
                    tempContacts.add(new ContactData(businessName, phoneNumber, address));
                }

                // Pauses the bridge thread for one second before handing results to the main
                // thread.
                Thread.sleep(1000);

                // Storing, counting and the next load all happen on the main thread, so
                // processedNumbers, contactsData and the counters are only changed there.
                mainHandler.post(() -> {
                    for (ContactData contact : tempContacts) {
                        // This check also drops a number repeated within the same page. The
                        // earlier check could not catch it, because tempContacts entries are not
                        // added to processedNumbers.
                        if (!processedNumbers.contains(contact.phoneNumber)) {
                            processedNumbers.add(contact.phoneNumber);
                            String contactID = String.valueOf(contactSerialNumber);
                            if(statusView != null){
                                statusView.setText("Please Wait!");
                            }
                            if(countView != null){

                                countView.setText("New "+String.valueOf(tempContacts.size())+" Contacts Found");
                            }

                            // Add to DB
                            Z_DB.AddTemp(Z_DB.db, "" + contact.businessName, contact.phoneNumber, "" + contact.address);

                            // Add to contactsData
                            contactsData.add(new LeadsNumbersListModel(contactID, contact.businessName, contact.phoneNumber, contact.address, true));

                            contactSerialNumber++;

                            Log.d(TAG, "Found contact #" + contactID + ": " + contact.businessName + ", " + contact.phoneNumber + ", " + contact.address);
                        }
                    }

                    // For example, 5 contacts before this page and 8 after gives 3, which resets
                    // consecutiveEmptyPages.
                    int newContactsThisPage = contactsData.size() - initialSize;

                    if (newContactsThisPage == 0) {
                        consecutiveEmptyPages++;
                        Log.d(TAG, "No new contacts found on page " + (currentPage - 1) + ", consecutive empty pages: " + consecutiveEmptyPages);
                    } else {
                        consecutiveEmptyPages = 0;
                        Log.d(TAG, "Found " + newContactsThisPage + " new contacts on page " + (currentPage - 1));
                    }

                    isProcessing = false;
                    loadNextPage();
                });

            } catch (Exception e) {
                Log.e(TAG, "Error parsing HTML", e);
                // A parse failure ends the run on the main thread with whatever was already
                // collected.
                mainHandler.post(() -> {
                    isProcessing = false;
                    processContactsData();
                });
            }
        }





    }

    private void processContactsData() {
        // This method can be reached from a background thread, so it reposts itself to the main
        // looper before touching Toast, the activity or contactsData.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::processContactsData);
            return;
        }

        if (contactsData.isEmpty()) {
            Toast.makeText(this, "No contacts found. Try a different search query.", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Log all contacts
            for (LeadsNumbersListModel contact : contactsData) {
                Log.d(TAG, "Final contact #" + contact.getContactNumber() + ": " + contact.getContactName());
            }

            Toast.makeText(this, "Scraping complete. " + contactsData.size() + " contacts found.", Toast.LENGTH_LONG).show();
            // The contacts screen reads this batch the way the saved-lists screen hands it over:
            // its key in Y.xID, its rows in Z.ListContacts and contactsData (ids from 0).
            Y.xID = X.TermID;
            // Entries added during scraping carry ids starting from 1. Clearing the list and
            // reloading it through Z_DB.GetData replaces them with the batch as read back from the
            // database.
            contactsData.clear();
            Z_DB.GetData(Z_DB.db, X.TermID);
            Intent intent = new Intent(WebScraper.this, LeadsContactsActivity.class);
            startActivity(intent);
            finish(); // Close the WebScraper activity
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed injection, retries and posted results so none of them run
        // against the destroyed WebView.
        mainHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Holds one listing, before it gets an id, while it passes from the bridge thread to the
     * main-thread step.
     */
    private static class ContactData {
        String businessName;
        String phoneNumber;
        String address;

        ContactData(String businessName, String phoneNumber, String address) {
            this.businessName = businessName;
            this.phoneNumber = phoneNumber;
            this.address = address;
        }
    }
}
