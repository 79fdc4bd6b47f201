// Stand-in for the Naver Login SDK (naveridlogin-android-sdk): logs in the Naver account that a run or
// test gives it (userId null: the user cancels), answering on the main thread; requestApi answers the
// profile API ("/v1/nid/me") for that account. No network.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OAuthLogin {
    /** The Naver account that logs in; userId null means the user cancels. */
    public static String userId, nickname;

    private static final OAuthLogin INSTANCE = new OAuthLogin();
    private String accessToken;
    private String tokenOwner;
    private OAuthErrorCode lastError = OAuthErrorCode.NONE;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        String id = userId;
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean success = id != null;
            accessToken = success ? "naver-token-" + UUID.randomUUID() : null;
            tokenOwner = id;
            lastError = success ? OAuthErrorCode.NONE : OAuthErrorCode.USER_CANCEL;
            handler.run(success);
        });
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastError;
    }

    public String requestApi(Context context, String token, String url) {
        try {
            if (token == null || !token.equals(accessToken) || !url.endsWith("/v1/nid/me")) {
                return new JSONObject().put("resultcode", "024").put("message", "Authentication failed").toString();
            }
            return new JSONObject().put("resultcode", "00").put("message", "success").put("response",
                    new JSONObject().put("id", tokenOwner).put("nickname", nickname)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
