/*
 * Seeds the app's SQLite files from bundled assets and rebuilds date tables derived from a
 * Policies table. createDataBase tests whether datafile.sqlite opens read-only. If it does not,
 * createDataBase lets SQLiteOpenHelper create its database and then byte-copies two assets into
 * the databases directory. The query helpers return the first column of one row as text or int,
 * with "0" or 0 for empty results. UpdateMaturity, UpdateBirthday and UpdateAnniversary walk every
 * Policies row on a database the caller opened and closes. They read stored yyyy-MM-dd dates
 * through ConvertToDate into dd-MM-yyyy, and write them back as yyyy-MM-dd. The birthday and
 * anniversary methods reuse the PolicyNo, LAint and DOC fields as per-row scratch values, so one
 * instance should not run them at the same time.
 */
package com.brarivio.perfectmantra.A_Test;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

public class Databasehelper extends SQLiteOpenHelper
{
    final Calendar c = Calendar.getInstance();
    public static int iNewUpdate;
    //The Android's default system path of your application database.
    public static String DB_PATH = "/data/data/com.brarivio.perfectmantra/databases/";
    /**
     * File the one-argument constructor gives the helper, and also the asset that createDataBase
     * copies into datafile.sqlite.
     */
    private static String DB_NAME = "table_shinetab.txt";
    /**
     * File that createDataBase tests for and writes to, that getSingleStr1 opens directly, and
     * that the two-argument constructor gives the helper.
     */
    private static String DB_NAME_MY = "datafile.sqlite";
    public SQLiteDatabase myDataBase;
    private final Context myContext;
    String StrQuery;
    /**
     * PolicyNo, LAint and DOC are overwritten for each Policies row by UpdateBirthday and
     * UpdateAnniversary and carry no meaning between calls.
     */
    String PolicyNo;
    int curSA;
    int LAint;
    String ReturnValueStr;
    int i;
    int iAge;
    int iTerm;
    int iPlan;
    int ActualAge;
    String DOC;
    String DOC_Day;
    String DOC_Month;
    int DOC_Year;
    Calendar cal;

    /**
     * Constructor
     * @param context
     */
    public Databasehelper(Context context)
    {
        // Version 1 is fixed here, so onUpgrade runs only if a file already at a higher stored
        // version is opened with a higher number.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * sLEGACY is never read; passing any string only selects datafile.sqlite as the helper's file
     * instead of table_shinetab.txt.
     */
    public Databasehelper(Context context, String sLEGACY)
    {
        super(context, DB_NAME_MY, null, 1);
        this.myContext = context;
    }

    /**
     * getReadableDatabase makes the helper create or open its file now. Any failure is rethrown as
     * an Error, which a caller's catch of Exception does not intercept.
     */
    public void prcSetDatabase()
    {
        try
        {
            this.getReadableDatabase();
        }
        catch(Exception ioe)
        {
            throw new Error("Error copying database");
        }
    }

    public Cursor getData()
    {
        return null;
    }

    /**
     * Runs Query on a database the caller keeps open and returns column 0 of the first row. It
     * returns "0" both when there are no rows and when the value is SQL NULL. For example, a
     * lookup by a PrimeKey with no matching row yields "0".
     */
    public String getSingleStr(SQLiteDatabase db, String Query)
    {
        String  ReturnValue = "";

        Cursor CurQuery = db.rawQuery(Query, null);
        int iCnt = CurQuery.getCount();
        // Calling moveToFirst on an empty cursor is harmless here because getString is reached
        // only when the count is at least 1.
        CurQuery.moveToFirst();

        if (iCnt >= 1)
        {
            if (CurQuery.getString(0) != null)
            {
                ReturnValue = CurQuery.getString(0);
            }
            else
            {
                ReturnValue = "0";
            }
        }
        else
        {
            ReturnValue = "0";
        }
        CurQuery.close();
        return ReturnValue;
    }

    public String getSingleStr1(String Query)
    {
        String  ReturnValue = "";
        // Opens datafile.sqlite itself by full path on every call and closes it before returning.
        // It therefore needs no open handle, but it fails with SQLiteException until
        // createDataBase has copied the file.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME_MY, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor CurQuery = db.rawQuery(Query, null);
        int iCnt = CurQuery.getCount();
        CurQuery.moveToFirst();

        if (iCnt >= 1)
        {
            if (CurQuery.getString(0) != null)
            {
                ReturnValue = CurQuery.getString(0);
            }
            else
            {
                ReturnValue = "0";
            }
        }
        else
        {
            ReturnValue = "0";
        }
        CurQuery.close();
        db.close();
        return ReturnValue;
    }
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException
    {
        // Only datafile.sqlite is tested. Once it opens, neither asset is copied again, whatever
        // state the other target file is in.
        boolean dbExist = checkDataBase(DB_NAME_MY);
        if(dbExist)
        {
            //do nothing - database already exist
        }
        else
        {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            try
            {
                // Each copy truncates any existing target file. If the first copy throws, the
                // second is never attempted, and the IOException is replaced by an Error.
                copyDataBase(DB_NAME, DB_NAME_MY);
                copyDataBase("sutility.db", "datafilesutility.sqlite");
            }
            catch(Exception ioe)
            {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(String db_name)
    {
        // Existence is tested by actually opening the file read-only. A missing or unreadable file
        // raises SQLiteException, leaves checkDB null and gives false.
        SQLiteDatabase checkDB = null;

        try
        {
            String myPath = DB_PATH + db_name;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

            File myDir = new File(DB_PATH);
            if (!myDir.exists())
            {
                myDir.mkdir();
            }
        }
        catch(SQLiteException e)
        {
        }
        // The handle served only as a probe, so it is closed before the result is returned.
        if(checkDB != null){  checkDB.close(); }
        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    public void copyDataBase(String DB_FILE, String DB_NEW_FILE) throws IOException
    {
        // Streams an asset into the databases directory in 1024-byte chunks, overwriting any file
        // of the same name. Open, read and write failures are printed and rethrown so
        // createDataBase can turn them into an Error.
        InputStream myInput = null;
        OutputStream myOutput = null;
        try
        {
            myInput = myContext.getAssets().open(DB_FILE);
            String outFileName = "/data/data/com.brarivio.perfectmantra/databases/" + DB_NEW_FILE;
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each chunk writes only the
            // length actually read, so the last partial buffer is not padded.
            while ((length = myInput.read(buffer))>0)
            {
                myOutput.write(buffer, 0, length);
            }
            System.out.println("***************************************");
            System.out.println("####### Data base copied ##############");
            System.out.println("***************************************");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            try
            {
                // The null checks cover a failure in opening the asset, where neither stream or
                // only the input exists; flushing before close pushes any buffered bytes out.
                if(myOutput != null)
                {
                    myOutput.flush();
                    myOutput.close();
                }
                if(myInput != null)
                    myInput.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Performs the same asset-to-databases-directory copy as copyDataBase. Exceptions from
     * opening, reading and writing are printed and not rethrown, so the caller cannot tell whether
     * the copy happened.
     */
    public void copyDataBaseTemp(String DB_FILE, String DB_NEW_FILE) throws IOException
    {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try
        {
            myInput = myContext.getAssets().open(DB_FILE);
            String outFileName = "/data/data/com.brarivio.perfectmantra/databases/" + DB_NEW_FILE;
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer))>0)
            {
                myOutput.write(buffer, 0, length);
            }
            System.out.println("***************************************");
            System.out.println("####### Data base copied ##############");
            System.out.println("***************************************");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(myOutput != null)
                    myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies one file inside the databases directory to another name there, rather than from
     * assets. The source must already exist, for example from an earlier copyDataBase. Failures
     * are printed, not rethrown.
     */
    public void copyDataBaseFinal(String DB_FILE, String DB_NEW_FILE) throws IOException
    {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try
        {
            myInput = new FileInputStream("/data/data/com.brarivio.perfectmantra/databases/" + DB_FILE);
            String outFileName = "/data/data/com.brarivio.perfectmantra/databases/" + DB_NEW_FILE;
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer))>0)
            {
                myOutput.write(buffer, 0, length);
            }
            System.out.println("***************************************");
            System.out.println("####### Data base copied ##############");
            System.out.println("***************************************");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(myOutput != null)
                    myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void openDataBase() {}

    @Override
    public synchronized void close()
    {
        // myDataBase is closed only if some caller assigned it; super.close then closes the
        // connection the helper opened through getReadableDatabase.
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase arg0) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

        // Only shows the old and new version numbers in a short toast, for example "1: :2", and
        // changes nothing in the database.
        Toast.makeText(myContext, String.valueOf(oldVersion) + ": :" + String.valueOf(newVersion), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOpen(SQLiteDatabase db)
    {
        // The base onOpen runs first; the journal-mode change below then applies on every open of
        // the helper's file.
        super.onOpen(db);
        //Android 7.0 and above: keep the database in rollback-journal mode
        if (Build.VERSION.SDK_INT >= 24)
        {
            db.disableWriteAheadLogging();
        }
    }

    public void prcNewVersionFile(Context context) {}

    public void DialogAddMobile(SQLiteDatabase db, String strMsg, String strPolicyNo) {}

    /**
     * Copies the asset of the same name to a ShineTAB folder on external storage, deleting any
     * earlier copy first. FileOutputStream does not create folders, so ShineTAB must already
     * exist; otherwise the failure is logged and the method returns.
     */
    public void CopyFile(String strFileName)
    {
        try
        {
            InputStream istr = myContext.getAssets().open(strFileName);
            String strSDCARDPath = Environment.getExternalStorageDirectory().toString()+"/ShineTAB/" + strFileName;
            try
            {
                File filedelete = new File(strSDCARDPath);
                // File.delete returns false rather than throwing when nothing is there, so a
                // missing old copy does not reach the catch below.
                filedelete.delete();

            }
            catch (Exception ioe)
            {
                Log.e("tag", ioe.getMessage());
            }
            FileOutputStream output = new FileOutputStream(strSDCARDPath);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = istr.read(buffer))>0)
            {
                output.write(buffer, 0, length);
            }
            istr.close();
            output.flush();
            output.close();
        }
        catch (Exception e)
        {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Reorders by fixed character positions: characters 8-9 become the day, 5-6 the month and 0-3
     * the year, so "1985-03-07" becomes "07-03-1985". Any input shorter than 10 characters, such
     * as the "0" getSingleStr returns for no row, throws StringIndexOutOfBoundsException to the
     * caller.
     */
    public String ConvertToDate(String strDate)
    {
        return strDate.substring(8, 10).toString() + "-" + strDate.substring(5, 7).toString() + "-" + strDate.substring(0, 4).toString();
    }

    /**
     * Reverses ConvertToDate, turning "07-03-1985" into "1985-03-07", which sorts correctly as
     * text in SQLite. Input too short to cut is returned unchanged.
     */
    public String ConvertToSQLiteDate(String pStrDate)
    {
        try
        {
            pStrDate = pStrDate.substring(6, 10).toString() + "-" + pStrDate.substring(3, 5).toString() + "-" + pStrDate.substring(0, 2).toString();
            return pStrDate;
        }
        catch(Exception ioe)
        {
            return pStrDate;
        }

    }

    /**
     * Steps through every row, so the result is column 0 of the last row parsed as an int. It is 0
     * when there are no rows. If a row fails to parse, the value from the rows before it is
     * returned.
     */
    public int GetSingleRecordInt(SQLiteDatabase dbApp, String strQuery)
    {
        int intField = 0;
        Cursor CurGetSingleRecord = null;
        try
        {
            CurGetSingleRecord = dbApp.rawQuery(strQuery, null);
            if(CurGetSingleRecord.getCount() == 0)
                return 0;

            CurGetSingleRecord.moveToFirst();

            while ( !CurGetSingleRecord.isAfterLast()  )
            {
                intField = Integer.parseInt(CurGetSingleRecord.getString(0));
                CurGetSingleRecord.moveToNext();
            }
            CurGetSingleRecord.close();
            return intField;
        }
        catch(Exception e)
        {
            CurGetSingleRecord.close();
            return intField;
        }
    }

    /**
     * Calendar.add carries into larger fields: adding 1 day to the last day of a month gives the
     * first of the next, and a negative i moves backwards.
     */
    public Date addDay(Date date, int i)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, i);
        return cal.getTime();
    }

    /**
     * When the target month is shorter, Calendar keeps the month and clamps the day, so adding 1
     * month to January 31 gives the last day of February.
     */
    public Date addMonth(Date date, int i)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, i);
        return cal.getTime();
    }

    /**
     * A February 29 start plus 1 year lands on February 28, because the day is clamped in a
     * non-leap year.
     */
    public Date addYear(Date date, int i)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, i);
        return cal.getTime();
    }

    public void UpdateSB(SQLiteDatabase dbSB, int flgCall)
    {

    }

    /**
     * Recomputes MaturityDate for every policy from column 5, a yyyy-MM-dd date, and column 7, a
     * term in years. The year is advanced by the term and the month and day are kept. A row that
     * fails is logged and skipped, while a failure of the query itself is ignored silently.
     */
    public void UpdateMaturity(SQLiteDatabase dbMTV)
    {
        try
        {
            StrQuery = "Select * From Policies";
            Cursor CurPolMat=dbMTV.rawQuery("Select * From Policies", null);
            while(CurPolMat.moveToNext())
            {
                try
                {
                    String strMaturityDate=ConvertToDate(CurPolMat.getString(5));
                    String strTerm=CurPolMat.getString(7);
                    ContentValues insval = new ContentValues();
                    // After ConvertToDate, the parts are day, month, year in that order. This
                    // local DOC hides the field of the same name.
                    String []DOC=strMaturityDate.split("-");
                    //Maturity date = commencement year + term
                    String strdatetoUpdate=Integer.parseInt(DOC[2].toString())+Integer.parseInt(strTerm)+"-"+DOC[1]+"-"+DOC[0];
                    insval.put("MaturityDate", strdatetoUpdate);
                    // The policy number goes into the WHERE clause without quotes, so it must be
                    // numeric. A value with other characters makes the update fail for that row,
                    // and the catch below logs it.
                    dbMTV.update("Policies", insval, "PolicyNo="+CurPolMat.getString(1),null);
                }
                catch(Exception re)
                {
                    Log.e("tag", "Policies", re);
                }
            }
            CurPolMat.close();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Rebuilds BirthdayTable with one row per distinct life assured, read from column 4 of
     * Policies. Each row holds the first matching policy number and that person's birthday in the
     * current year, taken from FamilyMemberMaster.R_DOB.
     */
    public void UpdateBirthday(SQLiteDatabase dbBirth)
    {
        String strLAs = "";


        //Get the current year
        cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH)+1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        // On days 1 to 5 of the month the rebuild always runs. After that it runs only when
        // BirthdayTable has 0 or 1 rows, and returns otherwise; a month-day of 12 with 40 stored
        // rows, for example, changes nothing.
        if (cal.get(Calendar.DAY_OF_MONTH) <= 5)
        {

        }  //allow only 5 days
        else
        {
            Cursor curIsUp = dbBirth.rawQuery("Select PolicyNo From BirthdayTable", null);
            curIsUp.moveToFirst();
            int iUpCount = curIsUp.getCount();
            curIsUp.close();
            if (iUpCount == 0 || iUpCount == 1)
            {

            }  //allow only 5 days
            else
            {
                return;
            }
        }

        try
        {
            ContentValues insvals = new ContentValues();

            //Remove Old birthdaytable
            dbBirth.execSQL("Delete From BirthdayTable");

            StrQuery = "Select * From Policies";
            Cursor CurBirthDateTemp=dbBirth.rawQuery("Select * From Policies", null);
            if(CurBirthDateTemp.getCount()==0)
            {

            }
            else
            {
                CurBirthDateTemp.moveToFirst();

                while ( !CurBirthDateTemp.isAfterLast()  )
                {
                    try
                    {
                    PolicyNo=CurBirthDateTemp.getString(1);
                    LAint=Integer.parseInt(CurBirthDateTemp.getString(4));

                    // strLAs holds ids with leading commas, such as ",3,7". Appending a trailing
                    // comma and searching for ",7," avoids a false match of id 1 inside 12, so
                    // each person is inserted only once.
                    if ( !(strLAs + ",").contains("," + LAint + ","))
                    {
                        strLAs += "," + LAint;
                        // A missing member makes getSingleStr return "0". ConvertToDate then
                        // throws, and the per-row catch logs it and inserts nothing for that
                        // person.
                        String strBirthDate = ConvertToDate(getSingleStr(dbBirth, "Select R_DOB From FamilyMemberMaster Where PrimeKey="+LAint)); //dd-MM-yyyy

                        int CheckBDay = Integer.parseInt(strBirthDate.substring(0, 2));
                        int CheckBMonth = Integer.parseInt(strBirthDate.substring(3, 5));

                        // All three branches build the same dd-MM string with curYear, so the
                        // stored birthday is always in the current year, whether or not it has
                        // passed.
                        if (CheckBMonth > curMonth)
                        {
                            //Birthday Day is not come
                            String Bday = "" + CheckBDay ;
                            // Pads single-digit values so the string keeps fixed positions for
                            // ConvertToSQLiteDate; for example, day 7 becomes "07".
                            if (Bday.length() == 1)
                            {
                                try
                                {
                                    Bday = "0" + CheckBDay;
                                }
                                catch(Exception ex)
                                {
                                    ex.getStackTrace();
                                }

                            }
                            String Bmonth =  CheckBMonth + "" ;
                            if (Bmonth.length() == 1)
                            {
                                Bmonth = "0" + CheckBMonth;
                            }

                            DOC = Bday + "-"  + Bmonth  + "-" + curYear;
                        }
                        else
                        {
                            if (CheckBDay < curDay)
                            {
                                String Bday =  CheckBDay + "";
                                if (Bday.length() == 1)
                                {
                                    Bday = "0" + CheckBDay;
                                }
                                String Bmonth =  CheckBMonth + "" ;
                                if (Bmonth.length() == 1)
                                {
                                    Bmonth = "0" + CheckBMonth;
                                }

                                DOC = Bday + "-" + Bmonth + "-" + curYear;
                            }
                            else
                            {
                                String Bday =  CheckBDay + "";
                                if (Bday.length() == 1)
                                {
                                    Bday = "0" + CheckBDay;
                                }
                                String Bmonth =  CheckBMonth + "" ;
                                if (Bmonth.length() == 1)
                                {
                                    Bmonth = "0" + CheckBMonth;
                                }

                                DOC = Bday + "-" + Bmonth  + "-" + curYear;
                            }
                        }

                        // Only the policy number of the first Policies row for this person is
                        // stored, because later rows for the same id are skipped by the strLAs
                        // check.
                        insvals.put("PolicyNo", PolicyNo);
                        insvals.put("BirthDate", ConvertToSQLiteDate(DOC));
                        dbBirth.insert("BirthdayTable", null, insvals);
                        // The same ContentValues object is reused for each insert, so it is
                        // cleared to keep one row's values from carrying into the next.
                        insvals.clear();
                    }
                    }
                    catch (Exception re)
                    {
                        Log.e("tag", "BirthdayTable", re);
                    }

                    // The cursor advances outside the try, so a row that throws is still passed;
                    // without this step, the same failing row would be read forever.
                    CurBirthDateTemp.moveToNext();
                }
                CurBirthDateTemp.close();
            }

        }
        catch (Exception ie)
        {
            Log.e("tag", "BirthdayTable", ie);

        }
    }

    /**
     * Rebuilds AnniversaryTable using the same day-of-month gate, delete-then-insert order and
     * duplicate check as UpdateBirthday, but reads FamilyMemberMaster.WeddedOn. A date that has
     * already passed this year is moved to next year.
     */
    public void UpdateAnniversary(SQLiteDatabase dbAnniv)
    {
        String strLAs = "";


        //Get the current year
        cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH)+1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        if (cal.get(Calendar.DAY_OF_MONTH) <= 5)
        {

        }  //allow only 5 days
        else
        {
            Cursor curIsUP = dbAnniv.rawQuery("Select PolicyNo From AnniversaryTable", null);
            curIsUP.moveToFirst();
            int iUpCount = curIsUP.getCount();
            curIsUP.close();
            if (iUpCount == 0 || iUpCount == 1)
            {

            }  //allow only 5 days
            else
            {
                return;
            }
        }


        try
        {
            ContentValues insvals = new ContentValues();

            //Remove Old anniversary table
            dbAnniv.execSQL("Delete From AnniversaryTable");

            StrQuery = "Select * From Policies";
            Cursor CurAnniverary=dbAnniv.rawQuery("Select * From Policies", null);
            if(CurAnniverary.getCount()==0)
            {

            }
            else
            {
                CurAnniverary.moveToFirst();

                while ( !CurAnniverary.isAfterLast()  )
                {
                    try
                    {
                    PolicyNo=CurAnniverary.getString(1);
                    LAint=Integer.parseInt(CurAnniverary.getString(4));

                    if ( !(strLAs + ",").contains("," + LAint + ","))
                    {
                        strLAs += "," + LAint;
                        String strWeddingDate = ConvertToDate(getSingleStr(dbAnniv, "Select WeddedOn From FamilyMemberMaster Where PrimeKey="+LAint)); //dd-MM-yyyy

                        int CheckBDay = Integer.parseInt(strWeddingDate.substring(0, 2));
                        int CheckBMonth = Integer.parseInt(strWeddingDate.substring(3, 5));
                        // The year is parsed here only to test it against 1890 below; the stored
                        // date takes its year from the current date.
                        int CheckBYear = Integer.parseInt(strWeddingDate.substring(6, 10));

                        //1890 marks an unknown wedding date
                        if (CheckBDay != 0 & CheckBMonth != 0 & CheckBYear != 1890)
                        {
                            // An earlier month means this year's date has passed; for example, an
                            // anniversary in month 3 seen in month 6 gets curYear + 1.
                            if (CheckBMonth < curMonth)
                            {
                                String Bday = "" + CheckBDay ;
                                try
                                {
                                    if (Bday.length() == 1)
                                    {
                                        Bday = "0" + CheckBDay;
                                    }
                                    String Bmonth =  CheckBMonth + "" ;
                                    if (Bmonth.length() == 1)
                                    {
                                        Bmonth = "0" + CheckBMonth;
                                    }

                                    DOC = Bday + "-"  + Bmonth  + "-"+ (curYear + 1);
                                }
                                catch(Exception ex)
                                {
                                    ex.getStackTrace();
                                }

                            }
                            else
                            {
                                // Within the current month, only a day before today moves to next
                                // year. A date falling today or later in the month stays in the
                                // current year.
                                if (CheckBMonth == curMonth && CheckBDay < curDay)
                                {
                                    String Bday =  CheckBDay + "";
                                    if (Bday.length() == 1)
                                    {
                                        Bday = "0" + CheckBDay;
                                    }
                                    String Bmonth =  CheckBMonth + "" ;
                                    if (Bmonth.length() == 1)
                                    {
                                        Bmonth = "0" + CheckBMonth;
                                    }

                                    DOC = Bday + "-" + Bmonth + "-" + (curYear + 1) ;
                                }
                                else
                                {
                                    String Bday =  CheckBDay + "";
                                    if (Bday.length() == 1)
                                    {
                                        Bday = "0" + CheckBDay;
                                    }
                                    String Bmonth =  CheckBMonth + "" ;
                                    if (Bmonth.length() == 1)
                                    {
                                        Bmonth = "0" + CheckBMonth;
                                    }

                                    DOC = Bday + "-" + Bmonth  + "-" + curYear;
                                }
                            }

                            insvals.put("PolicyNo", PolicyNo);
                            insvals.put("AnniversaryDate", ConvertToSQLiteDate(DOC));
                            dbAnniv.insert("AnniversaryTable", null, insvals);
                            insvals.clear();
                        }

                    }
                    }
                    catch (Exception re)
                    {
                        Log.e("tag", "AnniversaryTable", re);
                    }

                    // As with the birthday loop, advancing outside the try keeps a failing row
                    // from stalling the loop.
                    CurAnniverary.moveToNext();
                }
                CurAnniverary.close();
            }

        }
        catch (Exception ie)
        {
            Log.e("tag", "AnniversaryTable", ie);
        }
    }
}
