// Stand-in for the TikTok OpenSDK (tiktok-open-sdk-auth): an authorization's answer.
package com.tiktok.open.sdk.auth;

public class AuthResponse {
    private final String authCode, errorMsg;
    private final int errorCode;

    AuthResponse(String authCode, int errorCode, String errorMsg) {
        this.authCode = authCode;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Always null in this stub, unlike the SDK, which passes on the redirect's error.
     */
    public String getAuthError() {
        return null;
    }

    public String getAuthErrorDescription() {
        return null;
    }
}
