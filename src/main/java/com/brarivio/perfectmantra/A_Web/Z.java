package com.brarivio.perfectmantra.A_Web;

/**
 * A is not final, so any caller can reassign it. Its 62 characters are upper case, then lower
 * case, then digits.
 */
public class Z {

    // Letters and digits used as a character set
    public static String A = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";


}
