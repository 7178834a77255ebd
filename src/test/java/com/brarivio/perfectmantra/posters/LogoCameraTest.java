/*
 * Drives the logo camera screen through one capture: a back-facing camera is registered with
 * Robolectric's camera shadow, the static fields in Common that the screen reads are set, and a
 * real JPEG is fed to the picture callback. The test then taps Done and checks the activity that
 * gets started and the static fields that are left behind. This shared state lives in Common's
 * static fields, so it must be set before the activity is built.
 */
package com.brarivio.perfectmantra.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.A_Activity.Act_CreateWhatsDP;
import com.brarivio.perfectmantra.A_SAVELogo.ABC_CV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/** The logo camera: a picture taken, kept and handed back to the screen that asked for it. */
@RunWith(RobolectricTestRunner.class)
public class LogoCameraTest {

    @Test
    public void takenPictureGoesBackToTheCaller() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // ShadowCamera knows only the cameras added to it, so the id held in Common.BackCam needs
        // an info entry before the screen opens it.
        ShadowCamera.addCameraInfo(Common.BackCam, back);
        Common.CamID = Common.BackCam;
        // The screen that Done starts is named here; the assertion below checks the started intent
        // against this same class.
        Common.CBC = Act_CreateWhatsDP.class;
        ABC_CV camera = Robolectric.buildActivity(ABC_CV.class).setup().get();

        // The device's camera delivers a JPEG; Robolectric's camera only delivers an empty one.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Calls the camera callback directly with the encoded bytes; no Camera object is passed.
        camera.onPictureTaken(jpeg.toByteArray(), null);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.btn_Done).getVisibility());

        camera.findViewById(R.id.btn_Done).performClick();
        Intent back2 = shadowOf(camera).getNextStartedActivity();
        assertEquals(Act_CreateWhatsDP.class.getName(), back2.getComponent().getClassName());
        // These values are static, so they remain set after the camera activity is gone.
        assertEquals("Y", Common.CWork);
        assertNotNull(Common.mypics);
    }
}
