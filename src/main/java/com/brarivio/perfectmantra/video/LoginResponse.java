/*
 * Keeps the fields of a login reply as public static values, so there is a single process-wide
 * copy rather than one per object. Every string starts empty, and whatever code assigns a field
 * last wins for all later readers. Nothing here resets the values, so they stay until reassigned
 * or the process ends.
 */
package com.brarivio.perfectmantra.video;

import java.util.List;

public class LoginResponse {
    public static String result = "";
    public static String confirmationId = "";
    public static String mail = "";
    public static String userKey = "";
    public static String idamId = "";
    public static String errorCode = "";
    public static String message = "";
    public static String LogMsg = "";
    public static String name = "";
    public static String fileKey = "";
    public static String validationStatus = "";
    public static String status = "";
    public static String mob = "";
    public static String employeeDetails = "";
    public static String firstLogin = "";
    public static String token = "";
    public static String roles = "";
    public static String superAdmin = "";
    public static String lastAccessTime = "";
    public static String LogUserKey = "";
    public static String LogDOB = "";
    public static String LogID = "";
    public static String LogMob = "";
    public static String LogMPIN = "";
    public static String LogMachine = "";

    /**
     * Stays null until some caller assigns a list, so readers must check for null before
     * iterating.
     */
    public static List<ResultInfoList> resultInfoList = null;

    public static String accesstoken= "";
    public static String otpReference = "";
    public static String count = "";

    public static String validUsers = "";

    public static String LogOTPSEND = "";
}
