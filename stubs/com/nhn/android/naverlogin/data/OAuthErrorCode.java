// Stand-in for the Naver Login SDK (naveridlogin-android-sdk): why the last login failed.
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
    NONE("none", "no error"), USER_CANCEL("user_cancel", "the user cancelled");

    private final String code, desc;

    OAuthErrorCode(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
