package com.brarivio.perfectmantra.A_Lead;

/**
 * <h1>LeadsNumbersListModel class</h1>
 * Purpose of this class is to create contancts model
 * for bind contancts data to listview
 *
 */

public class LeadsNumbersListModel {

    //holds refrence of Contacts name, number and status
    public String contacts_id, contacts_name,contacts_number,contacts_address;
    /**
     * Boxed. getContactStatus unboxes it, so a null status throws NullPointerException when read.
     */
    public Boolean contacts_status;

    /**
     *
     * @param id : String ID of number
     * @param name : String Name of contact
     * @param number : String Number of contact
     */

    public LeadsNumbersListModel(String id, String name, String number, String address, Boolean status){

        // The adapter parses id as an int list position, so it must be a numeric string.
        this.contacts_id = id;
        this.contacts_name = name;
        this.contacts_number = number;
        this.contacts_address = address;
        this.contacts_status = status;
    }
    /**
     *Return String ID of contact
     */
    public String getContactID(){
        return contacts_id;
    }

    /**
     * Return string Name of contact
     */
    public String getContactName(){
        return contacts_name;
    }

    /**
     * Return string Number of contact
     */
    public String getContactNumber(){
        return contacts_number;
    }


    /**
     * Return string Address of contact
     */
    public String getContactAdress(){
        return contacts_address;
    }

    /**
     * Return true if user want to send sms to this contact
     */
    public boolean getContactStatus(){
        // Unboxing happens here. A null contacts_status fails at this line.
        return contacts_status;
    }

    /**
     *
     * @param checked : boolean checked : true for send sms else false
     */
    public void setContactStatus(boolean checked){
        this.contacts_status = checked;
    }
}
