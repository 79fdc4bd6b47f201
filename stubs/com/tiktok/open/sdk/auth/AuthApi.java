// Stand-in for the TikTok OpenSDK (tiktok-open-sdk-auth): authorizes the TikTok account that a run or test
// gives it (userId null: the user cancels, error code -2) with a code that AuthCodes exchanges for that user.
// As TikTok does, the answer comes back to the asking activity as a new intent on its redirect URI, on the
// main thread. No network.
package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AuthApi {
    /** The TikTok user that authorizes; null means the user cancels. */
    public static String userId;

    private final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    public boolean authorize(AuthRequest request, AuthMethod method) {
        Uri.Builder answer = Uri.parse(request.getRedirectUri()).buildUpon();
        if (userId == null) {
            answer.appendQueryParameter("error_code", "-2").appendQueryParameter("error_msg", "cancelled");
        } else {
            String code = "tt-" + UUID.randomUUID();
            AuthCodes.issue(code, userId);
            answer.appendQueryParameter("code", code);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, answer.build());
        new Handler(Looper.getMainLooper()).post(() -> new Instrumentation().callActivityOnNewIntent(activity, intent));
        return true;
    }

    public AuthResponse getAuthResponseFromIntent(Intent intent, String redirectUrl) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || !data.toString().startsWith(redirectUrl)) {
            return null;
        }
        String code = data.getQueryParameter("code");
        String error = data.getQueryParameter("error_code");
        return new AuthResponse(code == null ? "" : code, error == null ? 0 : Integer.parseInt(error),
                data.getQueryParameter("error_msg"));
    }

    public enum AuthMethod {
        TikTokApp, ChromeTab
    }
}
