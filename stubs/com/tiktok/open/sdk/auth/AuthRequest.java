// Stand-in for the TikTok OpenSDK (tiktok-open-sdk-auth): what an authorization asks for. The 9-argument
// constructor is the one Java callers of the Kotlin data class use (defaults mask and marker last).
package com.tiktok.open.sdk.auth;

public class AuthRequest {
    private final String clientKey, scope, redirectUri, codeVerifier;

    public AuthRequest(String clientKey, String scope, String redirectUri, String codeVerifier,
                       boolean autoAuthDisabled, String state, String language, int defaults, Object marker) {
        this.clientKey = clientKey;
        this.scope = scope;
        this.redirectUri = redirectUri;
        this.codeVerifier = codeVerifier;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
