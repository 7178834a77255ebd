package com.brarivio.perfectmantra;

import java.util.ArrayList;

/**
 * The device id sent with every request, and the contacts list read for leads.
 */
public class Z {

    // Set by New_splash from XX.getGSFIDS.
    public static String DID = "";
    // Rows {S.N., Name, Mobile, Address} for the leads screens and the Excel export.
    public static ArrayList<String[]> ListContacts = new ArrayList<>();
}
