/*
 * Rewrites two date strings into numeric form and hands them, with the other premium inputs
 * unchanged, to X.PremiumWithTax, whose result it returns. Dashes become slashes and English
 * three-letter month abbreviations become two-digit numbers, so a date such as 15-Mar-2021 reaches
 * X as 15/03/2021.
 */
package com.brarivio.perfectmantra.A_Web;

import android.util.Log;

import com.brarivio.perfectmantra.video.X;

public class Common {

    /**
     * Both date arguments must be non-null, because replace is called on them before anything
     * else. SA, P, PlanCode, State and Term pass through untouched; only the two dates are
     * rewritten.
     */
    public static double PremiumWithTax(double SA,double P,int PlanCode,String LastPD,String DateTimeNow,String State,int Term)
    {

       final String ldate=LastPD.replace("-","/");
        final String cdate=DateTimeNow.replace("-","/");

        double TotPremium=00;

        String ld = ldate;

        // month names are turned into their two-digit numbers
        if (ld.contains("Jan")) {
            ld = ld.replace("Jan", "01");
        }
        if (ld.contains("Feb")) {
            ld = ld.replace("Feb", "02");
        }
        if (ld.contains("Mar")) {
            ld = ld.replace("Mar", "03");
        }
        if (ld.contains("Apr")) {
            ld = ld.replace("Apr", "04");
        }
        if (ld.contains("May")) {
            ld = ld.replace("May", "05");
        }
        if (ld.contains("Jun")) {
            ld = ld.replace("Jun", "06");
        }
        if (ld.contains("Jul")) {
            ld = ld.replace("Jul", "07");
        }
        if (ld.contains("Aug")) {
            ld = ld.replace("Aug", "08");
        }
        if (ld.contains("Sep")) {
            ld = ld.replace("Sep", "09");
        }
        if (ld.contains("Oct")) {
            ld = ld.replace("Oct", "10");
        }
        if (ld.contains("Nov")) {
            ld = ld.replace("Nov", "11");
        }
        if (ld.contains("Dec")) {
            ld = ld.replace("Dec", "12");
        }

        // The current date string goes through the same month table. Matching is case-sensitive,
        // so "MAR" or "march" stay as they are, and a date that is already numeric, such as
        // 15/03/2021, matches none of the checks and is left alone.
        String cd = cdate;

        if (cd.contains("Jan")) {
            cd = cd.replace("Jan", "01");
        }
        if (cd.contains("Feb")) {
            cd = cd.replace("Feb", "02");
        }
        if (cd.contains("Mar")) {
            cd = cd.replace("Mar", "03");
        }
        if (cd.contains("Apr")) {
            cd = cd.replace("Apr", "04");
        }
        if (cd.contains("May")) {
            cd = cd.replace("May", "05");
        }
        if (cd.contains("Jun")) {
            cd = cd.replace("Jun", "06");
        }
        if (cd.contains("Jul")) {
            cd = cd.replace("Jul", "07");
        }
        if (cd.contains("Aug")) {
            cd = cd.replace("Aug", "08");
        }
        if (cd.contains("Sep")) {
            cd = cd.replace("Sep", "09");
        }
        if (cd.contains("Oct")) {
            cd = cd.replace("Oct", "10");
        }
        if (cd.contains("Nov")) {
            cd = cd.replace("Nov", "11");
        }
        if (cd.contains("Dec")) {
            cd = cd.replace("Dec", "12");
        }

        // Logs the inputs as they are sent on, with both dates already in numeric form.
        Log.d("LLLLLLL 2",String.valueOf(Term));
        Log.d("LLLLLLL 6",String.valueOf(ld));
        Log.d("LLLLLLL 7",String.valueOf(cd));
        Log.d("LLLLLLL 8",String.valueOf(State));
        Log.d("LLLLLLL 9",String.valueOf(P));
        Log.d("LLLLLLL 10",String.valueOf(SA));


        // The rewritten ld and cd are passed here, not the original LastPD and DateTimeNow
        // strings.
        TotPremium= X.PremiumWithTax(SA, P, PlanCode, ld, cd, State, Term);

        return TotPremium;
    }


}
