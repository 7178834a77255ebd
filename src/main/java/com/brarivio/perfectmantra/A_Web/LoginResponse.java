/*
 * Holds login, session and policy values as public static strings, one copy per process, which any
 * class can read or overwrite. Every field starts as an empty string rather than null, so a read
 * that comes before any assignment gets "" back.
 */
package com.brarivio.perfectmantra.A_Web;

public class LoginResponse {

    /**
     * A value stays until it is assigned again or the process ends; this class never clears
     * anything by itself.
     */
    public static String errorCode = "";
    public static String message = "";
    public static String dateOfBirth = "";
    public static String firstName = "";
    public static String lastAccessTime = "";
    public static String lastName = "";
    public static String personId = "";
    public static String mob = "";
    public static String otpReference = "";
    public static String profileId = "";
    public static String roles = "";
    public static String validationStatus = "";
    public static String accesstoken = "";
    public static String fileKey = "";
    public static String firstLogin = "";
    public static String idamId = "";
    public static String middleName = "";
    public static String status = "";
    public static String superAdmin = "";
    public static String userKey = "";
    public static String validUsers = "";
    public static String name = "";
    public static String confirmationId = "";
    public static String count = "";
    public static String employeeDetails = "";
    public static String mail = "";
    public static String relationRoleCode = "";
    public static String relationType = "";
    public static String result = "";
    public static String token = "";

    /**
     * A separate group of x-prefixed fields, stored as text like the rest of the class.
     */
    public static String xMode = "";
    public static String xPolNum = "";
    public static String xTerm = "";
    public static String xPPT = "";
    public static String xPlan = "";
    public static String xSA = "";
    public static String xFUP = "";
    public static String xDOC = "";
    public static String xCusName = "";
    public static String xBasicPre = "";

    /**
     * The Log-prefixed fields form a third group; as everywhere in this class, assigning one field
     * does not affect any other.
     */
    public static String LogID = "";
    public static String LogPass = "";
    public static String LogMob = "";
    public static String LogMPIN = "";
    public static String LogMsg = "";
    public static String LogUserKey = "";
    public static String LogDOB = "";
    public static String LogMachine = "";
    public static String LogOTPSEND = "";
}
