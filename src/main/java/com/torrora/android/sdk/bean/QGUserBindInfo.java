/*
 * Holds, for each account kind, a flag for whether it is bound and a field for that account's
 * name, and is filled one value at a time through its setters. Until a setter runs, each flag is
 * false and each name is null, so a caller that sets only some kinds leaves the rest reading as
 * not bound.
 */
package com.torrora.android.sdk.bean;

/**
 * Which accounts the logged-in user has bound, with each bound account's name, as the SDK hands
 * it to the game.
 */
public class QGUserBindInfo {
    /**
     * A flag and its name are written by separate setters and nothing here keeps them in step, so
     * a name can be set while its flag stays false, or the reverse.
     */
    private boolean bindFacebook;
    private String fbAccountName;
    private boolean bindGoogle;
    private String googleAccountName;
    private boolean bindEmail;
    private String emailAccountName;
    private boolean bindVk;
    private String vkAccountName;
    private boolean bindPlay;
    private String playAccountName;
    private boolean bindLine;
    private String lineAccountName;
    private boolean bindTwitter;
    private String twitterAccountName;
    private boolean bindNaver;
    private String naverAccountName;
    /**
     * 94Hi is the one kind with a flag but no name field, so only whether it is bound can be
     * carried.
     */
    private boolean bind94Hi;
    private boolean bindTapTap;
    private String tapTapAccountName;
    private boolean bindPPID;
    private String ppidAccountName;
    private boolean bindApple;
    private String appleAccountName;
    private boolean bindTikTok;
    private String tiktokAccountName;
    /**
     * For the phone, the field paired with the flag holds the number itself rather than an account
     * name.
     */
    private boolean bindPhone;
    private String phoneNum;

    /**
     * Each setter stores its value as given, with no checks, so a null or empty name is kept as it
     * is.
     */
    public void setBindFacebook(boolean value) { bindFacebook = value; }
    public void setFbAccountName(String value) { fbAccountName = value; }
    public void setBindGoogle(boolean value) { bindGoogle = value; }
    public void setGoogleAccountName(String value) { googleAccountName = value; }
    public void setBindEmail(boolean value) { bindEmail = value; }
    public void setEmailAccountName(String value) { emailAccountName = value; }
    public void setBindVk(boolean value) { bindVk = value; }
    public void setVkAccountName(String value) { vkAccountName = value; }
    public void setBindPlay(boolean value) { bindPlay = value; }
    public void setPlayAccountName(String value) { playAccountName = value; }
    public void setBindLine(boolean value) { bindLine = value; }
    public void setLineAccountName(String value) { lineAccountName = value; }
    public void setBindTwitter(boolean value) { bindTwitter = value; }
    public void setTwitterAccountName(String value) { twitterAccountName = value; }
    public void setBindNaver(boolean value) { bindNaver = value; }
    public void setNaverAccountName(String value) { naverAccountName = value; }
    public void setBind94Hi(boolean value) { bind94Hi = value; }
    public void setBindTapTap(boolean value) { bindTapTap = value; }
    public void setTapTapAccountName(String value) { tapTapAccountName = value; }
    public void setBindPPID(boolean value) { bindPPID = value; }
    public void setPpidAccountName(String value) { ppidAccountName = value; }
    public void setBindApple(boolean value) { bindApple = value; }
    public void setAppleAccountName(String value) { appleAccountName = value; }
    public void setBindTikTok(boolean value) { bindTikTok = value; }
    public void setTiktokAccountName(String value) { tiktokAccountName = value; }
    public void setBindPhone(boolean value) { bindPhone = value; }
    public void setPhoneNum(String value) { phoneNum = value; }
}
