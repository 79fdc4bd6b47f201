/*
 * Follows the app through StartRun from its launcher to MainActivity and on past the SDK's login:
 * the game server's login check, the game page in a WebView or in the Egret runtime, and the calls
 * that page makes through its "native" bridge. Each test gets a fresh server from the StartRun
 * rule. Outcomes are read from Robolectric's records of started intents, evaluated JavaScript,
 * dialogs and toasts. The bridge is called by reflection, and the activity's JavaScript replies
 * are decoded from their Base64 JSON argument.
 */
package com.qualevel.game;

import static com.qualevel.game.StartRun.await;
import static com.qualevel.game.StartRun.dialog;
import static com.qualevel.game.StartRun.expectExit;
import static com.qualevel.game.StartRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.PlayStore;
import com.appsflyer.AppsFlyerLib;
import com.opstarkewelt.chestnut.ltd.R;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.pay.activity.GoogleBillingV5Activity;
import com.torrora.android.sdk.user.activity.UserCenterActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct.QuickGameSdkCallback;
import game.app.support.ActivityLifecycleListener;
import manager.FloatManager;
import renlaro.UserDataManager;

/** From the launcher to the game: the SDK's start, the game server's login check, the game page and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Rule
    public final StartRun run = new StartRun();
    private final Context app = RuntimeEnvironment.getApplication();

    /** Logs in as a guest and waits for the game page; returns it. */
    private MainActivity playAsGuest() throws Exception {
        // toGame already asserts that the SDK's login screen was started; the guest login and the
        // finished-login callback are then made directly instead of through that screen.
        MainActivity main = StartRun.toGame();
        StartRun.loginAsGuest();
        StartRun.loginFinished();
        // Done once the content frame exists and its first child is no longer a LinearLayout, so
        // either the WebView or the Egret runtime's view satisfies it.
        await(() -> main.findViewById(android.R.id.content) != null
                && !(((FrameLayout) main.findViewById(android.R.id.content)).getChildAt(0) instanceof android.widget.LinearLayout));
        return main;
    }

    /** The game page's call of name through the WebView's bridge object. */
    private static void call(MainActivity main, String name, String message) throws Exception {
        // The bridge's class is not a compile-time type here, so its call(String, String) method
        // is found and invoked by reflection.
        Object bridge = shadowOf(main.webView).getJavascriptInterface("native");
        bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, name, message);
    }

    private static JSONObject lastJsCall(MainActivity main, String function) throws Exception {
        String js = shadowOf(main.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:" + function + "('"));
        // A reply looks like javascript:startGame('...'). The text between the first and the last
        // single quote is Base64-decoded with flags 0 and parsed as JSON, and the assertion
        // message on the line above is the script itself.
        return new JSONObject(new String(Base64.decode(js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\'')), 0)));
    }

    @Test
    public void theGameStartsTheSdkWhoseInitLeadsToItsLogin() throws Exception {
        MainActivity main = StartRun.toGame();

        // The SDK's callback is the game's own, and its current activity is this exact
        // MainActivity instance.
        assertTrue(SdkContextHolder.getInstance().sdkCallback instanceof QuickGameSdkCallback);
        assertSame(main, SdkContextHolder.getInstance().getCurrentActivity());
        assertEquals("US", UserDataManager.initData.getCountryCode());
    }

    @Test
    public void aPassedLoginCheckLoadsTheGamePageWhichGetsTheLoginDataFromStartGame() throws Exception {
        MainActivity main = playAsGuest();
        assertSame(main.webView, ((FrameLayout) main.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("http://127.0.0.1:18480/game/index.html", main.webView.getUrl());

        // The reply arrives asynchronously, so the test waits for any evaluated JavaScript before
        // decoding it.
        call(main, "startGame", "");
        await(() -> shadowOf(main.webView).getLastEvaluatedJavascript() != null);
        JSONObject login = lastJsCall(main, "startGame");
        assertEquals(UserDataManager.INSTANCE.buildUserData().getUid(), login.getString("uid"));
        // usermode "1" goes with the guest login of type 1; the e-mail registration of type 13 in
        // the last test gives "0".
        assertEquals("1", login.getString("usermode"));
        assertEquals("en", login.getString("language"));
        assertEquals("1.1", login.getString("version"));
    }

    @Test
    public void withOpenGlEs2TheGameRunsInTheEgretRuntime() throws Exception {
        ConfigurationInfo gl = new ConfigurationInfo();
        // OpenGL ES 2.0 as reqGlEsVersion encodes it, with the major version in the high 16 bits;
        // it is set before the game activity starts.
        gl.reqGlEsVersion = 0x20000;
        shadowOf(app.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
        MainActivity main = playAsGuest();
        TextView screen = (TextView) main.nativeAndroid.getRootFrameLayout().getChildAt(0);
        assertEquals("Egret game http://127.0.0.1:18480/game/index.html", screen.getText().toString());

        // jsCall goes through nativeAndroid rather than the WebView, and the call then appears in
        // the screen TextView's text.
        main.nativeAndroid.jsCall("startGame", "");
        await(() -> screen.getText().toString().contains("\nstartGame("));
    }

    @Test
    public void aRefusedLoginCheckShowsTheServersMessageWhoseButtonEndsTheApp() throws Exception {
        StartRun.toGame();
        // A made-up user and token are handed straight to the game's callback with a successful
        // holder, so only the game server's check can turn the login down.
        QGUserData forged = new QGUserData();
        forged.setUid("100001");
        forged.setToken("not-a-token");
        SdkContextHolder.getInstance().sdkCallback.onLoginFinished(forged, StartRun.loggedIn());

        AlertDialog alert = (AlertDialog) dialog();
        assertEquals("login check failed: the login is not valid",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The button must end the process through System.exit, which expectExit intercepts.
        expectExit(() -> alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    @Test
    public void noAnswerToTheLoginCheckShowsTheNetworkAlert() throws Exception {
        StartRun.toGame();
        StartRun.loginAsGuest();
        // Stopping the server between the guest login and the finished-login callback leaves the
        // check unanswered, so the alert shows the app's own network string rather than a server
        // message.
        run.server.stop();
        StartRun.loginFinished();

        AlertDialog alert = (AlertDialog) dialog();
        assertEquals(app.getString(R.string.check_network),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aCertificateErrorOfTheGamePageOffersOnlyToCancelItsLoad() throws Exception {
        MainActivity main = StartRun.toGame();
        List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        shadowOf(main.webView).getWebViewClient().onReceivedSslError(main.webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("game", "unknown CA", "", ""), "https://127.0.0.1/game"));

        // Unlike the login-check alerts this is an appcompat AlertDialog; its positive button is
        // hidden, so cancel is the only answer it offers.
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) dialog();
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so work posted by the click runs before the answers are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), answers);
    }

    @Test
    public void theGamesBridgeCallsReachTheActivity() throws Exception {
        MainActivity main = playAsGuest();

        call(main, "loadJson", "");
        await(() -> shadowOf(main.webView).getLastEvaluatedJavascript() != null);
        JSONObject json = lastJsCall(main, "loadJson");
        assertEquals("{\"title\":\"Chestnut\"}", json.getString("ui_json"));
        assertEquals("{\"start\":\"Start\"}", json.getString("en_json"));

        // openURL, sendEmail and userCenter each start an activity, and started() takes them in
        // order; showAd between them starts none, or the userCenter check would see its intent
        // instead.
        call(main, "openURL", "http://127.0.0.1:18480/download.html");
        assertEquals("http://127.0.0.1:18480/download.html", started().getDataString());
        call(main, "sendEmail", "{\"email\":\"help@example.com\",\"subject\":\"Hi\"}");
        Intent mail = started();
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        call(main, "showAd", "{}");
        call(main, "userCenter", "");
        assertEquals(UserCenterActivity.class.getName(), started().getComponent().getClassName());

        // changeLanguage stores the code as "defaultLanguage" in "sp_game" and starts the launch
        // screen again.
        call(main, "changeLanguage", "de");
        assertEquals(LaunchActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("de", app.getSharedPreferences("sp_game", Context.MODE_PRIVATE).getString("defaultLanguage", ""));
    }

    @Test
    public void aNetErrorRestartsTheGameFromTheLaunchScreen() throws Exception {
        MainActivity main = playAsGuest();
        call(main, "netError", "");

        Intent restart = started();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertEquals(app.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        // android.app.Application keeps lifecycle callbacks in the private list
        // mActivityLifecycleCallbacks, read here by reflection to find an
        // ActivityLifecycleListener.
        Field callbacks = android.app.Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        assertTrue(((List<?>) callbacks.get(app)).stream().anyMatch(c -> c instanceof ActivityLifecycleListener));
    }

    @Test
    public void theGamesPayCallBuysThePricesGoodsAndReportsThemToAppsFlyer() throws Exception {
        // The tracker is stopped and the server given an AppsFlyer dev key before playAsGuest, so
        // the key is in place when the SDK starts.
        AppsFlyerLib.getInstance().stop();
        run.server.setTools("", "af-dev-key", null, null, null);
        MainActivity main = playAsGuest();
        PlayStore.reset();
        PlayStore.addProduct("com.opstarkewelt.chestnut.ltd.171", "inapp");
        PlayStore.payNext();
        // orderSubject is left as %s so the same order can be sent once with a subject and once
        // with an empty one.
        String order = "{\"productId\":\"4.99\",\"productOrderId\":\"game-1\",\"amount\":4.99,"
                + "\"orderSubject\":\"%s\",\"suggestCurrency\":\"USD\"}";

        call(main, "pei", String.format(order, "100 gems"));
        Intent pay = started();
        assertEquals(GoogleBillingV5Activity.class.getName(), pay.getComponent().getClassName());
        // Robolectric only records the started intent, so the billing activity is opened here by
        // hand.
        StartRun.open(GoogleBillingV5Activity.class, pay);
        List<String> events = new ArrayList<>();
        await(() -> {
            // The event list is rebuilt on every poll, so it mirrors the tracker's current events
            // each time the condition is checked.
            events.clear();
            AppsFlyerLib.getInstance().events.forEach(event -> events.add((String) event[0]));
            return events.contains("af_purchasex2");
        });
        // Only the last three events are compared, since others may come before them.
        assertEquals(List.of("af_pay_499", "af_purchasex2", "af_purchasex2"), events.subList(events.size() - 3, events.size()));
        assertEquals("pei Success", ShadowToast.getTextOfLatestToast());
        assertTrue(PlayStore.owned().isEmpty());

        call(main, "pei", String.format(order, ""));
        // With an empty orderSubject the order fails before any billing screen, and the reason
        // shows in an alert.
        AlertDialog alert = (AlertDialog) dialog();
        assertEquals("onPayFailed: orderSubject or suggestCurrency is empty",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Reset again so this test's product and paid purchase do not reach later tests.
        PlayStore.reset();
    }

    @Test
    public void theFloatMenusLogOutOpensTheLoginWhoseUserTheGameThenGets() throws Exception {
        MainActivity main = playAsGuest();
        String guest = UserDataManager.INSTANCE.buildUserData().getUid();
        // Idles the looper so the float ball window is registered in FloatManager.windowMap under
        // "1" before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View ball = FloatManager.windowMap.get("1").frameLayout;
        ball.findViewById(com.torrora.android.sdk.R.id.qg_float_ball).performClick();
        ball.findViewById(com.torrora.android.sdk.R.id.qg_float_item_logout).performClick();
        dialog().findViewById(com.torrora.android.sdk.R.id.dialog_left_btn).performClick(); // the guest's bind dialog: Log out
        // The logout must end on the SDK's login screen.
        assertEquals(HWLoginActivity.class.getName(), started().getComponent().getClassName());

        StartRun.login("/v1/user/register", Map.of("email", "ann@example.com", "password", "secret1"), 13);
        StartRun.loginFinished();
        // After this login the status text reads "Loading the game" again before the page is asked
        // for startGame.
        await(() -> main.statusText.getText().toString().equals("Loading the game"));
        call(main, "startGame", "");
        await(() -> shadowOf(main.webView).getLastEvaluatedJavascript() != null);
        JSONObject login = lastJsCall(main, "startGame");
        assertEquals(UserDataManager.INSTANCE.buildUserData().getUid(), login.getString("uid"));
        assertNotEquals(guest, login.getString("uid"));
        assertEquals("0", login.getString("usermode"));
    }
}
