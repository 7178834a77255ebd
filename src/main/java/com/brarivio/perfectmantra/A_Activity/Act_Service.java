/*
 * Service menu screen with two buttons: btn_1 passes Act_Portal and btn_2 passes Act_Status to
 * X.OnlyOpen, each with this activity. Back finishes the screen.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.video.X;

public class Act_Service extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.service_buttons);

        Button btn_1 = findViewById(R.id.btn_1);
        Button btn_2 = findViewById(R.id.btn_2);

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                X.OnlyOpen(Act_Service.this,Act_Portal.class);
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                X.OnlyOpen(Act_Service.this,Act_Status.class);
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after the default back handling makes sure this screen closes.
        finish();
    }

    /**
     * Starts the given activity with the title stored under the extra key "Type".
     */
    private void changeActivity(Class source,String title) {
        Intent intent=new Intent(Act_Service.this,source);
        intent.putExtra("Type",title);
        startActivity(intent);
    }
}
