package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.openLoginScreen;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;
import com.nhn.android.naverlogin.OAuthLogin;
import com.qooapp.opensdk.QooAppOpenSDK;
import com.taptap.sdk.TapLoginHelper;
import com.tiktok.open.sdk.auth.AuthApi;
import com.torrora.android.sdk.activity.CheckThirdLoginBindActivity;
import com.torrora.android.sdk.activity.FacebookLoginActivity;
import com.torrora.android.sdk.activity.GoogleLoginActivity;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.listener.CheckThirdLoginListener;
import com.torrora.android.sdk.listener.LoginEventTraceListener.LoginEvent;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.login.activity.TTLoginActivity;
import com.torrora.android.sdk.login.activity.VKLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.vk.id.VKID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.LoginRecord;
import account.LoginRecordStore;
import core.ListenerManager;
import core.LoginTraceHolder;
import login.LoginFragment;
import renlaro.UserDataManager;
import stubs.server.SdkServer;
import thirdlogin.ThirdLoginHolder;

/** Provider sign-in from the login screen's buttons and the provider login screens, with stand-in accounts. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private SdkServer server;
    private FragmentActivity game;
    /**
     * Both lists are filled in login order, so index n is the (n+1)th login of the test.
     */
    private List<QGUserHolder> results;
    private List<QGUserData> users;
    private final List<LoginEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        // Every login type is allowed so that every provider button is shown.
        server.setLoginTypes(SdkServer.ALL_LOGIN_TYPES.toArray(new String[0]));
        GoogleSignIn.userId = null;
        GoogleSignIn.failureStatus = 0;
        LoginManager.userId = null;
        VKID.userId = null;
        AuthApi.userId = null;
        game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickGameManager.getInstance().onCreate(game);
        // Starts each test from an empty login record.
        LoginRecordStore.Holder.INSTANCE.write(new LoginRecord());
        SdkContextHolder.Settings settings = SdkContextHolder.getInstance().getConfig();
        settings.showServicesAndPrivacyPolicy = false;
        settings.showLoginServicesAndPrivacyPolicy = false;
        settings.noLoginView = false;
        // The static trace listener is cleared again in tearDown.
        LoginTraceHolder.listener = (event, message) -> events.add(event);
        Map<String, Object> answer = new HashMap<>();
        results = SdkTestSupport.list(answer, "results");
        users = SdkTestSupport.list(answer, "users");
        // Init answers asynchronously; the test waits until "init" is recorded.
        QuickGameManager.getInstance().init(game, SdkTestSupport.recordingGame(answer));
        await(() -> answer.containsKey("init"));
    }

    @After
    public void tearDown() {
        SdkContextHolder.getInstance().logout(game);
        LoginTraceHolder.listener = null;
        // The bind-check listener is static, so it is cleared to keep it out of later tests.
        ListenerManager.checkThirdLoginListener = null;
        server.stop();
    }

    /** Runs the screen that caller started for a result (a provider's or the VK/TikTok one) and hands its answer back. */
    @SuppressWarnings("unchecked")
    static void answerNext(Activity caller) throws Exception {
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        while (next.requestCode < 0) { // plain starts are listed here too
            next = shadowOf(caller).getNextStartedActivityForResult();
        }
        // Builds the recorded screen class with its own intent so it sees the same extras, waits
        // for it to finish, and then hands its result code and data back to the caller as an
        // activity result.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
        Activity provider = Robolectric.buildActivity(type, next.intent).setup().get();
        await(provider::isFinishing);
        shadowOf(caller).receiveResult(next.intent, shadowOf(provider).getResultCode(), shadowOf(provider).getResultIntent());
    }

    /** The login reached the game: the name popup passed, the screen closed, state 1. */
    private void awaitLogin(HWLoginActivity screen, int logins) throws InterruptedException {
        // Waits for the name dialog, then lets one second of main-looper time pass so the work
        // after the dialog runs before the screen is checked.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("QGUserNameDialog") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertEquals(logins, results.size());
        // The newest result, at index logins - 1, must be a success with state 1.
        assertEquals(1, results.get(logins - 1).getStateCode());
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void googleButtonSignsInTheChosenAccountOnTheServer() throws Exception {
        GoogleSignIn.userId = "g-1";
        GoogleSignIn.userName = "Gina";
        HWLoginActivity screen = openLoginScreen(game);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_google_login).getVisibility());
        screen.findViewById(R.id.ll_google_login).performClick();
        answerNext(screen);
        awaitLogin(screen, 1);

        // Google sign-in reaches the game with open type "8", and the chosen Google id is stored
        // as the bound id.
        assertEquals("8", users.get(0).getOpenType());
        assertEquals("g-1", UserDataManager.userData.getBindInfo().getBindGoogle().getBuid());
        assertTrue(events.contains(LoginEvent.GOOGLE_LOGIN_START));
        assertTrue(events.contains(LoginEvent.GOOGLE_LOGIN_END_WITH_SUCCESS));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(game));

        // Logging out of the SDK also clears the last signed-in Google account.
        SdkContextHolder.getInstance().logout(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GoogleSignIn.getLastSignedInAccount(game));
    }

    @Test
    public void cancelledGoogleSignInOpensRegisterAndAFailedOneSaysWhy() throws Exception {
        // GoogleSignIn.userId was cleared in setUp, so this sign-in is cancelled and the register
        // form opens.
        HWLoginActivity screen = openLoginScreen(game);
        screen.findViewById(R.id.ll_google_login).performClick();
        answerNext(screen);
        assertTrue(events.contains(LoginEvent.GOOGLE_LOGIN_END_WITH_CANCEL));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.qg_main_content) instanceof account.RegisterFragment);
        // Back returns from the register form to the login form.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.qg_main_content) instanceof LoginFragment);

        // A non-zero failure status makes the sign-in fail, and the toast includes the status
        // number.
        GoogleSignIn.failureStatus = 7;
        screen.findViewById(R.id.ll_google_login).performClick();
        answerNext(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains(LoginEvent.GOOGLE_LOGIN_END_WITH_FAILED));
        assertEquals("google sign in failed, status 7", latestToast());
        assertFalse(screen.isFinishing());
        // No result reached the game after the cancel or the failure.
        assertTrue(results.isEmpty());
    }

    @Test
    public void facebookButtonLogsInWithTheGraphProfile() throws Exception {
        LoginManager.userId = "fb-9";
        LoginManager.userName = "Finn";
        HWLoginActivity screen = openLoginScreen(game);
        // Facebook answers without a result screen, so answerNext is not needed before awaitLogin.
        screen.findViewById(R.id.ib_facebook).performClick();
        awaitLogin(screen, 1);

        // Facebook logins reach the game with open type "6", and the Graph profile name is saved
        // in two places.
        assertEquals("6", users.get(0).getOpenType());
        assertEquals("Finn", ThirdLoginHolder.userInfo.getFBUserName());
        assertEquals("Finn", UserDataManager.userData.getBindInfo().getBindFB().getOtherAccountName());
        assertTrue(events.contains(LoginEvent.FACEBOOK_LOGIN_END_WITH_SUCCESS));
    }

    @Test
    public void vkAndTikTokButtonsLogInThroughTheirScreens() throws Exception {
        VKID.userId = 777L;
        HWLoginActivity screen = openLoginScreen(game);
        screen.findViewById(R.id.ib_vk).performClick();
        answerNext(screen);
        awaitLogin(screen, 1);
        // VK's numeric id 777 is stored as the string "777".
        assertEquals("777", UserDataManager.userData.getBindInfo().getBindVK().getBuid());

        AuthApi.userId = "tt-5";
        // A new login screen is opened for the second login, so the count expected by awaitLogin
        // rises to 2.
        screen = openLoginScreen(game);
        screen.findViewById(R.id.ib_tiktok).performClick();
        answerNext(screen);
        awaitLogin(screen, 2);
        assertEquals("27", users.get(1).getOpenType());
    }

    @Test
    public void eachOtherProviderButtonLogsInItsAccount() throws Exception {
        TwitterAuthClient.userId = 10L;
        LineAuthenticationActivity.userId = "line-11";
        OAuthLogin.userId = "naver-9";
        FirebaseAuth.userId = "apple-16";
        GoogleSignIn.userId = "g-17";
        TapLoginHelper.openid = "tap-21";
        QooAppOpenSDK.userId = "qoo-24";
        // Parallel arrays: button i is expected to log in with open type types[i].
        int[] buttons = {R.id.ib_twitter, R.id.ib_line, R.id.ib_naver, R.id.ib_apple, R.id.ib_playgame, R.id.ib_taptap, R.id.ib_qoo};
        String[] types = {"10", "11", "9", "16", "17", "21", "24"};
        for (int i = 0; i < buttons.length; i++) {
            // Each pass opens a new screen and adds one login, so awaitLogin expects i + 1
            // results.
            HWLoginActivity screen = openLoginScreen(game);
            // The open type is used as the assertion message to show which button failed.
            assertEquals(types[i], View.VISIBLE, screen.findViewById(buttons[i]).getVisibility());
            screen.findViewById(buttons[i]).performClick();
            if (types[i].equals("11") || types[i].equals("17")) { // LINE and Play Games answer through a screen
                answerNext(screen);
            }
            awaitLogin(screen, i + 1);
            assertEquals(types[i], users.get(i).getOpenType());
        }
    }

    @Test
    public void googleScreenSignsInThenAutoLogsInWithTheLastLogin() throws Exception {
        GoogleSignIn.userId = "g-2";
        // The start is recorded on the game activity, and the screen is built from that intent.
        GoogleLoginActivity.companion.start(game);
        GoogleLoginActivity screen = Robolectric.buildActivity(GoogleLoginActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        answerNext(screen);
        await(() -> results.size() == 1);
        assertEquals(1, results.get(0).getStateCode());
        assertTrue(screen.isFinishing());

        GoogleSignIn.userId = null;
        GoogleLoginActivity again = Robolectric.buildActivity(GoogleLoginActivity.class).setup().get();
        await(() -> results.size() == 2);
        // no account to choose: the login is the auto login's
        assertEquals(1, results.get(1).getStateCode());
        assertEquals(users.get(0).getUid(), users.get(1).getUid());
        assertTrue(again.isFinishing());
    }

    @Test
    public void facebookScreenReportsACancelThenLogsIn() throws Exception {
        // noLoginView is turned on, and with no Facebook user set the first run reports state 2.
        SdkContextHolder.getInstance().getConfig().noLoginView = true;
        Robolectric.buildActivity(FacebookLoginActivity.class).setup();
        await(() -> results.size() == 1);
        assertEquals(2, results.get(0).getStateCode());

        LoginManager.userId = "fb-3";
        LoginManager.userName = "Fay";
        Robolectric.buildActivity(FacebookLoginActivity.class).setup();
        await(() -> results.size() == 2);
        // After a Facebook user is set, the same screen logs in with state 1 and open type "6".
        assertEquals(1, results.get(1).getStateCode());
        assertEquals("6", users.get(1).getOpenType());
    }

    @Test
    public void tikTokAndVkScreensLogIn() throws Exception {
        AuthApi.userId = "tt-1";
        TTLoginActivity tikTok = Robolectric.buildActivity(TTLoginActivity.class).setup().get();
        answerNext(tikTok);
        await(() -> results.size() == 1);
        assertEquals("27", users.get(0).getOpenType());

        // Logs out between the two logins so the VK login starts from no user.
        SdkContextHolder.getInstance().logout(game);
        VKID.userId = 42L;
        VKLoginActivity vk = Robolectric.buildActivity(VKLoginActivity.class).setup().get();
        answerNext(vk);
        await(() -> results.size() == 2);
        assertEquals("14", users.get(1).getOpenType());
        assertEquals("42", UserDataManager.userData.getBindInfo().getBindVK().getBuid());
    }

    @Test
    public void aReturningTikTokUserGetsTheSameAccountAndAnotherUserAnother() throws Exception {
        // The same TikTok id twice, then a different one; logging out after each makes every pass
        // a new login.
        String[] tikTokUsers = {"tt-1", "tt-1", "tt-2"};
        for (int i = 0; i < tikTokUsers.length; i++) {
            AuthApi.userId = tikTokUsers[i];
            answerNext(Robolectric.buildActivity(TTLoginActivity.class).setup().get());
            // Copied into a final local because the lambda can't use the changing loop index.
            int logins = i + 1;
            await(() -> results.size() == logins);
            SdkContextHolder.getInstance().logout(game);
        }
        assertEquals(users.get(0).getUid(), users.get(1).getUid());
        assertNotEquals(users.get(0).getUid(), users.get(2).getUid());
    }

    @Test
    public void bindCheckTellsSameAccountAnotherAccountCancelAndError() throws Exception {
        // Logs in with Google account g-7 first, so the bind checks compare against it.
        GoogleSignIn.userId = "g-7";
        HWLoginActivity screen = openLoginScreen(game);
        screen.findViewById(R.id.ll_google_login).performClick();
        answerNext(screen);
        awaitLogin(screen, 1);

        List<String> heard = new ArrayList<>();
        ListenerManager.checkThirdLoginListener = new CheckThirdLoginListener() {
            @Override
            public void onError(String message) {
                heard.add("error");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onSameAccount() {
                heard.add("same");
            }

            @Override
            public void onAnotherAccount() {
                heard.add("another");
            }
        };
        // In order: g-7 again is "same", g-8 is "another", no user is "cancel", and failure status
        // 7 is "error". The Facebook check with fb-1 is "another".
        checkBind("8");
        GoogleSignIn.userId = "g-8";
        checkBind("8");
        GoogleSignIn.userId = null;
        checkBind("8");
        GoogleSignIn.failureStatus = 7;
        checkBind("8");
        LoginManager.userId = "fb-1";
        checkBind("6");
        assertEquals(List.of("same", "another", "cancel", "error", "another"), heard);
    }

    private void checkBind(String type) throws Exception {
        CheckThirdLoginBindActivity.Companion.start(game, type);
        CheckThirdLoginBindActivity check = Robolectric.buildActivity(CheckThirdLoginBindActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Only the Google check starts a result screen that needs answering; the Facebook check
        // finishes without one.
        if ("8".equals(type)) {
            answerNext(check);
        }
        await(check::isFinishing);
    }
}
