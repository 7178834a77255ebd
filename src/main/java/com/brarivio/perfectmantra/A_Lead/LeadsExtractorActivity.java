/*
 * Collects a business keyword and a location, then opens the WebScraper screen with a search
 * string built from them. StartExtractor takes a View, the signature that layout onClick handlers
 * use, and stops at the first empty field. It then saves the plain "keyword in location" text
 * under GROUP_NAME and sets X.TermID and X.KeyWord. Last, it launches WebScraper with the encoded
 * text as the SEARCH extra. onCreate must run first, because it finds the inputs and opens the
 * preference file.
 */
package com.brarivio.perfectmantra.A_Lead;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.video.X;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class LeadsExtractorActivity extends Activity {
    public TextInputEditText keywordInput;
    public TextInputEditText locationInput;
    public String keyword;
    public String location;
    public SharedPreferences preferences;

    public void StartExtractor(View view) {

        preferences.getString("user_plan_name","Trial").contains("Motu");

        keyword = keywordInput.getText().toString();
        if (keyword.equals("")) {
            keywordInput.setError("Please Enter Business Keyword");
            return;
        }

        location = locationInput.getText().toString();
        if (location.equals("")) {
            locationInput.setError("Please Enter Area / Location");
            return;
        }
        String encodedText= "";
        try {
            // Each part is encoded on its own and joined by a literal " in ", so cafe and New
            // Delhi give cafe in New+Delhi. If encoding throws, encodedText stays empty and the
            // screen still launches.
            encodedText = URLEncoder.encode(keyword,"utf-8")+" in "+ URLEncoder.encode(location,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ChromeHelper.SessionManager.GROUP_NAME, keyword + " in " + location);
        // commit writes synchronously, so the group name is saved before WebScraper starts.
        editor.commit();


        X.TermID= String.valueOf(getRandomNumber(1000000,9999999));
        X.KeyWord=encodedText;

        Intent intent = new Intent(LeadsExtractorActivity.this, WebScraper.class);
        intent.putExtra("SEARCH", encodedText);
        startActivity(intent);


    }


    /**
     * nextInt(max - min + 1) gives 0 to max - min, and adding min makes both ends inclusive. The
     * call above therefore always yields a seven-digit number from 1000000 to 9999999.
     */
    public static int getRandomNumber(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    public void Captcha(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_leads_extractor);

        setTitle("B2B Leads Extractor");


        keywordInput = findViewById(R.id.businesskeyword_edit_text);
        locationInput = findViewById(R.id.location_edit_text);

        preferences = getSharedPreferences(ChromeHelper.APP_MAIN_PREF, MODE_PRIVATE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
