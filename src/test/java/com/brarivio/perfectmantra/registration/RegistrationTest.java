/*
 * Drives the registration hub and its follow-on screens against the local app server. The
 * existing-user check, a new registration, an old-registration check and a mobile change each end
 * in the server's message, and no home screen opens. Before each test, the app id is set through
 * X.GetAppID, a fixed device id is placed in Z.DID, and the database is opened. The photo test
 * calls SetDetails and uploadProfile directly, then drives the gallery pick and the uCrop activity
 * through shadow results.
 */
package com.brarivio.perfectmantra.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.A_Activity.Act_Mobile_Change;
import com.brarivio.perfectmantra.A_Activity.Act_RegPage;
import com.brarivio.perfectmantra.A_Activity.Act_Registration;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;
import com.brarivio.perfectmantra.video.X;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Registration hub, new and existing registration, profile photo, mobile change: the licence server refuses. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    Application app = RuntimeEnvironment.getApplication();
    AppServer server;

    @Before
    public void start() throws Exception {
        server = StartApp.serve();
        X.GetAppID("REG");
        Z.DID = "A1B2C3D4E5F6";
        Z_DB.DConnection(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Unlike Posters.await this returns nothing, so a wait that times out shows up only in the
     * assertion after it. The condition is checked before each idle, so a condition that already
     * holds costs no looper run.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    <T extends Activity> T open(Class<T> cls) {
        // Every screen is opened with Type "New"; the first test shows that the hub passes this
        // value on.
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("Type", "New")).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void hubOpensNewRegistrationAndMobileChange() {
        Act_RegPage hub = open(Act_RegPage.class);
        // btn_1 leads to new registration, btn_3 to mobile change, and btn_2 (next test) to the
        // existing-user check.
        hub.findViewById(R.id.btn_1).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Act_Registration.class.getName(), next.getComponent().getClassName());
        assertEquals("New", next.getStringExtra("Type"));
        hub.findViewById(R.id.btn_3).performClick();
        assertEquals(Act_Mobile_Change.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void existingCheckIsRefusedAndItsMessageKept() throws Exception {
        Act_RegPage hub = open(Act_RegPage.class);
        hub.findViewById(R.id.btn_2).performClick();
        // SetMsg is empty until the server's reply has been stored, so any text ends the wait.
        await(() -> !X.GetShardPreferenceVal(hub, "PerfectMitraFiles", "SetMsg", "").isEmpty());
        assertEquals("user is not registered", X.GetShardPreferenceVal(hub, "PerfectMitraFiles", "SetMsg", ""));
        assertEquals("user is not registered", ShadowToast.getTextOfLatestToast());
        // GetShardPreferenceVal returns its default "D" when nothing was saved, so the refusal
        // must leave SOFTVAL_203 unset or "D".
        assertEquals("D", X.GetShardPreferenceVal(hub, "PerfectMitraFiles", "SOFTVAL_203", "D"));
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void newRegistrationShowsTheServersRefusal() throws Exception {
        Act_Registration reg = open(Act_Registration.class);
        type(reg, R.id.et_name, "Ravi Kumar");
        type(reg, R.id.et_mobile, "9876543210");
        type(reg, R.id.et_email, "ravi@example.com");
        type(reg, R.id.et_bCode, "B12");
        reg.findViewById(R.id.radioDO).performClick();
        reg.findViewById(R.id.btn_register).performClick();
        TextView result = reg.findViewById(R.id.et_softID);
        // et_softID stays empty until the reply arrives, so any text ends the wait.
        await(() -> result.getText().length() > 0);
        assertEquals("Result : Registration refused for 9876543210: software 204 is not available on this device", result.getText().toString());
    }

    @Test
    public void salesIdDialogCallsTheDealer() {
        Act_Registration reg = open(Act_Registration.class);
        reg.findViewById(R.id.btn_ID).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCall).performClick();
        // The dialog's call button must start a tel: intent with the dealer's number.
        assertEquals("tel:5550100100", shadowOf(reg).getNextStartedActivity().getDataString());
    }

    @Test
    public void existingRegistrationIsExpiredSoTheHomeStaysClosed() throws Exception {
        // Granted before the screen opens, so the old-registration check runs with this permission
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Act_Registration reg = open(Act_Registration.class);
        reg.findViewById(R.id.btnOld).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Software Expired", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void profilePhotoIsPickedCroppedAndSaved() throws Exception {
        // Behind the check: the profile dialog follows a successful registration (SetDetails).
        Act_Registration reg = open(Act_Registration.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        type(reg, R.id.et_name, "Ravi Kumar");
        type(reg, R.id.et_mobile, "9876543210");
        // SetDetails stores the typed name in the user table, as the getUser check below shows.
        reg.SetDetails();
        assertEquals("Ravi Kumar", Z_DB.getUser(app, Z_DB.db).getUserName());
        reg.uploadProfile();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_gallery).performClick();
        // The gallery pick is started for a result, and the test answers it with a file URI of an
        // 800x600 PNG.
        Intent pick = shadowOf(reg).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(reg).getNextStartedActivityForResult().intent;
        // Only create() runs; whatever result code and intent uCrop has set are forwarded to the
        // registration screen as they are.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(reg).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // the dialog previews the crop
        Bitmap cropped = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.inside_imageview)).getDrawable()).getBitmap();
        // An 800x600 source must come back as 500 by 500, so the crop settings must give a square
        // of that size.
        assertEquals(500, cropped.getWidth());
        assertEquals(500, cropped.getHeight());
        dialog.findViewById(R.id.submit).performClick();
        // Submitting the cropped photo must lead to the main page.
        assertEquals(Act_MainPage.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mobileChangeFindsNoAccountAndAsksForTheOtpFirst() throws Exception {
        Act_Mobile_Change change = open(Act_Mobile_Change.class);
        change.findViewById(R.id.txt_appName).performClick();
        // Item 1 of the software list must set Soft_No to 204.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("204", Act_Mobile_Change.Soft_No);
        type(change, R.id.txt_Mobile, "98765");
        change.findViewById(R.id.btn_showPermission).performClick();
        // Five digits must fail the ten-digit check before any request is sent.
        assertEquals("Please Enter 10 Digit Mobile Number...", ShadowToast.getTextOfLatestToast());
        type(change, R.id.txt_Mobile, "9876543210");
        change.findViewById(R.id.btn_showPermission).performClick();
        // The OTP dialog appears only after the server has replied, so the wait is on its input
        // field.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_OTP) != null);
        String page = shadowOf((WebView) change.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        // The server's reply is loaded into the WebView; its text is the message for an unknown
        // number or software.
        assertTrue(page, page.contains("Please Check ...Your Registerd Mobile No. or Software Name..."));
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.txt_OTP)).setText("4321");
        otp.findViewById(R.id.btn_go).performClick();
        // No OTP was sent for this number, so the typed code is turned away with this toast.
        assertEquals("Please Send OTP first ...", ShadowToast.getTextOfLatestToast());
    }
}
