package com.brarivio.perfectmantra.A_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarivio.perfectmantra.AudioActivity;
import com.brarivio.perfectmantra.R;

/**
 * The audio folder of the home screen's "audio" link, named by the "Type" extra. A tap on the
 * folder opens AudioActivity, the day's audio posts.
 */
public class AudioFolderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_folder);
        TextView name = findViewById(R.id.category_name);
        ImageView image = findViewById(R.id.category_image);
        name.setText(getIntent().getStringExtra("Type"));
        image.setImageResource(R.drawable.folder_svgrepo_com);
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AudioFolderActivity.this, AudioActivity.class));
            }
        });
    }
}
