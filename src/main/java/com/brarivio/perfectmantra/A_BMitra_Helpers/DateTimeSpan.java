/*
 * Does calendar arithmetic on day/month/year strings separated by slashes or dashes, and also
 * holds a few loan formulas. xAddDays, xAddMonths and xAddYears parse a date, shift it and format
 * the result zero-padded as dd/MM/yyyy. xStringToInt turns a date into a sortable yyyyMMdd int,
 * and xDays2Date counts the days between two dates one step at a time. CompareDates builds on all
 * of these to split the gap between two dates into years, months and days, returned as a
 * DateTimeSpan. Pmt, IPmt and FV are instance methods, and IPmt calls Pmt and FV to get the
 * interest part of one payment.
 */
package com.brarivio.perfectmantra.A_BMitra_Helpers;

public class DateTimeSpan {

    /**
     * These fields are static, so each new DateTimeSpan overwrites them. Years(), Months() and
     * Days() return this instance's own values.
     */
    public static int cYears, cMonths, cDays;

    private final int iYears, iMonths, iDays;

    public DateTimeSpan(int years, int months, int days) {
        cYears = years;
        cMonths = months;
        cDays = days;
        iYears = years;
        iMonths = months;
        iDays = days;
    }

    public int Years() {
        return iYears;
    }

    public int Months() {
        return iMonths;
    }

    public int Days() {
        return iDays;
    }

    /**
     * Counts whole years first, then whole months, then the leftover days from the earlier date to
     * the later one. For example, 15/01/2023 to 20/03/2024 gives 1 year, 2 months and 5 days.
     */
    public static DateTimeSpan CompareDates(String str1, String str2) {
        String StartDate;
        String EndDate;
        // Orders the two dates by their yyyyMMdd ints so the loop always walks forward from the
        // earlier one; equal dates give 0, 0 and 0.
        if (xStringToInt(str2) < xStringToInt(str1)) {
            StartDate = str2;
            EndDate = str1;
        } else {
            StartDate = str1;
            EndDate = str2;
        }
        DateTimeSpan dateDiff = new DateTimeSpan(0, 0, 0);
        int intLoopNo = 1;
        String LoopDate = StartDate;
        int Years = 0;
        int Months = 0;
        int Days = 0;
        // Works as a three-stage loop. Stage 1 counts years, stage 2 counts months from the
        // year-shifted date, stage 3 counts days from the month-shifted date, and 0 ends the loop.
        // Each stage keeps adding one more unit to its base date while the result stays on or
        // before EndDate.
        while (intLoopNo != 0) {
            switch (intLoopNo) {
                case 1:
                    if (xStringToInt(xAddYears(LoopDate, Years + 1)) <= xStringToInt(EndDate)) {
                        Years = Years + 1;
                    } else {
                        // The base date moves only when a stage ends, so month counting starts
                        // from StartDate plus the counted years.
                        LoopDate = xAddYears(LoopDate, Years);
                        intLoopNo = 2;
                    }
                    break;
                case 2:
                    if (xStringToInt(xAddMonths(LoopDate, Months + 1)) <= xStringToInt(EndDate)) {
                        Months = Months + 1;
                    } else {
                        LoopDate = xAddMonths(LoopDate, Months);
                        intLoopNo = 3;
                    }
                    break;
                case 3:
                    if (xStringToInt(xAddDays(LoopDate, Days + 1)) <= xStringToInt(EndDate)) {
                        Days = Days + 1;
                    } else {
                        LoopDate = xAddDays(LoopDate, Days);
                        intLoopNo = 0;
                        dateDiff = new DateTimeSpan(Years, Months, Days);
                    }
                    break;
                default:
                    break;
            }
        }

        // Shifts StartDate forward by the counted years, months and days and then back again. The
        // result lands before StartDate when month-end clamping in xAddMonths lost days. For
        // example, 31/03/2023 to 30/04/2023 counts one month, because 31/03 plus one month clamps
        // to 30/04. Going back gives 30/03/2023, so this block recomputes the span.
        if (xStringToInt(xAddDays(xAddMonths(xAddYears(xAddDays(xAddMonths(xAddYears(StartDate, Years), Months), Days), -Years), -Months), -Days)) < xStringToInt(StartDate)) {


            // With zero counted days one month is given back, and a month count that drops below
            // zero borrows a year and becomes 11.
            if (Days - 1 < 0) {
                Months -= 1;
            }

            if (Months < 0) {
                Years -= 1;
                Months = 11;
            }

            // Days are re-counted from StartDate plus the adjusted years and months up to EndDate.
            // In the 31/03/2023 to 30/04/2023 example this gives 0 years, 0 months and 30 days.
            String endDate = xAddMonths(xAddYears(StartDate, Years), Months);
            // EndDate gets slashes because xDays2Date finds the end date by string equality
            // against slash-formatted dates.
            int d = xDays2Date(EndDate.replace("-", "/"), endDate);
            int daysVariance = d;

            dateDiff = new DateTimeSpan(Years, Months, daysVariance);
        }
        return dateDiff;
    }

    /**
     * Returns the future value at a per-period rate, with the sign flipped. A rate of 0 makes pmt
     * / rate infinite or NaN, and multiplying that by zero gives NaN.
     */
    public double FV(double rate, int nPeriods, double pmt, double pv) {
        double intermint = Math.pow(rate + 1, nPeriods);
        return -((pv * intermint) + (pmt / rate) * (intermint - 1));
    }

    /// Calculates the amount of interest in a given payment  
    public double IPmt(double rate, int paymentPeriod, int numberOfPayments, double presentValue) {
        if (paymentPeriod < 1 || paymentPeriod > numberOfPayments)
            throw new IllegalArgumentException("paymentPeriod must be between 1 and numberOfPayments");
        if (rate == 0.0)
            throw new IllegalArgumentException("This implementation doesn't handle zero interest rate");
        // The interest in a period is the balance left after paymentPeriod - 1 payments, times the
        // rate. For example, rate 0.01, 12 payments and a present value of 1000 give a Pmt of
        // about -88.85. For period 1, FV returns -1000, so the interest is -10.
        double payment = Pmt(rate, numberOfPayments, presentValue);
        //Compute value after last payment
        double futureValue = FV(rate, paymentPeriod - 1, payment, presentValue);
        //Interest amount = amount left * rate
        return futureValue * rate;
    }

    /// Calculates the amount of a payment for a given loan 
    public double Pmt(double rate, int numberOfPayments, double presentValue) {
        // Uses the level-payment formula pv·r·(1+r)^n / ((1+r)^n − 1), negated. A rate of 0 makes
        // the denominator zero and the result NaN.
        return -(presentValue * Math.pow((1 + rate), numberOfPayments) / (Math.pow((1 + rate), numberOfPayments) - 1)) * rate;
    }

    /**
     * Turns a day/month/year string into a yyyyMMdd int for ordering, so "05/03/2024" becomes
     * 20240305. Day and month must already be two digits: "5/3/2024" gives 202435 and sorts
     * wrongly. Fewer than three parts or non-digit parts throw an exception.
     */
    public static int xStringToInt(String date) {
        date = date.replace("-", "/");
        String[] dateParts = date.split("[/]", -1);
        String day = dateParts[0];
        String month = dateParts[1];
        String year = dateParts[2];
        return Integer.parseInt(year + month + day);
    }

    /**
     * Moves the date one day per loop pass, so the cost grows with the size of days; a negative
     * count steps backwards.
     */
    public static String xAddDays(String date, int days) {

        date = date.replace("-", "/");

        String[] dateParts;
        int iYear;
        int iMonth;
        int iDay;
        int i;
        int ll;
        dateParts = date.split("[/]", -1);

        iDay = Integer.valueOf(dateParts[0]);
        iMonth = Integer.valueOf(dateParts[1]);
        iYear = Integer.valueOf(dateParts[2]);

        if (days < 0) {
            days = days * (-1);
            for (ll = 1; ll <= days; ll++) {
                iDay = iDay - 1;
                // Stepping back past the first of a month sets the day to the last day of the
                // previous month. For example, 01/03/2024 minus one day reaches day 0 of month 2,
                // and 2024 is a leap year, so the result is 29/02/2024.
                if (iDay == 0) {
                    iMonth = iMonth - 1;
                    if (iMonth == 4 || iMonth == 6 || iMonth == 9 || iMonth == 11)
                        iDay = 30;
                    else if (iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 || iMonth == 8 || iMonth == 9 || iMonth == 10 || iMonth == 12)
                        iDay = 31;
                    else if (iMonth == 2) {
                        // Because && binds tighter than ||, this is the Gregorian rule: 2000 is a
                        // leap year, 1900 is not.
                        if ((iYear % 4 == 0) && (iYear % 100 != 0) || (iYear % 400 == 0)) {
                            iDay = 29;
                        } else {
                            iDay = 28;
                        }
                    }
                }
                // Month 0 means January was left behind. The month chain above matched nothing, so
                // day 0 is fixed here to 31 December of the previous year.
                if (iMonth == 0) {
                    iYear = iYear - 1;
                    iDay = 31;
                    iMonth = 12;
                }
            }
        } else {
            for (i = 1; i <= days; i++) {
                iDay = iDay + 1;

                // Forward steps roll into the next month once the day passes that month's length,
                // so 28/02/2023 plus one day becomes 01/03/2023.
                if (iMonth == 4 || iMonth == 6 || iMonth == 9 || iMonth == 11) {
                    if (iDay > 30) {
                        iDay = iDay - 30;
                        iMonth = iMonth + 1;
                    }
                } else if (iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 || iMonth == 8 || iMonth == 9 || iMonth == 10 || iMonth == 12) {
                    if (iDay > 31) {
                        iDay = iDay - 31;
                        iMonth = iMonth + 1;
                    }
                } else if (iMonth == 2) {

                    if ((iYear % 4 == 0) && (iYear % 100 != 0) || (iYear % 400 == 0)) {
                        if (iDay > 29) {
                            iDay = iDay - 29;
                            iMonth = iMonth + 1;
                        }
                    } else {
                        if (iDay > 28) {
                            iDay = iDay - 28;
                            iMonth = iMonth + 1;
                        }
                    }
                }

                // Month 13 rolls over to January of the next year, so 31/12/2024 plus one day
                // gives 01/01/2025.
                if (iMonth > 12) {
                    iYear = iYear + 1;
                    iMonth = 1;
                }
            }
        }

        date = String.valueOf(iDay) + "/" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        // Pads single-digit parts: both when both are short, otherwise only the short one, so day
        // 5 and month 3 of 2024 become "05/03/2024".
        if (String.valueOf(iDay).length() != 2 && String.valueOf(iMonth).length() != 2) {
            date = "0" + String.valueOf(iDay) + "/" + "0" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        } else if (String.valueOf(iMonth).length() != 2) {
            date = String.valueOf(iDay) + "/" + "0" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        } else if (String.valueOf(iDay).length() != 2) {
            date = "0" + String.valueOf(iDay) + "/" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        }
        return date;
    }

    public static String xAddMonths(String date, int months) {
        // These placeholder or empty inputs return "0" without being parsed.
        if (date.equals("00/00/0000") || date.equals("99/99/9999") || date.equals("0") || date.equals("") || date.equals("null") || date.equals("Null"))
            return "0";

        date = date.replace("-", "/");
        String[] dateParts;
        int iYear;
        int iMonth;
        int iDay;

        dateParts = date.split("[/]", -1);

        iDay = Integer.valueOf(dateParts[0]);
        iMonth = Integer.valueOf(dateParts[1]);
        iYear = Integer.valueOf(dateParts[2]);

        int years;
        int months1;
        // A negative shift is split into whole years and leftover months, and a year is borrowed
        // when the leftover reaches the current month. For example, 15/02/2024 minus 3 months
        // gives month 11 of 2023, so 15/11/2023.
        if (months < 0) {
            months = months * (-1);
            months1 = months % 12;
            years = (months - months1) / 12;

            iYear = iYear - years;
            {
                if (iMonth <= months1) {
                    iYear = iYear - 1;
                    iMonth = (12 + iMonth) - months1;
                } else
                    iMonth = iMonth - months1;
            }
        } else {
            // A positive shift adds whole years and leftover months and carries past December. For
            // example, 15/11/2024 plus 3 months gives month 14, which becomes 15/02/2025.
            months1 = months % 12;
            years = (months - months1) / 12;
            iYear = iYear + years;
            iMonth = iMonth + months1;
            if (iMonth > 12) {
                iYear = iYear + 1;
                iMonth = iMonth - 12;
            }
            if (iMonth == 0) {
                iYear = iYear - 1;
                iMonth = 12;
            }
        }

        // The day is clamped to the target month's length, so 31/01/2024 plus one month gives
        // 29/02/2024; 31-day months need no clamp.
        if ((iMonth == 4 || iMonth == 6 || iMonth == 9 || iMonth == 11) && iDay > 30) {
            iDay = 30;
        } else if (iMonth == 2) {
            if ((iYear % 4 == 0) && (iYear % 100 != 0) || (iYear % 400 == 0)) {
                if (iDay > 29)
                    iDay = 29;
            } else {
                if (iDay > 28)
                    iDay = 28;
            }
        }

        date = String.valueOf(iDay) + "/" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        if (String.valueOf(iDay).length() != 2 && String.valueOf(iMonth).length() != 2) {
            date = "0" + String.valueOf(iDay) + "/" + "0" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        } else if (String.valueOf(iMonth).length() != 2) {
            date = String.valueOf(iDay) + "/" + "0" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        } else if (String.valueOf(iDay).length() != 2) {
            date = "0" + String.valueOf(iDay) + "/" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        }

        return date;
    }

    /**
     * Only February needs clamping, so 29/02/2024 plus one year gives 28/02/2025; unlike
     * xAddMonths, no placeholder strings are checked.
     */
    public static String xAddYears(String date, int years) {
        String[] dateParts;
        int iYear;
        int iMonth;
        int iDay;

        date = date.replace("-", "/");
        dateParts = date.split("[/]", -1);

        iDay = Integer.valueOf(dateParts[0]);
        iMonth = Integer.valueOf(dateParts[1]);
        iYear = Integer.valueOf(dateParts[2]);
        iYear = iYear + years;
        if (iMonth == 2) {
            if ((iYear % 4 == 0) && (iYear % 100 != 0) || (iYear % 400 == 0)) {
                if (iDay > 29)
                    iDay = 29;

            } else {
                if (iDay > 28)
                    iDay = 28;
            }
        }


        date = String.valueOf(iDay) + "/" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        if (String.valueOf(iDay).length() != 2 && String.valueOf(iMonth).length() != 2) {
            date = "0" + String.valueOf(iDay) + "/" + "0" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        } else if (String.valueOf(iMonth).length() != 2) {
            date = String.valueOf(iDay) + "/" + "0" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        } else if (String.valueOf(iDay).length() != 2) {
            date = "0" + String.valueOf(iDay) + "/" + String.valueOf(iMonth) + "/" + String.valueOf(iYear);
        }

        return date;
    }

    /**
     * Counts the days between two dates by walking forward from the earlier one, one day per step,
     * until the formatted date equals the later one. For example, 28/02/2023 and 01/03/2023 give 1
     * in either order.
     */
    public static int xDays2Date(String str1, String str2) {

        if (str1.equals(str2))
            return 0;

        String StartDate_ = str1;
        String EndDate_ = str2;
        String StartDate;
        String EndDate;
        int days = 0;
        if (xStringToInt(str1) > xStringToInt(str2)) {
            StartDate_ = str2;
            EndDate_ = str1;
        }
        StartDate = StartDate_;
        EndDate = EndDate_;
        String[] dateParts;
        int Year;
        int Month;
        int Day;


        String testDate;
        // Only the start date has its dashes replaced. EndDate is compared as given, so it must be
        // slash-separated, zero-padded dd/MM/yyyy to ever match.
        dateParts = StartDate.replace("-", "/").split("[/]", -1);

        Day = Integer.valueOf(dateParts[0]);
        Month = Integer.valueOf(dateParts[1]);
        Year = Integer.valueOf(dateParts[2]);

        // The walk stops after 30000 steps, about 82 years. A later date beyond that, or one that
        // never matches the formatted string, returns 30000.
        for (int intNo = 1; intNo <= 30000; intNo++) {

            days = days + 1;
            switch (Month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    Day = Day + 1;

                    if (Day > 31) {
                        Day = Day - 31;
                        Month = Month + 1;
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    Day = Day + 1;

                    if (Day > 30) {
                        Day = Day - 30;
                        Month = Month + 1;
                    }
                    break;
                case 2:
                    Day = Day + 1;
                    if ((Year % 4 == 0 && Year % 100 != 0) || Year % 400 == 0) {
                        if (Day > 29) {
                            Day = Day - 29;
                            Month = Month + 1;
                        }
                    } else {
                        if (Day > 28) {
                            Day = Day - 28;
                            Month = Month + 1;
                        }
                    }
                    break;

                default:
                    break;
            }

            if (Month > 12) {
                Year = Year + 1;
                Month = 1;
            }

            testDate = String.valueOf(Day) + "/" + String.valueOf(Month) + "/" + String.valueOf(Year);
            if (String.valueOf(Day).length() != 2 && String.valueOf(Month).length() != 2) {
                testDate = "0" + String.valueOf(Day) + "/" + "0" + String.valueOf(Month) + "/" + String.valueOf(Year);
            } else if (String.valueOf(Month).length() != 2) {
                testDate = String.valueOf(Day) + "/" + "0" + String.valueOf(Month) + "/" + String.valueOf(Year);
            } else if (String.valueOf(Day).length() != 2) {
                testDate = "0" + String.valueOf(Day) + "/" + String.valueOf(Month) + "/" + String.valueOf(Year);
            }
            if (EndDate.equals(testDate)) {
                return days;
            }
        }

        return days;
    }


}
