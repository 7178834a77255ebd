/*
 * On each alarm broadcast, opens datafile.sqlite directly by path and reads
 * CRMSettings.ReminderTime through cm, then closes the database. It takes the hour from before the
 * first colon and shows a toast when that hour is 0. An open failure returns quietly, and any
 * later failure is printed.
 */
package com.brarivio.perfectmantra.A_Test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class OnAlarmReceive extends BroadcastReceiver
{
    private static String DB_NAME = "datafile.sqlite";
    public static String DB_PATH = "/data/data/com.brarivio.perfectmantra/databases/";
    private SQLiteDatabase db;
    CommonFunctions cm = new CommonFunctions();
    private Context mContext;

    public OnAlarmReceive()
    {

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            String remindeTime,arrDate[];
            mContext = context;


            try
            {
                // This open fails until the database file has been copied into place, and the
                // early return then skips the rest of the handler.
                db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
                System.out.println("db open");
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return;
            }

            remindeTime=cm.GETSINGLEStr(db, "Select ReminderTime From CRMSettings");
            db.close();
            // Text such as "00:30" gives an hour of 0. A non-numeric hour throws
            // NumberFormatException, which the outer catch prints.
            arrDate=remindeTime.split(":");

            int curHr;
            curHr = Integer.parseInt(arrDate[0]);

            if(curHr==0)
            {
                Toast.makeText(context, "Else part", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
