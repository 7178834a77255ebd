package com.brarivio.perfectmantra.certificates;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;


import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Z_DB;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/** What the certificate tests share: the state a paid registration and the main page leave, and waits. */
final class Certs {

    /** The splash's database, a registered profile, and what the main page then sets (XX.GetDetalis, xValidity "F"). */
    static void registered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Z_DB.DConnection(app);
        Z_DB.AddProf(Z_DB.db, "1", "Asha Rao", "Insurance Advisor", "", "", "", "", "9876543210", "asha@mail.example", "");
        XX.GetDetalis(app);
        XX.xValidity = "F";
        com.brarivio.perfectmantra.stub.StartApp.forgetStorageRoots();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last. */
    static String message() {
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        return shadowOf(d).getMessage().toString();
    }
}
