package com.brarivio.perfectmantra.model;

import java.io.Serializable;

/**
 * The ledger's owner, as in the users table (name, email, mobile, image). It travels between the
 * ledger screens as the "current_user" extra.
 */
public class User implements Serializable {

    String userName, userEmail, userMobile;
    byte[] userImg;

    public User(String userName, String userEmail, String userMobile, byte[] userImg) {
        this.userName = userName;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
