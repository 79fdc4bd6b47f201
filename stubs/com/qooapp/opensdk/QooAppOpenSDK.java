// Stand-in for the QooApp open SDK: logs in the QooApp account that a run or test gives it (userId null:
// the user cancels, {"code":-1}); answers on the main thread with the SDK's JSON strings. No network.
package com.qooapp.opensdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qooapp.opensdk.common.QooAppCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class QooAppOpenSDK {
    /** The QooApp account that logs in; userId null means the user cancels. */
    public static String userId, userName;

    private static final QooAppOpenSDK INSTANCE = new QooAppOpenSDK();

    public static QooAppOpenSDK getInstance() {
        return INSTANCE;
    }

    public void login(QooAppCallback callback, Activity activity) {
        String id = userId;
        String name = userName;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (id == null) {
                    callback.onError(new JSONObject().put("code", -1).put("message", "user cancelled").toString());
                } else {
                    callback.onSuccess(new JSONObject().put("user_id", id).put("name", name)
                            .put("token", "qoo-token-" + UUID.randomUUID()).toString());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
