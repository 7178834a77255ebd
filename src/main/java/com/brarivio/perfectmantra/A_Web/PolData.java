package com.brarivio.perfectmantra.A_Web;

import android.content.Context;

import com.brarivio.perfectmantra.A_BMitra_Helpers.DateTimeSpan;
import com.brarivio.perfectmantra.A_BMitra_Helpers.PaidUp;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the portal's policy reply into the status page that Act_Status shows and shares. It keeps
 * the policy in PolicyData, works out the premium with GST, the late fee with GST, the policy's
 * running time and its paid-up value, and leaves the loan / surrender / maturity line in UT.MSC for
 * the page's "<.....>" placeholder.
 */
public class PolData {

    /** Flag "Y" adds the nominee rows; "N" leaves them out. */
    public static String xHTML(String json, Context context, String flag) {
        try {
            JSONObject p = new JSONObject(json);
            JSONObject bill = p.getJSONObject("billingInfo");
            PolicyData.xxpolicyNumber = p.optString("policyNumber");
            PolicyData.xxFullName = p.optString("fullName");
            PolicyData.xxplanName = p.optString("planName");
            PolicyData.xxplan = p.optString("plan");
            PolicyData.xxcommenceDate = p.optString("commenceDate");
            PolicyData.xxsumAssured = p.optString("sumAssured");
            PolicyData.xxpremium = p.optString("premium");
            PolicyData.xxmode = p.optString("mode");
            PolicyData.xxpolicyTerm = p.optString("policyTerm");
            PolicyData.xxpremiumPayingTerm = p.optString("premiumPayingTerm");
            PolicyData.xxdateOfMaturity = p.optString("dateOfMaturity");
            PolicyData.xxstatusShortCode = p.optString("statusShortCode");
            PolicyData.xxstatusShortDesc = p.optString("statusShortDesc");
            PolicyData.xxdateOfLastPayment = p.optString("dateOfLastPayment");
            PolicyData.xxfirstUnpaidPremiumDate = p.optString("firstUnpaidPremiumDate");
            PolicyData.xxbranchName = p.optString("branchName");
            PolicyData.xxNnomineeName = p.optString("nomineeName");
            PolicyData.xxNnomineeRelation = p.optString("nomineeRelation");

            String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
            String doc = PolicyData.xxcommenceDate;
            String fup = PolicyData.xxfirstUnpaidPremiumDate;
            double premium = Double.parseDouble(PolicyData.xxpremium);

            // GST on the instalment that falls due at the FUP: first-year rate within 12 months of commencement.
            X_PlanDetails.GetPremiumGST(Integer.parseInt(PolicyData.xxplan), doc, fup, PolicyData.xxmode.toUpperCase(), 1, premium);
            double withGst = LateFeeCalc.round2(X_PlanDetails.Total_Prem + X_PlanDetails.Toral_GST, 2);

            double lateFee = bill.optDouble("lateFee", 0);
            double lateFeeGst = LateFeeCalc.round2(X_PlanDetails.GetLateFeeGst(lateFee), 2);
            int dues = bill.optInt("duePremiums", 0);

            // DateTimeSpan keeps its span in static fields, which PaidupValue overwrites: read it first.
            DateTimeSpan running = DateTimeSpan.CompareDates(doc, today);
            String runningSince = running.Years() + " Years " + running.Months() + " Months " + running.Days() + " Days";

            long paidUp = PaidUp.PaidupValue(doc, PolicyData.xxpremiumPayingTerm, fup, fup, PolicyData.xxmode, PolicyData.xxsumAssured);
            UT.MSC = "LOAN / SURRENDER / Maturity : Paid-up Value Rs. " + paidUp + " (as on " + fup + "), Maturity On "
                    + PolicyData.xxdateOfMaturity;

            StringBuilder h = new StringBuilder();
            h.append("<html><body style='font-family:sans-serif'><h3 style='color:#0D47A1'>Policy Status</h3><table border='1' cellspacing='0' cellpadding='4'>");
            row(h, "Policy Number", PolicyData.xxpolicyNumber);
            row(h, "Name", PolicyData.xxFullName);
            row(h, "Plan", PolicyData.xxplanName + " (" + PolicyData.xxplan + ")");
            row(h, "Date Of Commencement", doc);
            row(h, "Sum Assured", PolicyData.xxsumAssured);
            row(h, "Premium", PolicyData.xxpremium + " " + PolicyData.xxmode);
            row(h, "Premium With GST", String.valueOf(withGst));
            row(h, "Term / PPT", PolicyData.xxpolicyTerm + " / " + PolicyData.xxpremiumPayingTerm);
            row(h, "Status", PolicyData.xxstatusShortDesc);
            row(h, "Last Paid", PolicyData.xxdateOfLastPayment);
            row(h, "FUP", fup);
            row(h, "Running Since", runningSince);
            if (dues > 0) {
                row(h, "Due Premiums", String.valueOf(dues));
                row(h, "Late Fee With GST", String.valueOf(lateFeeGst));
                row(h, "Total Due", String.valueOf(LateFeeCalc.round2(withGst * dues + lateFeeGst, 2)));
            }
            row(h, "Pay Before", p.optString("paymentEligDuration"));
            row(h, "Branch", PolicyData.xxbranchName);
            if (flag.equals("Y")) {
                row(h, "Nominee", PolicyData.xxNnomineeName + " (" + PolicyData.xxNnomineeRelation + ")");
            }
            h.append("<tr><td colspan='2'><.....></td></tr></table></body></html>");
            return h.toString();
        } catch (Exception e) {
            // A reply that is not a policy is shown as it came.
            return json;
        }
    }

    private static void row(StringBuilder h, String name, String value) {
        h.append("<tr><td><b>").append(name).append("</b></td><td>").append(value).append("</td></tr>");
    }
}
