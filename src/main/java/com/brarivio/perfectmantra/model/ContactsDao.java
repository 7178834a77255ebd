/*
 * Manages the contacts table through the inherited database, and keeps the Context so that
 * checkContact can show a Toast. insert adds a row, allContacts and oneContact map cursor rows to
 * Contact objects, and checkContact tests whether a number is already stored. contactUpdate and
 * contactDelete change rows by id, and contactDelete first clears that contact's rows from the
 * bills table that BillDao writes. The write methods catch exceptions and report false, while the
 * read methods let cursor exceptions reach the caller.
 */
package com.brarivio.perfectmantra.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.Toast;

import com.brarivio.perfectmantra.DataHelper.ConnectionProvider;

import java.util.ArrayList;
import java.util.List;

public class ContactsDao extends ConnectionProvider{

    Context context;
    public ContactsDao(Context context) {
        super(context);
        // Kept for the Toast in checkContact, so it must be a Context that can show UI.
        this.context = context;
    }

    /**
     * Arguments come as name, add date, number, image, but the SQL binds the number at index 2 and
     * the date at 3. Callers must follow this method's order. A null image makes bindBlob throw,
     * which is caught, so no row is written and false is returned.
     */
    public boolean insert(String conName, String conAddDate, String conNumber, byte[] conImg)
    {


        try {
            SQLiteDatabase db = getWritableDatabase();
            Log.e("Status","Inserting contact");
            // SQLite column names ignore case, so ContactImg here and contactImg in the readers
            // name the same column.
            SQLiteStatement st = db.compileStatement("insert into contacts (contactName, contactNumber, contactAddDate, ContactImg ) values( ?, ?, ?, ?)");
            st.bindString(1, conName);
            st.bindString(2, conNumber);
            st.bindString(3, conAddDate);
            st.bindBlob(4, conImg);
            st.execute();
            Log.e("Status","Contact Inserted");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Has no try block, so a cursor error reaches the caller. The cursor is closed on both the
     * found and empty branches. Contact takes (id, name, add date, number, image), which differs
     * from this query's column order.
     */
    public List<Contact> allContacts() {
        List<Contact> lis = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM CONTACTS ",null);
        if (c.moveToFirst()) {
            do {
                String conName = c.getString(c.getColumnIndex("contactName"));
                int conId = c.getInt(c.getColumnIndex("contactId"));
                String conNumber = c.getString(c.getColumnIndex("contactNumber"));
                String conAddDate = c.getString(c.getColumnIndex("contactAddDate"));
                byte[] conImage = c.getBlob(c.getColumnIndex("contactImg"));
                lis.add(new Contact(conId, conName, conAddDate, conNumber, conImage));

            } while (c.moveToNext());
            c.close();
        }else{
            Log.e("Cursor","No Row found");
            c.close();
        }
        return lis;
    }

    /**
     * Matches on the number alone. It returns true when at least one stored row has that number,
     * and in that case also shows a Toast. A null number becomes the text "null" through
     * String.valueOf.
     */
    public boolean checkContact(int contactId, String conNumber) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from contacts where contactNumber = ?", new String[]{String.valueOf(conNumber)});
        boolean response = false;
        if (c.moveToFirst() && !c.isNull(c.getColumnIndex("contactNumber"))){
            response = true;
            Toast.makeText(context, "Already exist!", Toast.LENGTH_LONG).show();
        }
        c.close();
        return response;
    }

    /**
     * Returns the first row with this id, or null when none exists. The cursor is closed before
     * the return inside the loop, so the loop body runs at most once.
     */
    public Contact oneContact(int conId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM CONTACTS where contactId = "+conId,null);
        if ( c.moveToFirst()){
            do {
                String conName = c.getString(c.getColumnIndex("contactName"));
                int id = c.getInt(c.getColumnIndex("contactId"));
                String conNumber = c.getString(c.getColumnIndex("contactNumber"));
                String conAddDate = c.getString(c.getColumnIndex("contactAddDate"));
                byte[] conImage = c.getBlob(c.getColumnIndex("contactImg"));
                c.close();
                Contact contactViewModel =  new Contact(id, conName, conAddDate, conNumber, conImage);
                return contactViewModel;
            } while (c.moveToNext());
        }
        c.close();
        return null;
    }

    /**
     * Deletes the contact with its bills. Returns false only when a statement throws. Deleting an
     * id that does not exist still returns true.
     */
    public boolean contactDelete(int conId)
    {
        try {
            SQLiteDatabase db = getWritableDatabase();
            Log.e("Status","Delete users");
            db.execSQL("delete from bills where contactId = ?", new Object[]{conId});
            db.execSQL("delete from CONTACTS where contactId = "+conId);
        }catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Changes only the name and number, leaving the add date and image as they were. It returns
     * true even when no row has this id. Null arguments are stored as the text "null" because of
     * String.valueOf.
     */
    public boolean contactUpdate(int conId, String conName, String conNumber)
    {
        try {
            SQLiteDatabase db = getWritableDatabase();
            Log.e("Status","Update users");
            db.execSQL("update CONTACTS set contactName = ? ,contactNumber= ? where contactId = "+conId, new Object[]{String.valueOf(conName), String.valueOf(conNumber)});
        }catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
