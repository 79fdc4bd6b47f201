// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served here): starts only with a
// non-empty dev key; events logged while started are kept in memory (no network), others are refused.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    /** Error code for a request made before a successful start. */
    public static final int NOT_STARTED = 41;

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private String customerUserId;
    private AppsFlyerConsent consent;
    /** What was handed on, for tests: {name, values} of each accepted event. */
    public final List<Object[]> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void start(Context context, String key, AppsFlyerRequestListener listener) {
        if (context == null || key == null || key.trim().isEmpty()) {
            devKey = null;
            if (listener != null) {
                listener.onError(NOT_STARTED, "No dev key");
            }
            return;
        }
        devKey = key;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public boolean isStarted() {
        return devKey != null;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setConsentData(AppsFlyerConsent consentData) {
        consent = consentData;
    }

    public AppsFlyerConsent getConsentData() {
        return consent;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        logEvent(context, name, values, null);
    }

    public void logEvent(Context context, String name, Map<String, Object> values, AppsFlyerRequestListener listener) {
        if (devKey == null) {
            if (listener != null) {
                listener.onError(NOT_STARTED, "AppsFlyer is not started");
            }
            return;
        }
        events.add(new Object[]{name, values == null ? new HashMap<String, Object>() : new HashMap<>(values)});
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Forgets the start and everything recorded (tests). */
    public void stop() {
        devKey = null;
        customerUserId = null;
        consent = null;
        events.clear();
    }
}
