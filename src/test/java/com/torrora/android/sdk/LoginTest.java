/*
 * Robolectric tests that drive the SDK's login flow from QuickGameManager.login through
 * HWLoginActivity and its fragments. setUp starts the local SdkServer, builds a game activity,
 * resets the saved login record and the agreement settings, allows two login types, then runs init
 * with a callback that appends each login result and user to lists and sets loggedOut on logout.
 * Tests build the login screen from the intent that login started, click through its views, and
 * use await or looper idling for work that finishes later. A login counts as delivered when the
 * name popup has shown, the screen is finishing and the last result has state code 1; a back press
 * delivers state 2. tearDown logs out, clears the static trace listener and stops the server, so
 * the shared singletons start clean for the next test.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.current;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.activity.AgreementActivity;
import com.torrora.android.sdk.activity.HWWebViewActivity;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.listener.LoginEventTraceListener.LoginEvent;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.LoginRecord;
import account.LoginRecordStore;
import config.AgreementConfig;
import core.LoginTraceHolder;
import login.AccountLoginFragment;
import login.GuestTipsFragment;
import login.LoginFragment;
import renlaro.UserDataManager;
import stubs.server.SdkServer;
import utils.Md5Utils;

/** The login jobs, from the game's QuickGameManager.login against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private SdkServer server;
    private Activity game;
    /**
     * results and users are appended together in onLoginFinished, so the same index in both lists
     * describes the same login.
     */
    private final List<QGUserHolder> results = new ArrayList<>();
    private final List<QGUserData> users = new ArrayList<>();
    /**
     * Set only by onLogout.
     */
    private boolean loggedOut;
    /**
     * The controller of the last screen openLoginScreen built, kept so a test can reach the
     * activity or drive its lifecycle with pause and stop.
     */
    private ActivityController<HWLoginActivity> screenController;

    @Before
    public void setUp() throws Exception {
        // The server always binds DEFAULT_PORT, so tearDown must stop it before the next test
        // starts another.
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickGameManager.getInstance().onCreate(game);
        // An empty LoginRecord drops any saved token and emails, so no test can auto-login from a
        // record an earlier test left behind.
        LoginRecordStore.Holder.INSTANCE.write(new LoginRecord());
        // Both URLs are blanked; the agreement test waits for policyUrl to become non-empty again
        // before it uses the links.
        AgreementConfig.serviceUrl = "";
        AgreementConfig.policyUrl = "";
        SdkContextHolder.Settings settings = SdkContextHolder.getInstance().getConfig();
        // Both agreement prompts are off and auto login is on by default; single tests switch one
        // setting before opening the screen.
        settings.showServicesAndPrivacyPolicy = false;
        settings.showLoginServicesAndPrivacyPolicy = false;
        settings.noAutoLogin = false;
        // The test server offers only these two login types; the first test checks which login
        // buttons that leaves visible.
        server.setLoginTypes("1", "6");
        Map<String, Object> done = new HashMap<>();
        // init reports back asynchronously, so setUp waits for done before any test runs.
        QuickGameManager.getInstance().init(game, new QuickGameManager.SDKCallback() {
            @Override
            public void onInitFinished(boolean isSuccess, String message) {
                done.put("init", isSuccess);
            }

            @Override
            public void onLoginFinished(QGUserData userData, QGUserHolder checkResult) {
                users.add(userData);
                results.add(checkResult);
            }

            @Override
            public void onLogout() {
                loggedOut = true;
            }

            @Override
            public void onGooglePlaySub(String goodsId, String orderNo, boolean isAutoRenewing, boolean isAcknowledged) {
            }
        });
        await(() -> done.containsKey("init"));
    }

    @After
    public void tearDown() {
        // Logging out clears the user and the saved token, so the next test starts logged out; the
        // listener is static and would otherwise carry over.
        SdkContextHolder.getInstance().logout(game);
        LoginTraceHolder.listener = null;
        server.stop();
    }

    /** The screen that QuickGameManager.login opened. */
    private HWLoginActivity openLoginScreen() {
        // Robolectric only records the intent that login starts, so the screen is built from that
        // intent to give it the same extras.
        QuickGameManager.getInstance().login(game);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(HWLoginActivity.class.getName(), started.getComponent().getClassName());
        screenController = Robolectric.buildActivity(HWLoginActivity.class, started).setup();
        // Idling lets the fragment the screen adds on start-up attach before current(screen) is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return screenController.get();
    }

    private static String latestToast() {
        // Reads the text from the toast view's standard message TextView; it fails if no toast has
        // been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The name popup shows for a second, then the screen closes and the game hears the login. */
    private void passNamePopup(HWLoginActivity screen, String name) throws InterruptedException {
        // The popup is added only after the server answers the login, so its tag is polled for.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("QGUserNameDialog") != null);
        login.UserNameDialog popup = (login.UserNameDialog) screen.getSupportFragmentManager().findFragmentByTag("QGUserNameDialog");
        assertEquals(name, popup.userNameView.getText().toString());
        // Advancing the looper clock by one second runs the queued close; without it the screen
        // would not be finishing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        // Only the newest result is checked, so the helper still works when a test has logged in
        // before.
        assertEquals(1, results.get(results.size() - 1).getStateCode());
    }

    /** Free play from the login screen, through the guest tips ("don't show again" as given). */
    private HWLoginActivity loginAsGuest(boolean ignoreTips) throws InterruptedException {
        HWLoginActivity screen = openLoginScreen();
        // The guest button first opens the tips fragment rather than logging in at once.
        screen.findViewById(R.id.ll_guest_login_new).performClick();
        await(() -> current(screen) instanceof GuestTipsFragment);
        ((CheckBox) screen.findViewById(R.id.cb_ignore)).setChecked(ignoreTips);
        screen.findViewById(R.id.tv_continue).performClick();
        // A guest's popup shows the localized guest name string rather than a uid or an email.
        passNamePopup(screen, screen.getString(R.string.hw_guest_username));
        return screen;
    }

    /**
     * Package-private so LoginVariantsTest can reuse it. The account is registered directly over
     * HTTP with the MD5 of the password, and the reply must be a JSON object.
     */
    static void registerOnServer(String email, String password) throws InterruptedException {
        Map<String, Object> form = new HashMap<>();
        form.put("email", email);
        form.put("password", Md5Utils.getMD5Str(password));
        assertTrue(SdkTestSupport.post("/v1/user/register", form) instanceof JSONObject);
        // Clearing the token leaves the SDK without one, so the login that follows starts from
        // none.
        UserDataManager.authToken = null;
    }

    /** The account form of a login screen, with this email registered (password "secret1"). */
    private AccountLoginFragment formAfterRegistering(String email) throws InterruptedException {
        registerOnServer(email, "secret1");
        return openAccountForm(openLoginScreen());
    }

    /** Opens the account form from the login screen's email login button. */
    private AccountLoginFragment openAccountForm(HWLoginActivity screen) {
        // On the first screen btn_login opens the email form; it submits nothing.
        screen.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AccountLoginFragment) current(screen);
    }

    private static void submit(AccountLoginFragment form, String email, String password) {
        View view = form.requireView();
        ((EditText) view.findViewById(R.id.et_email)).setText(email);
        ((EditText) view.findViewById(R.id.et_password)).setText(password);
        form.loginButton.performClick();
    }

    @Test
    public void loginScreenShowsTheAllowedButtonsAndWaitsForTheAgreement() {
        // With the login agreement required and its box unchecked, both the guest click and the
        // email click below must be refused.
        SdkContextHolder.getInstance().getConfig().showLoginServicesAndPrivacyPolicy = true;
        HWLoginActivity screen = openLoginScreen();

        assertTrue(current(screen) instanceof LoginFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_guest_login_new).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fb_login_new).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_google_login).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ib_twitter).getVisibility());
        CheckBox agree = screen.findViewById(R.id.cb_agree);
        assertFalse(agree.isChecked());

        screen.findViewById(R.id.ll_guest_login_new).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The agreement reminder toast, an unchanged fragment and null user data together show
        // that neither click went through.
        assertEquals(screen.getString(R.string.sdk_agreement_content3), latestToast());
        assertTrue(current(screen) instanceof LoginFragment);
        assertNull(UserDataManager.userData);

        agree.setChecked(true);
        // Checking the box stores isChecked in the qg_agreement preferences straight away.
        assertTrue(screen.getSharedPreferences("qg_agreement", Context.MODE_PRIVATE).getBoolean("isChecked", false));
    }

    @Test
    public void emailLoginLogsInRemembersTheEmailAndHandsTheUserToTheGame() throws Exception {
        AccountLoginFragment form = formAfterRegistering("ann@ex.com");
        HWLoginActivity screen = screenController.get();

        submit(form, "ann@ex.com", "secret1");
        // Submitting makes the button unclickable until the server answers; the wrong-password
        // test waits for it to become clickable again.
        assertFalse(form.loginButton.isClickable());
        // For an email login the popup shows the email as the user name.
        passNamePopup(screen, "ann@ex.com");

        assertEquals("ann@ex.com", users.get(0).getUserName());
        // After login the record holds the SDK's current auth token, the uid handed to the game,
        // and the email as its first saved email.
        LoginRecord record = LoginRecordStore.Holder.INSTANCE.getLastLogin();
        assertEquals(UserDataManager.authToken, record.token);
        assertEquals(users.get(0).getUid(), record.userId);
        assertEquals("ann@ex.com", record.emails.get(0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEnablesLoginAgain() throws Exception {
        AccountLoginFragment form = formAfterRegistering("bob@example.com");
        HWLoginActivity screen = screenController.get();

        submit(form, "bob@example.com", "wrong-one");
        // The button becoming clickable again shows that the failed answer has come back; the
        // toast then carries the server's message word for word.
        await(form.loginButton::isClickable);

        assertEquals("account or password is wrong", latestToast());
        assertFalse(screen.isFinishing());
        // A failed login delivers no result and leaves the screen open for another try.
        assertTrue(results.isEmpty());
    }

    @Test
    public void emptyOrInvalidFieldsShowTheFormsErrors() {
        HWLoginActivity screen = openLoginScreen();
        AccountLoginFragment form = openAccountForm(screen);
        TextView emailTip = form.requireView().findViewById(R.id.tv_tips_email);
        TextView passwordTip = form.requireView().findViewById(R.id.tv_tips_password);

        // With both fields empty, submit writes the two "empty" errors into the tip views under
        // the fields.
        form.submit();
        assertEquals(screen.getString(R.string.hw_error_email_empty), emailTip.getText().toString());
        assertEquals(screen.getString(R.string.hw_error_password_empty), passwordTip.getText().toString());

        ((EditText) form.requireView().findViewById(R.id.et_email)).setText("not-an-email");
        ((EditText) form.requireView().findViewById(R.id.et_password)).setText("abc");
        // A value without an email form and a three-character password switch both tips to the
        // "invalid" messages, and the button stays clickable, unlike after a valid submit.
        form.submit();
        assertEquals(screen.getString(R.string.hw_error_email_invalid), emailTip.getText().toString());
        assertEquals(screen.getString(R.string.hw_error_password_invalid), passwordTip.getText().toString());
        assertTrue(form.loginButton.isClickable());
    }

    @Test
    public void formClearsTogglesAndOffersAndForgetsSavedEmails() {
        // Six emails are saved, p1 to p6; the form pre-fills the last one saved, p6.
        for (int i = 1; i <= 6; i++) {
            LoginRecordStore.Holder.INSTANCE.saveEmail("p" + i + "@example.com");
        }
        HWLoginActivity screen = openLoginScreen();
        View view = openAccountForm(screen).requireView();
        EditText email = view.findViewById(R.id.et_email);
        EditText password = view.findViewById(R.id.et_password);
        assertEquals("p6@example.com", email.getText().toString());

        password.setText("secret1");
        // The eye toggle shows the password as plain text, and the clear button empties the field.
        view.findViewById(R.id.iv_password_eye).performClick();
        assertEquals(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        view.findViewById(R.id.iv_password_clear).performClick();
        assertEquals("", password.getText().toString());

        // The arrow opens a popup window whose ScrollView holds one LinearLayout with a row for
        // each of the six saved emails, newest first, so row 0 is p6.
        view.findViewById(R.id.fl_email_more).performClick();
        LinearLayout rows = (LinearLayout) ((ScrollView) ((AccountLoginFragment) current(screen))
                .formBinder.popupWindow.getContentView()).getChildAt(0);
        assertEquals(6, rows.getChildCount());
        // Deleting row 0 removes p6 from the popup and from the stored record, and empties the
        // email field, which held p6.
        rows.getChildAt(0).findViewById(R.id.qg_img_login_info_delete).performClick();
        assertEquals(5, rows.getChildCount());
        assertFalse(LoginRecordStore.Holder.INSTANCE.getLastLogin().emails.contains("p6@example.com"));
        assertEquals("", email.getText().toString());

        // After the deletion row 0 is p5, and tapping its text fills the email field with it.
        rows.getChildAt(0).findViewById(R.id.qg_txt_login_item).performClick();
        assertEquals("p5@example.com", email.getText().toString());
        view.findViewById(R.id.iv_email_clear).performClick();
        assertEquals("", email.getText().toString());
    }

    @Test
    public void guestLoginShowsTheTipsOnceThenLogsIn() throws Exception {
        HWLoginActivity screen = loginAsGuest(true);

        assertTrue(users.get(0).isGuest());
        // The flag is read after the screen is paused and stopped; because getBoolean defaults to
        // true, reading false shows that the SDK wrote it.
        screenController.pause().stop();
        assertFalse(screen.getSharedPreferences("information", Context.MODE_PRIVATE).getBoolean("guestTipsShow", true));
    }

    @Test
    public void autoLoginSignsInWithTheLastRecordWithoutTheScreen() throws Exception {
        loginAsGuest(false);
        String uid = users.get(0).getUid();
        // Clearing the in-memory user and token leaves only the saved record, so the second login
        // has to come from that record.
        UserDataManager.INSTANCE.clearUserData();
        UserDataManager.authToken = null;

        QuickGameManager.getInstance().login(game);
        // A second result with no clicks on any screen shows that the saved record was used.
        await(() -> results.size() == 2);

        Intent next = shadowOf(game).getNextStartedActivity(); // at most the notification prompt
        assertTrue(next == null || !HWLoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(1, results.get(1).getStateCode());
        assertEquals(uid, users.get(1).getUid());
    }

    @Test
    public void refusedAutoLoginTokenFallsBackToTheLoginScreen() throws Exception {
        // The saved record carries a token the server refuses. Login tries it first and then falls
        // back: the login screen is started, the stored token is cleared and no result is
        // delivered.
        LoginRecordStore.Holder.INSTANCE.save("100001", "expired-token", "1");

        QuickGameManager.getInstance().login(game);
        // The refusal arrives asynchronously, so the test polls with peek until a start is
        // recorded.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);

        assertEquals(HWLoginActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertNull(LoginRecordStore.Holder.INSTANCE.getLastLogin().token);
        assertTrue(results.isEmpty());
    }

    @Test
    public void agreementScreenStoresConsentOpensItsPagesThenTheLoginScreen() throws Exception {
        // With the service agreement prompt on, login opens AgreementActivity before the login
        // screen.
        SdkContextHolder.getInstance().getConfig().showServicesAndPrivacyPolicy = true;
        QuickGameManager.getInstance().login(game);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), started.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, started).setup().get();
        // Waits until the policy URL is non-empty again after setUp blanked it, so the link below
        // has a target.
        await(() -> !AgreementConfig.policyUrl.isEmpty());

        Spanned text = (Spanned) ((TextView) agreement.findViewById(R.id.tv_agreement_content)).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds two clickable links; the second opens HWWebViewActivity with
        // the policy URL as its "url" extra.
        assertEquals(2, spans.length);
        spans[1].onClick(agreement.findViewById(R.id.tv_agreement_content));
        Intent page = shadowOf(agreement).getNextStartedActivity();
        assertEquals(HWWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AgreementConfig.policyUrl, page.getStringExtra("url"));
        assertTrue(AgreementConfig.policyUrl.endsWith("/privacy.html"));

        ((CheckBox) agreement.findViewById(R.id.cb_agree_1)).setChecked(true);
        // With only the first box checked, confirm shows an alert dialog and starts nothing.
        agreement.findViewById(R.id.btn_confirm).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(agreement).getNextStartedActivity());

        ((CheckBox) agreement.findViewById(R.id.cb_agree_2)).setChecked(true);
        // With both boxes checked, confirm starts the login screen, finishes the agreement screen
        // and stores had_confirm.
        agreement.findViewById(R.id.btn_confirm).performClick();
        assertEquals(HWLoginActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreement.isFinishing());
        assertTrue(agreement.getSharedPreferences("qg_agreement", Context.MODE_PRIVATE).getBoolean("had_confirm", false));
    }

    @Test
    public void logoutForgetsTheUserAndTheNextLoginShowsTheScreen() throws Exception {
        loginAsGuest(false);
        // A second login screen is built directly, without an intent, to check that logout also
        // closes a login screen that is already open.
        HWLoginActivity openScreen = Robolectric.buildActivity(HWLoginActivity.class).setup().get();

        // Logout calls the game's onLogout, finishes that screen and clears the user and the saved
        // token; openLoginScreen then asserts that login opens the screen again instead of auto
        // logging in.
        SdkContextHolder.getInstance().logout(game);

        assertTrue(loggedOut);
        assertTrue(openScreen.isFinishing());
        assertNull(UserDataManager.userData);
        assertNull(LoginRecordStore.Holder.INSTANCE.getLastLogin().token);
        openLoginScreen();
    }

    @Test
    public void backOnTheLoginScreenIsTracedAndCancelsTheLogin() {
        List<LoginEvent> events = new ArrayList<>();
        // The listener records only the event kind and ignores the message.
        LoginTraceHolder.listener = (event, message) -> events.add(event);
        HWLoginActivity screen = openLoginScreen();

        // A back press fires the CLICK_VIEW_BACK trace and delivers state code 2 as the only
        // result.
        screen.onBackPressed();

        assertTrue(events.contains(LoginEvent.CLICK_VIEW_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(2, results.get(0).getStateCode());
    }
}
