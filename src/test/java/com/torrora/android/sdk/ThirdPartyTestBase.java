package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.loginGuest;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static com.torrora.android.sdk.SdkTestSupport.meta;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.helpshift.Helpshift;
import com.kochava.tracker.Tracker;
import com.torrora.android.sdk.model.QGUserHolder;

import net.aihelp.init.AIHelpSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import network.HttpClient;
import network.RequestCallback;
import network.RequestError;
import obnorix.AiHelpHelper;
import obnorix.FacebookLoggerHolder;
import obnorix.HelpshiftHelper;
import obnorix.KochavaHelper;
import renlaro.UserDataManager;
import stubs.server.SdkServer;

/** The SDK server, a game activity, fresh outside-SDK stand-ins, and the SDK's own start and login. */
abstract class ThirdPartyTestBase {
    SdkServer server;
    Activity activity;
    /**
     * Filled by the recording game listener; initSdk waits for its "init" key.
     */
    final Map<String, Object> answer = new HashMap<>();

    @Before
    public void startServerAndGame() throws Exception {
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickGameManager.getInstance().onCreate(activity);
        Tracker.getInstance().shutdown();
        AppsFlyerLib.getInstance().stop();
        Adjust.reset();
        AppEventsLogger.logged.clear();
        Helpshift.reset();
        AIHelpSupport.reset();
        KochavaHelper.initialized = false;
        HelpshiftHelper.initialized = false;
        AiHelpHelper.initialized = false;
        FacebookLoggerHolder.logger = null;
    }

    @After
    public void stopServer() {
        server.stop();
        SdkContextHolder.getInstance().logout(activity);
    }

    /** QuickGameManager.init as the game calls it; waits for its answer or for a screen it opened instead. */
    void initSdk() throws Exception {
        QuickGameManager.getInstance().init(activity, SdkTestSupport.recordingGame(answer));
        // Init may open a screen instead of answering. peekNextStartedActivity leaves that intent
        // in place, so the subclass can still take it.
        await(() -> answer.containsKey("init") || shadowOf(activity).peekNextStartedActivity() != null);
    }

}
