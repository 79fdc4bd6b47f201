// Stand-in for the Facebook SDK's app events (com.facebook.android:facebook-core): a logger exists only
// for an app with the com.facebook.sdk.ApplicationId meta-data; logged events are kept in memory (no
// network, where the SDK would send them to Facebook).
package com.facebook.appevents;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    /** What was handed on, for tests: {name, params, amount or null, currency or null}. */
    public static final List<Object[]> logged = new ArrayList<>();
    private static String userId;

    public final String applicationId;

    private AppEventsLogger(String applicationId) {
        this.applicationId = applicationId;
    }

    /** Throws IllegalStateException, as the SDK does, when the app has no Facebook application id. */
    public static AppEventsLogger newLogger(Context context) {
        Object id = null;
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            id = meta != null ? meta.get("com.facebook.sdk.ApplicationId") : null;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (id == null || String.valueOf(id).isEmpty()) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to set the application id");
        }
        return new AppEventsLogger(String.valueOf(id));
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static String getUserID() {
        return userId;
    }

    public void logEvent(String eventName, Bundle parameters) {
        logged.add(new Object[]{eventName, parameters, null, null});
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        logged.add(new Object[]{"fb_mobile_purchase", parameters, purchaseAmount, currency});
    }
}
