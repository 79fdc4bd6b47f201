/*
 * Each test starts the SdkServer on its default port with the given register options, builds a
 * FragmentActivity as the game, and starts the SDK with a recording game callback. It then waits
 * for the "init" key before opening the login screen. The flows run by clicking and typing into
 * views by id, waiting for fragment changes or toasts, and reading codes the server issued. They
 * end by checking the recorded results and user data, or by posting a login to the server
 * directly. tearDown clears the static register flag, logs out and stops the server, so the next
 * test starts from the same state.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.current;
import static com.torrora.android.sdk.SdkTestSupport.openLoginScreen;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.user.activity.UserCenterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.LoginRecord;
import account.LoginRecordStore;
import account.RegisterFragment;
import account.ResetPasswordResetFragment;
import account.ResetPasswordSendCodeFragment;
import bindemail.BindEmailSendCodeFragment;
import config.AgreementConfig;
import data.RegisterState;
import login.GuestTipsFragment;
import login.LoginFragment;
import login.VerifyCodeFragment;
import renlaro.UserDataManager;
import stubs.server.SdkServer;
import utils.Md5Utils;
import zendania.QgUtils;

/** Register, reset password and bind email, from the screens that open them, against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private SdkServer server;
    private Activity game;
    private final Map<String, Object> answer = new HashMap<>();
    /**
     * Both lists come from SdkTestSupport.list under the keys "results" and "users" of the same
     * answer map that recordingGame receives in start. The tests read them after a flow to see the
     * login state codes and user data that reached the game.
     */
    private final List<QGUserHolder> results = SdkTestSupport.list(answer, "results");
    private final List<QGUserData> users = SdkTestSupport.list(answer, "users");

    /** Starts the server (register options as given) and the SDK as the game does. */
    private void start(boolean mailVerify, boolean invite) throws Exception {
        // The server is started per test on the fixed DEFAULT_PORT, so tearDown must stop it
        // before the next test starts.
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        server.setLoginTypes("1");
        server.setRegisterOptions(mailVerify, invite);
        game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // onCreate receives the activity before init is called, and the login record store is
        // overwritten with an empty LoginRecord.
        QuickGameManager.getInstance().onCreate(game);
        LoginRecordStore.Holder.INSTANCE.write(new LoginRecord());
        AgreementConfig.serviceUrl = "";
        SdkContextHolder.Settings settings = SdkContextHolder.getInstance().getConfig();
        // Both policy prompts are turned off and the service URL is set to empty before init is
        // called.
        settings.showServicesAndPrivacyPolicy = false;
        settings.showLoginServicesAndPrivacyPolicy = false;
        QuickGameManager.getInstance().init(game, SdkTestSupport.recordingGame(answer));
        // init answers asynchronously, so the test blocks until the recording game has put "init"
        // into answer.
        await(() -> answer.containsKey("init"));
    }

    @After
    public void tearDown() {
        // requireVerifyCode lives on a static holder and one test sets it, so it is reset here to
        // keep it from carrying into later tests.
        RegisterState.Holder.INSTANCE.requireVerifyCode = false;
        SdkContextHolder.getInstance().logout(game);
        server.stop();
    }

    private static String latestToast() {
        // Returns "" when no toast has been shown. Otherwise it reads the text of the standard
        // message TextView inside the latest toast's view.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The register screen from the login screen's register link. */
    private RegisterFragment openRegister(HWLoginActivity screen) {
        screen.findViewById(R.id.tv_register).performClick();
        return (RegisterFragment) current(screen);
    }

    /**
     * Posts the email and the MD5 of the password to the server's name login. The result counts as
     * a success only when the response is a JSONObject, which is how the tests check which
     * password the server now accepts.
     */
    private static boolean canLogIn(String email, String password) throws InterruptedException {
        Map<String, Object> form = new HashMap<>();
        form.put("username", email);
        form.put("password", Md5Utils.getMD5Str(password));
        return SdkTestSupport.post("/v1/user/loginByName", form) instanceof JSONObject;
    }

    /** The name popup shows for a second, then the screen closes and the game hears the login. */
    private void passNamePopup(HWLoginActivity screen) throws InterruptedException {
        // The name dialog is found by its fragment tag. idleFor then advances the main looper
        // clock by one second, letting the delayed close run, and the last recorded result must
        // carry state code 1.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("QGUserNameDialog") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertEquals(1, results.get(results.size() - 1).getStateCode());
    }

    @Test
    public void registerWithCodeAndInviteLogsInAndKeepsTheReferral() throws Exception {
        start(true, true);
        HWLoginActivity screen = openLoginScreen(game);
        View form = openRegister(screen).requireView();
        // With mail verification and invite both enabled on the server, the register form shows
        // the code row and the referral row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_code).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_referral_code).getVisibility());

        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        type(screen, R.id.et_email, "new@example.com");
        Button send = screen.findViewById(R.id.btn_send_code);
        send.performClick();
        // Sending a code disables the button, and its text becomes a countdown in seconds, such as
        // "60s", which the regex checks.
        await(() -> !send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+s"));
        type(screen, R.id.et_password, "secret1");
        // Uses the code the server issued for this email.
        type(screen, R.id.et_code, server.codeFor("new@example.com", 1));
        type(screen, R.id.et_referral_code, "FRIEND7");
        screen.findViewById(R.id.btn_submit).performClick();
        passNamePopup(screen);

        assertEquals("new@example.com", users.get(0).getUserName());
        assertFalse(users.get(0).isGuest());
        // Stored in the SDK's own context (the sandbox keeps the first test's).
        assertEquals("FRIEND7", QgUtils.getStringParam(SdkContextHolder.getInstance().getContext(), "qg_Users", "referral_code", ""));
        assertTrue(canLogIn("new@example.com", "secret1"));
    }

    @Test
    public void registerShowsTheErrorsOfEmailBoxPasswordAndCode() throws Exception {
        start(true, false);
        HWLoginActivity screen = openLoginScreen(game);
        screen.findViewById(R.id.btn_login).performClick();
        openRegister(screen);
        View submit = screen.findViewById(R.id.btn_submit);

        // The checks below run in order: the email format is checked first, then the agreement
        // box, then the password, and only after that does the server judge the code.
        type(screen, R.id.et_email, "not-an-email");
        submit.performClick();
        assertEquals(screen.getString(R.string.hw_error_email_invalid), latestToast());

        type(screen, R.id.et_email, "err@example.com");
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(false);
        submit.performClick();
        assertEquals(screen.getString(R.string.sdk_agreement_content3), latestToast());

        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        // Five characters, such as "abc12", are rejected locally, while "abc123" passes and lets
        // the request reach the server.
        type(screen, R.id.et_password, "abc12");
        submit.performClick();
        assertEquals(screen.getString(R.string.hw_error_password_invalid), latestToast());

        type(screen, R.id.et_password, "abc123");
        type(screen, R.id.et_code, "000000");
        submit.performClick();
        // The wrong code is rejected by the server, whose message is shown as a toast. The form
        // stays on RegisterFragment and no login result reaches the game.
        await(() -> "verification code is wrong or expired".equals(latestToast()));
        assertTrue(current(screen) instanceof RegisterFragment);
        assertTrue(results.isEmpty());
    }

    @Test
    public void failedCodeSendingResetsTheCountdown() throws Exception {
        start(false, false);
        // The server's register options are off, but the static holder flag is set so the register
        // form asks for a code anyway.
        RegisterState.Holder.INSTANCE.requireVerifyCode = true;
        LoginTest.registerOnServer("taken@example.com", "secret1");
        HWLoginActivity screen = openLoginScreen(game);
        // Reaches the register screen from the guest tips step instead of the login screen's
        // register link.
        screen.findViewById(R.id.ll_guest_login_new).performClick();
        await(() -> current(screen) instanceof GuestTipsFragment);
        screen.findViewById(R.id.tv_register).performClick();
        assertTrue(current(screen) instanceof RegisterFragment);

        type(screen, R.id.et_email, "fresh@example.com");
        Button send = screen.findViewById(R.id.btn_send_code);
        send.performClick();
        await(() -> !send.isEnabled());
        // A send that fails while the countdown runs (the screen's host, as the button calls it).
        screen.reportStatus("taken@example.com", 1);
        await(() -> "email is already registered".equals(latestToast()));

        // After the failed send, the countdown is cancelled, so the button is enabled again and
        // shows its original label.
        assertTrue(send.isEnabled());
        assertEquals(screen.getString(R.string.hw_msg_email_code), send.getText().toString());
    }

    @Test
    public void resetPasswordSetsTheNewPasswordAndLogsIn() throws Exception {
        start(false, false);
        LoginTest.registerOnServer("old@example.com", "secret1");
        HWLoginActivity screen = openLoginScreen(game);
        screen.findViewById(R.id.tv_forgot).performClick();
        assertTrue(current(screen) instanceof ResetPasswordSendCodeFragment);

        type(screen, R.id.et_email, "old@example.com");
        screen.findViewById(R.id.tv_submit).performClick();
        await(() -> current(screen) instanceof ResetPasswordResetFragment);
        TextView resend = screen.findViewById(R.id.tv_code_resend);
        // Right after a code is sent, the resend link is not clickable while its countdown runs.
        assertFalse(resend.isClickable());

        // A wrong code is rejected first, and the second attempt then uses the issued code.
        type(screen, R.id.et_code, "000000");
        type(screen, R.id.et_password, "newpass1");
        screen.findViewById(R.id.tv_submit).performClick();
        await(() -> "verification code is wrong or expired".equals(latestToast()));

        type(screen, R.id.et_code, server.codeFor("old@example.com", 4));
        type(screen, R.id.et_password, "newpass1");
        screen.findViewById(R.id.tv_submit).performClick();
        passNamePopup(screen);

        assertEquals("old@example.com", users.get(0).getUserName());
        // Only the new password is accepted; the old one no longer logs in.
        assertTrue(canLogIn("old@example.com", "newpass1"));
        assertFalse(canLogIn("old@example.com", "secret1"));
    }

    @Test
    public void formsToggleAndTheCodeStepResendsAfterItsMinute() throws Exception {
        start(false, false);
        LoginTest.registerOnServer("again@example.com", "secret1");
        HWLoginActivity screen = openLoginScreen(game);
        View register = openRegister(screen).requireView();
        EditText email = register.findViewById(R.id.et_email);
        email.setText("x@example.com");
        // The clear icon empties the email field.
        register.findViewById(R.id.iv_email_clear).performClick();
        assertEquals("", email.getText().toString());
        type(screen, R.id.et_password, "secret1");
        // The eye icon becomes visible once the password has text, and tapping it switches the
        // field to shown text.
        assertEquals(View.VISIBLE, register.findViewById(R.id.iv_password_eye).getVisibility());
        register.findViewById(R.id.iv_password_eye).performClick();
        assertEquals(HideReturnsTransformationMethod.getInstance(),
                ((EditText) register.findViewById(R.id.et_password)).getTransformationMethod());
        // Back returns from the register form to the login fragment.
        screen.onBackPressed();
        assertTrue(current(screen) instanceof LoginFragment);

        screen.findViewById(R.id.tv_forgot).performClick();
        assertTrue(current(screen) instanceof ResetPasswordSendCodeFragment);
        type(screen, R.id.et_email, "again@example.com");
        screen.findViewById(R.id.tv_submit).performClick();
        await(() -> current(screen) instanceof ResetPasswordResetFragment);
        type(screen, R.id.et_password, "newpass1");
        screen.findViewById(R.id.iv_password_eye).performClick();
        assertEquals(HideReturnsTransformationMethod.getInstance(),
                ((EditText) screen.findViewById(R.id.et_password)).getTransformationMethod());
        String first = server.codeFor("again@example.com", 4);
        TextView resend = screen.findViewById(R.id.tv_code_resend);
        // Advancing the main looper clock by sixty seconds ends the countdown, so the resend link
        // becomes clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isClickable());
        resend.performClick();
        // A resend makes the server issue a different code and starts the countdown again.
        await(() -> !first.equals(server.codeFor("again@example.com", 4)) && !resend.isClickable());

        // The exit button goes back one step, to the send-code fragment.
        screen.findViewById(R.id.ib_exit).performClick();
        assertTrue(current(screen) instanceof ResetPasswordSendCodeFragment);
    }

    @Test
    public void guestBindsAnEmailAndCanThenLogInWithIt() throws Exception {
        start(false, false);
        HWLoginActivity login = openLoginScreen(game);
        login.findViewById(R.id.ll_guest_login_new).performClick();
        await(() -> current(login) instanceof GuestTipsFragment);
        login.findViewById(R.id.tv_continue).performClick();
        // Continuing as guest logs in through the same name popup.
        passNamePopup(login);
        assertTrue(UserDataManager.userData.isGuest());

        // The user center's bind action.
        FragmentActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The user center page loads its data asynchronously, so the bind button is pressed only
        // after userCenterData is set.
        await(() -> UserDataManager.userCenterData != null);
        page.findViewById(R.id.btn_uc_bind_email).performClick();
        assertTrue(current(page) instanceof BindEmailSendCodeFragment);

        type(page, R.id.et_email, "bound@example.com");
        page.findViewById(R.id.tv_submit).performClick();
        await(() -> current(page) instanceof VerifyCodeFragment);
        type(page, R.id.et_code, server.codeFor("bound@example.com", 2));
        type(page, R.id.et_password, "bound12");
        current(page).requireView().findViewById(R.id.tv_submit).performClick();
        // After a successful bind no fragment remains on the page.
        await(() -> current(page) == null);

        assertEquals(page.getString(R.string.hw_msg_bind_email_successful), latestToast());
        // The stored user data is no longer marked as guest, and the bound email and password now
        // log in.
        assertFalse(UserDataManager.userData.isGuest());
        assertTrue(canLogIn("bound@example.com", "bound12"));
    }
}
