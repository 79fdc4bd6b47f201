package com.torrora.android.sdk.bean;

/** The provider profile of the last Facebook login: its user id and name (Graph "/me"). */
public class ThirdUserInfo {
    private String fbUid = "";
    private String fbUserName = "";

    public String getFBUid() {
        return fbUid;
    }

    public void setFBUid(String fbUid) {
        this.fbUid = fbUid;
    }

    public String getFBUserName() {
        return fbUserName;
    }

    public void setFBUserName(String fbUserName) {
        this.fbUserName = fbUserName;
    }
}
