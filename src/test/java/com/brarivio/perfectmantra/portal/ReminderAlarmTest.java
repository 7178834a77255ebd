/*
 * Writes a CRMSettings table holding one reminder time into a SQLite file under the app's files
 * directory, points OnAlarmReceive.DB_PATH at that folder and sends the receiver an explicit
 * broadcast. The toast shown for that time is the result checked.
 */
package com.brarivio.perfectmantra.portal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.brarivio.perfectmantra.A_Test.OnAlarmReceive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The manifest's reminder receiver: it reads the reminder hour from the CRM settings. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    @Test
    public void reminderAlarmReadsItsHour() {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "legacy");
        dir.mkdirs();
        // DB_PATH is static and is set before the broadcast, so the receiver opens this folder's
        // datafile.sqlite.
        OnAlarmReceive.DB_PATH = dir.getPath() + "/";
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "datafile.sqlite"), null);
        db.execSQL("CREATE TABLE CRMSettings (ReminderTime TEXT)");
        db.execSQL("INSERT INTO CRMSettings VALUES ('00:30')");
        // The database is closed before the broadcast, so the receiver opens a file that already
        // holds the row.
        db.close();
        app.sendBroadcast(new Intent(app, OnAlarmReceive.class));
        // Idling the main looper delivers the broadcast and runs onReceive before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Else part", ShadowToast.getTextOfLatestToast());
    }
}
