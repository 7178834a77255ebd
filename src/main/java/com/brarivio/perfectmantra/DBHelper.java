/*
 * Opens the SQLite database file holding one table of contact-card rows; the framework calls
 * onCreate on first open and onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
package com.brarivio.perfectmantra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "business_cards.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops the table together
     * with all its rows.
     */
    private static final int DATABASE_VERSION = 2;

    // Table and columns
    public static final String TABLE_NAME = "business_cards";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_JOB_TITLE = "job_title";
    public static final String COLUMN_COMPANY = "company";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_ADDRESS = "address";

    /**
     * Every column except the auto-incremented _id key is plain TEXT with no NOT NULL or UNIQUE
     * constraint, so rows may repeat and fields may be null.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_NAME + " TEXT, " +
            COLUMN_JOB_TITLE + " TEXT, " +
            COLUMN_COMPANY + " TEXT, " +
            COLUMN_PHONE + " TEXT, " +
            COLUMN_EMAIL + " TEXT, " +
            COLUMN_ADDRESS + " TEXT);";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
