/*
 * A serializable holder for one bill row, with two int keys and six strings. It is filled either
 * by the eight-argument constructor, as BillDao's readers do in column order, or by the
 * no-argument constructor followed by setters. Amount, date and time stay as the strings the table
 * holds, so nothing here parses or checks them.
 */
package com.brarivio.perfectmantra.model;

import java.io.Serializable;

public class Bill implements Serializable {

    /**
     * billId is the row's table id, which insert leaves to the table to assign. contactId links
     * the bill to a contact, and ContactsDao.contactDelete uses it to remove that contact's bills.
     */
    int billId, contactId;
    /**
     * billStatus is read from and written to the table column named status. The other string
     * fields share their column's name.
     */
    String billAmt, billMsg, billStatus, billAddDate, billDate, billTime;

    public Bill(int billId, int contactId, String billAmt, String billMsg, String billStatus, String billAddDate, String billDate, String billTime) {
        this.billId = billId;
        this.contactId = contactId;
        this.billAmt = billAmt;
        this.billMsg = billMsg;
        this.billStatus = billStatus;
        this.billAddDate = billAddDate;
        this.billDate = billDate;
        this.billTime = billTime;
    }

    /**
     * Leaves the ints at 0 and every string null until the setters fill them.
     */
    public Bill() {
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getBillAmt() {
        return billAmt;
    }

    public void setBillAmt(String billAmt) {
        this.billAmt = billAmt;
    }

    public String getBillMsg() {
        return billMsg;
    }

    public void setBillMsg(String billMsg) {
        this.billMsg = billMsg;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillAddDate() {
        return billAddDate;
    }

    public void setBillAddDate(String billAddDate) {
        this.billAddDate = billAddDate;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }
}
