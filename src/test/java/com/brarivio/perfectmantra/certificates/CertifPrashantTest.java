package com.brarivio.perfectmantra.certificates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.Certif_Prashant;
import com.brarivio.perfectmantra.PrashantImages;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertifPrashantTest {

    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = StartApp.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the certificate categories screen opens it, with the category as "type". */
    static Certif_Prashant open(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Certif_Prashant.class).putExtra("type", type);
        return Robolectric.buildActivity(Certif_Prashant.class, i).setup().get();
    }

    /** Waits for the list and its first image, or for an error toast. */
    static RecyclerView await(Certif_Prashant a) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.rv);
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Certs.idle();
            if (rv.getAdapter() != null && (rv.getChildCount() == 0 && rv.getAdapter().getItemCount() == 0
                    || rv.getChildCount() > 0 && ((ImageView) rv.getChildAt(0).findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable)) {
                break;
            }
            Thread.sleep(50);
        }
        return rv;
    }

    @Test
    public void writesTheNameOnAPickedCertificateAndOpensTheEditor() throws Exception {
        Certif_Prashant a = open("BM");
        RecyclerView rv = await(a);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.imageView).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editName)).setText("Ravi Kumar Srinivasan Iyer");
        ((EditText) d.findViewById(R.id.editLocation)).setText("Pune");
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Certs.idle();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PrashantImages.class.getName(), next.getComponent().getClassName());
        assertEquals("certif", next.getStringExtra("hea"));
        assertTrue(new File(next.getStringExtra("imagePath")).length() > 0);
    }

    @Test
    public void eachCategoryListsItsOwnCertificatesAndAFailedListIsReported() throws Exception {
        assertEquals(2, await(open("MDRT")).getAdapter().getItemCount());
        assertEquals(1, await(open("New Business")).getAdapter().getItemCount());
        Y.xUrls = "127.0.0.1:1";
        await(open("DM"));
        assertEquals("Unable to load certificates", ShadowToast.getTextOfLatestToast());
    }
}
