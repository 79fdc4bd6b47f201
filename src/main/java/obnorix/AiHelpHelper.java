/*
 * Thin static wrapper over the AIHelp support SDK. init checks that the SDK class is present,
 * starts the SDK and registers an initialization callback. Every other method is a no-op (or
 * returns false or an empty string) while the public `initialized` flag is false, so no SDK call
 * is made before that flag is set. init itself never sets the flag.
 */
package obnorix;

import android.content.Context;
import android.util.Log;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpSessionOpenCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

import org.json.JSONObject;

public final class AiHelpHelper {
    /**
     * Public and mutable. It is read by every method except init and written by none of them.
     */
    public static boolean initialized = false;

    public static final void init(Context context, String appKey, String domain, String appId) {
        try {
            // If the SDK class cannot be loaded, return here. Touching AIHelpSupport below would
            // otherwise fail with a NoClassDefFoundError.
            Class.forName("net.aihelp.init.AIHelpSupport");
        } catch (Exception e) {
            Log.d("QGAIHelpHelper", "not found AIHelpSupport");
            return;
        }

        AIHelpSupport.init(context, appKey, domain, appId);
        // Registered after init. `initialized` is left unchanged here.
        AIHelpSupport.setOnAIHelpInitializedCallback(AiHelpInitializedCallback.INSTANCE);
    }

    public static final void enableLogging() {
        if (!initialized) return;

        AIHelpSupport.enableLogging(true);
    }

    public static final void updateLanguage(String language) {
        if (!initialized) return;

        AIHelpSupport.updateSDKLanguage(language);
    }

    public static final void updateUserInfo(String uid, String userName, String serverId, String userTags, JSONObject customData) {
        if (!initialized) return;

        // customData must not be null, because its toString() is called. Its JSON text becomes the
        // custom data string of the user config.
        AIHelpSupport.updateUserInfo(new UserConfig.Builder()
                .setUserId(uid)
                .setUserName(userName)
                .setUserTags(userTags)
                .setServerId(serverId)
                .setCustomData(customData.toString())
                .build());
    }

    public static final void resetUserInfo() {
        if (!initialized) return;

        AIHelpSupport.resetUserInfo();
    }

    public static final void show(String entranceId, String welcomeMsg) {
        if (!initialized) return;

        // Opens the support UI using an ApiConfig that carries both the entrance id and a welcome
        // message. showEntrance passes only the id.
        AIHelpSupport.show(new ApiConfig.Builder()
                .setEntranceId(entranceId)
                .setWelcomeMessage(welcomeMsg)
                .build());
    }

    public static final void showEntrance(String entranceId) {
        if (!initialized) return;

        AIHelpSupport.show(entranceId);
    }

    public static final void close() {
        if (!initialized) return;

        AIHelpSupport.close();
    }

    public static final boolean isShowing() {
        // Reports false when the helper is not initialized, whether or not the UI is actually
        // showing.
        if (!initialized) return false;

        return AIHelpSupport.isAIHelpShowing();
    }

    public static final void fetchUnreadMessageCount(OnMessageCountArrivedCallback callback) {
        if (!initialized) return;

        // The caller's callback is not handed to the SDK directly but wrapped in
        // UnreadMessageCountCallback.
        AIHelpSupport.fetchUnreadMessageCount(new UnreadMessageCountCallback(callback));
    }

    public static final void setSessionOpenCallback(OnAIHelpSessionOpenCallback sessionOpenCallback) {
        if (!initialized) return;

        AIHelpSupport.setOnAIHelpSessionOpenCallback(new SessionOpenCallbackWrapper(sessionOpenCallback));
    }

    public static final void setPushToken(String token) {
        if (!initialized) return;

        // The platform is always Firebase, whatever service issued the token.
        AIHelpSupport.setPushTokenAndPlatform(token, PushPlatform.FIREBASE);
    }

    public static final void setUploadLogPath(String path) {
        if (!initialized) return;

        AIHelpSupport.setUploadLogPath(path);
    }

    public static final String getSdkVersion() {
        // An empty string here means "not initialized", not an empty version.
        if (!initialized) return "";

        String sdkVersion = AIHelpSupport.getSDKVersion();
        return sdkVersion;
    }
}
