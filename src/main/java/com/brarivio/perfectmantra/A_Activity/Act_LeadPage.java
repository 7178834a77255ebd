/*
 * Shows a two-button menu, where each button opens one lead screen, LeadsExtractorActivity or
 * LeadsListActivity. Both go through changeActivity with the code "New", which reaches the target
 * as the "Type" extra.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.brarivio.perfectmantra.A_Lead.LeadsExtractorActivity;
import com.brarivio.perfectmantra.A_Lead.LeadsListActivity;
import com.brarivio.perfectmantra.R;

public class Act_LeadPage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lead_buttons);

        Button btn1 = findViewById(R.id.btn_1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeActivity(LeadsExtractorActivity.class, "New");
            }
        });

        Button btn2 = findViewById(R.id.btn_2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeActivity(LeadsListActivity.class, "New");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and finish then closes this menu.
        super.onBackPressed();
        finish();
    }

    /**
     * Builds an explicit intent for the given class and puts the code under the "Type" key; both
     * buttons here pass "New".
     */
    private void changeActivity(Class activityClass, String Code) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("Type", Code);
        startActivity(intent);
    }
}
