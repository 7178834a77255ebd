/*
 * Walks the certificate maker Act_Test from a filled form to the share screen ShowImageShareTest,
 * to the saved-records list Act_ShowOld, and to its error dialogs. setUp leaves a registered, paid
 * profile through Certs.registered and resets the static template index. openMaker starts the
 * maker as the main page's tile does. fill enters a name, an agency code, a total and a type
 * picked from a list dialog. Each test then clicks through the screens and checks the intents
 * passed between them, the bitmaps shown, the saved database row and the dialog messages.
 */
package com.brarivio.perfectmantra.certificates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.ShowImageShareTest;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.A_Activity.Act_ShowOld;
import com.brarivio.perfectmantra.A_Activity.Act_Test;
import com.brarivio.perfectmantra.video.X;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificateTest {

    @Before
    public void setUp() throws Exception {
        Certs.registered();
        // NextImage is static, so a value left by another test would change the template index
        // that these tests check.
        Act_Test.NextImage = 0;
    }

    /** The main page's Certificate tile (Act_MainPage.changeActivity). */
    static Act_Test openMaker() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Act_Test.class).putExtra("Type", "Certificate");
        return Robolectric.buildActivity(Act_Test.class, i).setup().get();
    }

    static void fill(Act_Test a) {
        ((EditText) a.findViewById(R.id.txtName)).setText("Ravi Kumar");
        ((EditText) a.findViewById(R.id.txtAgencyCode)).setText("0123456A");
        ((EditText) a.findViewById(R.id.txtTotalPol)).setText("125000");
        // The type field opens a list dialog. Idling lets it show before item 1 is clicked, and
        // the idle after the click lets the pick reach the form.
        a.findViewById(R.id.txtTypes).performClick();
        Certs.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Certs.idle();
    }

    @Test
    public void makesACertificateAndSharesIt() {
        Act_Test maker = openMaker();
        fill(maker);
        // One img_next click moves NextImage from 0 to 1, which reaches the share screen as
        // xImgeUrl "1".
        maker.findViewById(R.id.img_next).performClick();
        maker.findViewById(R.id.btnSend).performClick();
        Intent show = shadowOf(maker).getNextStartedActivity();
        assertEquals(ShowImageShareTest.class.getName(), show.getComponent().getClassName());
        // 125000 comes out grouped as 1,25,000 (the last three digits, then pairs), followed by
        // the label.
        assertEquals("1,25,000 Sum Assured", show.getStringExtra("xTotalPol"));
        assertEquals("1", show.getStringExtra("xImgeUrl"));

        ShowImageShareTest share = Robolectric.buildActivity(ShowImageShareTest.class, show).setup().get();
        Certs.idle();
        ImageView frame = share.findViewById(R.id.frameImage);
        Object first = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        share.findViewById(R.id.btn_logo).performClick();
        // btn_logo must redraw the frame into a new bitmap, so the bitmap objects are compared by
        // identity.
        assertNotSame(first, ((BitmapDrawable) frame.getDrawable()).getBitmap());
        share.findViewById(R.id.menubar).performClick();
        // The menu opens a popup window, and its text colour entry opens an alert dialog whose
        // view is a grid of colours.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.v_text_color).performClick();
        Certs.idle();
        GridView colours = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // performItemClick passes no view, position 3 and id 3. The colour at position 3 must
        // become the static NameColor.
        colours.performItemClick(null, 3, 3);
        assertEquals(colours.getItemAtPosition(3), ShowImageShareTest.NameColor);

        share.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        // The shared stream points at a jpg file.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".jpg"));

        share.findViewById(R.id.btn_whats).performClick();
        // Without a com.whatsapp package the button only toasts. Installing one in the shadow
        // package manager makes the next click start an intent aimed at that package.
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(share.getPackageManager()).installPackage(whatsapp);
        share.findViewById(R.id.btn_whats).performClick();
        assertEquals("com.whatsapp", shadowOf(share).getNextStartedActivity().getPackage());
    }

    @Test
    public void savedCertificateIsPickedAgainFromTheOldList() {
        Act_Test maker = openMaker();
        fill(maker);
        // Eight img_next clicks leave NextImage at 8, which the saved record must bring back.
        for (int i = 0; i < 8; i++) maker.findViewById(R.id.img_next).performClick();
        // The certificate id shown now is kept, to compare after the record is reloaded.
        String id = ((android.widget.TextView) maker.findViewById(R.id.CerID)).getText().toString();
        maker.findViewById(R.id.btnSave).performClick();
        // Exactly one certificate row must be in the database after the save.
        assertEquals(1, Z_DB.CountCertificateTotal(Z_DB.db));
        maker.findViewById(R.id.btnClear).performClick();
        maker.findViewById(R.id.img_back).performClick();
        // The form is now empty, so the values checked later can only come from the saved record.
        assertEquals("", ((EditText) maker.findViewById(R.id.txtName)).getText().toString());

        maker.findViewById(R.id.btnOld).performClick();
        Intent old = shadowOf(maker).getNextStartedActivity();
        Act_ShowOld list = Robolectric.buildActivity(Act_ShowOld.class, old).setup().get();
        Certs.idle();
        RecyclerView rows = list.findViewById(R.id.btns);
        View row = rows.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // The row is picked by a touch-down and touch-up pair sent to the list, 40 ms apart and 5
        // px inside the row's corner, not by performClick on the row.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5, 0));
        // Picking the row writes the saved name, total, id and template index back into the maker
        // and closes the list.
        assertEquals("Ravi Kumar", ((EditText) maker.findViewById(R.id.txtName)).getText().toString());
        assertEquals("125000", ((EditText) maker.findViewById(R.id.txtTotalPol)).getText().toString());
        assertEquals(id, ((android.widget.TextView) maker.findViewById(R.id.CerID)).getText().toString());
        assertEquals(8, Act_Test.NextImage);
        assertTrue(list.isFinishing());
    }

    @Test
    public void userMistakesAndUnpaidUsersAreStopped() {
        Act_Test maker = openMaker();
        maker.findViewById(R.id.btnOld).performClick();
        // With no saved record, the Old button only shows a dialog. With no name, Send shows a
        // dialog and starts nothing.
        assertEquals("Old Record Not Found...", Certs.message());
        maker.findViewById(R.id.btnSend).performClick();
        assertEquals("Enter Name...", Certs.message());
        assertNull(shadowOf(maker).getNextStartedActivity());

        maker.findViewById(R.id.add_New).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(add).getView()).setText("MDR");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Certs.idle();
        assertEquals("Enter Valid Text", Certs.message());

        fill(maker);
        maker.findViewById(R.id.btnSend).performClick();
        // Set after Send but before the share screen is built. With this value the share button
        // shows the purchase message and starts nothing.
        XX.xValidity = "D";
        Activity share = Robolectric.buildActivity(ShowImageShareTest.class, shadowOf(maker).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.btn_share).performClick();
        assertEquals("Please Purchase Full Software...", Certs.message());
        assertNull(shadowOf(share).getNextStartedActivity());

        share.findViewById(R.id.btn_border).performClick();
        Certs.idle();
        GridView colours = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Position 2 of the border grid must be stored as the SetFrameBorderColor preference. The
        // grid items are Integers, unboxed for the comparison.
        colours.performItemClick(null, 2, 2);
        assertEquals((int) (Integer) colours.getItemAtPosition(2),
                X.GetShardPreferenceValInt(share, "MyPreferencesFile", "SetFrameBorderColor", 0));
    }

}
