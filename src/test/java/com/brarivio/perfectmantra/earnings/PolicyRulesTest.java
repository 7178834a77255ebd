package com.brarivio.perfectmantra.earnings;

import static org.junit.Assert.assertEquals;

import com.brarivio.perfectmantra.A_BMitra_Helpers.DateTimeSpan;
import com.brarivio.perfectmantra.A_BMitra_Helpers.PaidUp;
import com.brarivio.perfectmantra.A_Web.LateFeeCalc;
import com.brarivio.perfectmantra.A_Web.X_PlanDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The policy date, paid-up, GST and late-fee rules that the status page rests on. */
@RunWith(RobolectricTestRunner.class)
public class PolicyRulesTest {

    @Test
    public void spanBorrowsAMonthAtAMonthEnd() {
        DateTimeSpan s = DateTimeSpan.CompareDates("31/01/2021", "28/02/2021");
        DateTimeSpan later = DateTimeSpan.CompareDates("20/03/2021", "15/01/2020");
        // each span keeps its own values after another is worked out
        assertEquals("0 0 28", s.Years() + " " + s.Months() + " " + s.Days());
        assertEquals("1 2 5", later.Years() + " " + later.Months() + " " + later.Days());
    }

    @Test
    public void paidUpNeedsThreeYearsAndAFloor() {
        // 8 of 20 yearly premiums paid on 100000: 40000.
        assertEquals(40000, PaidUp.PaidupValue("01/01/2010", "20", "01/01/2018", "01/01/2018", "Yearly", "100000"));
        // Two years paid: no paid-up value yet.
        assertEquals(0, PaidUp.PaidupValue("01/01/2010", "20", "01/01/2012", "01/01/2012", "Yearly", "100000"));
        // Since 1976 a paid-up under 250 on a sum of 1000 or more is nil.
        assertEquals(0, PaidUp.MinPaidupValue(240, 5000, "01/01/1990", 5));
        assertEquals(240, PaidUp.MinPaidupValue(240, 5000, "01/01/1975", 5));
    }

    @Test
    public void gstIsHigherInTheFirstYear() {
        // Plan 914: 4.5% within 12 months of commencement, 2.25% after.
        X_PlanDetails.GetPremiumGST(914, "28/03/2015", "28/03/2015", "YEARLY", 1, 10000);
        assertEquals(450, X_PlanDetails.Toral_GST, 0.001);
        X_PlanDetails.GetPremiumGST(914, "28/03/2015", "28/03/2016", "YEARLY", 1, 10000);
        assertEquals(225, X_PlanDetails.Toral_GST, 0.001);
        assertEquals(1711, LateFeeCalc.round2(X_PlanDetails.GetLateFeeGst(1450), 2), 0.001);
        assertEquals(0.05, LateFeeCalc.round2(0.05, 2), 0.0001);
    }

    @Test
    public void lateFeeDatesRollOverMonthEnds() {
        assertEquals("29022020", LateFeeCalc.AddYMD("m", 1, "31012020"));
        assertEquals("29/02/2020", LateFeeCalc.datesub("00032020"));
    }
}
