/*
 * Runs TikTok authorization with PKCE and turns the result into calls on a SocialLoginCallback.
 * login builds a redirect URI from the package name, stores a new code verifier in shared
 * preferences, and sends an authorization request through the TikTok app. handleAuthResponse later
 * parses the returned intent against that same redirect URI and, on a non-empty auth code, hands
 * the code and the stored verifier to the listener. The redirectUri field and the verifier
 * preference are the state shared by the two calls, so login must run on the same instance before
 * the response is handled.
 */
package tiktok;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.torrora.android.sdk.SdkContextHolder;
import com.tiktok.open.sdk.auth.AuthApi;
import com.tiktok.open.sdk.auth.AuthRequest;
import com.tiktok.open.sdk.auth.AuthResponse;
import com.tiktok.open.sdk.auth.utils.PKCEUtils;

import social.SocialLoginCallback;

import util.AppUtils;
import util.MetaDataUtils;

public final class TikTokLoginManager {

    public SocialLoginCallback listener;

    public String redirectUri;

    /**
     * The redirect URI starts empty and is only set by login, so a response handled before any
     * login is matched against an empty string.
     */
    public TikTokLoginManager(SocialLoginCallback listener) {
        this.listener = listener;
        this.redirectUri = "";
    }

    public final void login(AuthApi authApi, Activity activity) {
        redirectUri = "qglogin://" + activity.getPackageName();
        Log.d("QGTikTokLoginManager", "redirectUri " + redirectUri + ' ');
        AppUtils.prepareActivity(activity);

        // A fresh PKCE code verifier is stored before every authorization request
        saveCodeVerifier(activity);
        String tikTokClientKey = MetaDataUtils.getString(activity, "TikTok_ClientKey");
        authApi.authorize(
                new AuthRequest(tikTokClientKey,
                        "user.info.basic",
                        redirectUri,
                        String.valueOf(activity.getSharedPreferences("TikTok_CODE_VERIFIER", 0)
                                .getString("TikTok_CODE_VERIFIER", "")),false,
                        null,
                        null,112,null),
                AuthApi.AuthMethod.TikTokApp );
    }

    public final void saveCodeVerifier(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("TikTok_CODE_VERIFIER", 0).edit();
        editor.putString("TikTok_CODE_VERIFIER", PKCEUtils.INSTANCE.generateCodeVerifier());
        editor.apply();
    }

    public final void handleAuthResponse(AuthApi authApi, Intent intent) {
        AuthResponse tikTokResp = authApi.getAuthResponseFromIntent(intent, redirectUri);
        if (tikTokResp != null) {
            // XOR with true negates the test, so this branch runs only when the auth code is
            // non-empty.
            if ((tikTokResp.getAuthCode().length() == 0)^true) {
                SocialLoginCallback callback = this.listener;
                if (callback != null) {
                    Context context = SdkContextHolder.getInstance().getContext();
                    SharedPreferences sharedPref = context.getSharedPreferences("TikTok_CODE_VERIFIER", 0);
                    // The verifier passed on is the one stored by the most recent login, the same
                    // value sent with that authorization request.
                    callback.onLoginSuccess("null", "", tikTokResp.getAuthCode(), String.valueOf(sharedPref.getString("TikTok_CODE_VERIFIER", "")), "27");
                }

            } else {
                // Picks the most specific text: errorMsg first, then authErrorDescription, else
                // the code and auth error; for example, errorCode 5 with errorMsg "x" gives
                // "errorMsg 5 x".
                String errorMessage = tikTokResp.getErrorMsg() != null ? "errorMsg " + tikTokResp.getErrorCode() + ' ' + tikTokResp.getErrorMsg() : (tikTokResp.getAuthErrorDescription() != null ? "authErrorDescription  " + tikTokResp.getAuthError() + ' ' + tikTokResp.getAuthErrorDescription() : "error_code_with_error  " + tikTokResp.getErrorCode() + ' ' + tikTokResp.getAuthError());
                Log.d("QGTikTokLoginManager", errorMessage);
                // Error code -2 goes to the cancel callback, and every other code goes to the
                // failure callback with the message.
                if(-2 == tikTokResp.getErrorCode()){
                    SocialLoginCallback cancelCallback = this.listener;
                    if (cancelCallback != null) {
                        cancelCallback.onLoginCancel("27");
                    }
                }else{
                    SocialLoginCallback failureCallback = this.listener;
                    if (failureCallback != null) {
                        failureCallback.onLoginFailed("27", errorMessage);
                    }
                }
            }
        }
    }
}
