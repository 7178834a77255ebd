package com.brarivio.perfectmantra.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small replacement for the policy portal (A_Web.Web_Urls.xHost points here in a run): a plain
 * sign-in for its own DO accounts and the policy status of its own policies.
 */
class PortalEndpoints {

    /** DO accounts: ID, then password and date of birth. */
    static final Map<String, String[]> ACCOUNTS = new LinkedHashMap<>();
    /** Policies by number, as the status reply gives them. */
    static final Map<String, String> POLICIES = new LinkedHashMap<>();

    static {
        ACCOUNTS.put("DO123456", new String[]{"Mantra@123", "15/08/1975"});
        POLICIES.put("123456789", "{\"policyNumber\":\"123456789\",\"fullName\":\"Ramesh Kumar\",\"planName\":\"New Endowment\","
                + "\"plan\":\"914\",\"commenceDate\":\"28/03/2015\",\"sumAssured\":\"500000\",\"premium\":\"24000\",\"mode\":\"Yearly\","
                + "\"policyTerm\":\"21\",\"premiumPayingTerm\":\"21\",\"dateOfMaturity\":\"28/03/2036\",\"statusShortCode\":\"LA\","
                + "\"statusShortDesc\":\"Lapsed\",\"dateOfLastPayment\":\"28/03/2021\",\"firstUnpaidPremiumDate\":\"28/03/2022\","
                + "\"branchName\":\"Branch 11A\",\"nomineeName\":\"Sita Devi\",\"nomineeRelation\":\"Wife\","
                + "\"billingInfo\":{\"duePremiums\":2,\"lateFee\":1450},\"paymentEligDuration\":\"28/03/2027\"}");
        POLICIES.put("987654321", "{\"policyNumber\":\"987654321\",\"fullName\":\"Anita Sharma\",\"planName\":\"Jeevan Labh\","
                + "\"plan\":\"936\",\"commenceDate\":\"10/07/2020\",\"sumAssured\":\"1000000\",\"premium\":\"5200\",\"mode\":\"Monthly\","
                + "\"policyTerm\":\"16\",\"premiumPayingTerm\":\"10\",\"dateOfMaturity\":\"10/07/2036\",\"statusShortCode\":\"IF\","
                + "\"statusShortDesc\":\"In Force\",\"dateOfLastPayment\":\"10/12/2026\",\"firstUnpaidPremiumDate\":\"10/01/2027\","
                + "\"branchName\":\"Branch 11A\",\"nomineeName\":\"Rahul Sharma\",\"nomineeRelation\":\"Son\","
                + "\"billingInfo\":{\"duePremiums\":0,\"lateFee\":0},\"paymentEligDuration\":\"10/01/2027\"}");
        POLICIES.put("555000111", "{\"policyNumber\":\"555000111\",\"fullName\":\"Mohan Das\",\"planName\":\"Jeevan Umang\","
                + "\"plan\":\"945\",\"commenceDate\":\"05/02/2026\",\"sumAssured\":\"200000\",\"premium\":\"9800\",\"mode\":\"Yearly\","
                + "\"policyTerm\":\"20\",\"premiumPayingTerm\":\"15\",\"dateOfMaturity\":\"05/02/2046\",\"statusShortCode\":\"IF\","
                + "\"statusShortDesc\":\"In Force\",\"dateOfLastPayment\":\"05/02/2026\",\"firstUnpaidPremiumDate\":\"05/02/2027\","
                + "\"branchName\":\"Branch 11A\",\"nomineeName\":\"Geeta Das\",\"nomineeRelation\":\"Wife\","
                + "\"billingInfo\":{\"duePremiums\":0,\"lateFee\":0},\"paymentEligDuration\":\"05/02/2027\"}");
    }

    static void register(AppServer server) {
        server.on("/SBADOBFFService/login/prelogin", r -> {
            String[] account = ACCOUNTS.get(r.get("userId"));
            if (account != null && account[0].equals(r.get("password")) && account[1].equals(r.get("dateOfBirth"))) {
                return AppServer.Response.json("{\"accesstoken\":\"" + Integer.toHexString((r.get("userId") + System.nanoTime()).hashCode())
                        + "\",\"status\":\"SUCCESS\"}");
            }
            return AppServer.Response.json("{\"errorCode\":\"401\",\"message\":\"Login details do not match\"}");
        });
        server.on("/SBADOBFFService/login/passwordlogin", r -> {
            if (!ACCOUNTS.containsKey(r.get("userId"))) {
                return AppServer.Response.json("{\"errorCode\":\"404\",\"message\":\"User ID " + r.get("userId") + " is not registered\"}");
            }
            return AppServer.Response.json("{\"idamId\":\"" + r.get("userId") + "\",\"message\":\"Password or date of birth is wrong\"}");
        });
        server.on("/BFFService/policy/policyInfo", r -> {
            String policy = POLICIES.get(policyNumber(r.get("policyNumber")));
            return AppServer.Response.json(policy != null ? policy : "{\"errorCode\":\"404\",\"message\":\"Policy not found\"}");
        });
    }

    /** The policy number that A_Web.UT.easyEncode sent as Base64 (the query is already URL-decoded). */
    static String policyNumber(String sent) {
        try {
            return new String(java.util.Base64.getDecoder().decode(sent), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
