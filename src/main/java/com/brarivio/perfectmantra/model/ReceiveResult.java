/*
 * Result holders that code only reads. The outer class exposes getters for account, dealer,
 * software, post and validity fields. The nested static classes CompData and ProfileData carry a
 * three-field record and a user profile. The outer class and CompData have no constructors or
 * setters, so their package-private fields stay null unless code in this package or reflection
 * assigns them. ProfileData is filled through one of its three constructors and a few setters.
 */
package com.brarivio.perfectmantra.model;

import android.graphics.Bitmap;

public class ReceiveResult {

    String msg;
    String cName;
    String cBranch;
    String cMobile;
    String cEmail;
    String cSoftware;
    String softID;
    String soft_acction;
    String agent_today_post;
    String do_today_post;
    String dealerName;
    String dealerMob;
    String cYears;
    String softdate;

    /**
     * Getter names differ from the fields: getAgtTodayPost returns agent_today_post and
     * getDOTodayPost returns do_today_post.
     */
    public String getAgtTodayPost() {
        return agent_today_post;
    }

    public String getDOTodayPost() {return do_today_post;}

    public String getdealerName() { return dealerName; }

    public String getdealerMob() { return dealerMob; }

    public String getcMobile() { return cMobile; }

    public String getcYears() { return cYears; }

    public String getcName() { return cName; }

    public String getcEmail() { return cEmail; }

    public String getcBranch() { return cBranch; }

    public String getcSoftware() { return cSoftware; }

    /**
     * getcsoftID returns softID and getcsoft_acction returns soft_acction.
     */
    public String getcsoftID() { return softID; }

    public String getcsoft_acction() { return soft_acction; }

    public String getDivision_name() { return division_name; }

    public String getDealer_code() { return dealer_code; }

    /**
     * These fields are declared after the getters that read them, which Java allows. validity is
     * returned by getValidity below.
     */
    String division_name;
    String dealer_code;
    String validity;

    public String getMsg() {return msg;}
    public String getValidity() {return validity;}
    public String getSoftDate() {return softdate;}



    /**
     * Three strings with getters only, so the fields stay null unless set from within the package
     * or by reflection.
     */
    public static class CompData {
        String data;
        String dealer;
        String phone;

        public String getData() {
            return data;
        }

        public String getDealer() {
            return dealer;
        }

        public String getPhone() {
            return phone;
        }

    }
    /**
     * profile, post, address and website are set only by setters. msg has a getter, but nothing
     * shown here assigns it.
     */
    public static class ProfileData {
        String userName, userMobile, userEmail, divisionCode, branchCode, designations, dealerCode,
                deviceId, validity, regDate, fullDate, post, custom, msg, address, website;
        Bitmap profile;

        /**
         * Leaves every field null until the setters fill some of them.
         */
        public ProfileData() { }


        /**
         * Takes name, email, mobile, the three codes, device id, validity and the two dates, with
         * designations last. It leaves post, custom, msg, address, website and profile null.
         */
        public ProfileData(String user_name, String user_email, String user_mobile, String division_code, String branch_code, String dealer_code, String device_id, String validity, String reg_date, String full_date, String designations) {
            this.userName = user_name;
            this.designations = designations;
            this.userEmail = user_email;
            this.userMobile = user_mobile;
            this.divisionCode = division_code;
            this.branchCode = branch_code;
            this.dealerCode = dealer_code;
            this.deviceId = device_id;
            this.validity = validity;
            this.regDate = reg_date;
            this.fullDate = full_date;
        }

        /**
         * Sets only custom and leaves every other field null.
         */
        public ProfileData(String custom) {
            this.custom = custom;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Returns the designations field.
         */
        public String getDegignation() {
            return designations;
        }

        public String getUserName() {
            return userName;
        }

        public Bitmap getProfile() {
            return profile;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getDivisionCode() {
            return divisionCode;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getDealerCode() {
            return dealerCode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getValidity() {
            return validity;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getFullDate() {
            return fullDate;
        }

        public String getCustom() {
            return custom;
        }

        //set
        public void setName(String data) {
            this.userName = data;
        }
        public void setProfile(Bitmap data) {
            this.profile = data;
        }

        /**
         * The parameter is named dealer but sets userMobile.
         */
        public void setMobile(String dealer) {
            this.userMobile = dealer;
        }

        public void setEmail(String email) {
            this.userEmail = email;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getPost() {
            return post;
        }

        public String getAddress() {
            return address;
        }

        public String getWebsite() {
            return website;
        }
    }

}
