/*
 * Computes GST on premium instalments from a plan code, along with a few plan-based lookups.
 * GetGSTRate picks first-year and later-year rates from hard-coded plan-code lists and stores them
 * in static fields. GetPremiumGST and GetPremiumGSTAll call it, split an instalment amount and
 * write their results to Total_Prem and Toral_GST, which callers read afterwards. Every result
 * lives in a static field, so each call overwrites the previous call's values.
 */
package com.brarivio.perfectmantra.A_Web;

import android.util.Log;

import com.brarivio.perfectmantra.A_BMitra_Helpers.DateTimeSpan;

import java.util.ArrayList;

public class X_PlanDetails {

    public static ArrayList<String[]> xPlansAll = new ArrayList<>();
    /**
     * The _WP fields hold 1 + rate as a multiplier, and the _Only fields hold the bare rate. Until
     * GetGSTRate runs they mean no tax.
     */
    public static  double GST_First_WP = 1.000 ;
    public static  double GST_Rest_WP = 1.000 ;

    public static  double GST_First_Only = 0 ;
    public static  double GST_Rest_Only = 0  ;


    /**
     * These are the results of the last GetPremiumGST or GetPremiumGSTAll call. Both are reset to
     * 0 at the start of each call.
     */
    public static  double Total_Prem = 0;
    public static  double Toral_GST = 0;

    public static  double FirstYear_Tax189 = 1.018;

    /**
     * A plan in none of the three lists keeps multiplier 1.0 and rate 0. The lists are checked in
     * order, so a code found in a later list overrides an earlier match. For example, plan 871
     * gives a first-year rate of 0.045 and a later rate of 0.0225, and plan 822 gives 0.18 for
     * both.
     */
    public static  void GetGSTRate(int xPlanCode)
    {

        int[]  xPlansWP = {871,870,869,868,807,808,809,812,813,814,815,816,817,818,820,821,826,827,828,830,831,832,833,834,835,836,837,838,
                841,843,844,845,846,847,848,853,860,864,914,915,916,917,920,921,932,933,934,935,936,943,944,945,947,948,861,863};

        int[]  xPlansFull = {822,823,855,955,904,905,859,906};

        int[]  x189 = {189,850,858,857};

        double xFirstGST = 1.000 ; double xRestGST = 1.000 ; double xFirstOnly = 0  ; double xRestOnly = 0 ;

        if (CheckPlan(xPlansWP,xPlanCode)){
            Log.d("XX","XX1");
            xFirstGST = 1.045;xRestGST = 1.0225 ;xFirstOnly = 0.045;xRestOnly  = 0.0225 ;
        }

        if (CheckPlan(xPlansFull,xPlanCode)){
            Log.d("XX","XX2");
            xFirstOnly = 0.18 ;xFirstGST =1.18; xRestGST = 1.18;xRestOnly =0.18;
        }

        if (CheckPlan(x189,xPlanCode)){
            Log.d("XX","XX3");
            xFirstOnly = 0.018 ;xFirstGST =1.018; xRestGST = 1.018;xRestOnly =0.018;
        }

        GST_First_WP = xFirstGST ;
        GST_Rest_WP = xRestGST ;
        GST_First_Only = xFirstOnly ;
        GST_Rest_Only = xRestOnly ;


    }

    /**
     * Taxes a single instalment rather than the whole amount. For example, with Instalment 10000,
     * xInsNos 2, plan 871 and a DOM inside the first year, Total_Prem is 5000 and Toral_GST is
     * 225.
     */
    public static void GetPremiumGSTAll(int xPlanCode,String xDOC,String xDOM,String xTerm,int xInsNos,double Instalment  )
    {

        Total_Prem = 0;
        Toral_GST = 0 ;

        double Premium_Without_GST = 0 ;
        double GST_0 = 0.00 ;

        X_PlanDetails.GetGSTRate(xPlanCode);

        // The first letter of xTerm sets the months per instalment: H is 6, Q is 3, M is 1, and Y
        // or any other letter (such as S) is 12. An empty xTerm makes substring throw.
        int xFactor = 12 ;
        if (xTerm.substring(0,1).equals("H")){xFactor = 6;}
        if (xTerm.substring(0,1).equals("Q")){xFactor = 3;}
        if (xTerm.substring(0,1).equals("M")){xFactor = 1;}
        if (xTerm.substring(0,1).equals("Y")){xFactor = 12;}

        double xTotPrem = 0;
        double xTotGST = 0 ;

        int xTotInst = xInsNos ;

        DateTimeSpan.xAddMonths(xDOM,xTotInst*xFactor);

        // treat zero instalments as a single one
        if (xInsNos==0){xInsNos=1;}

        double xIns = Instalment / xInsNos;

        Premium_Without_GST = xIns;

        // The first-year rate applies when the due date is before DOC plus 12 months, or when the
        // term starts with S. Otherwise the later-year rate applies.
        if ( DateTimeSpan.xStringToInt(xDOM) < DateTimeSpan.xStringToInt(DateTimeSpan.xAddMonths(xDOC,12)) ){

            GST_0 += (xIns * GST_First_Only) ;

        }else if(xTerm.substring(0,1).equals("S")){

            GST_0 += (xIns * GST_First_Only) ;

        }else{

            GST_0 += (xIns * GST_Rest_Only) ;

        }

        xTotPrem += Premium_Without_GST ;
        xTotGST += GST_0 ;

        Total_Prem = xTotPrem;
        Toral_GST = xTotGST;

        Log.d("XXXX1 "+xPlanCode,String.valueOf(Total_Prem));
        Log.d("XXXX2 "+xPlanCode,String.valueOf(Toral_GST));

    }

    /**
     * Spreads Instalment over xInsNos equal parts, one per due date, starting at xDOM and stepping
     * xFactor months each time. Each part is taxed by whether its own due date falls in the first
     * policy year. A xInsNos of 0 is treated as a single part holding the whole amount.
     */
    public static void GetPremiumGST(int xPlanCode,String xDOC,String xDOM,String xTerm,int xInsNos,double Instalment  )
    {
        Total_Prem = 0;
        Toral_GST = 0 ;

        double Premium_Without_GST = 0 ;
        double GST_0 = 0.00 ;

        X_PlanDetails.GetGSTRate(xPlanCode);

        int xFactor = 12 ;
        if (xTerm.substring(0,1).equals("H")){xFactor = 6;}
        if (xTerm.substring(0,1).equals("Q")){xFactor = 3;}
        if (xTerm.substring(0,1).equals("M")){xFactor = 1;}
        if (xTerm.substring(0,1).equals("Y")){xFactor = 12;}

        double xTotPrem = 0;
        double xTotGST = 0 ;

        int  xTotInst  = xInsNos*xFactor ;
        String attime = DateTimeSpan.xAddMonths(xDOM,xTotInst);

        // treat zero instalments as a single one
        if (xInsNos==0){xInsNos=1;}

        double xIns = Instalment / xInsNos;

        Premium_Without_GST = xIns;
        String x12Month = DateTimeSpan.xAddMonths(xDOC,12);

        Log.d("XXXXc",String.valueOf(xInsNos));

            // Worked example with Y, 2 parts, 20000, plan 871 and DOM equal to DOC. The first part
            // of 10000 is before DOC+12, so its GST is 450. The second part is due exactly at
            // DOC+12, which is not earlier, so its GST is 225. The totals are 20000 and 675.
            for (int i = 0; i < xInsNos; i++) {

                double xIns_0 = xIns;

                if ( DateTimeSpan.xStringToInt(xDOM) < DateTimeSpan.xStringToInt(x12Month) ){

                     GST_0 = (xIns_0 * GST_First_Only) ;

                }else{
                    GST_0 = (xIns_0 * GST_Rest_Only) ;

                }

                xTotPrem += Premium_Without_GST;
                xTotGST += GST_0;

                xDOM = DateTimeSpan.xAddMonths(xDOM, xFactor);
                Log.d("XXXX0",xDOM);

            }

            Total_Prem = xTotPrem; Toral_GST = xTotGST;

            Log.d("XXXX1 "+xPlanCode,String.valueOf(Total_Prem));
            Log.d("XXXX2 "+xPlanCode,String.valueOf(Toral_GST));


    }


    /**
     * A linear scan that returns on the first match. An empty list gives false.
     */
    public  static  boolean CheckPlan(int[] xPlanList , int xThisPlan ){
        Log.d("Ddd",""+xThisPlan);
        for (int xPlan : xPlanList){

            if (xPlan==xThisPlan){return true;}

        }

        return false;
    }


    public static Double AgentCommission (int xTerm,int xSA,int xPremium, int xPlanCode ) {


        double xRate = 0;


        return  xRate /10 ;
    }

    /**
     * A positive maturity age interpolates between the two rates using integer arithmetic, so the
     * result truncates. For example, age 30, rates 10 and 20, and xAge 10 give 10 + 100/20 = 15. A
     * maturity age of 0 or less returns rateX2. When xAge + xMaturityAge equals 20, the division
     * throws ArithmeticException.
     */
    public static int CR(int xMaturityAge,int rateX1,int rateX2, String xDate,String xDate2,int xAge){
        int xRate = rateX2;

        if (xMaturityAge > 0 ) {xRate = rateX1 + (( xMaturityAge -20 ) * (rateX2 - rateX1) / ((xAge+xMaturityAge) - 20)) ;}
        return xRate;
    }

    /**
     * Returns 40 for the listed plans, where 861, 853 and 953 qualify only with term 5, and 0 for
     * every other plan. Integer.valueOf throws NumberFormatException on non-numeric input.
     */
    public static double BounsAmount (String xplancode , String xSA, String xTerm){

        int xSAInt = Integer.valueOf(xSA) ; int xTermInt = Integer.valueOf(xTerm) ;

        int xPlanInt = Integer.valueOf(xplancode) ;

        if ( (xPlanInt == 861 &&  xTermInt == 5 ) || (xPlanInt == 853 && xTermInt == 5 ) ||
                xPlanInt == 814 || xPlanInt == 815 || xPlanInt == 820 || xPlanInt == 821 || xPlanInt == 822 || xPlanInt == 823 ||
                xPlanInt == 827 || xPlanInt == 830 || xPlanInt == 832 || xPlanInt == 833 || xPlanInt == 834  ||
                xPlanInt == 836 || xPlanInt == 838 || xPlanInt == 841 || xPlanInt == 843 || xPlanInt == 844  ||
                xPlanInt == 845 || xPlanInt == 847 || xPlanInt == 848 || ( xPlanInt == 953 && xTermInt == 5 ) ||
                xPlanInt == 914 || xPlanInt == 915 || xPlanInt == 920 || xPlanInt == 921 || xPlanInt == 922 ||
                xPlanInt == 923 || xPlanInt == 927 || xPlanInt == 930 || xPlanInt == 932 || xPlanInt == 933 ||
                xPlanInt == 934 || xPlanInt == 936 || xPlanInt == 938 || xPlanInt == 941 || xPlanInt == 943 ||
                xPlanInt == 944 || xPlanInt == 945 || xPlanInt == 947 || xPlanInt == 948 ){

           return 40.00 ;
        }
        return 0;
    }


    /**
     * Returns the fee including 18% tax, not the tax alone; for example, 100 gives 118.
     */
    public static double GetLateFeeGst(double LateFee_PRemium){

        double GST = 0.00 ;

         GST = LateFee_PRemium * 1.18 ;

        return  GST ;
    }
}
