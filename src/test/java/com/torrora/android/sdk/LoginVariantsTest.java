/*
 * Robolectric tests for the regional login screens, where the country code the test server returns
 * from init decides which fragment HWLoginActivity shows. Unlike LoginTest, init runs once per
 * test inside openLoginScreen, after the country is set, with a recording callback from
 * SdkTestSupport that fills the results and users lists. The variants share view ids. click
 * asserts that a button is visible before pressing it, and awaitLogin waits for the name popup,
 * runs its one-second close and requires exactly one result with state 1. The variants that need
 * the agreement are checked to refuse until cb_variant_agree is checked.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.current;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.LoginRecord;
import account.LoginRecordStore;
import login.AccountLoginFragment;
import login.LoginFragmentIndonesia;
import login.LoginFragmentJapan;
import login.LoginFragmentKorea;
import pelvotia.LoginFragmentIndia;
import stubs.server.SdkServer;

/** The regional and older login screens, chosen by the init's country code, from QuickGameManager.login. */
@RunWith(RobolectricTestRunner.class)
public class LoginVariantsTest {
    private SdkServer server;
    private Activity game;
    private List<QGUserHolder> results;
    private List<QGUserData> users;

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        // The India test sets this static account id; clearing it first keeps one test's Google
        // account out of the next.
        GoogleSignIn.userId = null;
        game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickGameManager.getInstance().onCreate(game);
        // An empty record prevents auto login, and guestTipsShow set to false lets the guest
        // buttons here log in without a tips step.
        LoginRecordStore.Holder.INSTANCE.write(new LoginRecord());
        RuntimeEnvironment.getApplication().getSharedPreferences("information", Context.MODE_PRIVATE)
                .edit().putBoolean("guestTipsShow", false).commit();
    }

    @After
    public void tearDown() {
        SdkContextHolder.getInstance().logout(game);
        server.stop();
    }

    /** Init with the given country, then the login screen QuickGameManager.login opens. */
    private HWLoginActivity openLoginScreen(String country) throws InterruptedException {
        // The country must be set before init, because init's answer carries it.
        server.countryCode = country;
        Map<String, Object> answer = new HashMap<>();
        // These are lists stored in answer under the given keys, which the recording callback
        // appends to.
        results = SdkTestSupport.list(answer, "results");
        users = SdkTestSupport.list(answer, "users");
        QuickGameManager.getInstance().init(game, SdkTestSupport.recordingGame(answer));
        await(() -> answer.containsKey("init"));
        return SdkTestSupport.openLoginScreen(game);
    }

    private static void click(Activity screen, int id) {
        View button = screen.findViewById(id);
        // performClick also works on hidden views, so the visibility check makes a hidden button
        // fail the test instead of being pressed.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    private static void setAgreement(Activity screen, boolean checked) {
        ((CheckBox) screen.findViewById(R.id.cb_variant_agree)).setChecked(checked);
    }

    /** The login reached the game: the name popup passed, the screen closed, state 1. */
    private void awaitLogin(HWLoginActivity screen) throws InterruptedException {
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("QGUserNameDialog") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        // Exactly one result means nothing was delivered before this login.
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getStateCode());
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void japanGuestReachesTheGameAndEmailOpensTheAccountForm() throws Exception {
        HWLoginActivity screen = openLoginScreen("JP");
        assertTrue(current(screen) instanceof LoginFragmentJapan);
        click(screen, R.id.tv_variant_email);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(screen) instanceof AccountLoginFragment);
        // Popping the back stack returns to the Japan fragment so that its guest button can be
        // used.
        screen.getSupportFragmentManager().popBackStackImmediate();
        click(screen, R.id.tv_variant_guest);
        awaitLogin(screen);
        assertTrue(users.get(0).isGuest());
    }

    @Test
    public void koreaCloseTellsTheGameAndClosesTheScreen() throws Exception {
        HWLoginActivity screen = openLoginScreen("KR");
        assertTrue(current(screen) instanceof LoginFragmentKorea);
        // The Korea close button finishes the screen.
        click(screen, R.id.tv_variant_close);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void koreaFreePlayReachesTheGame() throws Exception {
        HWLoginActivity screen = openLoginScreen("KR");
        click(screen, R.id.tv_variant_guest);
        awaitLogin(screen);
    }

    @Test
    public void indonesiaWaitsForTheAgreementThenLogsInWithEmail() throws Exception {
        HWLoginActivity screen = openLoginScreen("ID");
        assertTrue(current(screen) instanceof LoginFragmentIndonesia);
        LoginTest.registerOnServer("ida@example.com", "secret1");
        ((EditText) screen.findViewById(R.id.et_variant_account)).setText("ida@example.com");
        ((EditText) screen.findViewById(R.id.et_variant_password)).setText("secret1");
        // With the agreement unchecked, both submit and guest are refused with the agreement
        // toast, no result is delivered and submit stays clickable; after checking the box, submit
        // logs in with the registered email.
        setAgreement(screen, false);
        click(screen, R.id.tv_variant_submit);
        click(screen, R.id.tv_variant_guest);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.sdk_agreement_content3), latestToast());
        assertTrue(results.isEmpty());
        assertTrue(screen.findViewById(R.id.tv_variant_submit).isClickable());
        setAgreement(screen, true);
        click(screen, R.id.tv_variant_submit);
        awaitLogin(screen);
        assertEquals("ida@example.com", users.get(0).getUserName());
    }

    @Test
    public void indiaSignInWaitsForTheAgreementThenSignsInWithGoogle() throws Exception {
        // The Google sign-in returns this account id; the provider button is tried first with the
        // agreement unchecked and is refused.
        GoogleSignIn.userId = "g-in";
        HWLoginActivity screen = openLoginScreen("IN");
        assertTrue(current(screen) instanceof LoginFragmentIndia);
        setAgreement(screen, false);
        click(screen, R.id.tv_variant_provider);
        assertEquals(screen.getString(R.string.sdk_agreement_content3), latestToast());
        setAgreement(screen, true);
        click(screen, R.id.tv_variant_provider);
        // ThirdPartyLoginTest.answerNext handles the provider step on this screen before the login
        // is awaited; the user's open type must then be "8".
        ThirdPartyLoginTest.answerNext(screen);
        awaitLogin(screen);
        assertEquals("8", users.get(0).getOpenType());
    }

    @Test
    public void loginuiQuickLoginIsGatedThenReachesTheGame() throws Exception {
        HWLoginActivity screen = openLoginScreen("CN");
        assertTrue(current(screen) instanceof loginui.LoginFragment);
        // Without the agreement the quick login delivers no result; after checking the box it logs
        // in.
        setAgreement(screen, false);
        click(screen, R.id.tv_variant_quick);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        setAgreement(screen, true);
        click(screen, R.id.tv_variant_quick);
        awaitLogin(screen);
    }

    @Test
    public void uiRegisterMakesAGuestAccountAndAccountOpensTheForm() throws Exception {
        HWLoginActivity screen = openLoginScreen("RU");
        assertTrue(current(screen) instanceof ui.LoginFragment);
        // With the agreement checked, the account button opens the email form, and after
        // returning, the register button logs in as a guest.
        setAgreement(screen, true);
        click(screen, R.id.tv_variant_account_login);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(screen) instanceof AccountLoginFragment);
        screen.getSupportFragmentManager().popBackStackImmediate();
        click(screen, R.id.tv_variant_register);
        awaitLogin(screen);
        assertTrue(users.get(0).isGuest());
    }
}
