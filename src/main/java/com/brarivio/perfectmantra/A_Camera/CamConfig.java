package com.brarivio.perfectmantra.A_Camera;

import android.graphics.Bitmap;

/**
 * Hand-off state between the screens that pick or take a photo and the screen that asked for it.
 */
public class CamConfig {
    public static String xActivity, OpenType;
    public static Bitmap FinalBitmap;
}
