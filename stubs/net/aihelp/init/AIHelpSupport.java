// Stand-in for the AIHelp SDK (net.aihelp:android-aihelp-aar, not served here). init succeeds when the
// inputs have the shapes AIHelp issues (an app key, a "*.aihelp.net" domain, an app id with "_platform_")
// and answers on the main thread through the init callback; entrances opened, the user and the unread
// count live in memory (nothing is shown, no network).
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnAIHelpSessionOpenCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

import java.util.ArrayList;
import java.util.List;

public final class AIHelpSupport {
    private static Boolean initResult;
    private static String initMessage;
    private static OnAIHelpInitializedCallback initCallback;
    private static OnAIHelpSessionOpenCallback sessionCallback;
    private static boolean showing;
    /** What was handed on, for tests. */
    public static final List<String> opened = new ArrayList<>();
    public static UserConfig user;
    public static String language, pushToken, logPath;
    public static PushPlatform pushPlatform;
    public static boolean logging;
    /** Messages waiting for the user, as the support desk would count them. */
    public static int unreadCount;

    private AIHelpSupport() {
    }

    public static void init(Context context, String appKey, String domain, String appId) {
        boolean ok = context != null && appKey != null && !appKey.isEmpty()
                && domain != null && domain.endsWith(".aihelp.net")
                && appId != null && appId.contains("_platform_");
        initResult = ok;
        initMessage = ok ? "init success" : "invalid appKey, domain or appId";
        deliverInit();
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initCallback = callback;
        deliverInit();
    }

    private static void deliverInit() {
        final OnAIHelpInitializedCallback callback = initCallback;
        final Boolean result = initResult;
        if (callback != null && result != null) {
            final String message = initMessage;
            new Handler(Looper.getMainLooper()).post(() -> callback.onAIHelpInitialized(result, message));
        }
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static void updateSDKLanguage(String lang) {
        language = lang;
    }

    public static void updateUserInfo(UserConfig config) {
        user = config;
    }

    public static void resetUserInfo() {
        user = null;
    }

    public static void show(ApiConfig config) {
        open(config.entranceId);
    }

    public static void show(String entranceId) {
        open(entranceId);
    }

    /**
     * The session callback runs at once, on the caller's thread, in this stub; the real SDK calls
     * it when its support screen opens.
     */
    private static void open(String entranceId) {
        if (Boolean.TRUE.equals(initResult)) {
            opened.add(entranceId);
            showing = true;
            if (sessionCallback != null) {
                sessionCallback.onAIHelpSessionOpened();
            }
        }
    }

    public static void close() {
        showing = false;
    }

    public static boolean isAIHelpShowing() {
        return showing;
    }

    public static void fetchUnreadMessageCount(OnMessageCountArrivedCallback callback) {
        if (Boolean.TRUE.equals(initResult) && user != null) {
            callback.onMessageCountArrived(unreadCount);
        }
    }

    public static void setOnAIHelpSessionOpenCallback(OnAIHelpSessionOpenCallback callback) {
        sessionCallback = callback;
    }

    public static void setPushTokenAndPlatform(String token, PushPlatform platform) {
        pushToken = token;
        pushPlatform = platform;
    }

    public static void setUploadLogPath(String path) {
        logPath = path;
    }

    public static String getSDKVersion() {
        // A fixed string in this stub, where the real SDK reports its own build's version.
        return "4.6.0-standin";
    }

    /** Forgets init and everything recorded (tests). */
    public static void reset() {
        initResult = null;
        initMessage = null;
        initCallback = null;
        sessionCallback = null;
        showing = false;
        opened.clear();
        user = null;
        language = null;
        pushToken = null;
        logPath = null;
        pushPlatform = null;
        logging = false;
        unreadCount = 0;
    }
}
