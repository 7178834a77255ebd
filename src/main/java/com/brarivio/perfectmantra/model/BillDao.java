/*
 * Reads and writes the bills table through the database inherited from ConnectionProvider. insert
 * compiles a parameterised statement, and each of the three readers runs a query, walks the cursor
 * row by row and builds one Bill per row in the constructor's argument order. The readers catch
 * exceptions and return the rows built before a failure. An empty list can therefore mean either
 * no match or an error.
 */
package com.brarivio.perfectmantra.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.brarivio.perfectmantra.DataHelper.ConnectionProvider;

import java.util.ArrayList;
import java.util.List;

public class BillDao extends ConnectionProvider {

    Context context;
    public BillDao(Context context) {
        super(context);
    }

    /**
     * Writes one bill row. billId is not bound, so the table assigns it. Any exception, including
     * bindString rejecting a null argument, is caught and printed, so no row is written and false
     * is returned.
     */
    public boolean insert(int contactId, String billAmt, String billMsg, String status, String billAddDate, String billDate, String billTime)
    {


        try {
            SQLiteDatabase db = getWritableDatabase();
            Log.e("Status","Inserting Bill");
            // contactId and billAmt are joined with no separator, so contactId 5 and amount "100"
            // log as "5100".
            Log.e("Recieve",contactId+billAmt+", "+billMsg+", "+status+", "+billAddDate+", "+billDate+", "+billTime);
            SQLiteStatement st = db.compileStatement("insert into bills (contactId, billAmt, billMsg, status, billAddDate, billDate, billTime ) values(?, ?, ?, ?, ?, ?, ?)");
            // The inner finally closes the statement even when a bind or execute throws. The
            // exception then still reaches the outer catch and the method returns false.
            try {
            // Bind indices start at 1 and follow the column list in the SQL text, so a change to
            // that list needs matching index changes here.
            st.bindLong(1, contactId);
            st.bindString(2,billAmt);
            st.bindString(3, billMsg);
            st.bindString(4, status);
            st.bindString(5, billAddDate);
            st.bindString(6, billDate);
            st.bindString(7, billTime);
            st.execute();
            } finally {
                st.close();
            }
            Log.e("Status","Contact Inserted");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Returns every bill whose contactId matches, in no set order because the query has no ORDER
     * BY. The id is written into the SQL text rather than bound.
     */
    public List<Bill> allMessage(int contactId) {
        List<Bill> lis = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM BILLS WHERE contactId = \""+ contactId +"\"", null);
        if(c == null){
            Log.e("Cursor","No Row found");
        }
        try {
            // moveToFirst is false when no row matches, so the else branch logs and an empty list
            // is returned.
            if (c.moveToFirst()) {
                do {
                    // getColumnIndex looks each column up by name on every row and gives -1 for a
                    // missing name. getInt with -1 throws, which the catch below turns into a
                    // partial list.
                    int getBillId = c.getInt(c.getColumnIndex("billId"));
                    int getContactId = c.getInt(c.getColumnIndex("contactId"));
                    String getBillAmt = c.getString(c.getColumnIndex("billAmt"));
                    String getBillMsg = c.getString(c.getColumnIndex("billMsg"));
                    String getStatus = c.getString(c.getColumnIndex("status"));
                    String getBillAddDate = c.getString(c.getColumnIndex("billAddDate"));
                    String getBillDate = c.getString(c.getColumnIndex("billDate"));
                    String getBillTime = c.getString(c.getColumnIndex("billTime"));
                    // status goes into the billStatus slot, because the arguments follow Bill's
                    // constructor order, not the column order.
                    lis.add(new Bill(getBillId, getContactId, getBillAmt, getBillMsg, getStatus, getBillAddDate, getBillDate, getBillTime));

                } while (c.moveToNext());
            } else {
                Log.e("Cursor mes","No Row found");
            }
        }catch ( Exception ex){
            ex.printStackTrace();
        }
        // Closing after the try releases the cursor whether or not reading failed.
        c.close();
        return lis;
    }

    /**
     * Same cursor walk as allMessage, but over every row of the table with no filter.
     */
    public List<Bill> allBills() {
        List<Bill> lis = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM BILLS ",null);
        if(c == null){
            Log.e("Cursor","No Row found");
        }
        try {
            if (c.moveToFirst()) {
                do {
                    int getBillId = c.getInt(c.getColumnIndex("billId"));
                    int getContactId = c.getInt(c.getColumnIndex("contactId"));
                    String getBillAmt = c.getString(c.getColumnIndex("billAmt"));
                    String getBillMsg = c.getString(c.getColumnIndex("billMsg"));
                    String getStatus = c.getString(c.getColumnIndex("status"));
                    String getBillAddDate = c.getString(c.getColumnIndex("billAddDate"));
                    String getBillDate = c.getString(c.getColumnIndex("billDate"));
                    String getBillTime = c.getString(c.getColumnIndex("billTime"));
                    lis.add(new Bill(getBillId, getContactId, getBillAmt, getBillMsg, getStatus, getBillAddDate, getBillDate, getBillTime));

                } while (c.moveToNext());
            } else {
                Log.e("Cursor bill","No Row found");
            }
        }catch ( Exception ex){
            ex.printStackTrace();
        }
        c.close();
        return lis;
    }

    /**
     * Matches billAddDate by exact text equality, so the date must be in the same text form that
     * insert stored. String.valueOf turns a null date into "null", which matches only rows whose
     * add date is that literal text.
     */
    public List<Bill> allMessageByDate(String date) {
        List<Bill> lis = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM BILLS WHERE billAddDate = ?", new String[]{String.valueOf(date)});
        if(c == null){
            Log.e("Cursor","No Row found");
        }
        try {
            if (c.moveToFirst()) {
                do {
                    int getBillId = c.getInt(c.getColumnIndex("billId"));
                    int getContactId = c.getInt(c.getColumnIndex("contactId"));
                    String getBillAmt = c.getString(c.getColumnIndex("billAmt"));
                    String getBillMsg = c.getString(c.getColumnIndex("billMsg"));
                    String getStatus = c.getString(c.getColumnIndex("status"));
                    String getBillAddDate = c.getString(c.getColumnIndex("billAddDate"));
                    String getBillDate = c.getString(c.getColumnIndex("billDate"));
                    String getBillTime = c.getString(c.getColumnIndex("billTime"));
                    lis.add(new Bill(getBillId, getContactId, getBillAmt, getBillMsg, getStatus, getBillAddDate, getBillDate, getBillTime));

                } while (c.moveToNext());
            } else {
                Log.e("Cursor mes","No Row found");
            }
        }catch ( Exception ex){
            ex.printStackTrace();
        }
        c.close();
        return lis;
    }
}
