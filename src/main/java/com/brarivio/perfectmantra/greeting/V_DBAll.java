package com.brarivio.perfectmantra.greeting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the greetings' second database file, beside V_DBMain. Building it opens nothing; the file
 * is created on the first getReadableDatabase or getWritableDatabase call.
 */
public class V_DBAll {
    public VivzHalper halper;

    public V_DBAll(Context context) {
        this.halper = new VivzHalper(context);
    }

    public static class VivzHalper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "perfectGreetAll";
        private static final int DATABASE_VERSION = 1;

        VivzHalper(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
