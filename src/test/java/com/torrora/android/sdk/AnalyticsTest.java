/*
 * Robolectric tests checking that SDK start-up switches on the analytics and crash-reporting
 * libraries when their keys are present, leaves them off when they are not, and that login,
 * payment and custom events then reach each library that started. Keys arrive two ways: as
 * manifest meta-data set through meta, and as tool keys in the test server's init answer set
 * through setTools. initSdk then runs the SDK start and puts its result into answer. The tests
 * read the events each tracker class has recorded, in the order they were sent.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.loginGuest;
import static com.torrora.android.sdk.SdkTestSupport.meta;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kochava.tracker.Tracker;
import com.kochava.tracker.events.Event;
import com.torrora.android.sdk.bean.QGRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obnorix.FacebookLoggerHolder;
import obnorix.KochavaHelper;
import report.EventReporter;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends ThirdPartyTestBase {

    /**
     * Takes the event name from slot 0 of each recorded array and keeps the order, so a whole
     * event sequence can be checked with one List.of comparison.
     */
    private static List<String> names(List<Object[]> events) {
        List<String> names = new ArrayList<>();
        for (Object[] event : events) {
            names.add((String) event[0]);
        }
        return names;
    }

    @Test
    public void sdkStartTurnsOnTheAnalyticsAndItsEventsReachThem() throws Exception {
        meta("kochava_app_guid", "kochava-guid-1");
        meta("com.facebook.sdk.ApplicationId", "1234567890");
        // Only the second tool key is given, and AppsFlyer is the server-configured library
        // asserted as started below.
        server.setTools("", "af-dev-key", null, null, null);
        initSdk();
        assertEquals(true, answer.get("init"));
        assertEquals("kochava-guid-1", Tracker.getInstance().getAppGuid());
        assertTrue(AppsFlyerLib.getInstance().isStarted());
        assertEquals(true, FirebaseCrashlytics.getInstance().getCollectionEnabled());

        // The guest login produces the first Kochava event and the AppsFlyer registration and
        // login events checked below; the uid it returns must come back as the linked user id.
        String uid = loginGuest();
        // The purchase's JSON becomes the Kochava receipt, the string price "4.99" arrives as the
        // number 4.99, and the item name "Gold" becomes the Kochava event name.
        EventReporter.reportPay("4.99", "game-order", "qk-order", "gold", "Gold", "USD",
                new Purchase("{\"orderId\":\"GPA.1\"}", "signature"));
        Map<String, Object> params = new HashMap<>();
        params.put("step", "1");
        // A String and an Integer are mixed on purpose, because the size check below counts which
        // values survive.
        params.put("count", 5);
        EventReporter.getInstance().report("SDK_SHOW_LOGIN_VIEW", params);

        // Kochava receives registration, then purchase, then the custom event; it gets no separate
        // login event, unlike AppsFlyer.
        List<Event> sent = Tracker.getInstance().sent;
        assertEquals("register_success", sent.get(0).name);
        assertEquals(uid, sent.get(0).values.get("uid"));
        assertEquals("Gold", sent.get(1).name);
        assertEquals("{\"orderId\":\"GPA.1\"}", sent.get(1).values.get("receipt"));
        assertEquals(4.99, sent.get(1).values.get("price"));
        assertEquals("SDK_SHOW_LOGIN_VIEW", sent.get(2).name);
        assertEquals(1, sent.get(2).values.size()); // only String, Boolean and Double values go to Kochava
        assertEquals(uid, Tracker.getInstance().identityLinks.get("User ID"));

        // AppsFlyer gets both a registration and a login event for the one guest login, while
        // Facebook gets only the registration; all three pass the custom event name through
        // unchanged.
        assertEquals(List.of("af_complete_registration", "af_login", "af_purchase", "SDK_SHOW_LOGIN_VIEW"),
                names(AppsFlyerLib.getInstance().events));
        assertEquals(uid, AppsFlyerLib.getInstance().getCustomerUserId());
        assertEquals(List.of("fb_mobile_complete_registration", "fb_mobile_purchase", "SDK_SHOW_LOGIN_VIEW"),
                names(AppEventsLogger.logged));
    }

    @Test
    public void withoutTheirKeysTheHelpersStayOff() throws Exception {
        // There is no meta-data and no setTools call, so initSdk runs without a key for any of
        // these libraries.
        initSdk();
        loginGuest();
        // A logEvent with null params must neither throw nor reach a tracker when none was
        // started.
        EventReporter.getInstance().logEvent("SDK_CLICK_LOGIN_BACK", null);

        assertFalse(KochavaHelper.initialized);
        assertNull(Tracker.getInstance().getAppGuid());
        assertTrue(Tracker.getInstance().sent.isEmpty());
        assertNull(FacebookLoggerHolder.logger);
        assertFalse(AppsFlyerLib.getInstance().isStarted());
        assertTrue(AppsFlyerLib.getInstance().events.isEmpty());
    }

    @Test
    public void theGamesRoleReportReachesTheServer() throws Exception {
        String uid = loginGuest();
        QGRoleInfo role = new QGRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("Knight");
        role.setServerName("S1");
        // submitRoleInfo reaches the server asynchronously, so await polls until a role is stored
        // for this uid before its fields are read.
        QuickGameManager.getInstance().submitRoleInfo(uid, role);
        await(() -> server.role(uid) != null);

        assertEquals("Knight", server.role(uid).get("roleName"));
    }
}
