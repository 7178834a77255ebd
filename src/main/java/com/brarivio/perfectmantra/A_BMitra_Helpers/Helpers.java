package com.brarivio.perfectmantra.A_BMitra_Helpers;

/**
 * Date helpers that PaidUp reads on "dd/MM/yyyy" dates, on top of DateTimeSpan.
 */
public class Helpers {

    public static int xStringToInt(String date) {
        return DateTimeSpan.xStringToInt(date);
    }

    public static String xAddYears(String date, int years) {
        return DateTimeSpan.xAddYears(date, years);
    }

    /**
     * Completed years from FromDate to ToDate; with NearerBirthday a part year of six months or
     * more counts as a whole one.
     */
    public static int Age(boolean NearerBirthday, String FromDate, String ToDate) {
        DateTimeSpan span = DateTimeSpan.CompareDates(FromDate, ToDate);
        return span.Years() + (NearerBirthday && span.Months() >= 6 ? 1 : 0);
    }

    /**
     * Completed months from FromDate to ToDate; with RoundUp a part month counts as a whole one.
     */
    public static int xAgeInMonths(boolean RoundUp, String FromDate, String ToDate) {
        DateTimeSpan span = DateTimeSpan.CompareDates(FromDate, ToDate);
        return span.Years() * 12 + span.Months() + (RoundUp && span.Days() > 0 ? 1 : 0);
    }
}
