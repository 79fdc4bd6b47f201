/*
 * Holds the logged-in user's ids, name, session token, open type and three flags, each written by
 * its own setter. Getters are provided for uid, userName, token, guest and openType only.
 */
package com.torrora.android.sdk.bean;

/** The logged-in user as the game sees it, built from the server's user data. */
public class QGUserData {
    /**
     * uid and displayUid are separate fields, and displayUid has a setter but no getter here.
     */
    private String uid;
    private String displayUid;
    private String userName;
    private String token;
    /**
     * guest, newUser and preReg default to false until their setters run.
     */
    private boolean guest;
    private boolean newUser;
    private boolean preReg;
    private String openType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDisplayUid(String displayUid) {
        this.displayUid = displayUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setPreReg(boolean preReg) {
        this.preReg = preReg;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }
}
