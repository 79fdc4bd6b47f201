/*
 * Static facade over the Helpshift SDK. init reads Helpshift settings from application meta-data
 * into a config map and turns resource names into resource ids. It then checks that the SDK class
 * exists and installs Helpshift. `initialized` becomes true only when install returns without
 * throwing. All other methods pass their arguments straight to Helpshift, and do nothing until
 * that flag is set.
 */
package obnorix;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.helpshift.Helpshift;
import com.helpshift.HelpshiftEventsListener;
import com.helpshift.UnsupportedOSVersionException;

import java.util.HashMap;
import java.util.Map;

import util.MetaDataUtils;

public final class HelpshiftHelper {
    public static boolean initialized = false;

    public static final void init(Application application) {
        String hsAppId = MetaDataUtils.getString(application, "HS_App_Id");
        String hsDomainName = MetaDataUtils.getString(application, "HS_Domain_Name");
        // Both the app id and the domain are required. If either is missing, init returns before
        // any SDK work and the flag stays false.
        if (TextUtils.isEmpty(hsAppId) || TextUtils.isEmpty(hsDomainName)) return;

        HashMap<String, Object> config = new HashMap<>();
        config.put("enableInAppNotification", MetaDataUtils.getBoolean(application, "HS_InAppNotification"));
        // -1 is stored when HS_ScreenOrientation is absent.
        config.put("screenOrientation", MetaDataUtils.getInt(application, "HS_ScreenOrientation", -1));
        config.put("enableLogging", MetaDataUtils.getBoolean(application, "HS_Logging"));

        String hsNotificationIcon = MetaDataUtils.getString(application, "HS_NotificationIcon");
        if (!TextUtils.isEmpty(hsNotificationIcon)) {
            // Resource names in meta-data are resolved to drawable ids in the app's own package.
            // Android's getIdentifier yields 0 for an unknown name, and that 0 is put into the
            // config as is.
            int hsNotificationIconId = application.getResources().getIdentifier(hsNotificationIcon, "drawable", application.getPackageName());
            config.put("notificationIcon", hsNotificationIconId);
        }
        String hsNotificationLargeIcon = MetaDataUtils.getString(application, "HS_NotificationLargeIcon");
        if (!TextUtils.isEmpty(hsNotificationLargeIcon)) {
            int hsNotificationLargeIconId = application.getResources().getIdentifier(hsNotificationLargeIcon, "drawable", application.getPackageName());
            config.put("notificationLargeIcon", hsNotificationLargeIconId);
        }
        String hsNotificationSoundId = MetaDataUtils.getString(application, "HS_NotificationSoundId");
        if (!TextUtils.isEmpty(hsNotificationSoundId)) {
            // The notification sound is looked up as a "raw" resource, not as a drawable.
            int hsNotificationSoundIdId = application.getResources().getIdentifier(hsNotificationSoundId, "raw", application.getPackageName());
            config.put("notificationSoundId", hsNotificationSoundIdId);
        }
        String hsNotificationChannelId = MetaDataUtils.getString(application, "HS_NotificationChannelId");
        if (!TextUtils.isEmpty(hsNotificationChannelId)) {
            // The channel id is passed through as a string; it is not resolved to a resource.
            config.put("notificationChannelId", hsNotificationChannelId);
        }
        try {
            // The class check comes after the config is built. A missing SDK just logs an error
            // and leaves the flag false.
            Class.forName("com.helpshift.Helpshift");
        } catch (Exception e) {
            Log.e("QGHelpshiftHelper", "class forName exception " + e);
            return;
        }
        try {
            // The flag is set only after a successful install. UnsupportedOSVersionException is
            // logged and leaves every other method as a no-op.
            Helpshift.install(application, hsAppId, hsDomainName, config);
            initialized = true;
        } catch (UnsupportedOSVersionException e) {
            Log.e("QGHelpshiftHelper", "exception " + e.getMessage());
        }
    }

    public static final void setEventsListener(HelpshiftEventsListener hsEventsListener) {
        if (!initialized) return;

        Helpshift.setHelpshiftEventsListener(hsEventsListener);
    }

    public static final void showConversation(Activity activity, Map<String, Object> config) {
        if (!initialized) return;

        Helpshift.showConversation(activity, config);
    }

    public static final void leaveBreadCrumb(String msg) {
        if (!initialized) return;

        Helpshift.leaveBreadCrumb(msg);
    }

    public static final void clearBreadCrumbs() {
        if (!initialized) return;

        Helpshift.clearBreadCrumbs();
    }

    public static final void showFaqs(Activity activity, Map<String, Object> config) {
        if (!initialized) return;

        Helpshift.showFAQs(activity, config);
    }

    public static final void showSingleFaq(Activity activity, String faqId, Map<String, Object> config) {
        if (!initialized) return;

        Helpshift.showSingleFAQ(activity, faqId, config);
    }

    public static final void showFaqSection(Activity activity, String faqSectionId, Map<String, Object> config) {
        if (!initialized) return;

        Helpshift.showFAQSection(activity, faqSectionId, config);
    }

    /**
     * shouldFireCallback is passed through unchanged to Helpshift.
     */
    public static final void requestUnreadMessageCount(boolean shouldFireCallback) {
        if (!initialized) return;

        Helpshift.requestUnreadMessageCount(shouldFireCallback);
    }

    public static final void login(String userId, String userName) {
        if (!initialized) return;

        // Helpshift receives the user as a map with the keys "userId" and "userName".
        HashMap<String, String> userConfig = new HashMap<>();
        userConfig.put("userId", userId);
        userConfig.put("userName", userName);

        Helpshift.login(userConfig);
    }

    public static final void logout() {
        if (!initialized) return;

        Helpshift.logout();
    }

    public static final void registerPushToken(String token) {
        if (!initialized) return;

        Helpshift.registerPushToken(token);
    }

    public static final void setLanguage(String lang) {
        if (!initialized) return;

        Helpshift.setLanguage(lang);
    }

    public static final void handlePush(Map<String, String> msgInfo) {
        if (!initialized) return;

        Helpshift.handlePush(msgInfo);
    }
}
