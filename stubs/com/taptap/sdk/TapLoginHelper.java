// Stand-in for the TapTap login SDK (TapSDK TapLogin): logs in the TapTap account that a run or test gives
// it (openid null: the user cancels), answering the registered callback on the main thread. No network.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class TapLoginHelper {
    public static final String SCOPE_PUBLIC_PROFILE = "public_profile";
    /** The TapTap account that logs in; openid null means the user cancels. */
    public static String openid, name;

    private static TapLoginResultCallback callback;
    private static Profile current;

    private TapLoginHelper() {
    }

    public static void init(Context context, String clientId) {
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        String id = openid;
        String userName = name;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null) {
                callback.onLoginCancel();
                return;
            }
            current = new Profile(id, userName);
            callback.onLoginSuccess(new AccessToken("tap-kid-" + UUID.randomUUID(), "tap-mac-" + UUID.randomUUID()));
        });
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }
}
