/*
 * Logs in with Naver OAuth and then reads the user's profile. init must run first: it stores the
 * application context that login and the profile request use, and sets up the login module with
 * the manifest's id and secret. After a successful login the access token goes to the profile
 * endpoint on a worker thread. The answer is then parsed and reported on the main looper.
 */
package social;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.data.OAuthErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import util.MetaDataUtils;

/**
 * Naver login (open type "9"; the login screen names this helper naverLogin): the Naver login with
 * the manifest's "NAVER_CLIENT_ID"/"NAVER_CLIENT_SECRET", then the profile API (off the main thread)
 * for the user's id and nickname.
 */
public final class NaverLoginHelper {
    private static final String PROFILE_URL = "https://openapi.naver.com/v1/nid/me";

    public SocialLoginCallback callback = new SocialLoginCallback();
    private Context context;

    public void init(FragmentActivity activity) {
        context = activity.getApplicationContext();
        OAuthLogin.getInstance().init(activity, MetaDataUtils.getString(activity, "NAVER_CLIENT_ID"),
                MetaDataUtils.getString(activity, "NAVER_CLIENT_SECRET"), activity.getPackageName());
    }

    public void login(Activity activity) {
        OAuthLogin.getInstance().startOauthLoginActivity(activity, new OAuthLoginHandler() {
            @Override
            public void run(boolean success) {
                if (success) {
                    fetchProfile(OAuthLogin.getInstance().getAccessToken(context));
                    return;
                }
                // On failure the last error code decides: a user cancel is a cancel, and any other
                // code is a failure carrying the code and its description.
                OAuthErrorCode error = OAuthLogin.getInstance().getLastErrorCode(context);
                if (error == OAuthErrorCode.USER_CANCEL) {
                    callback.onLoginCancel("9");
                } else {
                    callback.onLoginFailed("9", error.getCode() + " " + error.getDesc());
                }
            }
        });
    }

    private void fetchProfile(String token) {
        // The handler is bound to the main looper, so the JSON parsing and every callback run on
        // the main thread. The blocking requestApi call stays on the worker thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String answer = OAuthLogin.getInstance().requestApi(context, token, PROFILE_URL);
            main.post(() -> {
                try {
                    JSONObject json = new JSONObject(answer);
                    JSONObject profile = json.optJSONObject("response");
                    // Success needs resultcode "00" and a response object; any other answer fails
                    // with its message. Text that is not JSON lands in the catch below.
                    if (!"00".equals(json.optString("resultcode")) || profile == null) {
                        callback.onLoginFailed("9", json.optString("message"));
                        return;
                    }
                    // The Naver access token is passed as the access token, with an empty app
                    // token.
                    callback.onLoginSuccess(profile.optString("id"), profile.optString("nickname"), token, "", "9");
                } catch (JSONException e) {
                    callback.onLoginFailed("9", "naver profile: " + e.getMessage());
                }
            });
        }, "naver-profile").start();
    }
}
