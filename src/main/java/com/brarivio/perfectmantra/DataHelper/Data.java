/*
 * Keeps the signed-in user's profile in a local "PerfectGyan" database made by the inner
 * DataProvider helper. It has one users table of text details and one Profile table holding a
 * picture blob. Each writer empties its table before it inserts, so each table holds at most one
 * row. The methods share the database, cursor, query and contentValues fields, and each method
 * opens the database and closes it again. getUser reads the stored row into a ProfileData and gets
 * the picture from getProfile, which falls back to a bundled drawable.
 */
package com.brarivio.perfectmantra.DataHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.model.ReceiveResult.ProfileData;
import com.brarivio.perfectmantra.work.Global;

public class Data {

    public Data(Context context) {
        Log.d(Global.TAG, "Create Data");
        dataProvider = new DataProvider(context);
    }

    public class DataProvider extends SQLiteOpenHelper {

        public DataProvider(Context context) {
            // Version 3: a database file from an older version gets onUpgrade, which runs
            // onCreate's statements again.
            super(context, DATABASE_NAME, null, 3);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            Log.e("Status", "Creating Table");
            sqLiteDatabase.execSQL(CREATE_TABLE_USERS);
            sqLiteDatabase.execSQL(CREATE_TABLE_PIC);
            Log.e("Status", "Table Created");
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            onCreate(sqLiteDatabase);
        }

        /**
         * Column names come from the outer class's static fields, so inserts and cursor lookups
         * use the same strings. The picture column is named "picture".
         */
        private final String CREATE_TABLE_USERS = "create table users (" + name + " text, " + email + " text, " + mobile + " text, " + division + " text, " + branch + " text, " + dealer + " text, " + device + " text not null unique, " + validity + " text, " + regDate + " text, " + fullDate + " text)";
        private final String CREATE_TABLE_PIC = "create table Profile (" + name + " text, " + pic + " blob)";
    }

    private String DATABASE_NAME = "PerfectGyan";
    DataProvider dataProvider;
    SQLiteDatabase database;
    Cursor cursor;
    String query;

    public static String
            name = "name",
            email = "email",
            mobile = "mobile",
            division = "division",
            branch = "branch",
            dealer = "dealer",

    device = "device",
            validity = "validity",
            regDate = "regDate",
            fullDate = "fullDate",
            pic = "picture";
    /**
     * One instance is reused by every writer, and each clears it first so keys from an earlier
     * call don't leak into the next insert.
     */
    ContentValues contentValues = new ContentValues();

    /**
     * Deleting every row before inserting replaces the previous user, so users never holds more
     * than the latest profile.
     */
    public void insertUser(ProfileData profileData) {
        database = dataProvider.getWritableDatabase();
        Log.d(Global.TAG, "insert User");
        database.delete("users", null, null);
        contentValues.clear();
        contentValues.put("name", profileData.getUserName());
        contentValues.put("email", profileData.getUserEmail());
        contentValues.put("mobile", profileData.getUserMobile());
        contentValues.put("division", profileData.getDivisionCode());
        contentValues.put("branch", profileData.getBranchCode());
        contentValues.put("dealer", profileData.getDealerCode());

        contentValues.put("device", profileData.getDeviceId());
        contentValues.put("validity", profileData.getValidity());
        contentValues.put("regDate", profileData.getRegDate());
        contentValues.put("fullDate", profileData.getFullDate());

        database.insert("users", null, contentValues);
        database.close();
    }

    public boolean updateUser(String currentName, String userName, String userEmail, String userMobile) {

        database = dataProvider.getWritableDatabase();
        Log.d(Global.TAG, "update User");
        contentValues.clear();
        contentValues.put("name", userName);
        contentValues.put("email", userEmail);
        contentValues.put("mobile", userMobile);
        // Rows are matched by current name. The result is true only if at least one row changed,
        // and false when the table is empty or the name differs.
        int count = database.update("users", contentValues, "name=?", new String[]{currentName});
        database.close();
        return count > 0;
    }

    /**
     * Follows the same one-row rule as insertUser: the old picture row is removed and the new
     * bytes are stored as a blob.
     */
    public void insertProfile(String userName, byte[] Image) {
        database = dataProvider.getWritableDatabase();
        Log.d(Global.TAG, "insert User");
        database.delete("Profile", null, null);
        contentValues.clear();
        contentValues.put(name, userName);
        contentValues.put(pic, Image);
        database.insert("Profile", null, contentValues);
        database.close();
    }


    /**
     * table is not a table name: "All", in any case, reads the whole users row, and any other
     * value reads only column. Returns null when users is empty.
     */
    public ProfileData getUser(Context context, String table, String column) {
        ProfileData profileData = null;
        database = dataProvider.getReadableDatabase();
        Log.d(Global.TAG, "get User");
        if (table.equalsIgnoreCase("All"))
            query = "select * from users";
        else
            query = "select " + column + " from users";
        cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            if (table.equalsIgnoreCase("All")) {
                profileData = new ProfileData(
                        cursor.getString(cursor.getColumnIndex(name)),
                        cursor.getString(cursor.getColumnIndex(email)),
                        cursor.getString(cursor.getColumnIndex(mobile)),
                        cursor.getString(cursor.getColumnIndex(division)),
                        cursor.getString(cursor.getColumnIndex(branch)),
                        cursor.getString(cursor.getColumnIndex(dealer)),
                        cursor.getString(cursor.getColumnIndex(device)),
                        cursor.getString(cursor.getColumnIndex(validity)),
                        cursor.getString(cursor.getColumnIndex(regDate)),
                        cursor.getString(cursor.getColumnIndex(fullDate)),
                        ""
                );
                // The bundled profile drawable becomes getProfile's default bytes, used when no
                // picture is stored or the query fails.
                Bitmap bitmapImage = getProfile(Global.convertBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.profile)));
                profileData.setProfile(bitmapImage);
            } else
                profileData = new ProfileData(
                        cursor.getString(cursor.getColumnIndex(column))
                );
        }
        cursor.close();
        // getProfile may already have closed the shared connection the helper hands out, so close
        // is called only if it is still open.
        if (database.isOpen())
            database.close();
        return profileData;
    }

    /**
     * The argument is only a fallback: a stored blob replaces it. decodeByteArray gives null if
     * the bytes are not a readable image.
     */
    public Bitmap getProfile(byte[] Profile) {
        SQLiteDatabase database = dataProvider.getReadableDatabase();
        String query = "SELECT " + Data.pic + " FROM Profile";
        try {
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                Profile = cursor.getBlob(0);
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            // on failure the supplied default image is decoded instead
        }
        Bitmap bitmapImage = BitmapFactory.decodeByteArray(Profile, 0, Profile.length);
        return bitmapImage;
    }


}
