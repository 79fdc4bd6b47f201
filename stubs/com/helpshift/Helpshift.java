// Stand-in for the Helpshift SDK (com.helpshift:android-helpshift-aar, not served here): install needs an app
// id, a domain and Android 5 or later; screens asked for and the user are kept in memory (nothing is shown,
// no network). The unread count answers with unreadCount through the events listener.
package com.helpshift;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Helpshift {
    public static final String RECEIVED_UNREAD_MESSAGE_COUNT = "receivedUnreadMessageCount";

    private static String installedAppId;
    private static HelpshiftEventsListener listener;
    /** What was handed on, for tests. */
    public static final Map<String, Object> installConfig = new HashMap<>();
    public static final List<String> opened = new ArrayList<>();
    public static final List<String> breadcrumbs = new ArrayList<>();
    public static Map<String, String> user;
    public static String pushToken;
    public static String language;
    public static final List<Map<String, String>> pushes = new ArrayList<>();
    /** Messages waiting for the user, as the support desk would count them. */
    public static int unreadCount;

    private Helpshift() {
    }

    public static void install(Application application, String platformId, String domain, Map<String, Object> config)
            throws UnsupportedOSVersionException {
        if (Build.VERSION.SDK_INT < 21) {
            throw new UnsupportedOSVersionException("Helpshift needs Android 5.0 or later");
        }
        if (application == null || platformId == null || platformId.isEmpty() || domain == null || domain.isEmpty()) {
            installedAppId = null;
            return;
        }
        installedAppId = platformId;
        installConfig.clear();
        installConfig.putAll(config);
        installConfig.put("domain", domain);
    }

    public static boolean isInstalled() {
        return installedAppId != null;
    }

    public static void setHelpshiftEventsListener(HelpshiftEventsListener eventsListener) {
        listener = eventsListener;
    }

    public static void showConversation(Activity activity, Map<String, Object> config) {
        open(activity, "conversation");
    }

    public static void showFAQs(Activity activity, Map<String, Object> config) {
        open(activity, "faqs");
    }

    public static void showSingleFAQ(Activity activity, String faqId, Map<String, Object> config) {
        open(activity, "faq:" + faqId);
    }

    public static void showFAQSection(Activity activity, String sectionId, Map<String, Object> config) {
        open(activity, "section:" + sectionId);
    }

    /**
     * Only records the screen name, and only once installed and given an activity; the real SDK
     * opens its support screens instead, and the config maps passed by the show methods are
     * ignored here.
     */
    private static void open(Activity activity, String screen) {
        if (installedAppId != null && activity != null) {
            opened.add(screen);
        }
    }

    public static void leaveBreadCrumb(String breadcrumb) {
        breadcrumbs.add(breadcrumb);
    }

    public static void clearBreadCrumbs() {
        breadcrumbs.clear();
    }

    /**
     * Answers from unreadCount without any server fetch; shouldFetchFromServer only sets
     * fromCache, whereas the real SDK may ask its server when it is true.
     */
    public static void requestUnreadMessageCount(boolean shouldFetchFromServer) {
        if (installedAppId == null || listener == null) {
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", unreadCount);
        data.put("fromCache", !shouldFetchFromServer);
        listener.onEventOccurred(RECEIVED_UNREAD_MESSAGE_COUNT, data);
    }

    public static void login(Map<String, String> userData) {
        user = new HashMap<>(userData);
    }

    public static void logout() {
        user = null;
    }

    public static void registerPushToken(String token) {
        pushToken = token;
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    public static void handlePush(Map<String, String> data) {
        pushes.add(data);
    }

    /** Forgets the install and everything recorded (tests). */
    public static void reset() {
        installedAppId = null;
        listener = null;
        installConfig.clear();
        opened.clear();
        breadcrumbs.clear();
        user = null;
        pushToken = null;
        language = null;
        pushes.clear();
        unreadCount = 0;
    }
}
