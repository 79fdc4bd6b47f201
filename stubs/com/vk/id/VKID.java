// Stand-in for VK ID (com.vk.id:vkid): authorizes the VK account that a run or test gives it (userId null:
// the user cancels), answering on the main thread. No network.
package com.vk.id;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class VKID {
    /** The VK user that authorizes; null means the user cancels. */
    public static Long userId;

    public VKID(Context context) {
    }

    public void authorize(Activity activity, AuthCallback callback) {
        Long id = userId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null) {
                callback.onFail(new VKIDAuthFail.Canceled());
            } else {
                callback.onSuccess(new AccessToken(id, "vk-token-" + UUID.randomUUID()));
            }
        });
    }

    public interface AuthCallback {
        void onSuccess(AccessToken accessToken);

        void onFail(VKIDAuthFail fail);
    }
}
