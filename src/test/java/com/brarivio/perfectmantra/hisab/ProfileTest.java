/*
 * Follows the profile from the balance sheet into ProfileActivity. The saved profile fills the
 * form, a designation is picked from a list dialog, and a gallery photo passes through uCrop
 * before saving. Both activity results are replayed with receiveResult, in order: the pick result
 * must arrive before the crop intent exists to be read. After saving, the test reads the profile
 * back from the database and checks the stored logo's size and centre colour against the generated
 * photo.
 */
package com.brarivio.perfectmantra.hisab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.model.User;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.BalanceSheet;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;

/** The user's own profile: designation, a cropped photo, and saving it for the other screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cropPhotoAndSaveProfile() throws Exception {
        Z_DB.DConnection(app);
        Z_DB.AddProf(Z_DB.db, "", "Asha", "Insurance Advisor", "", "", "", "", "9800000000", "asha@mail.example", "");
        // Makes sure the DCIM/Camera folder exists in Robolectric's external storage before the
        // profile screen runs.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        BalanceSheet sheet = Robolectric.buildActivity(BalanceSheet.class, new Intent(app, BalanceSheet.class)
                .putExtra("current_user", new User("Asha", "", "9800000000", null))).setup().get();
        sheet.findViewById(R.id.profile_layout).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(sheet).getNextStartedActivity()).setup().get();
        assertEquals("Asha", ((EditText) profile.findViewById(R.id.et_contact_name)).getText().toString());
        assertEquals("Insurance Advisor", ((EditText) profile.findViewById(R.id.et_contact_deg)).getText().toString());

        profile.findViewById(R.id.et_contact_deg).performClick();
        // The designation field opens an AlertDialog holding a ListView, and item 3 of it is
        // Branch Manager.
        ListView designations = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.listView1);
        shadowOf(designations).performItemClick(3);
        assertEquals("Branch Manager", ((EditText) profile.findViewById(R.id.et_contact_deg)).getText().toString());

        // the gallery hands back a photo
        profile.findViewById(R.id.user_profile_image).performClick();
        // The tap starts a pick for a result. Its intent is the key that receiveResult matches on.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The resolver serves the PNG bytes for this content URI, as the gallery's provider would.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(noisyPng()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // uCrop crops it and returns the file
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The cropper is only created, not resumed. The result code and intent it has set are
        // handed straight back to the profile screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.user_profile_image)).getDrawable()).getBitmap();
        // The crop is scaled to 450 pixels wide.
        assertEquals(450, shown.getWidth());

        profile.findViewById(R.id.save_button).performClick();
        // Runs the save's posted work so that the toast and the database row exist before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Record Has Been Saved/Update Successfully..", ShadowToast.getTextOfLatestToast());
        ReceiveResult.ProfileData saved = Z_DB.getUser(app, Z_DB.db);
        assertEquals("Asha Branch Manager", saved.getUserName() + " " + saved.getDegignation());
        assertEquals("Asha", X.X_UName);
        // the logo is the crop: the photo's red centre, scaled to 450 x 450
        Bitmap logo = X.GetProfileImg(app);
        assertEquals(450, logo.getWidth());
        // 225,225 is the middle of the 450 x 450 logo. The loose channel thresholds accept
        // near-red after resampling.
        int centre = logo.getPixel(225, 225);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
    }

    private static byte[] noisyPng() {
        // A 600 x 400 image with a pure red 99 x 99 square around its centre (x 251 to 349, y 151
        // to 249) and random colours everywhere else.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same pixels on every run.
        Random random = new Random(7);
        // OR-ing 0xff000000 makes the random colours fully opaque, since nextInt(0xffffff)
        // supplies only the RGB bits.
        for (int y = 0; y < 400; y++)
            for (int x = 0; x < 600; x++)
                bitmap.setPixel(x, y, Math.abs(x - 300) < 50 && Math.abs(y - 200) < 50 ? Color.RED : 0xff000000 | random.nextInt(0xffffff));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the red square survives encoding exactly; Android ignores the
        // quality argument for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
