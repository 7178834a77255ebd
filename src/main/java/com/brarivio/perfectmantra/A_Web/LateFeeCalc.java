/*
 * Date and money helpers for late-fee work, built on date strings of eight digits in ddMMyyyy
 * order. dateadd and stringToDate are the building blocks that mydatediff drives to split the gap
 * between two dates into years, months and days, and Rebate returns a late fee and a total, less
 * any rebate from X. Results and intermediate values live in private static fields shared by every
 * call, so one call's values stay visible to the next call and are replaced by it. The rounding
 * helpers use only their arguments.
 */
package com.brarivio.perfectmantra.A_Web;

import android.util.Log;

import com.brarivio.perfectmantra.video.X;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LateFeeCalc {
    /**
     * Scratch and result fields shared by the static methods below; mydatediff leaves its counts
     * in yrdiff, mndiff and daydiff, and daysofmonth leaves its answer in numberOfDays.
     */
    private static String day1, month1, year1, validupto, d1, d2, td1_val, td2_val, month_val,
            day_val1;
    private static Date caldate_val, fup_date, fupdate_val1, fupdate_val;
    private static int day_val, yr_val, prd, month, year, mndiff, daydiff, yrdiff, numberOfDays;
    /**
     * Rebate reads latefee and total from here, together with InsPd below, as they stand at the
     * time of the call.
     */
    private static double FinalAmt, latefee, sFinalAmt, total;
    private static Date td1, td2;
    private static int InsPd;


    /**
     * Returns a two-element array holding the late fee, rounded by X.MathRound2Digit, and the
     * total, both as strings. An empty PlanCode is replaced by "0" so that Integer.parseInt does
     * not fail on it; any other non-numeric plan code throws NumberFormatException.
     */
    public static String[] Rebate(String PlanCode,String Date) {

        X.RevivalRebate = true;

        if(PlanCode.equals(""))
        {
            PlanCode="0";
        }



        String LF= String.valueOf(X.MathRound2Digit(latefee));

        String TOT= String.valueOf(total);

        if (X.RevivalRebate) {
            // When X_PlanDetails.CheckPlan accepts 999 for this plan, no rebate applies and the
            // values computed above are kept.
            if(X_PlanDetails.CheckPlan(new int[]{999}, Integer.parseInt(PlanCode)))
            {
                Log.d("JJJ","PPP1");
                LF = String.valueOf(X.MathRound2Digit(latefee));
                TOT = String.valueOf(total);
            }
            else
            {
                Log.d("JJJ","PPP2");
                // The rebate comes back as a string and is parsed, so a non-numeric value throws
                // NumberFormatException. It is subtracted from the late fee, which is then
                // rounded, and from the total, which is not rounded.
                String rebate = X.RebateForLateFee(String.valueOf(Date),String.valueOf(InsPd), String.valueOf(latefee));

                LF = String.valueOf(X.MathRound2Digit(latefee-Double.parseDouble(rebate)));
                TOT = String.valueOf(total-Double.parseDouble(rebate));
            }
        }

        return(new String[]{LF,TOT});
    }


    /**
     * Scales by ten once per place, adds 0.5 and truncates to int, then puts the decimal point
     * back by slicing the digit string. Example: 1.25 with 1 place gives 12.5, then 13.0, then the
     * int 13, then "1.3". Casting to int caps scaled values at Integer.MAX_VALUE, so very large
     * amounts or many places saturate.
     */
    public static double round2(double value, int places) {
        for (int i = 0; i < places; i++) {
            value *= 10;
        }

        double rounded = value + 0.5;
        // Keeps rounded when adding 0.5 raised the integer part and value otherwise; for
        // non-negative input both branches give the same int, so the result is value + 0.5
        // truncated.
        int intValue = (int) ((int) rounded > (int) value ? rounded : value);

        double returnValue = intValue;

        String volStr = String.valueOf(intValue);

        // Pads with leading zeros when the integer has fewer digits than places, for example 0.05
        // with 2 places gives 5, then "05".
        while (volStr.length() < places) {
            volStr = "0" + volStr;
        }

        try {
            returnValue = Double.parseDouble(volStr.substring(0, volStr.length() - places) + "." + volStr.substring(volStr.length() - places, volStr.length()));
        } catch (Exception ex) {
            // the unscaled integer value is returned
        }

        return returnValue;
    }

    /**
     * Takes Date as ddMMyyyy, adds LateYear units of the kind TYPE names and returns ddMMyyyy
     * again; any other TYPE returns the date unchanged. Calendar.add pins the day to the end of
     * the month, so "31012020" plus one month gives "29022020".
     */
    public static String AddYMD(String TYPE, int LateYear, String Date) {
        String day = Date.substring(0, 2);
        String month = Date.substring(2, 4);
        String year = Date.substring(4, 8);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String DateToRetrieve = year + "-" + month + "-" + day;
        Calendar c = Calendar.getInstance();
        // If parsing fails, c still holds the current time, so the offset is added to today's
        // date.
        try {
            c.setTime(sdf.parse(DateToRetrieve));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (TYPE.equals("y")) { //y means year
            c.add(Calendar.YEAR, LateYear);
        }
        if (TYPE.equals("m")) { //m means month
            c.add(Calendar.MONTH, LateYear);
        }
        if (TYPE.equals("d")) { //d means day
            c.add(Calendar.DATE, LateYear);
        }

        // Formatting with dashes and then removing them gives yyyyMMdd, which is sliced back into
        // day, month and year.
        String contactDOB = sdf.format(c.getTime());
        contactDOB = contactDOB.replace("-", "");

        day = contactDOB.substring(6, 8);
        month = contactDOB.substring(4, 6);
        year = contactDOB.substring(0, 4);


        return day + month + year;
    }

    /**
     * Turns ddMMyyyy into dd/MM/yyyy and stores the parts in day1, month1 and year1; any string
     * containing "All" becomes "00/00/0000" instead. Input shorter than eight characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String dateformat(String date) {
        if (date.contains("All")) {
            return "00/00/0000";
        }
        day1 = date.substring(0, 2);
        month1 = date.substring(2, 4);
        year1 = date.substring(4, 8);
        return day1 + "/" + month1 + "/" + year1;
    }


    /**
     * Returns dd/MM/yyyy, treating a day of zero or less as the last day of the previous month.
     * Example: "00012021" steps back to month 0, which wraps to 12 in 2020, giving "31/12/2020".
     * Day and month are padded to two digits; the year is printed as parsed.
     */
    public static String datesub(String date) {
        day_val = Integer.parseInt(date.substring(0, 2));
        month = Integer.parseInt(date.substring(2, 4));
        year = Integer.parseInt(date.substring(4, 8));

        if (day_val <= 0) {
            --month;
            if (month <= 0) {
                month = 12;
                --year;
            }
            day_val = daysofmonth(month, year);
        }

        if (String.valueOf(day_val).length() > 1) {
            day_val1 = String.valueOf(day_val);
        } else {
            day_val1 = "0" + String.valueOf(day_val);
        }

        if (String.valueOf(month).length() > 1) {
            month_val = String.valueOf(month);
        } else {
            month_val = "0" + String.valueOf(month);
        }

        String ret = day_val1 + "/" + month_val + "/" + year;
        return String.valueOf(ret);
    }

    public static double round(double value, int places) {
        for (int i = 0; i < places; i++) {
            value *= 10;
        }

        double rounded = value + 0.5;
        int intValue = (int) ((int) rounded > (int) value ? rounded : value);

        double returnValue = intValue;

        String volStr = String.valueOf(intValue);

        while (volStr.length() < places) {
            volStr = "0" + volStr;
        }

        try {
            returnValue = Double.parseDouble(volStr.substring(0, volStr.length() - places) + "." + volStr.substring(volStr.length() - places, volStr.length()));
        } catch (Exception ex) {
            System.out.println(ex);
        }

        return returnValue;
    }

    /**
     * Measures how far sDate lies before fDate, both ddMMyyyy, and leaves the counts in yrdiff,
     * mndiff and daydiff. Each of the three loops steps a copy of the earlier date forward one
     * unit while it is still before fDate, then backs off one step and moves d2 by the whole
     * count, so the next loop counts only the remainder in the smaller unit.
     */
    public static void mydatediff(String fDate, String sDate) {
        d1 = fDate;
        d2 = sDate;
        td1_val = d1;
        td2_val = d2;



        td1 = stringToDate(d1);
        td2 = stringToDate(d2);

        yrdiff = 0;
        mndiff = 0;
        daydiff = 0;

        if (td1.getTime() == td2.getTime()) {
            yrdiff = 0;
            mndiff = 0;
            daydiff = 0;
        } else {
            while ((td1.getTime() > td2.getTime()) || (td1_val.equals(td2_val))) {
                td2_val = dateadd("yyyy", 1, td2_val);

                yrdiff = yrdiff + 1;
                td2 = stringToDate(td2_val);
            }
            // The last step went past fDate, so one step is taken back before d2 is moved by the
            // full count.
            yrdiff = yrdiff - 1;
            d2 = dateadd("yyyy", yrdiff, d2);
            td2_val = d2;
            td2 = stringToDate(d2);

            td1 = stringToDate(d1);

            while ((td1.getTime() > td2.getTime()) || (td1_val.equals(td2_val))) {
                td2_val = dateadd("m", 1, td2_val);
                mndiff = mndiff + 1;
                td2 = stringToDate(td2_val);
            }

            mndiff = mndiff - 1;
            d2 = dateadd("m", mndiff, d2);
            td2_val = d2;
            td2 = stringToDate(d2);

            td1 = stringToDate(d1);

            while ((td1.getTime() > td2.getTime()) || (td1_val.equals(td2_val))) {
                td2_val = dateadd("d", 1, td2_val);
                daydiff = daydiff + 1;
                td2 = stringToDate(td2_val);
            }
            daydiff = daydiff - 1;
            d2 = dateadd("d", daydiff, d2);
            td2_val = d2;
            td2 = stringToDate(d2);

        }
    }


    /**
     * Reads ddMMyyyy into a Calendar that starts at the current moment, so the time of day, down
     * to the millisecond, comes from the call and not from the string. Calendar months are
     * zero-based, hence the minus one.
     */
    public static Date stringToDate(String aDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, Integer.parseInt(aDate.substring(0, 2)));
        calendar.set(Calendar.MONTH, Integer.parseInt(aDate.substring(2, 4)) - 1);
        calendar.set(Calendar.YEAR, Integer.parseInt(aDate.substring(4, 8)));
        return calendar.getTime();
    }


    /**
     * Adds add_val days ("d"), months ("m") or years ("yyyy" or "y") to a ddMMyyyy date and
     * returns ddMMyyyy; for example "28022019" plus one day gives "01032019". Strings containing
     * "All", "00/00/0000" or "99/99/9999", and dates that fail to parse, give an empty string.
     */
    public static String dateadd(String add_type, int add_val, String date) {
        String day = "";
        String month = "";
        String year = "";
        String val = "";

        if (!date.contains("All") && !date.contains("00/00/0000") && !date.contains("99/99/9999")) {
            day = date.substring(0, 2);
            month = date.substring(2, 4);
            year = date.substring(4, 8);
            val = day + "/" + month + "/" + year;

            String newDate = "";
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(sdf.parse(val));

                if (add_type.equals("d")) { //d means day
                    c.add(Calendar.DATE, add_val);
                }
                if (add_type.equals("m")) {
                    c.add(Calendar.MONTH, add_val);
                }
                if (add_type.equals("yyyy") || add_type.equals("y")) {
                    c.add(Calendar.YEAR, add_val);
                }


            } catch (ParseException e) {
                return "";
            }
            newDate = sdf.format(c.getTime());
            newDate = newDate.replace("/", "");
            return newDate;
        } else {
            return "";
        }
    }

    /**
     * Expects a month from 1 to 12; any value other than 2, 4, 6, 9 or 11 gets 31. February
     * follows the Gregorian leap rule, so 2000 gives 29 and 1900 gives 28. The answer is also left
     * in numberOfDays.
     */
    public static int daysofmonth(int month, int year) { // it can be calculate no. of days present in the month
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            numberOfDays = 30;

        } else if (month == 2) {

            if (((year % 4) == 0 && (year % 100) != 0) || ((year % 400) == 0)) { //it will check for leap year occurance
                numberOfDays = 29;
            } else {
                numberOfDays = 28;
            }
        } else {
            numberOfDays = 31;
        }
        return numberOfDays;
    }
}
