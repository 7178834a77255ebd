/*
 * Checks the business-card screen end to end. It opens BCardActivity, types a company and an
 * address and saves. It then reads the stored row back through DBHelper and checks the first card
 * page. Last, it checks that Share sends a chooser around a send intent whose stream is a PNG
 * written to the external cache.
 */
package com.brarivio.perfectmantra.certificates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarivio.perfectmantra.BCardActivity;
import com.brarivio.perfectmantra.DBHelper;
import com.brarivio.perfectmantra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BCardActivityTest {

    /** The main page's share button opens the card pager; Save stores the card, Share sends its picture. */
    @Test
    public void savesTheCardAndSharesItAsAnImage() throws Exception {
        // The test types only the company and the address. The name and phone checked below must
        // already be known to the activity when it starts, and this call runs before it.
        Certs.registered();
        BCardActivity activity = Robolectric.buildActivity(BCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BCardActivity.class)).setup().get();
        // Running the main looper's pending work lets whatever setup posted finish before the
        // fields are filled.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.companyName)).setText("Rao Insurance");
        ((EditText) activity.findViewById(R.id.address)).setText("12 Main Road");
        activity.findViewById(R.id.btn_save).performClick();
        // The looper is drained again so the save's posted work is done before the database is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        SQLiteDatabase db = new DBHelper(activity).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT name, company, address, phone FROM business_cards", null);
        // Exactly one row shows that a single save stored a single card.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Asha Rao", c.getString(0));
        assertEquals("Rao Insurance", c.getString(1));
        assertEquals("12 Main Road", c.getString(2));
        assertEquals("9876543210", c.getString(3));
        c.close();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Pages are found by tag, "view0" being the first. The last-name field is expected to hold
        // only "Rao", the last word of the stored name.
        android.view.View page = pager.findViewWithTag("view0");
        assertEquals("Rao Insurance", ((TextView) page.findViewById(R.id.cname)).getText().toString());
        assertEquals("Rao", ((TextView) page.findViewById(R.id.lastname)).getText().toString());
        // A non-null drawable shows that a QR image was set on the page.
        assertNotNull(((ImageView) page.findViewById(R.id.qr)).getDrawable());

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the send intent is read from
        // there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().endsWith("shared_card.png"));
        // A non-empty file checks that the picture was actually written, not just named in the
        // URI.
        assertTrue(new File(activity.getExternalCacheDir(), "shared_card.png").length() > 0);
    }
}
