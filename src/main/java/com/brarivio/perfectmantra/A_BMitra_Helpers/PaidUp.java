/*
 * Computes a policy's paid-up value from string inputs. PaidupValue first picks an as-on date. If
 * the Helpers.Age count up to that date reaches SsvApplicableFromYear, which is 3, it pro-rates
 * the sum assured by NoOfPremiumPaid over TotalNoOfPremiums. Both of those divide by
 * Helper.MonthsInMode, and the result then passes through the floor in MinPaidupValue. Below three
 * it returns 0.
 */
package com.brarivio.perfectmantra.A_BMitra_Helpers;

import android.text.format.DateFormat;

import java.util.Date;

public class PaidUp {

    public static long PaidupValue(String Commencementdate, String Policyterm, String Dueon, String Valuationdate, String Premiummode, String Sumassured) {

        String CurrentDate;

        // Today's date in dd/MM/yyyy form. It is the as-on date once the term has run out by the
        // valuation date, and it also feeds YearsCompleted.
        CurrentDate = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        int Age = 0;
        long MinpaidupValue = 0;

        if (Policyterm.equals("")) {
            Policyterm = "0";
        }

        // If commencement plus the term falls on or before the valuation date, the Helpers.Age
        // count runs to today; otherwise it runs to the valuation date.
        if (Helpers.xStringToInt(Helpers.xAddYears(Commencementdate, Integer.valueOf(Policyterm))) <= Helpers.xStringToInt(Valuationdate))
            Age = Helpers.Age(false, Commencementdate, CurrentDate);
        else
            Age = Helpers.Age(false, Commencementdate, Valuationdate);


        if (Age >= SsvApplicableFromYear()) {

            // Pro-rates the sum assured by premiums paid over total premiums. For example, a sum
            // assured of 100000 on a 20-year yearly policy (20 premiums) with 5 paid gives 25000.
            // A non-numeric Sumassured throws NumberFormatException.
            long paidupsumassured = Math.round(((double) Integer.valueOf(Sumassured) / (long) TotalNoOfPremiums(Policyterm, Premiummode)) * (long) NoOfPremiumPaid(Commencementdate, Valuationdate, Premiummode));

            MinpaidupValue = MinPaidupValue(paidupsumassured, Integer.valueOf(Sumassured), Commencementdate, YearsCompleted(Commencementdate, CurrentDate));
        }

        return MinpaidupValue;
    }

    public static int YearsCompleted(String Commencementdate, String AsOnDate) {
        return Helpers.Age(false, Commencementdate, AsOnDate);
    }

    public static int TotalNoOfPremiums(String Policyterm, String Premiummode) {
        if (Policyterm.equals("")) {
            Policyterm = "0";
        }

        // Uses integer arithmetic, so a 20-year half-yearly term gives 240 / 6 = 40. An
        // unrecognised mode makes MonthsInMode return 0, and the division then throws
        // ArithmeticException.
        return ((Integer.valueOf(Policyterm) * 12) / Helper.MonthsInMode(Premiummode));
    }

    public static int NoOfPremiumPaid(String CommencementOn, String IssuedOn, String Premiummode) {
        return Helpers.xAgeInMonths(false, CommencementOn, IssuedOn) / Helper.MonthsInMode(Premiummode);
    }

    public static int SsvApplicableFromYear() {
        return 3;
    }

    /**
     * The first argument is the pro-rated value and the second the original sum assured. The
     * pro-rated value drops to 0 when it is under 50 for sums assured below 1000. For larger sums
     * it drops to 0 under 100 for policies commenced before 01/01/1976, and under 250 from then
     * on.
     */
    public static long MinPaidupValue(long Sumassured, long sumassured, String CommencementOn, int yearscompleted) {

        int ADate76 = Helpers.xStringToInt("01/01/1976");
        int ADate73 = Helpers.xStringToInt("01/04/1973");
        int CommencementOnInt = Helpers.xStringToInt(CommencementOn);

        if (CommencementOnInt < ADate73) {
            if (sumassured < 1000) {
                if (Sumassured < 50) {
                    Sumassured = 0;
                }
            } else {
                if (Sumassured < 100) {
                    Sumassured = 0;
                }
            }
        } else if (CommencementOnInt >= ADate73 && CommencementOnInt < ADate76) {
            if (sumassured < 1000) {
                if (Sumassured < 50) {
                    Sumassured = 0;
                }
            } else {
                if (Sumassured < 100) {
                    Sumassured = 0;
                }
            }
        } else {
            if (sumassured < 1000) {
                if (Sumassured < 50) {
                    Sumassured = 0;
                }
            } else {
                if (Sumassured < 250) {
                    Sumassured = 0;
                }
            }
        }

        return Sumassured;
    }


}
