/*
 * Holds a large set of text values as public static strings shared across the app, one copy per
 * process. Each field starts as an empty string and keeps whatever was last assigned to it until
 * the process ends, since this class has no method that resets anything.
 */
package com.brarivio.perfectmantra.A_Web;

public class PolicyData {
    /**
     * POLICYNAME stands apart from the xx-prefixed group below; like every field here, it is a
     * plain mutable string.
     */
    public static String POLICYNAME = "";

    /**
     * The xx-prefixed fields are all text; no field in this class has a numeric or date type, so
     * any arithmetic or date handling happens wherever they are read.
     */
    public static String xxpin = "";
    public static String xxAagentName = "";
    public static String xxAgencyCode = "";
    public static String xxpolicyNumber = "";
    public static String xxplanName = "";
    public static String xxplan = "";
    public static String xxcommenceDate = "";
    public static String xxpremium = "";
    public static String xxsumAssured = "";
    public static String xxbranchName = "";
    public static String xxstatusShortCode = "";
    public static String xxstatusShortDesc = "";
    public static String xxdateOfLastPayment = "";
    public static String xxpremiumPayingTerm = "";
    public static String xxdateOfMaturity = "";
    public static String xxfirstUnpaidPremiumDate = "";
    public static String xxsex = "";
    public static String xxmode = "";
    public static String xxpolicyTerm = "";
    public static String xxbranchCode = "";
    public static String xxbirthDate = "";
    public static String xxprofileMobileNo = "";
    public static String xxprofileEmail = "";
    public static String xxageAtEntry = "";
    public static String xxaddress1 = "";
    public static String xxaddress2 = "";
    public static String xxaddress3 = "";
    public static String xxFullName = "";
    public static String xxAaddress1 = "";
    public static String xxAaddress2 = "";
    public static String xxAaddress3 = "";
    public static String xxNnomineeName = "";
    public static String xxNnomineeAge = "";
    public static String xxNnomineeRelation = "";
    /**
     * TLINE and xL1 to xL5 sit between the xx-prefixed groups and start empty like the rest.
     */
    public static String TLINE = "";
    public static String xL1 = "";
    public static String xL2 = "";
    public static String xL3 = "";
    public static String xL4 = "";
    public static String xL5 = "";
    public static String xxmobile = "";
    public static String xxDOB = "";
    public static String xxLastPaid = "";
    public static String xxNewFUP = "";
    public static String xxStmtShowTime = "";
    public static String xxStmtShowDate = "";
    public static String xxStShowTime = "";
    public static String xxStShowDate = "";

    /**
     * The last four fields close the class; an assignment to any of them, as to every field here,
     * is seen by each later reader in the process.
     */
    public static String StatementYears = "";
    public static String xPolicyOf = "";
    public static String xISSUE = "";
    public static String xYears = "";

}
