package com.brarivio.perfectmantra.A_SAVELogo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The logo picker screen that ProfileActivity's gallery dialog opens. Nothing in the app reaches
 * that dialog.
 */
public class ABC_NewSaveIcon extends AppCompatActivity {
}
