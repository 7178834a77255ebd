package com.brarivio.perfectmantra.model;

import java.io.Serializable;

/**
 * One row of the contacts table. Serializable, so a whole contact can travel as an intent extra.
 */
public class Contact implements Serializable {

    int contactId;
    String contactName, contactAddDate, contactMobile;
    byte[] contactImg;

    public Contact(int contactId, String contactName, String contactAddDate, String contactMobile, byte[] contactImg) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactAddDate = contactAddDate;
        this.contactMobile = contactMobile;
        this.contactImg = contactImg;
    }

    public int getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public byte[] getContactImg() {
        return contactImg;
    }
}
