package com.torrora.android.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.base.BaseActivity;
import com.torrora.android.sdk.http.bean.UserData;
import com.torrora.android.sdk.model.QGUserHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import account.LoginRecordStore;
import account.RegisterFragment;
import account.ResetPasswordResetFragment;
import account.ResetPasswordSendCodeFragment;
import callback.ResetPasswordListener;
import event.MessageEvent;
import login.AccountLoginFragment;
import login.GuestTipsFragment;
import login.LoginFragment;
import login.LoginFragmentIndonesia;
import login.LoginFragmentJapan;
import login.LoginFragmentKorea;
import login.StatusReporter;
import login.UserNameDialog;
import network.HttpClient;
import pelvotia.LoginFragmentIndia;
import network.RequestCallback;
import network.RequestError;
import presenter.LoginPresenter;
import renlaro.UserDataManager;
import ui.BaseLoginFragment;
import ui.LoginCallback;
import utils.Md5Utils;
import zendania.QgUtils;

/**
 * The SDK's login screen host: login.LoginFragment first, then the account form or the guest tips
 * in qg_main_content, and the register and reset-password screens. It runs the logins, email codes,
 * registrations and password resets the fragments ask for against the SDK server; a login shows
 * the name popup, closes the screen and reaches the game through SdkContextHolder.onLoginFinished.
 */
public class HWLoginActivity extends BaseActivity implements LoginCallback, GuestTipsFragment.GuestTipsListener,
        StatusReporter, ResetPasswordListener {
    private static final String TAG = "QGLoginAct";

    public static void start(Activity activity, boolean fromGame) {
        Intent intent = new Intent(activity, HWLoginActivity.class);
        intent.putExtra("fromGame", fromGame);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);
        // Fragments restored after a recreation get their host again as they attach.
        getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
            if (fragment instanceof BaseLoginFragment) {
                ((BaseLoginFragment) fragment).loginCallback = this;
            } else if (fragment instanceof GuestTipsFragment) {
                ((GuestTipsFragment) fragment).listener = this;
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.qg_main_content, loginScreen()).commit();
        }
    }

    /**
     * The login screen for the country the SDK server's init names: the regional screens for
     * Japan, Korea, Indonesia and India, the ui screen for Russia, the loginui screen for China,
     * else the main screen.
     */
    static Fragment loginScreen() {
        String country = UserDataManager.initData == null ? null : UserDataManager.initData.getCountryCode();
        switch (country == null ? "" : country.toUpperCase(Locale.ROOT)) {
            case "JP":
                return new LoginFragmentJapan();
            case "KR":
                return new LoginFragmentKorea();
            case "ID":
                return new LoginFragmentIndonesia();
            case "IN":
                return new LoginFragmentIndia();
            case "RU":
                return new ui.LoginFragment();
            case "CN":
                return new loginui.LoginFragment();
            default:
                return new LoginFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = current();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.qg_main_content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    // ---------------------------------------------------------------- what the fragments ask for

    @Override
    public void startEmailLogin() {
        showFragment(new AccountLoginFragment());
    }

    @Override
    public void startGuestLogin() {
        startFreePlay();
    }

    @Override
    public void startFreePlay() {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        if (QgUtils.isPreRegistered(this)) {
            map.put("prereg", "1");
        }
        HttpClient.post("/v1/user/registerVisitor", map, new LoginRequestCallback(1, null));
    }

    @Override
    public void loginWithEmail(String email, String password) {
        showLoading(getString(R.string.hw_msg_login));
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", email);
        map.put("password", Md5Utils.getMD5Str(password));
        if (QgUtils.isPreRegistered(this)) {
            map.put("prereg", "1");
        }
        HttpClient.post("/v1/user/loginByName", map, new LoginRequestCallback(13, email));
    }

    /** A provider's account (uid, name, tokens and open type) is signed in on the SDK server. */
    @Override
    public void loginWithProvider(String userOpenId, String otherAccountName, String accessToken,
                                        String appToken, String openType) {
        showLoading(getString(R.string.hw_msg_login));
        Map<String, Object> map = otherSdkParams(userOpenId, otherAccountName, accessToken, appToken, openType);
        if (QgUtils.isPreRegistered(this)) {
            map.put("prereg", "1");
        }
        int loginType;
        try {
            loginType = Integer.parseInt(openType);
        } catch (NumberFormatException e) {
            loginType = 0;
        }
        HttpClient.post("/v1/user/userLoginByOtherSdk", map, new LoginRequestCallback(loginType, null));
    }

    /** The form of /v1/user/userLoginByOtherSdk for a provider's account. */
    public static Map<String, Object> otherSdkParams(String userOpenId, String otherAccountName,
                                                     String accessToken, String appToken, String openType) {
        Map<String, Object> map = new HashMap<>();
        map.put("openType", openType);
        map.put("userOpenId", userOpenId);
        map.put("otherAccountName", otherAccountName == null ? "" : otherAccountName);
        map.put("access_token", accessToken);
        // TapTap (21) sends its app token as mac_key, TikTok (27) as code_verifier
        map.put("appToken", "21".equals(openType) || "27".equals(openType) ? "" : appToken);
        if ("21".equals(openType)) {
            map.put("mac_key", appToken);
        } else if ("27".equals(openType)) {
            map.put("code_verifier", appToken);
        }
        return map;
    }

    /** A failed provider sign-in: its message, and the login screen stays. */
    @Override
    public void showLoginError(String message) {
        showToast(message);
    }

    /** Back on the login screen: after the game heard the cancel, the screen closes. */
    @Override
    public void goBack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return;
        }
        finish();
    }

    /** The forgot-password link: the reset-password screen, its email first. */
    @Override
    public void openResetPassword() {
        showFragment(new ResetPasswordSendCodeFragment());
    }

    /** The register links (login screens, guest tips). */
    @Override
    public void openRegister() {
        showFragment(new RegisterFragment());
    }

    // ---------------------------------------------------------------- register and reset password

    /**
     * Mails a code (sendType 1 from the register screen, 4 from the reset screens). The screens hear
     * "send_code.success" or "send_code.failed" on the bus; a reset code leads from the email step
     * to the code step.
     */
    @Override
    public void reportStatus(String email, int sendType) {
        showLoading(getString(R.string.hw_msg_email_code));
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("sendType", sendType);
        HttpClient.post("/v1/user/sendCodeByEmail", map, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();
                showToast(getString(R.string.hw_msg_send_code_successful));
                EventBus.getDefault().post(new MessageEvent("send_code.success"));
                if (current() instanceof ResetPasswordSendCodeFragment) {
                    ResetPasswordResetFragment reset = new ResetPasswordResetFragment();
                    reset.account = email;
                    showFragment(reset);
                }
            }

            @Override
            public void onFailed(RequestError error) {
                dismissLoading();
                showToast(error.message);
                EventBus.getDefault().post(new MessageEvent("send_code.failed", error.message));
            }
        });
    }

    /** The register screen's submit: the new account is logged in like any other. */
    @Override
    public void reportStatusDetail(String email, String password, String code, String inviteCode) {
        showLoading(getString(R.string.hw_msg_committing));
        new LoginPresenter(new LoginRequestCallback(13, email)).register(email, password, code, inviteCode);
    }

    /** The reset screen's submit: the new password is set and the account logged in with it. */
    @Override
    public void onLoginSuccess(String email, String code, String newPassword) {
        showLoading(getString(R.string.hw_msg_committing));
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        map.put("newPassword", Md5Utils.getMD5Str(newPassword));
        HttpClient.post("/v1/user/findPassByEmail", map, new LoginRequestCallback(13, email));
    }

    /** Back or exit on a reset step: one step back. */
    @Override
    public void onLoginCancelled() {
        getSupportFragmentManager().popBackStack();
    }

    private Fragment current() {
        return getSupportFragmentManager().findFragmentById(R.id.qg_main_content);
    }

    // ---------------------------------------------------------------- guest tips

    @Override
    public void onConfirm() {
        enterGame();
    }

    @Override
    public void onCancel() {
        enterGame();
    }

    @Override
    public void onRegister() {
        openRegister();
    }

    // ---------------------------------------------------------------- results

    /**
     * The answer of one login path: loginType as UserDataManager records it; the email, if any.
     * As a LoginPresenter view it hears a registration whose login data is already stored.
     */
    private final class LoginRequestCallback implements RequestCallback<JSONObject>, LoginPresenter.View {
        private final int loginType;
        private final String email;

        LoginRequestCallback(int loginType, String email) {
            this.loginType = loginType;
            this.email = email;
        }

        @Override
        public void onSuccess(JSONObject result) {
            dismissLoading();
            if (!UserDataManager.INSTANCE.parseLoginData(result.optString("data"), loginType)
                    || UserDataManager.userData == null) {
                onFailed(new RequestError(-1, "login data is empty"));
                return;
            }
            onCodeSuccess();
        }

        @Override
        public void onCodeSuccess() {
            dismissLoading();
            if (email != null) {
                LoginRecordStore.Holder.INSTANCE.saveEmail(email);
            }
            onLoginSucceeded();
        }

        @Override
        public void onFailed(RequestError error) {
            onCodeError(error.message);
        }

        @Override
        public void onCodeError(String message) {
            dismissLoading();
            Log.w(TAG, "login failed " + message);
            showToast(message);
            EventBus.getDefault().post(new MessageEvent("action.login_failed", message));
        }
    }

    /** A guest first sees the guest tips, unless they were turned off; then the game starts. */
    private void onLoginSucceeded() {
        boolean showTips = getSharedPreferences("information", Context.MODE_PRIVATE)
                .getBoolean("guestTipsShow", true);
        if (UserDataManager.userData.isGuest() && showTips) {
            GuestTipsFragment tips = new GuestTipsFragment();
            tips.listener = this;
            showFragment(tips);
            return;
        }
        enterGame();
    }

    /** The name popup shows for a second; then the screen closes and the game gets the login. */
    private void enterGame() {
        UserData user = UserDataManager.userData;
        String name = user.isGuest() ? getString(R.string.hw_guest_username) : user.getUsername();
        UserNameDialog dialog = new UserNameDialog();
        Bundle args = new Bundle();
        args.putString("info", name == null ? "" : name);
        dialog.setArguments(args);
        dialog.dismissListener = shown -> finishLogin();
        try {
            dialog.show(getSupportFragmentManager(), "QGUserNameDialog");
        } catch (IllegalStateException e) {
            Log.w(TAG, "name popup " + e.getMessage());
            finishLogin();
        }
    }

    private void finishLogin() {
        if (isFinishing()) {
            return;
        }
        finish();
        QGUserHolder loggedIn = new QGUserHolder();
        loggedIn.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(loggedIn);
    }
}
