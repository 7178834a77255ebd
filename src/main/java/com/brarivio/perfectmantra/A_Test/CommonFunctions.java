package com.brarivio.perfectmantra.A_Test;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Query helpers for the A_Test databases.
 */
public class CommonFunctions {

    /**
     * First column of the query's first row, or "" when there is no row or the value is null.
     */
    public String GETSINGLEStr(SQLiteDatabase db, String Query) {
        String ReturnValue = "";
        Cursor CurQuery = db.rawQuery(Query, null);
        if (CurQuery.moveToFirst() && CurQuery.getString(0) != null) {
            ReturnValue = CurQuery.getString(0);
        }
        CurQuery.close();
        return ReturnValue;
    }
}
