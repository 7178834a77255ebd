/*
 * Builds an invitation card with Act_Invitation and shares it from ShowImageShareTestInvitation,
 * after Certs.registered has set up a registered profile and NextImage has been reset. The first
 * test picks a meeting type and a language from list dialogs, enters a venue and checks the extras
 * passed on. It then checks that the rendered card keeps plain side strips, that a typed header
 * redraws it, and that sharing sends a jpg. The second test checks that a venue is required.
 */
package com.brarivio.perfectmantra.certificates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.ShowImageShareTestInvitation;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.A_Activity.Act_Invitation;
import com.brarivio.perfectmantra.video.X;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationTest {

    @Before
    public void setUp() throws Exception {
        Certs.registered();
        // NextImage is static. At 0, the card goes on to the share screen with xImgeUrl "0".
        Act_Invitation.NextImage = 0;
    }

    /** The main page's Invitation tile (Act_MainPage.changeActivity). */
    static Act_Invitation open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Act_Invitation.class).putExtra("Type", "Invitation Card");
        return Robolectric.buildActivity(Act_Invitation.class, i).setup().get();
    }

    @Test
    public void makesAHindiInvitationWithItsOwnHeaderAndSharesIt() {
        Act_Invitation card = open();
        card.findViewById(R.id.txtMeetingType).performClick();
        Certs.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        card.findViewById(R.id.txtMeetLang).performClick();
        Certs.idle();
        // Item 1 of the language list gives xLan "H".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) card.findViewById(R.id.txtVenue)).setText("Branch Hall");
        card.findViewById(R.id.btnSend).performClick();
        Intent show = shadowOf(card).getNextStartedActivity();
        assertEquals("H", show.getStringExtra("xLan"));
        assertEquals("0", show.getStringExtra("xImgeUrl"));
        assertEquals("Branch Hall", show.getStringExtra("xVenue"));

        ShowImageShareTestInvitation share = Robolectric.buildActivity(ShowImageShareTestInvitation.class, show).setup().get();
        Certs.idle();
        // The meeting's date and time on the template, and the header on the card, stay inside.
        keepsItsEdges(X.ShareBit);
        ImageView frame = share.findViewById(R.id.frameImage);
        Object first = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        keepsItsEdges((Bitmap) first);
        share.findViewById(R.id.btn_addText).performClick();
        Dialog header = ShadowDialog.getLatestDialog();
        ((EditText) header.findViewById(R.id.txt_Ed)).setText("Monthly review of the branch");
        // Starting from the header dialog stores the text in the static xTextOnHeader and puts a
        // new bitmap in the frame.
        header.findViewById(R.id.btnStart).performClick();
        assertEquals("Monthly review of the branch", ShowImageShareTestInvitation.xTextOnHeader);
        assertNotSame(first, ((BitmapDrawable) frame.getDrawable()).getBitmap());

        share.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
    }

    /** A strip of 1 % of the width at each side keeps the template's colours from top to bottom. */
    static void keepsItsEdges(Bitmap made) {
        // strip is w / 100 in integer division. For a width of 1080 it is 10.
        int w = made.getWidth(), strip = w / 100;
        // x runs from 0 to strip, then jumps to w - strip and runs to the end. For a width of 1080
        // that checks columns 0 to 10 and 1070 to 1079. Under 100 px wide, strip is 0, so only
        // column 0 is checked.
        for (int x = 0; x < w; x = x == strip ? w - strip : x + 1) {
            for (int y = 0; y < made.getHeight(); y++) {
                // Every pixel of a checked column must equal that column's top pixel.
                assertEquals("column " + x + " row " + y, made.getPixel(x, 0), made.getPixel(x, y));
            }
        }
    }

    @Test
    public void theVenueIsRequired() {
        Act_Invitation card = open();
        card.findViewById(R.id.btnSend).performClick();
        // With no venue, Send shows this dialog and starts nothing.
        assertEquals("Enter Venue...", Certs.message());
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
