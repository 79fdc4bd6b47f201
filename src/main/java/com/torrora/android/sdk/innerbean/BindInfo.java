/*
 * Gson fills each ThirdInfo field from the JSON key named in its SerializedName. A key that is
 * missing from the reply leaves its field null, so every getter here can return null and callers
 * must check before reading an entry's bind state.
 */
package com.torrora.android.sdk.innerbean;

import com.google.gson.annotations.SerializedName;

/** The user data's bindInfo: one entry for each kind of account that can be bound. */
public class BindInfo {
    @SerializedName("bindFB")
    private ThirdInfo bindFB;
    @SerializedName("bindGoogle")
    private ThirdInfo bindGoogle;
    @SerializedName("bindEmail")
    private ThirdInfo bindEmail;
    @SerializedName("bindVK")
    private ThirdInfo bindVK;
    @SerializedName("bindPlay")
    private ThirdInfo bindPlay;
    @SerializedName("bindLine")
    private ThirdInfo bindLine;
    @SerializedName("bindTwitter")
    private ThirdInfo bindTwitter;
    @SerializedName("bindNaver")
    private ThirdInfo bindNaver;
    /**
     * The keys do not share one prefix (bind, bd and sign all occur), and each must match the
     * server's spelling exactly. A field can be renamed freely as long as its annotation keeps the
     * key.
     */
    @SerializedName("bd94hi")
    private ThirdInfo bd94hi;
    @SerializedName("bdTapTap")
    private ThirdInfo bdTapTap;
    @SerializedName("bdPPID")
    private ThirdInfo bdPPID;
    @SerializedName("signApple")
    private ThirdInfo signApple;
    @SerializedName("bdTiktok")
    private ThirdInfo bdTiktok;

    /**
     * These getters return the stored entry as it is, with no default, so an account kind missing
     * from the reply comes back as null rather than as an unbound entry.
     */
    public ThirdInfo getBindFB() { return bindFB; }
    public ThirdInfo getBindGoogle() { return bindGoogle; }
    public ThirdInfo getBindEmail() { return bindEmail; }
    public ThirdInfo getBindVK() { return bindVK; }
    public ThirdInfo getBindPlay() { return bindPlay; }
    public ThirdInfo getBindLine() { return bindLine; }
    public ThirdInfo getBindTwitter() { return bindTwitter; }
    public ThirdInfo getBindNaver() { return bindNaver; }
    public ThirdInfo getBd94hi() { return bd94hi; }
    public ThirdInfo getBdTapTap() { return bdTapTap; }
    public ThirdInfo getBdPPID() { return bdPPID; }
    public ThirdInfo getSignApple() { return signApple; }
    public ThirdInfo getBdTiktok() { return bdTiktok; }
}
