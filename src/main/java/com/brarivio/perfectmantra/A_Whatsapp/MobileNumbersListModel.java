/*
 * Serializable record for one recipient: id, message text, number, an optional File, name and a
 * pol value. Its status starts as Pending and is replaced through setContactStatus;
 * MessageActivity sets it to Sent or Not Found.
 */
package com.brarivio.perfectmantra.A_Whatsapp;

import java.io.File;
import java.io.Serializable;

public class MobileNumbersListModel implements Serializable {

    public String contacts_id;
    public String contacts_Msg;
    public String contacts_number;
    /**
     * Package-private, yet it is serialized with the record because File implements Serializable.
     */
    File file;

    public String contacts_status = "Pending";

    public String contacts_name, contacts_pol;

    /**
     * The file_path argument is stored as contacts_Msg and is returned by getContactMsg, not kept
     * as a path.
     */
    public MobileNumbersListModel(String user_id,String file_path,  String user_number, File file, String user_name, String user_pol) {
        this.contacts_id = user_id;
        this.contacts_Msg = file_path;
        this.contacts_number = user_number;
        this.file = file;
        this.contacts_name = user_name;
        this.contacts_pol = user_pol;
    }


    public String getContactID() {
        return contacts_id;
    }

    public File getContacFile() {
        return file;
    }

    public String getContactMsg() {
        return contacts_Msg;
    }

    public String getContactNumber() {
        return contacts_number;
    }

    public String getContactStatus() {
        return contacts_status;
    }

    public void setContactStatus(String status) {
        this.contacts_status = status;
    }

    public void setContactName(String n) {
        this.contacts_name = n;
    }


    public void setContactPol(String p) {
        this.contacts_pol = p;
    }

    public String getContactName() {
        return contacts_name;
    }

    public String getContactPol() {
        return contacts_pol;
    }
}
