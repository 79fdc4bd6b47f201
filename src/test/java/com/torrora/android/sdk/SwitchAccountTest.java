package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.current;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.listener.SwitchAccountEventTraceListener.LoginEvent;
import com.torrora.android.sdk.switchaccount.SwitchAccountActivity;
import com.torrora.android.sdk.user.activity.UserCenterActivity;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ResetPasswordResetFragment;
import account.ResetPasswordSendCodeFragment;
import eventtrace.SwitchAccountTrace;
import login.AccountLoginFragment;
import renlaro.UserDataManager;
import stubs.server.SdkServer;
import switchlogin.SwitchAccountLoginFragment;
import utils.Md5Utils;

/** The switch-account jobs: a logged-in player opens SwitchAccountActivity.start, against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {
    private SdkServer server;
    private Activity game;
    /**
     * Filled by the recording game listener, keyed by callback such as "init" and "login"; a
     * missing "login" key means the game was never told of a switch.
     */
    private final Map<String, Object> answer = new HashMap<>();
    private final List<LoginEvent> events = new ArrayList<>();
    /**
     * Ann's uid before any switch; tests compare against it to show that the old user stayed or
     * was replaced.
     */
    private String currentUid;

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        // "10" is the open type that the Twitter button test expects back.
        server.setLoginTypes("1", "6", "10");
        game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickGameManager.getInstance().onCreate(game);
        // Set before init so that the login screens open without the services and privacy prompt.
        SdkContextHolder.getInstance().getConfig().showLoginServicesAndPrivacyPolicy = false;
        QuickGameManager.getInstance().init(game, SdkTestSupport.recordingGame(answer));
        // Init answers asynchronously, so nothing can proceed until the "init" key appears.
        await(() -> answer.containsKey("init"));
        // the player is logged in as ann when the switch screen opens
        UserDataManager.INSTANCE.parseLoginData(register("ann@ex.com", "secret1").optString("data"), 13);
        currentUid = UserDataManager.userData.getUid();
        // The listener is static, so tearDown sets it back to null to keep events out of later
        // tests.
        SwitchAccountTrace.listener = (event, message) -> events.add(event);
    }

    @After
    public void tearDown() {
        SwitchAccountTrace.listener = null;
        InitData.Companion.setShowTwitterLogin(false); // init only ever turns the flag on
        // Logging out here makes each test start with no logged-in user.
        SdkContextHolder.getInstance().logout(game);
        server.stop();
    }

    /** POSTs to the SDK server and returns the reply (a failure fails the test). */
    private static JSONObject call(String path, Map<String, Object> form) throws InterruptedException {
        // SdkTestSupport.post returns an Object, and these endpoints reply with a JSON object.
        return (JSONObject) SdkTestSupport.post(path, form);
    }

    private static JSONObject register(String email, String password) throws InterruptedException {
        Map<String, Object> form = new HashMap<>();
        form.put("email", email);
        // The server is sent the MD5 of the password rather than the plain text.
        form.put("password", Md5Utils.getMD5Str(password));
        return call("/v1/user/register", form);
    }

    /** The switch screen from the user center's switch action. */
    private SwitchAccountActivity openSwitchScreen() {
        // Robolectric only records started activities, so each screen is built by hand from the
        // intent that the screen before it started.
        QuickGameManager.getInstance().enterUserCenter(game);
        Activity page = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.btn_uc_switch).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        SwitchAccountActivity screen = Robolectric.buildActivity(SwitchAccountActivity.class, started).setup().get();
        // Idles the main looper so the fragment transaction commits before the current fragment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(screen) instanceof SwitchAccountLoginFragment);
        return screen;
    }

    private static String latestToast() {
        // Reads the text of the toast's standard message view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }

    /** Email login from the switch screen's email button and the account form. */
    private AccountLoginFragment switchByEmail(SwitchAccountActivity screen, String email, String password) {
        screen.findViewById(R.id.btn_login).performClick();
        // The click swaps fragments, and idling commits the swap so current(screen) returns the
        // account form.
        shadowOf(Looper.getMainLooper()).idle();
        AccountLoginFragment form = (AccountLoginFragment) current(screen);
        type(form, R.id.et_email, email);
        type(form, R.id.et_password, password);
        form.loginButton.performClick();
        return form;
    }

    /** The game's login user, once the screen has closed. */
    private QGUserData switched(SwitchAccountActivity screen) throws InterruptedException {
        // The screen finishes only after a switch that succeeds, so waiting on it also waits for
        // the "login" answer.
        await(screen::isFinishing);
        return (QGUserData) answer.get("login");
    }

    private void assertSwitchedTo(SwitchAccountActivity screen, String uid) throws InterruptedException {
        assertEquals(uid, switched(screen).getUid());
        assertEquals(uid, UserDataManager.userData.getUid());
        // The last traced event must be a successful switch, whatever events came before it.
        assertEquals(LoginEvent.SWITCH_END_WITH_SUCCESS, events.get(events.size() - 1));
    }

    @Test
    public void emailAndPasswordSwitchToTheOtherAccount() throws Exception {
        // Bob's uid is read from the register reply at data.userData.uid.
        String bob = register("bob@ex.com", "secret2").getJSONObject("data").getJSONObject("userData").getString("uid");
        SwitchAccountActivity screen = openSwitchScreen();

        switchByEmail(screen, "bob@ex.com", "secret2");

        assertSwitchedTo(screen, bob);
        assertTrue(events.containsAll(List.of(LoginEvent.SHOW_LOGIN_VIEW, LoginEvent.EMAIL_LOGIN_START,
                LoginEvent.EMAIL_LOGIN_END_WITH_SUCCESS)));
    }

    @Test
    public void theSameAccountIsRefusedAndTheScreenStays() throws Exception {
        SwitchAccountActivity screen = openSwitchScreen();

        AccountLoginFragment form = switchByEmail(screen, "ann@ex.com", "secret1");
        // Waits for the login button to become clickable again before the outcome is checked.
        await(form.loginButton::isClickable);

        // Logging in again as the current user (ann) shows this toast instead of switching.
        assertEquals(screen.getString(R.string.hw_user_has_logged), latestToast());
        assertFalse(screen.isFinishing());
        assertFalse(answer.containsKey("login"));
        assertEquals(LoginEvent.SWITCH_END_WITH_FAILED, events.get(events.size() - 1));
    }

    @Test
    public void aTrashedAccountShowsItsToastAndTheOldUserStays() throws Exception {
        Map<String, Object> trash = new HashMap<>();
        // Cid is registered and then removed through rmUser using the reply's authToken, so a
        // later login to cid gets the server's trash answer.
        trash.put("authToken", register("cid@ex.com", "secret3").getJSONObject("data").getString("authToken"));
        call("/v1/auth/rmUser", trash);
        SwitchAccountActivity screen = openSwitchScreen();

        AccountLoginFragment form = switchByEmail(screen, "cid@ex.com", "secret3");
        await(form.loginButton::isClickable);

        // The server's message for the removed account is shown as the toast text.
        assertEquals("Account is Trash", latestToast());
        assertFalse(screen.isFinishing());
        assertEquals(currentUid, UserDataManager.userData.getUid());
        assertFalse(answer.containsKey("login"));
    }

    @Test
    public void guestButtonSwitchesToAGuestAccount() throws Exception {
        SwitchAccountActivity screen = openSwitchScreen();
        View guest = screen.findViewById(R.id.ll_guest_login_new);
        // The guest button has to be visible on the switch screen before it is clicked.
        assertEquals(View.VISIBLE, guest.getVisibility());

        guest.performClick();

        QGUserData user = switched(screen);
        assertTrue(user.isGuest());
        assertNotEquals(currentUid, user.getUid());
        assertTrue(events.containsAll(List.of(LoginEvent.GUEST_LOGIN_START, LoginEvent.GUEST_LOGIN_END_WITH_SUCCESS,
                LoginEvent.SWITCH_END_WITH_SUCCESS)));
    }

    @Test
    public void aProvidersButtonSwitchesThroughUserLoginByOtherSdk() throws Exception {
        SwitchAccountActivity screen = openSwitchScreen();
        View twitter = screen.findViewById(R.id.ib_twitter);
        assertEquals(View.VISIBLE, twitter.getVisibility());

        TwitterAuthClient.userId = 77L;
        try {
            twitter.performClick();
            QGUserData user = switched(screen);
            // "10" is one of the login types allowed in setUp.
            assertEquals("10", user.getOpenType());
            assertNotEquals(currentUid, user.getUid());
        } finally {
            TwitterAuthClient.userId = null;
        }
        assertTrue(events.contains(LoginEvent.GOOGLE_LOGIN_VERIFY_SUCCESS));
    }

    @Test
    public void resetPasswordSendsACodeResetsAndLogsIn() throws Exception {
        String bob = register("bob@ex.com", "old-secret").getJSONObject("data").getJSONObject("userData").getString("uid");
        SwitchAccountActivity screen = openSwitchScreen();
        // The forgot link opens the send-code step, and idling commits that fragment.
        screen.findViewById(R.id.tv_forgot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sendCode = current(screen);
        assertTrue(sendCode instanceof ResetPasswordSendCodeFragment);

        type(sendCode, R.id.et_email, "bob@ex.com");
        sendCode.requireView().findViewById(R.id.tv_submit).performClick();
        // The reset step appears only after the server answers the send-code request.
        await(() -> current(screen) instanceof ResetPasswordResetFragment);

        ResetPasswordResetFragment reset = (ResetPasswordResetFragment) current(screen);
        // The reset fragment carries over the email entered in the send-code step.
        assertEquals("bob@ex.com", reset.account);
        type(reset, R.id.et_code, server.codeFor("bob@ex.com", 4));
        type(reset, R.id.et_password, "new-secret");
        reset.requireView().findViewById(R.id.tv_submit).performClick();

        // A successful reset logs bob in and completes the switch.
        assertSwitchedTo(screen, bob);
        assertTrue(events.containsAll(List.of(LoginEvent.RESET_PASSWORD_START, LoginEvent.RESET_PASSWORD_END_WITH_SUCCESS)));
    }

    @Test
    public void backLeavesTheFormThenClosesTheScreenAndTheOldUserStays() {
        SwitchAccountActivity screen = openSwitchScreen();
        screen.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Back from the account form returns to the switch fragment; the exit button then closes
        // the screen.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(screen) instanceof SwitchAccountLoginFragment);
        screen.findViewById(R.id.ib_exit).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(currentUid, UserDataManager.userData.getUid());
        assertFalse(answer.containsKey("login"));
        // Compares the whole event list, so any extra traced event makes the test fail.
        assertEquals(List.of(LoginEvent.SHOW_LOGIN_VIEW, LoginEvent.CLICK_VIEW_BACK, LoginEvent.SWITCH_END_WITH_CANCEL), events);
    }
}
