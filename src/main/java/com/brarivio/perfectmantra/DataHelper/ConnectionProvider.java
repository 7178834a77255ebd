/*
 * Gives the app its "Perfect_Record" SQLite database, whose tables hold devices, users, contacts
 * and bills, and copies that database file into a DatabaseBackup folder under Downloads. The
 * SQLiteOpenHelper base opens the file and calls onCreate once, when no file exists yet.
 * exportDatabase is separate from opening: it finds the file on disk by name and copies its bytes.
 * On Android 10 and later it writes through MediaStore. On older versions it writes to the public
 * Downloads path, and it needs the storage permission first.
 */
package com.brarivio.perfectmantra.DataHelper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * Database connection provider
 */
public class ConnectionProvider extends SQLiteOpenHelper {
    /**
     * The same name is given to the helper and to getDatabasePath in exportDatabase, so the export
     * finds the file this helper created; the copy is renamed with a ".db" suffix.
     */
    private static String DATABASE_NAME = "Perfect_Record";
    /** The request code of exportDatabase's storage permission request. */
    public static final int EXPORT_PERMISSION_REQUEST = 123121;

    public ConnectionProvider(Context context) {
        // Version 1: onCreate runs only when no database file exists, and onUpgrade runs only when
        // this number is raised above the stored version.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.e("Status", "Creating Table");
        // contacts is created before bills, whose contactId column references it.
        sqLiteDatabase.execSQL(CREATE_TABLE_DEVICES);
        sqLiteDatabase.execSQL(CREATE_TABLE_USERS);
        sqLiteDatabase.execSQL(CREATE_TABLE_CONTACTS);
        sqLiteDatabase.execSQL(CREATE_TABLE_BILLS);
        Log.e("Status", "Table Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {


    }

    /**
     * deviceIMEI and, in users, userMobile are unique, so inserting a second row with a value
     * already present fails for that row.
     */
    private static final String CREATE_TABLE_DEVICES = "create table devices (deviceId integer primary Key autoincrement, deviceIMEI text not null unique, userMobile text)";
    private static final String CREATE_TABLE_USERS = "create table users ( userId integer primary Key autoincrement, userName text, userMobile text not null unique, userEmail text, userImg blob )";
    private static final String CREATE_TABLE_CONTACTS = "create table contacts ( contactId integer primary Key autoincrement, contactName text, contactNumber text not null, contactAddDate text, contactImg blob)";
    /**
     * Amounts, dates and times are stored as text, and contactId ties each bill to a contacts row.
     */
    private static final String CREATE_TABLE_BILLS = "create table bills ( billId integer primary Key autoincrement, contactId integer, billAmt text, billMsg text, status text, billAddDate text, billDate text, billTime text, FOREIGN KEY(contactId) REFERENCES contacts(contactId))";

    /**
     * Returns true only after the whole file has been written. It returns false while the
     * permission request is pending, when the source file or backup folder is missing, when
     * MediaStore gives no Uri, or when any exception is caught.
     */
    public boolean exportDatabase(Context context) {
        try {
            String[] permissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            int requestCode = EXPORT_PERMISSION_REQUEST;

            try {
                // Below Android 10 the copy writes public storage by path, so without the
                // permission it is asked for and the export waits: requestPermissions returns
                // before the user answers, and Act_ApnaHisab exports again once it is granted. A
                // context that is not an Activity makes the cast throw, and that is swallowed here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, permissionList, requestCode);
                    return false;
                }
            } catch (Exception e) {
                // permission request failures are ignored; the export is attempted anyway
            }

            // Checking the file first avoids writing an empty backup when the helper has never
            // opened the database.
            File dbFile = context.getDatabasePath(DATABASE_NAME);
            if (!dbFile.exists()) {
                Log.e("DatabaseExport", "Database file does not exist: " + dbFile.getAbsolutePath());
                return false;
            }

            // From Android 10 on, the file goes into Downloads/DatabaseBackup through a MediaStore
            // entry, so no storage permission is needed on this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Perfect_Record.db");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/DatabaseBackup");

                // insert returns null if the entry can't be made, and then control falls through
                // to the final return false.
                Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);

                if (uri != null) {
                    // try-with-resources closes both streams before the return value leaves the
                    // method, so the written bytes are flushed by then.
                    try (OutputStream output = context.getContentResolver().openOutputStream(uri);
                         FileInputStream input = new FileInputStream(dbFile)) {

                        byte[] buffer = new byte[1024];
                        int length;
                        // read returns -1 at end of file, which ends the loop. A 5000-byte file is
                        // copied as four 1024-byte chunks and then one of 904 bytes.
                        while ((length = input.read(buffer)) > 0) {
                            output.write(buffer, 0, length);
                        }

                        Log.d("DatabaseExport", "Database exported successfully to: " + uri.getPath());
                        return true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("DatabaseExport", "Error writing file: " + e.getMessage());
                    }
                }
            } else {
                // Below Android 10 the copy goes straight to the public Downloads path, which the
                // permission check above guards.
                File dbBackupDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DatabaseBackup");
                if (!dbBackupDir.exists()) {
                    if (!dbBackupDir.mkdirs()) {
                        Log.e("DatabaseExport", "Failed to create export directory: " + dbBackupDir.getAbsolutePath());
                        return false;
                    }
                }

                // FileOutputStream truncates any existing backup with this name, so each export
                // replaces the last one.
                File backupFile = new File(dbBackupDir, "Perfect_Record.db");

                try (FileInputStream fis = new FileInputStream(dbFile);
                     FileOutputStream fos = new FileOutputStream(backupFile)) {

                    FileChannel srcChannel = fis.getChannel();
                    FileChannel dstChannel = fos.getChannel();
                    // Copies the source from position 0 through its current size in one channel
                    // transfer.
                    dstChannel.transferFrom(srcChannel, 0, srcChannel.size());

                    Log.d("DatabaseExport", "Database exported successfully to: " + backupFile.getAbsolutePath());
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("DatabaseExport", "Error copying file: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DatabaseExport", "Error exporting database: " + e.getMessage());
        }
        return false;
    }
}
