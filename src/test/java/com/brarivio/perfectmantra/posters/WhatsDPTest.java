/*
 * Runs the WhatsApp picture maker with native graphics, so bitmap pixels read back as drawn and
 * the frame-over-logo composite can be checked pixel by pixel. The first test follows the maker to
 * the online frame picker, taps a frame, and checks three things: the maker's image is replaced,
 * Common.MyLogo shows at the centre of X.ShareBit while the frame shows at its corner, and the
 * send intent targets WhatsApp. The second test starts the maker from PosterAdapter.ShowImag with
 * a local frame.
 */
package com.brarivio.perfectmantra.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.A_Activity.Act_CreateWhatsDP;
import com.brarivio.perfectmantra.A_Activity.Show_Online_Frames;
import com.brarivio.perfectmantra.adapter.PosterAdapter;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The WhatsApp picture maker: an online frame is picked, then the picture goes to WhatsApp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhatsDPTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = StartApp.serve();
        Posters.registered("203");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void framedPictureGoesToWhatsApp() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Act_CreateWhatsDP.class).putExtra("Type", "Create WhatsApp DP");
        Act_CreateWhatsDP maker = Robolectric.buildActivity(Act_CreateWhatsDP.class, start).setup().get();
        Intent frames = shadowOf(maker).getNextStartedActivity();
        // The maker may start the picker through the application rather than through itself, so
        // both queues are checked.
        if (frames == null) frames = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Show_Online_Frames.class.getName(), frames.getComponent().getClassName());
        // Kept so the test can later prove that the picked frame replaced this drawable.
        Drawable logo = ((ImageView) maker.findViewById(R.id.frameImage)).getDrawable();

        Show_Online_Frames picker = Robolectric.buildActivity(Show_Online_Frames.class, frames).setup().get();
        RecyclerView list = picker.findViewById(R.id.training_data);
        assertTrue(Posters.await(() -> Posters.count(list) == 2));
        Posters.loadedRow(list, 1).findViewById(R.id.lyt_parent).performClick();
        // Picking a frame must finish the picker and return control to the maker built earlier.
        assertTrue(picker.isFinishing());
        assertNotSame(logo, ((ImageView) maker.findViewById(R.id.frameImage)).getDrawable());
        // The frame's clear centre shows the user's logo.
        assertEquals(Common.MyLogo.getPixel(500, 500), X.ShareBit.getPixel(500, 500));
        // At (5, 5) the frame covers the logo, so the composite must differ from the logo there.
        assertNotEquals(Common.MyLogo.getPixel(5, 5), X.ShareBit.getPixel(5, 5));

        // Drains posted main-thread work before the send button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        maker.findViewById(R.id.btn_whats).performClick();
        Intent whatsapp = shadowOf(maker).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
    }

    @Test
    public void posterFrameShowsOnTheFrameScreenHoweverLateItStarts() {
        // A plain Activity is enough as the caller, since only the intent it starts is read.
        Activity posters = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap frame = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap is fully transparent, so the red pixel marks the frame and (500,
        // 500) stays clear for the logo.
        frame.setPixel(5, 5, Color.RED);
        PosterAdapter.ShowImag(posters, posters, frame, "OnlyFrame", "frame1.png", "");
        // Advances the clock a second so that any delayed start posted by ShowImag has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent start = shadowOf(posters).getNextStartedActivity();
        Act_CreateWhatsDP maker = Robolectric.buildActivity(Act_CreateWhatsDP.class, start).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) maker.findViewById(R.id.frameImage)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(5, 5));
        assertEquals(Common.MyLogo.getPixel(500, 500), shown.getPixel(500, 500));
        // FN is static, so the file name given to ShowImag can be read here once the maker has
        // started.
        assertEquals("frame1.png", Act_CreateWhatsDP.FN);
    }
}
