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
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.mvp.MvpBaseActivity;

import common.util.outline.OutlineHelper;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

import fragmentkit.transaction.record.TransactionRecord;

import java.util.HashMap;

import login.AccountLoginFragment;
import login.BaseLoginFragment;
import login.LoginPageListener;
import login.ResetPageListener;
import login.SendCodeHttpCallback;

import loginhome.LoginHomeFragment;

import loginstate.LoginStateStore;

import network.HttpClient;
import network.ValueUtils;

import org.json.JSONObject;

import presenter.EmailLoginCallback;
import presenter.GuestLoginCallback;
import presenter.ResetPasswordCallback;
import presenter.SendCodeCallback;
import presenter.SwitchAccountPresenter;
import presenter.ThirdLoginCallback;

import resetpassword.ResetPasswordStepOneFragment;
import resetpassword.ResetPasswordStepTwoFragment;

import sdkcore.DefaultTrace;
import sdkcore.SwitchAccountTrace;
import renlaro.UserDataManager;

import ui.AlertDialogFragment;
import ui.BindEmailFragment;

import utils.Md5Utils;
import toast.ToastUtil;

public class SwitchAccountActivity
		extends MvpBaseActivity<SwitchAccountPresenter>
		implements SwitchAccountPresenter.ViewCallback,
		ResetPageListener, LoginPageListener {
	private final String loginTag = "TAG_Login";
	private final String resetOneTag = "TAG_Reset_ONE";
	private final String resetTwoTag = "TAG_Reset_TWO";
	private ResetPasswordStepTwoFragment resetTwoFragment;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, SwitchAccountActivity.class));
	}

	@Override
	public SwitchAccountPresenter createPresenter() {
		return new SwitchAccountPresenter(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qg_activity_main);

		applyLoginBackground();
		showFragment(getOrCreateLoginFragment(), loginTag);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getCurrentFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStop() {
		dismissLoading();
		super.onStop();
	}

	@Override
	public void showPrivacyNotice() {
		final EventBusFragment resetOneFragment = getOrCreateResetOneFragment();
		showFragment(resetOneFragment, resetOneTag);
	}

	@Override
	public void onAgreementAccepted() {

	}

	@Override
	public void openRegister() {

	}

	@Override
	public void onLoginSuccess(String email, String verifyNumber,
							   String newPassword) {
		showLoading(getString(R.string.hw_msg_committing));
		SwitchAccountPresenter presenter = this.presenter;
		Log.d("SwitchAccountEvent", "switch resetPasswordStart");
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultTrace.defaultListener : traceListener)
				.onEvent(SwitchAccountEventTraceListener.LoginEvent.RESET_PASSWORD_START, "reset password start");
		HashMap<String, Object> map = new HashMap<>();
		map.put("email", email);
		map.put("code", verifyNumber);
		String passwordMd5 = Md5Utils.getMD5Str(newPassword);
		map.put("newPassword", passwordMd5);
		HttpClient.post("/v1/user/findPassByEmail", map,
				new ResetPasswordCallback(presenter));
	}

	@Override
	public void onLoginCancelled() {
		getSupportFragmentManager().popBackStack();

	}

	@Override
	public void onStatusChanged(String email, int status) {
		showLoading(getString(R.string.hw_msg_email_code));
		SwitchAccountPresenter presenter = this.presenter;
		SendCodeCallback sendCodeCallback = new SendCodeCallback(presenter, email, status);
		HashMap<String, Object> map = new HashMap<>();
		map.put("email", email);
		map.put("sendType", status);
		HttpClient.post("/v1/user/sendCodeByEmail", map,
				new SendCodeHttpCallback(sendCodeCallback));
	}

	@Override
	public void onItemSucceeded(final String email, int status) {
		dismissLoadingDelayed();
		EventBus.getDefault().post(new MessageEvent("send_code.success"));
		switch (status) {
			case 2:
				try {
					final Fragment fragment = getCurrentFragment();
					if (fragment instanceof BindEmailFragment) {
						final AlertDialogFragment fragmentAlertDialog = new AlertDialogFragment();
						fragmentAlertDialog.show(getSupportFragmentManager(),
								getString(R.string.hw_msg_send_code_successful));
					} else {
						dismissLoading();
						final AlertDialogFragment fragmentAlertDialog = new AlertDialogFragment();
						fragmentAlertDialog.dismissListener =
								new AlertDialogFragment.OnDismissListener() {
									@Override
									public void onDismissed() {
									}
								};
						fragmentAlertDialog.show(getSupportFragmentManager(),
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
			case 4:
				try {
					final Fragment fragment = getCurrentFragment();
					if (fragment instanceof ResetPasswordStepTwoFragment) {
						final AlertDialogFragment fragmentAlertDialog = new AlertDialogFragment();
						fragmentAlertDialog.show(getSupportFragmentManager(),
								getString(R.string.hw_msg_send_code_successful));
					} else {
						dismissLoading();
						final AlertDialogFragment fragmentAlertDialog = new AlertDialogFragment();
						fragmentAlertDialog.dismissListener =
								new AlertDialogFragment.OnDismissListener() {
									@Override
									public void onDismissed() {
										resetTwoFragment = getOrCreateResetTwoFragment();
										resetTwoFragment.email = email;
										showFragment(resetTwoFragment, resetTwoTag);
									}
								};
						fragmentAlertDialog.show(getSupportFragmentManager(),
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
	public void onItemFailed(String email, int status, String httpCode) {
		dismissLoadingDelayed();
		EventBus.getDefault().post(new MessageEvent("send_code.failed", httpCode));
		String errorInfo = httpCode;
		ToastUtil.INSTANCE.showToast(this, errorInfo);
	}

	@Override
	public void startAccountLogin(String httpCode) {
		ToastUtil.INSTANCE.showToast(this, httpCode);
	}

	@Override
	public void handleLoginResult(String username, String psw) {
		showLoading(getString(R.string.hw_msg_login));
		SwitchAccountPresenter presenter = this.presenter;
		Log.d("SwitchAccountEvent", "switchEmailLoginStart");
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultTrace.defaultListener : traceListener)
				.onEvent(SwitchAccountEventTraceListener.LoginEvent.EMAIL_LOGIN_START, "email login start");
		HashMap<String, Object> map = new HashMap<>();
		map.put("username", username);
		String passwordMd5 = Md5Utils.getMD5Str(psw);
		map.put("password", passwordMd5);
		if (ValueUtils.isTrue(SdkContextHolder.getInstance().getPreregFlag())) {
			map.put("prereg", "1");
		}
		HttpClient.post("/v1/user/loginByName", map,
				new EmailLoginCallback(presenter));
	}

	@Override
	public void handleLoginResultFields(String userOpenId, String otherAccountName,
										String accessToken, String appToken, String loginType) {
		showLoading(getString(R.string.hw_msg_login));
		SwitchAccountPresenter presenter = this.presenter;
		Log.d("SwitchAccountEvent", "switchThreeLoginAuthStart:" + loginType);
		// login type "6" is Facebook, everything else is reported as Google
		SwitchAccountEventTraceListener.LoginEvent event = "6".equals(loginType)
				? SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_START
				: SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_START;
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultTrace.defaultListener : traceListener)
				.onEvent(event, "third login auth start");
		HashMap<String, Object> map = new HashMap<>();
		map.put("openType", loginType);
		map.put("userOpenId", userOpenId);
		map.put("otherAccountName", otherAccountName == null ? "" : otherAccountName);
		map.put("access_token", accessToken);
		map.put("appToken", appToken);
		// for types 21 and 27 the app token travels under another key
		if ("21".equals(loginType)) {
			map.put("mac_key", appToken);
			map.put("appToken", "");
		} else if ("27".equals(loginType)) {
			map.put("code_verifier", appToken);
			map.put("appToken", "");
		}
		if (OutlineHelper.isPreregEnabled()) {
			map.put("prereg", "1");
		}
		HttpClient.post("/v1/user/userLoginByOtherSdk", map,
				new ThirdLoginCallback(presenter, loginType));
	}

	@Override
	public void onLoginSucceeded() {
		Log.d("QGSwitchAccountAct", "account login success");
		handleLoginRole();
	}

	@Override
	public void onLoginFailed(String httpCode) {
		dismissLoadingDelayed();
		Log.w("QGSwitchAccountAct", "account login fail " + httpCode);
		ToastUtil.INSTANCE.showToast(this, httpCode);
		EventBus.getDefault().post(new MessageEvent("action.login_failed"));
	}

	@Override
	public void startFreePlay() {
		showLoading("");
		SwitchAccountPresenter presenter = this.presenter;
		Log.d("SwitchAccountEvent", "switchGuestLoginStart");
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultTrace.defaultListener : traceListener)
				.onEvent(SwitchAccountEventTraceListener.LoginEvent.GUEST_LOGIN_START, "guest login start");
		HashMap<String, Object> map = new HashMap<>();
		if (OutlineHelper.isPreregEnabled()) {
			map.put("prereg", "1");
		}
		HttpClient.post("/v1/user/registerVisitor", map,
				new GuestLoginCallback(presenter));
	}

	@Override
	public void startQuickLogin() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		}
		Log.d("SwitchAccountEvent", "switchLoginFinishWithCancel");
		SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
		(traceListener == null ? DefaultTrace.defaultListener : traceListener)
				.onEvent(SwitchAccountEventTraceListener.LoginEvent.SWITCH_END_WITH_CANCEL, "switch cancel");
		finish();
	}

	private void handleLoginRole() {
		Log.d("QGSwitchAccountAct", "loginRole");
		dismissLoadingDelayed();
		final UserData userData = UserDataManager.userData;

		if (userData != null && userData.isTrash()) {
			Log.d("QGSwitchAccountAct", "account is trash");
			showToast("Account is Trash");
			return;
		}
		int loginType = LoginStateStore.Holder.INSTANCE.getState().loginType;
		UserDataManager.userData.getUsername();
		if (UserDataManager.userData.isGuest()) {
			getString(R.string.hw_guest_username);
		}
		if (loginType != 11 && loginType != 14 && loginType != 16
				&& loginType != 17) {
			dismissLoading();
		}
		enterGame();
	}

	public void enterGame() {
		final SwitchAccountEventTraceListener defaultListener = DefaultTrace.defaultListener;
		Log.d("QGSwitchAccountAct", "enterGame");
		final JSONObject loginResInfo = presenter.loginResInfo;
		String uid = "";
		if (loginResInfo != null) {
			try {
				final LoginData loginData =
						new Gson().fromJson(loginResInfo.optString("data"),
								LoginData.class);
				final UserData userData = loginData != null ? loginData.getUserData() : null;
				uid = userData != null ? userData.getUid() : null;
			} catch (Exception ignored) {
			}
			uid = uid != null ? uid : "";
		}
		if (uid.equals(UserDataManager.userData.getUid())) {

			Log.d("QGSwitchAccountAct", "The new user is the current user");
			showToast(R.string.hw_user_has_logged);
			EventBus.getDefault().post(new MessageEvent("action.login_failed"));
			presenter.loginResInfo = null;
			Log.d("SwitchAccountEvent", "switchLoginFinishWithFail");
			SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
			(traceListener != null ? traceListener : defaultListener)
					.onEvent(SwitchAccountEventTraceListener.LoginEvent.SWITCH_END_WITH_FAILED,
							"The user has logged in");
		} else {
			final SdkContextHolder sdkContextHolder = SdkContextHolder.getInstance();
			sdkContextHolder.setLoginState(sdkContextHolder.getLoginState());
			final JSONObject loginResInfo1 = presenter.loginResInfo;
			if (loginResInfo1 != null) {
				String data = loginResInfo1.optString("data");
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
	public void showLoginFragment() {
		final BaseLoginFragment loginOldFragment = new AccountLoginFragment();
		loginOldFragment.loginListener = this;
		showFragment(loginOldFragment, loginTag);
	}

	public EventBusFragment getOrCreateLoginFragment() {
		BaseLoginFragment fragment = (BaseLoginFragment)
				getSupportFragmentManager().findFragmentByTag(loginTag);
		if (fragment == null) {
			fragment = new LoginHomeFragment();
			fragment.loginListener = this;
		}
		return fragment;
	}

	public EventBusFragment getOrCreateResetOneFragment() {
		ResetPasswordStepOneFragment fragment =
				(ResetPasswordStepOneFragment)
						getSupportFragmentManager().findFragmentByTag(resetOneTag);
		if (fragment == null) {
			fragment = new ResetPasswordStepOneFragment();
		}
		return fragment;
	}

	public ResetPasswordStepTwoFragment getOrCreateResetTwoFragment() {
		resetTwoFragment =
				(ResetPasswordStepTwoFragment)
						getSupportFragmentManager().findFragmentByTag(resetTwoTag);
		if (resetTwoFragment == null) {
			resetTwoFragment = new ResetPasswordStepTwoFragment();
		}
		return resetTwoFragment;
	}

	private Fragment getCurrentFragment() {
		return getSupportFragmentManager()
				.findFragmentById(R.id.qg_main_content);
	}

	public void showFragment(Fragment fragment, String tag) {
		Log.d("QGSwitchAccountAct", fragment.getClass().getName());
		final FragmentManager supportFragmentManager =
				getSupportFragmentManager();
		final TransactionRecord ft =
				new TransactionRecord(
						supportFragmentManager);
		ft.replace(R.id.qg_main_content, fragment, tag);
		// 4097: fragment open transition
		ft.transition = 4097;
		ft.addToBackStack(null);
		try {
			ft.commit();
		} catch (Exception e) {
			OutlineHelper.logError(e, OutlineHelper.message("commit fragment ex "), "QGSwitchAccountAct");
		}
	}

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
