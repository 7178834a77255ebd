/*
 * Keeps the app's local SQLite data behind static helpers: the nested VivzHalper creates the
 * tables, and DConnection must run first to store the context in CBI and open the shared writable
 * handle in db. The other methods take that handle as a parameter and cover registration, profile,
 * certificates, lead batches, meeting and certificate categories, message templates and portal
 * login rows. Most upserts count rows matching one key column, then insert when the count is 0 or
 * otherwise update every matching row. Several readers return nothing and instead fill static
 * lists held in X, Z and WebScraper, so callers read those lists after the call.
 */
package com.brarivio.perfectmantra;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.EditText;

import com.brarivio.perfectmantra.A_Lead.LeadsNumbersListModel;
import com.brarivio.perfectmantra.A_Lead.WebScraper;
import com.brarivio.perfectmantra.A_Whatsapp.MobileNumbersListModel;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;

import java.util.ArrayList;

public class Z_DB {

    /**
     * Context saved by DConnection and used only by OnlyOpenAll to start activities; it stays null
     * until DConnection has run.
     */
    public static Context CBI;
    /**
     * Writable database opened by DConnection; callers pass this handle back into the static
     * methods below.
     */
    public static SQLiteDatabase db;

    /**
     * Replaced every time a Z_DB is constructed, so the most recent constructor call decides which
     * helper DConnection opens.
     */
    public static VivzHalper halper;

    /**
     * The instance keeps no state of its own; construction only replaces the static helper.
     */
    public Z_DB(Context context) {
        halper = new VivzHalper(context);
    }

    /**
     * Must run before any method that reads CBI or expects db to be open. getWritableDatabase runs
     * VivzHalper.onCreate on first open or onUpgrade after a version change, so all tables exist
     * once this returns.
     */
    public static void DConnection(Context context) {
        CBI = context;
        // The instance is kept only for the side effect of setting halper, which the next line
        // depends on.
        Z_DB todoOpenHelper = new Z_DB(context);
        db = halper.getWritableDatabase();
    }

    /**
     * Returns the ProfileMaster row count; getUser uses it to choose between an empty profile and
     * one read from the table, and AddProf keeps the count at 1 after each save.
     */
    public static int CountProfile(SQLiteDatabase o) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM ProfileMaster", null);
        // count(*) yields one row even on an empty table; the moveToFirst guard just leaves icount
        // at 0 if no row comes back.
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }

    /**
     * Returns the number of SoftRegistration rows, found the same way as CountProfile.
     */
    public static int CountSoft(SQLiteDatabase o) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM SoftRegistration", null);
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }

    /**
     * Each row becomes a String[10] in SELECT order: index 0 is xName, 1 xAgencyCode, through 9
     * xCerNumber. Callers index by position, so reordering the column list changes what every
     * index means. Null columns come back as null elements, and an empty table gives an empty
     * list.
     */
    public static ArrayList<String[]> CertificateFullList(SQLiteDatabase o) {
        ArrayList<String[]> newData = new ArrayList<String[]>();
        Cursor cursor = o.rawQuery("SELECT xName,xAgencyCode,xTotalPol,xFrom,xTo,xCerDate,xCerType,xImgeUrl,xCurrentDate,xCerNumber  FROM Certificate", null);
        if (cursor.moveToFirst()) {
            do {
                newData.add(new String[]{cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9)});
            } while (cursor.moveToNext());
        }
        cursor.close();
        return newData;
    }

    /**
     * Upsert keyed on xCerNumber: the first call with a given number inserts a row, and a later
     * call with the same number overwrites the other nine columns. For example,
     * AddCertificate(..., "C1") twice leaves one row whose values come from the second call.
     */
    public static void AddCertificate(SQLiteDatabase o, String xName,
                                      String xAgencyCode, String xTotalPol,
                                      String xFrom, String xTo, String xCerDate,
                                      String xCerType, String xImgeUrl,
                                      String xCurrentDate, String xCerNumber) {
        if (CountCertificate(xCerNumber, o) == 0) {
            ContentValues Val = new ContentValues();
            Val.put("xName", xName);
            Val.put("xAgencyCode", xAgencyCode);
            Val.put("xTotalPol", xTotalPol);
            Val.put("xFrom", xFrom);
            Val.put("xTo", xTo);
            Val.put("xCerDate", xCerDate);
            Val.put("xCerType", xCerType);
            Val.put("xImgeUrl", xImgeUrl);
            Val.put("xCurrentDate", xCurrentDate);
            Val.put("xCerNumber", xCerNumber);
            long Insert = o.insert("Certificate", null, Val);
        } else {
            // The update branch leaves out xCerNumber because it is the match key, and every row
            // already holding that number is rewritten.
            ContentValues Val = new ContentValues();
            Val.put("xName", xName);
            Val.put("xAgencyCode", xAgencyCode);
            Val.put("xTotalPol", xTotalPol);
            Val.put("xFrom", xFrom);
            Val.put("xTo", xTo);
            Val.put("xCerDate", xCerDate);
            Val.put("xCerType", xCerType);
            Val.put("xImgeUrl", xImgeUrl);
            Val.put("xCurrentDate", xCurrentDate);
            int Update = o.update("Certificate", Val, "xCerNumber=?", new String[]{String.valueOf(xCerNumber)});
        }
    }

    /**
     * Counts Certificate rows whose xCerNumber equals the argument exactly; AddCertificate reads 0
     * as "insert" and any other value as "update".
     */
    public static int CountCertificate(String xCerNumber, SQLiteDatabase o) {
        Log.d("LLLLLLLLLL", xCerNumber);
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM Certificate WHERE xCerNumber=? ", new String[]{xCerNumber});
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }

    /**
     * Total Certificate row count, with no filter.
     */
    public static int CountCertificateTotal(SQLiteDatabase o) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM Certificate", null);
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }

    /**
     * Upsert keyed on cSoftName, with the same count-then-insert-or-update pattern as
     * AddCertificate. All twelve values are logged first, and CountPerSoft decides the branch.
     */
    public static void AddReg(SQLiteDatabase o,
                              String cName, String cMobile,
                              String cEmail, String cBranch, String cSoftID,
                              String cSoftName, String cSoftDate,
                              String cSoftValidity, String cDealerID,
                              String cDealerName, String cDealerMob,
                              String cDealerAction) {

        Log.d("PPPPP", " | " + cName + " | " + cMobile + " | " + cEmail + " | " + cBranch + " | " + cSoftID + " | " + cSoftName + " | " + cSoftDate + " | " + cSoftValidity + " | " + cDealerID + " | " + cDealerName + " | " + cDealerMob + " | " + cDealerAction);
        if (CountPerSoft(cSoftName, o) == 0) {
            ContentValues Val = new ContentValues();
            Val.put("cName", cName);
            Val.put("cMobile", cMobile);
            Val.put("cEmail", cEmail);
            Val.put("cBranch", cBranch);
            Val.put("cSoftID", cSoftID);
            Val.put("cSoftName", cSoftName);
            Val.put("cSoftDate", cSoftDate);
            Val.put("cSoftValidity", cSoftValidity);
            Val.put("cDealerID", cDealerID);
            Val.put("cDealerName", cDealerName);
            Val.put("cDealerMob", cDealerMob);
            Val.put("cDealerAction", cDealerAction);
            long Insert = o.insert("SoftRegistration", null, Val);
        } else {
            // cSoftName is the key of the WHERE clause, so it is left out here and stays unchanged
            // on matched rows.
            ContentValues Val = new ContentValues();
            Val.put("cName", cName);
            Val.put("cMobile", cMobile);
            Val.put("cEmail", cEmail);
            Val.put("cBranch", cBranch);
            Val.put("cSoftID", cSoftID);
            Val.put("cSoftDate", cSoftDate);
            Val.put("cSoftValidity", cSoftValidity);
            Val.put("cDealerID", cDealerID);
            Val.put("cDealerName", cDealerName);
            Val.put("cDealerMob", cDealerMob);
            Val.put("cDealerAction", cDealerAction);
            int Update = o.update("SoftRegistration", Val, "cSoftName=?", new String[]{String.valueOf(cSoftName)});
        }
    }

    /**
     * Reads the count together with cName in one query, so an empty table gives count 0 and the
     * method returns "". With a single registration row, it returns that row's cName.
     */
    public static String GetName(SQLiteDatabase o) {
        String Name = "";
        Cursor mCount = o.rawQuery("SELECT count(*),cName FROM SoftRegistration", null);
        if (mCount.moveToFirst()) {
            if (mCount.getInt(0) != 0) {
                Name = mCount.getString(1);
            }
        }
        mCount.close();
        return Name;
    }

    /**
     * Always returns a ProfileData, never null. With no profile row, all eleven arguments are "".
     * Otherwise the 1st, 2nd, 3rd and 11th constructor arguments come from PName, PMail, PMob and
     * PDeg, and the rest stay "".
     */
    public static ReceiveResult.ProfileData getUser(Context context, SQLiteDatabase o) {
        if (Z_DB.CountProfile(o) == 0) {
            return new ReceiveResult.ProfileData("",
                    "", "",
                    "", "",
                    "", "",
                    "", "",
                    "", "");
        } else {
            ReceiveResult.ProfileData Data = null;
            Cursor objCursor = o.rawQuery("SELECT PName,PMail,PMob,PDeg FROM ProfileMaster", null);
            if (objCursor.moveToFirst()) {
                Data = new ReceiveResult.ProfileData(objCursor.getString(0),
                        objCursor.getString(1), objCursor.getString(2),
                        "", "",
                        "", "",
                        "", "",
                        "", objCursor.getString(3));
            }
            objCursor.close();

            // Data stays null only if the SELECT returns no row even though the count was nonzero;
            // the same all-empty profile is returned in that case.
            if (Data != null) {
                return Data;
            } else {
                return new ReceiveResult.ProfileData("",
                        "", "",
                        "", "",
                        "", "",
                        "", "",
                        "", "");
            }
        }
    }

    /**
     * Counts SoftRegistration rows with an exact cSoftName match; AddReg uses it as its
     * insert-or-update test.
     */
    public static int CountPerSoft(String xVal, SQLiteDatabase o) {
        Log.d("LLLLLLLLLL", xVal);
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM SoftRegistration WHERE cSoftName=? ", new String[]{xVal});
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }
    //WhatsAdd Functionality

    public static void AddTemp(SQLiteDatabase o, String lName, String lMob, String lAdd) {
        // Date text is day/month/year, with two-digit day and month and a four-digit year, taken
        // from the device clock and stored in TempDate so ddd can show it per batch.
        String date = DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
        ContentValues Val = new ContentValues();
        // X.TermID tags each row with the current batch key. GetData, GetDataNum, GetDataNumDelete
        // and ddd all select or group by this key, and X.KeyWord records the search term for the
        // batch summary.
        Val.put("lTempKey", X.TermID);
        Val.put("lName", lName);
        Val.put("lMob", lMob);
        Val.put("lAdd", lAdd);
        // lCat, lGroup and lStatus always start as "N" for rows added here.
        Val.put("lCat", "N");
        Val.put("lKeyWord", X.KeyWord);
        Val.put("lGroup", "N");
        Val.put("lStatus", "N");
        Val.put("TempDate", date);
        long Insert = o.insert("TempLeadData", null, Val);
    }

    /**
     * Removes every TempLeadData row with this mobile number across all batches, not just the
     * current one.
     */
    public static void GetDataMobDelete(SQLiteDatabase o, String Key) {
        o.delete("TempLeadData", "lMob=?", new String[]{String.valueOf(Key)});
    }

    /**
     * Removes a whole batch: every row whose lTempKey equals Key.
     */
    public static void GetDataNumDelete(SQLiteDatabase o, String Key) {
        o.delete("TempLeadData", "lTempKey=?", new String[]{String.valueOf(Key)});
    }

    /**
     * Replaces the contents of X.mobileNumbersListModels with the batch's mobile numbers, sorted
     * by lName. Each model gets a 0-based id, so three rows give ids "0", "1", "2", and the other
     * fields are "" or null.
     */
    public static void GetDataNum(SQLiteDatabase o, String Key) {
        // Clearing first keeps repeated calls from piling up entries from earlier batches.
        X.mobileNumbersListModels.clear();
        Cursor mCount = o.rawQuery("SELECT lMob FROM TempLeadData Where lTempKey=? order by lName ASC", new String[]{String.valueOf(Key)});
        int xCount = 0;
        if (mCount.moveToFirst()) {
            do {
                X.mobileNumbersListModels.add(new MobileNumbersListModel(
                        String.valueOf(xCount),
                        "",
                        mCount.getString(0),
                        null,
                        "",
                        ""));
                xCount++;
            } while (mCount.moveToNext());
        }
        mCount.close();
    }


    /**
     * Loads one batch sorted by lName into two lists. Z.ListContacts is cleared and refilled with
     * a 1-based index, while WebScraper.contactsData is only appended to with a 0-based index. The
     * first row therefore gets "1" in ListContacts and "0" in contactsData.
     */
    public static void GetData(SQLiteDatabase o, String Key) {
        Z.ListContacts.clear();
        Cursor mCount = o.rawQuery("SELECT lName,lMob,lAdd FROM TempLeadData Where lTempKey=? order by lName ASC", new String[]{String.valueOf(Key)});
        int xCount = 0;
        if (mCount.moveToFirst()) {
            do {
                xCount += 1;
                String xName = mCount.getString(0);
                String xMob = mCount.getString(1);
                String xAdd = mCount.getString(2);
                Log.d("DDDDDfff", xAdd);
                Z.ListContacts.add(new String[]{"" + xCount, xName, xMob, xAdd});

                // contactsData is not cleared here, so a caller that reloads must clear it first
                // or rows from earlier loads remain.
                WebScraper.contactsData.add(new LeadsNumbersListModel("" + (xCount -1), xName, xMob, xAdd, true));
            } while (mCount.moveToNext());
        }
        mCount.close();
    }

    /**
     * Builds one summary entry per lead batch and appends it to Data, which is not cleared first.
     * X.NewKeyList is cleared and refilled in the same order, so position i in Data maps to key i
     * in NewKeyList; callers use this to turn a tapped summary back into an lTempKey for GetData
     * or GetDataNumDelete.
     */
    public static void ddd(SQLiteDatabase o, ArrayList<LeadsNumbersListModel> Data) {
        X.NewKeyList.clear();
        // GROUP BY lTempKey collapses each batch to one row carrying its key, its row count, and
        // the keyword and date stored on its rows. Ids increase with insertion, so ORDER BY id
        // DESC puts recently added batches first.
        Cursor mCount = o.rawQuery("SELECT distinct lTempKey,Count(id),lKeyWord,TempDate FROM TempLeadData group by lTempKey order by id DESC", null);
        int xCountKey = 0;
        if (mCount.moveToFirst()) {
            do {
                String xTempKey = mCount.getString(0);
                String xCount = mCount.getString(1);
                // Keywords are stored with '+' between words, so "term+plan" is shown as "term
                // plan".
                String xKeyWord = mCount.getString(2).replace("+", " ");
                String xTempDate = mCount.getString(3);
                Log.d("DDDZZZDD", xTempKey + "|" + xCount + "|" + xKeyWord + "|" + xTempDate);
                Log.d("PPPPPP", xTempKey);
                Data.add(new LeadsNumbersListModel(
                        "" + xCountKey,
                        xKeyWord,
                        "Total Contact : " + xCount,
                        "Date : " + xTempDate,
                        true));
                // Kept in step with Data.add above; adding to one list without the other would
                // break the index mapping between them.
                X.NewKeyList.add(xTempKey);
                xCountKey++;
            } while (mCount.moveToNext());
        }
        mCount.close();
    }


    /**
     * Deletes every existing profile row before inserting, so ProfileMaster holds exactly the one
     * profile from the latest call; getUser and CountProfile rely on this.
     */
    public static void AddProf(SQLiteDatabase o, String Pcode,
                               String pName, String pDeg, String pAdd1,
                               String pAdd2, String pAdd3, String pPIN,
                               String pMob, String pMail, String pDob) {
        o.delete("ProfileMaster", null, null);
        ContentValues Val = new ContentValues();
        Val.put("Pcode", Pcode);
        Val.put("PName", pName);
        Val.put("PDeg", pDeg);
        Val.put("PAdd1", pAdd1);
        Val.put("PAdd2", pAdd2);
        Val.put("PAdd3", pAdd3);
        Val.put("PPIN", pPIN);
        Val.put("PMob", pMob);
        Val.put("PMail", pMail);
        Val.put("PDOB", pDob);
        long Insert = o.insert("ProfileMaster", null, Val);
    }

    /**
     * Appends a portal row without removing older ones. GetPortal reports only the last row it
     * reads, and DeletePortal clears them all.
     */
    public static void AddPortal(SQLiteDatabase o, String portalid, String pass, String dob) {
        ContentValues Val = new ContentValues();
        Val.put("portalid", portalid);
        Val.put("pass", pass);
        Val.put("dob", dob);
        long Insert = o.insert("DOPortal", null, Val);
    }

    /**
     * Starts the given activity class using the context saved by DConnection; calling it before
     * DConnection fails because CBI is still null.
     */
    public static void OnlyOpenAll(Class<?> fname) {
        Intent actNew = new Intent(CBI.getApplicationContext(), fname);
        CBI.startActivity(actNew);
    }

    //Meet

    public static void AddMeet(SQLiteDatabase o) {
        // The four built-in meeting types used to seed MeetCat.
        ArrayList<String> xTemp = new ArrayList<>();
        xTemp.add("UNIT MEETING");
        xTemp.add("BRANCH MEETING");
        xTemp.add("GROUP MEETING");
        xTemp.add("SALES MEETING");

        // Seeding runs only while MeetCat is empty; once any name exists, none of the defaults is
        // re-added.
        if (CountMeet(o) == 0) {
            for (int i = 0; i < xTemp.size(); i++) {
                AddMeet(o, xTemp.get(i));
            }
        }
    }

    /**
     * Names are uppercased before both the check and the insert, so "unit meeting" matches the
     * seeded "UNIT MEETING" and is not inserted again.
     */
    public static void AddMeet(SQLiteDatabase o, String xVal) {
        if (CountMeetVal(o, xVal.toUpperCase()) == 0) {
            ContentValues Val = new ContentValues();
            Val.put("MeetName", xVal.toUpperCase());
            long Insert = o.insert("MeetCat", null, Val);
        }
    }

    /**
     * Exact, case-sensitive match on MeetName; callers pass the uppercased form to match the
     * stored values.
     */
    public static int CountMeetVal(SQLiteDatabase o, String xVal) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM MeetCat Where MeetName=?", new String[]{xVal});
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }


    /**
     * Returns all meeting names in the order SQLite returns them, since the query has no ORDER BY;
     * an empty table gives an empty list.
     */
    public static ArrayList<String> ShowMeet(SQLiteDatabase o) {
        ArrayList<String> newData = new ArrayList<>();
        Cursor cursor = o.rawQuery("SELECT MeetName  FROM MeetCat", null);
        if (cursor.moveToFirst()) {
            do {
                newData.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return newData;
    }

    /**
     * Total MeetCat row count; AddMeet(o) treats 0 as "not yet seeded".
     */
    public static int CountMeet(SQLiteDatabase o) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM MeetCat", null);
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }

    //Category
    public static void AddCat(SQLiteDatabase o) {
        // The eight built-in certificate categories used to seed CerCat; they go through AddCat(o,
        // xVal), so they are stored uppercased.
        ArrayList<String> xTemp = new ArrayList<>();
        xTemp.add("CERTIFICATE OF ACHIEVEMENT");
        xTemp.add("CERTIFICATE OF APPRECIATION");
        xTemp.add("SHATAKVEER");
        xTemp.add("DOUBLE SHATAKVEER");
        xTemp.add("TRIPLE SHATAKVEER");
        xTemp.add("CENTURY");
        xTemp.add("DOUBLE CENTURY");
        xTemp.add("TRIPLE CENTURY");

        // As with meetings, the defaults are written only while CerCat is empty.
        if (CountCat(o) == 0) {
            for (int i = 0; i < xTemp.size(); i++) {
                AddCat(o, xTemp.get(i));
            }
        }
    }


    /**
     * Returns {portalid, pass, dob}. The loop overwrites xData on every row, so with two rows the
     * second one read wins, and with no rows the three "" defaults are returned.
     */
    public static String[] GetPortal(SQLiteDatabase o) {
        String[] xData = new String[]{"", "", ""};
        ArrayList<String> newData = new ArrayList<>();
        Cursor cursor = o.rawQuery("SELECT portalid,pass,dob  FROM DOPortal", null);
        // The empty branch does nothing on purpose, leaving the "" defaults in place.
        if (cursor.getCount() == 0) {

        } else {
            if (cursor.moveToFirst()) {
                do {
                    xData = new String[]{cursor.getString(0),
                            cursor.getString(1), cursor.getString(2)};
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return xData;
    }

    /**
     * Clears the three fields first, so with no portal row they end up blank; with several rows
     * they keep the values of the last row read, the same one the array overload returns.
     */
    public static void GetPortal(SQLiteDatabase o, EditText etPortal, EditText etPass, EditText etDOB) {
        etPortal.setText("");
        etPass.setText("");
        etDOB.setText("");

        ArrayList<String> newData = new ArrayList<>();
        Cursor cursor = o.rawQuery("SELECT portalid,pass,dob  FROM DOPortal", null);
        if (cursor.getCount() == 0) {

        } else {
            if (cursor.moveToFirst()) {
                do {
                    etPortal.setText(cursor.getString(0));
                    etPass.setText(cursor.getString(1));
                    etDOB.setText(cursor.getString(2));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
    }

    /**
     * Returns every TempText in query order; an empty table gives an empty list.
     */
    public static ArrayList<String> ShowTemp(SQLiteDatabase o) {
        ArrayList<String> newData = new ArrayList<>();
        Cursor cursor = o.rawQuery("SELECT TempText  FROM Templates", null);
        if (cursor.moveToFirst()) {
            do {
                newData.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return newData;
    }

    /**
     * Returns a status message instead of a flag: "Successfully Added..." after the insert call,
     * "Already Found..." when the exact text already exists, or the exception message if the
     * insert throws.
     */
    public static String AddNewTemp(SQLiteDatabase o, String strTemp) {
        String bRet = "";
        int a = CountTempSingleVal(o, strTemp);
        Log.d("LLLKKJJ34561", "" + a);

        if (a == 0) {
            try {
                ContentValues Val = new ContentValues();
                Val.put("TempText", strTemp);
                // The Templates table puts no uniqueness rule on TempText, so the count check
                // above is what prevents duplicate texts; CONFLICT_IGNORE only matters for
                // constraint violations such as a clashing id.
                long Insert = o.insertWithOnConflict("Templates", null, Val, SQLiteDatabase.CONFLICT_IGNORE);
                bRet = "Successfully Added...";
            } catch (SQLException s) {
                Log.d("LLLKKJJ34561", s.getMessage());
                bRet = (s.getMessage());
            } catch (Exception e) {
                Log.d("LLLKKJJ34562", e.getMessage());
                bRet = (e.getMessage());
            }
        } else {
            bRet = "Already Found...";
        }
        return bRet;
    }

    /**
     * Clears all templates, both built-in ones and those added through AddNewTemp.
     */
    public static void GetDataDelete(SQLiteDatabase o) {
        o.delete("Templates", null, null);
    }

    /**
     * Clears every saved portal row, after which GetPortal returns blanks.
     */
    public static void DeletePortal(SQLiteDatabase o) {
        o.delete("DOPortal", null, null);
    }

    /**
     * Resets Templates to the built-in set: the table is emptied first, so any user text added
     * through AddNewTemp is lost each time this runs.
     */
    public static void AddTemp(SQLiteDatabase sdb) {
        GetDataDelete(sdb);//Every Time Delete & Add
        // GetDataDelete has just emptied the table, so CountTemp returns 0 and the branch below
        // runs.
        int a = CountTemp(sdb);
        Log.d("LLLKKJJ34561", "" + a);
        if (a <= 6) {
            try {
                String strTemp[] = new String[]{
                        "These plans of LIC will give great returns. " +
                                "Know the things related to 'Jeevan Labh, Jeevan Lakshay, Jeevan Umang'.",
                        "I am just a call away for all your insurance needs.",
                        "आपके किसी परिचित को पार्ट टाइम इनकम की आवश्यकता हो तो उन्हें LIC एजेंसी दिलाये।6000/महीना सैलरी+कमीशन अलग से मिलेगा।\nFROM",
                        "Choose an effective LIC's Insurance Plans and meet your financial planning goals.",
                        "आपकी सभी बीमा आवश्यकताओं के लिए मैं बस एक कॉल की दूर पर हूं।",
                        "एलआईसी के ये प्लान शानदार रिटर्न देते हैं। जानिए जीवन लाभ, जीवन लक्ष्य, जीवन उमंग से जुडी बातें।",
                        "एलआईसी की एक प्रभावी बीमा योजना चुनें और अपने वित्तीय लक्ष्यों को पूरा करें।",
                        "YOU CAN GO TO WORK OR YOU CAN BE THE BOSS\nJoin LIC to be your own Boss",
                        "आप काम पर जा सकते हैं या आप बॉस बन सकते हैं\nअपने खुद का बॉस बनने के लिए एलआईसी से जुड़ें",
                        "Ever Noticed...\nHow Successful People Have More Than One Business?\nAdd One More Business to Your Career by Joining",
                        "कभी गौर किया...\nकितने सफल लोगों के पास एक से अधिक व्यवसाय हैं?\nइसमें जुड़कर अपने कैरियर में एक और व्यवसाय जोड़ें",
                        "Looking to start a new Business?\n" +
                                "Join LIC as an Insurance Advisor\n" +
                                "Flexible Work Timings\n" +
                                "Unlimited Income Potential\n" +
                                "Zero upfront investment required\n" +
                                "Life-long renewal commission\n" +
                                "Organizational support from Indian's\n" +
                                "best Insurance Company",
                        "एक नया\n" +
                                "व्यवसाय शुरू\n" +
                                "करना चाहते हैं?\n" +
                                "एक बीमा\n" +
                                "सलाहकार के रूप\n" +
                                "एल.आई.सी.\n" +
                                "में शामिल हो\n" +
                                "सुविधाजनक कार्य समय\n" +
                                "असीमित आय क्षमता\n" +
                                "शून्य अपफ्रन्ट निवेश की आवश्यकता है\n" +
                                "जीवनभर नवीनीकरण कमीशन\n" +
                                "भारत की सर्वश्रेष्ठ बीमा कपंनी से संगठनात्मक समर्थन",
                        "LIC से सम्बंधित किसी समस्या के लिए निःशुल्क समाधान और LIC एजेंसी के लिए संपर्क करें। \nFROM\n",


                        "कन्यादान पॉलिसी\n" +
                                "प्रतिदिन की बचत में पाएं बेहतर रिटर्न\n" +
                                "अभी से बचत करें ताकि सही समय पर ये पैसा काम आ सके और बेटी की शादी व शिक्षा के लिए किसी से पैसे न मांगना पड़े\n" +
                                "मात्र 50रू ₹ 6,00,000/\n" +
                                "मात्र 100रू ₹12,00,000/\n" +
                                "मात्र 150रू ₹18,00,000/\n" +
                                "मात्र 200रू ₹24,00,000/\n" +
                                "किस्त की अवधि मात्र 15 साल",
                        "KANYADAN POLICY \n" +
                                "Get Daily Saving Good Returns\n" +
                                "Save from now so that this money can come in handy at the right time and you do not have to ask for money for the daughter's marriage.\n" +
                                "Only Rs. 50/- Get 6,00,000/\n" +
                                "Only Rs. 100/- Get 12,00,000/\n" +
                                "Only Rs. 150/- Get 18,00,000/\n" +
                                "Only Rs. 200/- Get 24,00,000/\n" +
                                "Installment period only 15 years",

                };
                // Inserts the 16 built-in texts in array order, so ShowTemp lists them in that
                // order after a reset. A failing insert throws, is logged below, and stops the
                // texts after it.
                for (int i = 0; i < strTemp.length; i++) {
                    String xX = strTemp[i];
                    ContentValues Val = new ContentValues();
                    Val.put("TempText", xX);
                    long Insert = sdb.insertWithOnConflict("Templates", null, Val, SQLiteDatabase.CONFLICT_IGNORE);
                }
            } catch (SQLException s) {
                Log.d("LLLKKJJ34561", s.getMessage());
            } catch (Exception e) {
                Log.d("LLLKKJJ34562", e.getMessage());
            }
        }
    }

    /**
     * Exact text match on TempText; AddNewTemp treats any nonzero result as a duplicate.
     */
    public static int CountTempSingleVal(SQLiteDatabase o, String xVal) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM Templates Where TempText=?", new String[]{String.valueOf(xVal)});
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }

    /**
     * Total number of template rows.
     */
    public static int CountTemp(SQLiteDatabase o) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM Templates", null);
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }

    //Category
    public static void AddCat(SQLiteDatabase o, String xVal) {
        // Same pattern as AddMeet(o, xVal) but on CerCat: the value is uppercased and inserted
        // only when no identical CatName exists.
        if (CountCatVal(o, xVal.toUpperCase()) == 0) {
            ContentValues Val = new ContentValues();
            Val.put("CatName", xVal.toUpperCase());
            long Insert = o.insert("CerCat", null, Val);
        }
    }

    /**
     * Exact, case-sensitive match on CatName; callers pass the uppercased value.
     */
    public static int CountCatVal(SQLiteDatabase o, String xVal) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM CerCat Where CatName=?", new String[]{xVal});
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }


    /**
     * All category names in query order; AddCat(o) should have run first so the defaults are
     * present.
     */
    public static ArrayList<String> ShowCat(SQLiteDatabase o) {
        ArrayList<String> newData = new ArrayList<>();
        Cursor cursor = o.rawQuery("SELECT CatName  FROM CerCat", null);
        if (cursor.moveToFirst()) {
            do {
                newData.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return newData;
    }

    /**
     * Total CerCat row count; AddCat(o) treats 0 as "not yet seeded".
     */
    public static int CountCat(SQLiteDatabase o) {
        int icount = 0;
        Cursor mCount = o.rawQuery("SELECT count(*) FROM CerCat", null);
        if (mCount.moveToFirst()) {
            icount = mCount.getInt(0);
        }
        mCount.close();
        return icount;
    }


    /**
     * Opens the "perfectmitra" database at schema version 7. Both onCreate and onUpgrade run
     * CREATE TABLE IF NOT EXISTS for every table, so an upgrade adds tables missing on the device
     * but leaves the columns of existing tables as they are.
     */
    public static class VivzHalper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "perfectmitra";//DataBase Name
        /**
         * Raising this makes the next getWritableDatabase call run onUpgrade; since every
         * statement is IF NOT EXISTS, only tables absent on the device are created then.
         */
        private static final int DATABASE_VERSION = 7;
        /**
         * cSoftName has no uniqueness rule; AddReg's count check keeps one row per software name.
         */
        private static final String CREATE_SoftRegistration = "CREATE TABLE IF NOT EXISTS SoftRegistration (" +
                "id INTEGER PRIMARY KEY," +
                "cName TEXT," + //Name
                "cMobile TEXT," + //Mobile
                "cEmail TEXT," + //Email
                "cBranch TEXT," + //Branch
                "cSoftID TEXT," + //Software ID
                "cSoftName TEXT," + //Software Name
                "cSoftDate TEXT," + //Software Date
                "cSoftValidity TEXT," + //Software Validity
                "cDealerID TEXT," + //Dealer ID
                "cDealerName TEXT," + //Dealer Name
                "cDealerMob TEXT," + //Dealer Mobile
                "cDealerAction TEXT" +//Dealer Action
                ");";

        /**
         * AddProf empties this table before each insert, so it holds at most one profile; getUser
         * reads PName, PMail, PMob and PDeg from it.
         */
        private static final String CREATE_ProfileMaster = "CREATE TABLE IF NOT EXISTS ProfileMaster (" +
                "id INTEGER PRIMARY KEY," +
                "Pcode TEXT," + //User Code
                "PName TEXT," + //Name
                "PDeg TEXT," + // Designation
                "PAdd1 TEXT," + //Address Line 1
                "PAdd2 TEXT," + //Address Line 2
                "PAdd3 TEXT," + //Address Line 3
                "PPIN TEXT," + //pin
                "PMob TEXT," + //Mobile Number
                "PMail TEXT," + //Email
                "PDOB TEXT" +//DOB
                ");";

        private static final String CREATE_ImageMaster = "CREATE TABLE IF NOT EXISTS ImageMaster (" +
                "id INTEGER PRIMARY KEY," +//Primary Key
                "Iid TEXT," + //Id For Image
                "Itype TEXT," + //Image Type
                "Idate TEXT," + //Image Date
                "IpathSoft TEXT," + //Image Path
                "IpathSer TEXT," + //Image Path for Server
                "Icat TEXT," + //Image Category
                "ISoft TEXT" +//Image Software
                ");";

        private static final String CREATE_VideoMaster = "CREATE TABLE IF NOT EXISTS VideoMaster (" +
                "id INTEGER PRIMARY KEY," +//Primary Key
                "Vid TEXT," + //Id For Video
                "Vtype TEXT," + //Video Type
                "Vdate TEXT," + //Video Date
                "VpathSoft TEXT," + //Video Path
                "VpathSer TEXT," + //Video Path for Server
                "Vcat TEXT," + //Video Category
                "VSoft TEXT" +//Video Software
                ");";

        /**
         * Column order here need not match CertificateFullList, which names its columns
         * explicitly; xCerNumber has no uniqueness rule, so AddCertificate's check keeps one row
         * per number.
         */
        private static final String CREATE_Certicicate = "CREATE TABLE IF NOT EXISTS Certificate (" +
                "id INTEGER PRIMARY KEY," +//Primary Key
                "xName TEXT," +
                "xAgencyCode TEXT," +
                "xTotalPol TEXT," +
                "xFrom TEXT," +
                "xTo TEXT," +
                "xCerDate TEXT," +
                "xCerType TEXT," +
                "xImgeUrl TEXT," +
                "xCurrentDate TEXT," +
                "xCerNumber TEXT" +
                ");";

        /**
         * Rows are grouped into batches by lTempKey. The INTEGER PRIMARY KEY id rises with each
         * insert, which ddd relies on to order batches.
         */
        private static final String CREATE_Term_LeadData = "CREATE TABLE IF NOT EXISTS TempLeadData (" +
                "id INTEGER PRIMARY KEY," +
                "lTempKey Text," +
                "lName TEXT," +
                "lMob TEXT," +
                "lAdd TEXT," +
                "lCat TEXT," +
                "lKeyWord TEXT," +
                "lGroup TEXT," +
                "lStatus TEXT," +
                "TempDate TEXT" +//Temp Key Generate Date
                ");";

        private static final String CREATE_CerCat = "CREATE TABLE IF NOT EXISTS CerCat (" +
                "id INTEGER PRIMARY KEY," +
                "CatName TEXT" +
                ");";

        private static final String CREATE_MeetCat = "CREATE TABLE IF NOT EXISTS MeetCat (" +
                "id INTEGER PRIMARY KEY," +
                "MeetName TEXT" +
                ");";

        private static final String CREATE_LeadData = "CREATE TABLE IF NOT EXISTS LeadData (" +
                "id INTEGER PRIMARY KEY," +
                "lName TEXT," +
                "lMob TEXT," +
                "lAdd TEXT," +
                "lCat TEXT," +
                "lKeyWord TEXT," +
                "lGroup TEXT," +
                "lStatus TEXT" +
                ");";

        private static final String CREATE_SendWhats = "CREATE TABLE IF NOT EXISTS SendWhats (" +
                "id INTEGER PRIMARY KEY," +
                "wMob TEXT," +
                "wMsg TEXT," +
                "wDate TEXT," +
                "wTime TEXT," +
                "wStatus TEXT," +
                "wImageURL TEXT" +//Image URL
                ");";

        /**
         * Unlike the other tables, this one has no id column; the tab before ccDealerName is plain
         * whitespace to SQLite.
         */
        private static final String CREATE_SoftDetails = "CREATE TABLE IF NOT EXISTS SoftDetails (" +
                "ccvalidity Text," +
                "ccMobile Text," +
                "ccSoftware Text," +
                "ccBranch Text," +
                "BannerImg Text," +
                "\tccDealerName Text," +
                "ccAgtTodayPost Text," +
                "ccDoTodayPost Text," +
                "EntryDate Text" +
                ");";

        /**
         * TempLen is set by none of the inserts in this class, so rows added here leave it NULL.
         */
        private static final String CREATE_Templates = "CREATE TABLE IF NOT EXISTS Templates (" +
                "id INTEGER PRIMARY KEY," +
                "TempText Text," +
                "TempLen Text" +
                ");";

        /**
         * Holds the portal id, password and date of birth rows written by AddPortal and read back
         * by GetPortal.
         */
        private static final String CREATE_DOPortal = "CREATE TABLE IF NOT EXISTS DOPortal (" +
                "id INTEGER PRIMARY KEY," +
                "portalid Text," +
                "pass Text," +
                "dob Text" +
                ");";


        /**
         * Context passed to the constructor and kept on the helper.
         */
        Context context;

        public VivzHalper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        /**
         * A SQLException stops the remaining statements and is discarded, so the database opens
         * with whichever tables were created before the failure.
         */
        @Override
        public void onCreate(SQLiteDatabase sdb) {
            try {
                AddTable(sdb);
                xAddFields(sdb);
            } catch (SQLException s) {
            }
        }

        /**
         * The old and new version numbers are not used. AddTable runs here and again through
         * onCreate, which causes no error because each statement is IF NOT EXISTS.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sdb, int i, int i1) {
            try {
                AddTable(sdb);
                xAddFields(sdb);
                onCreate(sdb);
            } catch (SQLException s) {
            }
        }

        /**
         * Issues one CREATE TABLE IF NOT EXISTS per table in a fixed order; the first failing
         * statement throws and the statements after it are skipped.
         */
        public void AddTable(SQLiteDatabase sdb) throws SQLException {
            sdb.execSQL(CREATE_SoftRegistration);
            sdb.execSQL(CREATE_ProfileMaster);
            sdb.execSQL(CREATE_ImageMaster);
            sdb.execSQL(CREATE_VideoMaster);
            sdb.execSQL(CREATE_Certicicate);
            sdb.execSQL(CREATE_Term_LeadData);
            sdb.execSQL(CREATE_CerCat);
            sdb.execSQL(CREATE_MeetCat);
            sdb.execSQL(CREATE_LeadData);
            sdb.execSQL(CREATE_SendWhats);
            sdb.execSQL(CREATE_SoftDetails);
            sdb.execSQL(CREATE_Templates);
            sdb.execSQL(CREATE_DOPortal);
        }

        /**
         * Has an empty body, so onCreate and onUpgrade make no column changes through it.
         */
        public void xAddFields(SQLiteDatabase sdb) throws SQLException {
        }

        /**
         * Detects a missing column by running SELECT * and checking getColumnIndex, which returns
         * -1 when the name is absent; only then does it issue ALTER TABLE to add a TEXT NOT NULL
         * column with xDefault as the default. For example, ("Templates", "TempCat", "N") adds
         * TempCat filled with 'N' on existing rows. TableName, xFieldName and xDefault are pasted
         * directly into the SQL, so they must be plain identifiers and a literal without quote
         * characters.
         */
        public void AddFields(SQLiteDatabase sdb, String TableName, String xFieldName, String xDefault) throws SQLException {
            Cursor cursor = sdb.rawQuery(
                    "SELECT * FROM " + TableName, null);
            int fFieldIndex = cursor.getColumnIndex(xFieldName);
            if (!(fFieldIndex >= 0)) {
                sdb.execSQL("ALTER TABLE " + TableName + " ADD COLUMN " + xFieldName + " TEXT NOT NULL DEFAULT '" + xDefault + "'");
            }
        }
    }
}
