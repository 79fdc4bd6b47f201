/*
 * Tests the SDK manager's init, the HTTP client's reply handling, a Long type adapter and the
 * login heartbeat against the local stub server. Each test starts the server and creates the SDK
 * on a bare activity; teardown stops the server and logs out so no login or heartbeat leaks into
 * the next test. Game callbacks and request callbacks write into the answer map under a key, and
 * await runs the main looper until the key shows up.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.http.bean.LongTypeAdapter;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import channelconfig.ChannelConfig;
import network.HttpClient;
import network.RequestCallback;
import network.RequestError;
import renlaro.UserDataManager;
import stubs.server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class QuickGameManagerTest {
    private SdkServer server;
    private Activity activity;
    private final Map<String, Object> answer = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickGameManager.getInstance().onCreate(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        SdkContextHolder.getInstance().logout(activity);
    }

    /**
     * Records init, login and logout into answer under those keys.
     */
    private final QuickGameManager.SDKCallback gameCallback = SdkTestSupport.recordingGame(answer);

    /**
     * Success and failure go under the same key, so a test tells them apart by the value's type.
     */
    private RequestCallback<JSONObject> into(final String key) {
        return new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                answer.put(key, result);
            }

            @Override
            public void onFailed(RequestError error) {
                answer.put(key, error);
            }
        };
    }

    @Test
    public void initStoresTheServersInitDataAndItsLoginTypes() throws Exception {
        // Init is expected to store the server's country code and derive which login buttons show
        // from these login types.
        server.setLoginTypes("1", "8");
        QuickGameManager.getInstance().init(activity, gameCallback);
        await(() -> answer.containsKey("init"));

        assertEquals(true, answer.get("init"));
        assertEquals("US", UserDataManager.initData.getCountryCode());
        assertTrue(InitData.Companion.getShowGuestLogin());
        assertTrue(InitData.Companion.getShowGoogleLogin());
        assertFalse(InitData.Companion.getShowFBLogin());
    }

    @Test
    public void withGoogleOffTheChannelNeitherGoogleNorPlayGamesLoginIsOffered() throws Exception {
        server.setLoginTypes("1", "8", "17");
        // googleEnabled is a shared singleton field, restored in finally so a failed wait cannot
        // leak it into later tests.
        ChannelConfig.Holder.INSTANCE.googleEnabled = false;
        try {
            QuickGameManager.getInstance().init(activity, gameCallback);
            await(() -> answer.containsKey("init"));
        } finally {
            ChannelConfig.Holder.INSTANCE.googleEnabled = true;
        }

        // With Google off, only the first login type survives and neither Google button shows.
        assertEquals(List.of("1"), UserDataManager.initData.getLoginTypes());
        assertFalse(InitData.Companion.getShowGoogleLogin());
        assertFalse(InitData.Companion.getShowPlayGameLogin());
    }

    /**
     * Each field gives the adapter one JSON shape to read.
     */
    static final class LongFields {
        Long id, missing, flag, count;
    }

    @Test
    public void longFieldsTakeNumbersAndNumericStringsAndReadOnPastNullsAndBooleans() {
        // "42" becomes 42, null and true become 0, and 7 stays 7; skipped values must be consumed
        // so reading carries on to count.
        LongFields read = new GsonBuilder().registerTypeAdapter(Long.class, new LongTypeAdapter()).create()
                .fromJson("{\"id\":\"42\",\"missing\":null,\"flag\":true,\"count\":7}", LongFields.class);

        assertEquals(List.of(42L, 0L, 0L, 7L), List.of(read.id, read.missing, read.flag, read.count));
    }

    @Test
    public void initFailsWhenTheServerIsUnreachable() throws Exception {
        // Stopping the server first makes init's request fail, which must still answer the game
        // with false.
        server.stop();
        QuickGameManager.getInstance().init(activity, gameCallback);
        await(() -> answer.containsKey("init"));

        assertEquals(false, answer.get("init"));
    }

    @Test
    public void requestsAnswerWithTheReplyOrTheServersError() throws Exception {
        // Three requests run at once; await waits until all three keys are filled.
        HttpClient.post("/v1/user/registerVisitor", null, into("guest"));
        Map<String, Object> login = new HashMap<>();
        login.put("username", "nobody@example.com");
        login.put("password", "x");
        HttpClient.post("/v1/user/loginByName", login, into("wrong"));
        HttpClient.post("/v1/auth/asyUonline", null, into("anonymous"));
        await(() -> answer.size() == 3);

        JSONObject guest = (JSONObject) answer.get("guest");
        assertEquals(1, guest.getJSONObject("data").getJSONObject("userData").getInt("isGuest"));
        // A server error reply becomes a RequestError carrying the server's code and message.
        assertEquals(1001, ((RequestError) answer.get("wrong")).code);
        assertEquals("token invalid", ((RequestError) answer.get("anonymous")).message);
    }

    @Test
    public void heartbeatRunsWhileLoggedInAndStopsOnLogout() throws Exception {
        SdkContextHolder.getInstance().sdkCallback = gameCallback;
        HttpClient.post("/v1/user/registerVisitor", null, into("guest"));
        await(() -> answer.containsKey("guest"));
        UserDataManager.INSTANCE.parseLoginData(((JSONObject) answer.get("guest")).optString("data"), 1);
        String token = UserDataManager.authToken;
        QGUserHolder loggedIn = new QGUserHolder();
        loggedIn.setStateCode(1);
        // Finishing login with stateCode 1 tells the game at once and starts the heartbeat.
        SdkContextHolder.getInstance().onLoginFinished(loggedIn);
        assertNotNull(answer.get("login"));

        // The first heartbeat goes out right after login; 60 seconds of fake looper time brings
        // the second.
        await(() -> server.heartbeats(token) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> server.heartbeats(token) == 2);

        // An open SDK screen must be finished by logout.
        Activity sdkScreen = Robolectric.buildActivity(HWLoginActivity.class).setup().get();
        SdkContextHolder.getInstance().logout(activity);
        assertTrue(sdkScreen.isFinishing());
        assertEquals(true, answer.get("logout"));
        // After logout, two more minutes of fake time plus a short real pause for any request in
        // flight still leave the count at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        Thread.sleep(200);
        assertEquals(2, server.heartbeats(token));
    }
}
