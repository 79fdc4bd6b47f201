/*
 * Runs the account-switch screen: a single content container shows one login or password-reset
 * fragment at a time, and those fragments call back into this activity to start email, third-party
 * or guest sign-in, send email codes or submit a new password. Each request goes through
 * HttpClient with a callback built around the presenter, and outcomes return to the result methods
 * here. A successful sign-in ends in handleLoginRole and then enterGame, which read the reply kept
 * in presenter.loginResult. They either reject it or store the new user, notify SdkContextHolder
 * and close the screen. Trace events go to SwitchAccountTrace.listener, or to the default listener
 * when none is set.
 */
package com.torrora.android.sdk.switchaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;
import com.torrora.android.sdk.http.bean.LoginData;
import com.torrora.android.sdk.http.bean.UserData;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.listener.SwitchAccountEventTraceListener;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.mvp.MvpBaseActivity;

import account.LoginRecord;
import account.LoginRecordStore;
import account.ResetPasswordResetFragment;
import account.ResetPasswordSendCodeFragment;
import callback.ResetPasswordListener;
import eventtrace.DefaultSwitchAccountListener;
import eventtrace.SwitchAccountTrace;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import login.AccountLoginFragment;
import login.ToastDialog;
import ui.BaseLoginFragment;
import ui.LoginCallback;

import switchlogin.SwitchAccountLoginFragment;

import network.HttpClient;

import org.json.JSONObject;

import switchaccount.EmailLoginCallback;
import switchaccount.GuestLoginCallback;
import switchaccount.ItemLoginCallback;
import switchaccount.LoginPresenter;
import switchaccount.ResetPasswordCallback;
import switchaccount.ThirdLoginCallback;

import renlaro.UserDataManager;

import utils.Md5Utils;
import toast.ToastUtil;
import zendania.QgUtils;

/**
 * presenter.loginResult is the state shared across the flow: newUser and enterGame read it, and it
 * is cleared to null whenever a reply is rejected.
 */
public class SwitchAccountActivity
		extends MvpBaseActivity<LoginPresenter>
		implements LoginPresenter.LoginCallback,
		ResetPasswordListener, LoginCallback {
	/**
	 * Fragment tags are how the getOrCreate methods find instances the fragment manager restored,
	 * instead of building duplicates.
	 */
	private final String loginTag = "TAG_Login";
	private final String resetOneTag = "TAG_Reset_ONE";
	private final String resetTwoTag = "TAG_Reset_TWO";
	/**
	 * Last second-step reset fragment; getOrCreateResetTwoFragment overwrites it on every call.
	 */
	private ResetPasswordResetFragment resetTwoFragment;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, SwitchAccountActivity.class));
	}

	@Override
	public LoginPresenter createPresenter() {
		return new LoginPresenter(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qg_activity_main);

		// Must follow setContentView, since the background is applied to a view found in that
		// layout.
		applyLoginBackground();
		// Login fragments restored after a recreation get their host again as they attach.
		getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
			if (fragment instanceof BaseLoginFragment) {
				((BaseLoginFragment) fragment).loginCallback = this;
			}
		});
		// A saved state means the fragment manager has already restored the container and back
		// stack, so showing the login fragment again would stack a second copy.
		if (savedInstanceState == null) {
			showFragment(getOrCreateLoginFragment(), loginTag);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result on to whichever fragment currently fills the content container.
		getCurrentFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStop() {
		// Hides the loading indicator when the screen leaves view; a request still in flight still
		// reports through its callback later.
		dismissLoading();
		super.onStop();
	}

	@Override
	public void openResetPassword() {
		final EventBusFragment resetOneFragment = getOrCreateResetOneFragment();
		showFragment(resetOneFragment, resetOneTag);
	}

	public void onAgreementAccepted() {

	}

	@Override
	public void openRegister() {

	}

	@Override
	public void onLoginSuccess(String email, String code,
							   String newPassword) {
		showLoading(getString(R.string.hw_msg_committing));
		LoginPresenter presenter = this.presenter;
		Log.d("SwitchAccountEvent", "switch resetPasswordStart");
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultSwitchAccountListener.INSTANCE : traceListener)
				.onEvent(SwitchAccountEventTraceListener.LoginEvent.RESET_PASSWORD_START, "reset password start");
		HashMap<String, Object> map = new HashMap<>();
		map.put("email", email);
		map.put("code", code);
		// Only the digest is sent, hashed the same way as in loginWithEmail.
		String passwordMd5 = Md5Utils.getMD5Str(newPassword);
		map.put("newPassword", passwordMd5);
		HttpClient.post("/v1/user/findPassByEmail", map,
				new ResetPasswordCallback(presenter));
	}

	@Override
	public void onLoginCancelled() {
		// Pops one entry; every fragment is shown with addToBackStack, so popping the first login
		// entry leaves the container empty.
		getSupportFragmentManager().popBackStack();

	}

	@Override
	public void reportStatus(String email, int status) {
		showLoading(getString(R.string.hw_msg_email_code));
		LoginPresenter presenter = this.presenter;
		ItemLoginCallback sendCodeCallback = new ItemLoginCallback(presenter, email, status);
		HashMap<String, Object> map = new HashMap<>();
		map.put("email", email);
		map.put("sendType", status);
		HttpClient.post("/v1/user/sendCodeByEmail", map, sendCodeCallback);
	}

	@Override
	public void onItemSucceeded(final String email, int status) {
		dismissLoadingDelayed();
		EventBus.getDefault().post(new MessageEvent("send_code.success"));
		switch (status) {
			case 2:
				try {
					final Fragment fragment = getCurrentFragment();
					// the bind-email screen, known by name: this activity does not host it
					if (fragment != null && "bindemail.BindEmailSendCodeFragment".equals(fragment.getClass().getName())) {
						final ToastDialog toastDialog = new ToastDialog();
						toastDialog.show(getSupportFragmentManager(),
								getString(R.string.hw_msg_send_code_successful));
					} else {
						dismissLoading();
						final ToastDialog toastDialog = new ToastDialog();
						toastDialog.listener =
								new ToastDialog.DismissListener() {
									@Override
									public void onDismissed() {
									}
								};
						toastDialog.show(getSupportFragmentManager(),
								getString(R.string.hw_msg_send_code_successful));
					}
				} catch (IllegalStateException | IllegalArgumentException e) {
					e.printStackTrace();
					ToastUtil.INSTANCE.showToast(this, e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.INSTANCE.showToast(this, e.getMessage());
				}
				break;
			// Reset flow: if the second step is already shown (a resend), only the dialog appears;
			// otherwise closing the dialog opens the second step with the email as its account.
			case 4:
				try {
					final Fragment fragment = getCurrentFragment();
					if (fragment instanceof ResetPasswordResetFragment) {
						final ToastDialog toastDialog = new ToastDialog();
						toastDialog.show(getSupportFragmentManager(),
								getString(R.string.hw_msg_send_code_successful));
					} else {
						dismissLoading();
						final ToastDialog toastDialog = new ToastDialog();
						toastDialog.listener =
								new ToastDialog.DismissListener() {
									@Override
									public void onDismissed() {
										// Going through getOrCreate reuses a restored instance
										// under resetTwoTag rather than adding a new one.
										resetTwoFragment = getOrCreateResetTwoFragment();
										resetTwoFragment.account = email;
										showFragment(resetTwoFragment, resetTwoTag);
									}
								};
						toastDialog.show(getSupportFragmentManager(),
								getString(R.string.hw_msg_send_code_successful));
					}
				} catch (IllegalStateException | IllegalArgumentException e) {
					e.printStackTrace();
					ToastUtil.INSTANCE.showToast(this, e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.INSTANCE.showToast(this, e.getMessage());
				}
				break;
		}
	}

	@Override
	public void onItemFailed(String email, int status, String message) {
		dismissLoadingDelayed();
		// The failure message rides on the event, and the same text is also shown as a toast.
		EventBus.getDefault().post(new MessageEvent("send_code.failed", message));
		String errorInfo = message;
		ToastUtil.INSTANCE.showToast(this, errorInfo);
	}

	@Override
	public void showLoginError(String message) {
		ToastUtil.INSTANCE.showToast(this, message);
	}

	@Override
	public void loginWithEmail(String username, String password) {
		showLoading(getString(R.string.hw_msg_login));
		LoginPresenter presenter = this.presenter;
		Log.d("SwitchAccountEvent", "switchEmailLoginStart");
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultSwitchAccountListener.INSTANCE : traceListener)
				.onEvent(SwitchAccountEventTraceListener.LoginEvent.EMAIL_LOGIN_START, "email login start");
		HashMap<String, Object> map = new HashMap<>();
		map.put("username", username);
		String passwordMd5 = Md5Utils.getMD5Str(password);
		map.put("password", passwordMd5);
		if (QgUtils.isPreRegistered(this)) {
			map.put("prereg", "1");
		}
		HttpClient.post("/v1/user/loginByName", map,
				new EmailLoginCallback(presenter));
	}

	@Override
	public void loginWithProvider(String userOpenId, String otherAccountName,
										String accessToken, String appToken, String loginType) {
		showLoading(getString(R.string.hw_msg_login));
		LoginPresenter presenter = this.presenter;
		Log.d("SwitchAccountEvent", "switchThreeLoginAuthStart:" + loginType);
		// login type "6" is Facebook, everything else is reported as Google
		SwitchAccountEventTraceListener.LoginEvent event = "6".equals(loginType)
				? SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_START
				: SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_START;
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultSwitchAccountListener.INSTANCE : traceListener)
				.onEvent(event, "third login auth start");
		// for types 21 and 27 the app token travels under another key
		Map<String, Object> map = HWLoginActivity.otherSdkParams(userOpenId, otherAccountName, accessToken, appToken, loginType);
		if (QgUtils.isPreRegistered(this)) {
			map.put("prereg", "1");
		}
		// The callback keeps loginType, so the reply can be tied to the provider that started it.
		HttpClient.post("/v1/user/userLoginByOtherSdk", map,
				new ThirdLoginCallback(presenter, loginType));
	}

	@Override
	public void onLoginSucceeded() {
		Log.d("QGSwitchAccountAct", "account login success");
		handleLoginRole();
	}

	@Override
	public void onLoginFailed(String message) {
		dismissLoadingDelayed();
		Log.w("QGSwitchAccountAct", "account login fail " + message);
		ToastUtil.INSTANCE.showToast(this, message);
		EventBus.getDefault().post(new MessageEvent("action.login_failed"));
	}

	@Override
	public void startFreePlay() {
		showLoading("");
		LoginPresenter presenter = this.presenter;
		Log.d("SwitchAccountEvent", "switchGuestLoginStart");
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultSwitchAccountListener.INSTANCE : traceListener)
				.onEvent(SwitchAccountEventTraceListener.LoginEvent.GUEST_LOGIN_START, "guest login start");
		HashMap<String, Object> map = new HashMap<>();
		if (QgUtils.isPreRegistered(this)) {
			map.put("prereg", "1");
		}
		HttpClient.post("/v1/user/registerVisitor", map,
				new GuestLoginCallback(presenter));
	}

	@Override
	public void goBack() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		}
		Log.d("SwitchAccountEvent", "switchLoginFinishWithCancel");
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultSwitchAccountListener.INSTANCE : traceListener)
				.onEvent(SwitchAccountEventTraceListener.LoginEvent.SWITCH_END_WITH_CANCEL, "switch cancel");
		finish();
	}

	/**
	 * Rules, in order: no user data counts as a failed login; a trash account is refused;
	 * otherwise the game is entered. The delayed dismissal at the top always runs, so for
	 * last-login types 11, 14, 16 and 17 the indicator goes after that delay instead of at once.
	 * With no login record the type is 0, which dismisses at once.
	 */
	private void handleLoginRole() {
		Log.d("QGSwitchAccountAct", "loginRole");
		dismissLoadingDelayed();
		// the account just signed in to, from the login reply (the current user stays until enterGame)
		final UserData userData = newUser();
		if (userData == null) {
			onLoginFailed("login data is empty");
			return;
		}

		if (userData != null && userData.isTrash()) {
			Log.d("QGSwitchAccountAct", "account is trash");
			showToast("Account is Trash");
			// With the reply cleared, newUser returns null until the next sign-in reply arrives.
			presenter.loginResult = null;
			EventBus.getDefault().post(new MessageEvent("action.login_failed"));
			return;
		}
		LoginRecord lastLogin = LoginRecordStore.Holder.INSTANCE.getLastLogin();
		int loginType = lastLogin != null ? lastLogin.loginType : 0;
		userData.getUsername();
		if (userData.isGuest()) {
			getString(R.string.hw_guest_username);
		}
		if (loginType != 11 && loginType != 14 && loginType != 16
				&& loginType != 17) {
			dismissLoading();
		}
		enterGame();
	}

	/** The user of the last login reply (presenter.loginResult), or null. */
	private UserData newUser() {
		// A missing reply, a null parse result or any exception while parsing the "data" field all
		// give null.
		final JSONObject loginResult = presenter.loginResult;
		if (loginResult != null) {
			try {
				final LoginData loginData =
						new Gson().fromJson(loginResult.optString("data"),
								LoginData.class);
				return loginData != null ? loginData.getUserData() : null;
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	/**
	 * Compares the new uid with the user already in UserDataManager. Example: current "A" and new
	 * "A" means login_failed, SWITCH_END_WITH_FAILED and the screen stays open; new "B" means the
	 * data is parsed with 13, SWITCH_END_WITH_SUCCESS is traced, onLoginFinished gets state code 1
	 * and the activity finishes.
	 */
	public void enterGame() {
		final SwitchAccountEventTraceListener defaultListener = DefaultSwitchAccountListener.INSTANCE;
		Log.d("QGSwitchAccountAct", "enterGame");
		final UserData userData = newUser();
		String uid = userData != null ? userData.getUid() : null;
		// A null uid becomes "" so equals can be called; with no current user the success branch
		// is always taken.
		uid = uid != null ? uid : "";
		if (UserDataManager.userData != null && uid.equals(UserDataManager.userData.getUid())) {

			Log.d("QGSwitchAccountAct", "The new user is the current user");
			showToast(R.string.hw_user_has_logged);
			EventBus.getDefault().post(new MessageEvent("action.login_failed"));
			presenter.loginResult = null;
			Log.d("SwitchAccountEvent", "switchLoginFinishWithFail");
			SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
			(traceListener != null ? traceListener : defaultListener)
					.onEvent(SwitchAccountEventTraceListener.LoginEvent.SWITCH_END_WITH_FAILED,
							"The user has logged in");
		} else {
			final SdkContextHolder sdkContextHolder = SdkContextHolder.getInstance();
			sdkContextHolder.setLoginState(sdkContextHolder.getLoginState());
			final JSONObject loginResult = presenter.loginResult;
			if (loginResult != null) {
				String data = loginResult.optString("data");
				UserDataManager.INSTANCE.parseLoginData(data, 13);
			}
			Log.d("SwitchAccountEvent", "switchLoginFinishWithSuccess");
			SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
			(traceListener != null ? traceListener : defaultListener)
					.onEvent(SwitchAccountEventTraceListener.LoginEvent.SWITCH_END_WITH_SUCCESS, "switch success");
			final QGUserHolder qgUserHolder = new QGUserHolder();
			qgUserHolder.setStateCode(1);
			SdkContextHolder.getInstance().onLoginFinished(qgUserHolder);
			this.finish();
		}
	}

	@Override
	public void startEmailLogin() {
		// Always a fresh instance under loginTag, so getOrCreateLoginFragment will find this one
		// from then on; its callback is set here, before it attaches.
		final BaseLoginFragment accountFragment = new AccountLoginFragment();
		accountFragment.loginCallback = this;
		showFragment(accountFragment, loginTag);
	}

	@Override
	public void startGuestLogin() {
		startFreePlay();
	}

	/**
	 * Returns whatever sits under loginTag, which after startEmailLogin is the email fragment;
	 * only a newly built one needs its callback set here, while restored ones get it from the
	 * attach listener.
	 */
	public EventBusFragment getOrCreateLoginFragment() {
		BaseLoginFragment fragment = (BaseLoginFragment)
				getSupportFragmentManager().findFragmentByTag(loginTag);
		if (fragment == null) {
			fragment = new SwitchAccountLoginFragment();
			fragment.loginCallback = this;
		}
		return fragment;
	}

	/**
	 * Reuses a restored first-step fragment when one exists under its tag.
	 */
	public EventBusFragment getOrCreateResetOneFragment() {
		ResetPasswordSendCodeFragment fragment =
				(ResetPasswordSendCodeFragment)
						getSupportFragmentManager().findFragmentByTag(resetOneTag);
		if (fragment == null) {
			fragment = new ResetPasswordSendCodeFragment();
		}
		return fragment;
	}

	/**
	 * Also stores its result in resetTwoFragment.
	 */
	public ResetPasswordResetFragment getOrCreateResetTwoFragment() {
		resetTwoFragment =
				(ResetPasswordResetFragment)
						getSupportFragmentManager().findFragmentByTag(resetTwoTag);
		if (resetTwoFragment == null) {
			resetTwoFragment = new ResetPasswordResetFragment();
		}
		return resetTwoFragment;
	}

	/**
	 * Null when the container is empty, for example after the last back-stack entry is popped.
	 */
	private Fragment getCurrentFragment() {
		return getSupportFragmentManager()
				.findFragmentById(R.id.qg_main_content);
	}

	/**
	 * Each shown fragment replaces the current one and is added to the back stack. A commit that
	 * throws, such as after the state is saved, is only logged, and the caller gets no signal that
	 * nothing was shown.
	 */
	public void showFragment(Fragment fragment, String tag) {
		Log.d("QGSwitchAccountAct", fragment.getClass().getName());
		final FragmentManager supportFragmentManager =
				getSupportFragmentManager();
		final FragmentTransaction ft =
				supportFragmentManager.beginTransaction();
		ft.replace(R.id.qg_main_content, fragment, tag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		try {
			ft.commit();
		} catch (Exception e) {
			Log.e("QGSwitchAccountAct", "commit fragment ex " + e.getMessage(), e);
		}
	}

	/**
	 * Looks up a drawable named sdk_login_bg in the app's package at run time; getIdentifier gives
	 * 0 when there is none, and the layout's own background is kept.
	 */
	private void applyLoginBackground() {
		int resId = getResources().getIdentifier(
				"sdk_login_bg",
				"drawable",
				getPackageName()
		);

		if (resId != 0) {
			findViewById(R.id.ll_bg).setBackgroundResource(resId);
		}
	}


}
