/*
 * Builds the provider helpers on attach and routes every provider result, including the VK and
 * TikTok activity results, into one SocialLoginCallback that reports to the host. The agreement
 * checkbox is restored from stored state and written back on each toggle. Subclasses choose their
 * buttons in bindButtons, which runs from onCreateView after the checkbox and agreement text are
 * set up. Close, Back and the goBack alias all notify the SDK and then ask the host to go back.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.activity.HWWebViewActivity;

import config.AgreementConfig;

import account.LoginInput;
import social.NaverLoginHelper;
import social.FacebookLoginHelper;
import social.GoogleLoginHelper;
import social.LineLoginHelper;
import social.SocialLoginCallback;
import social.AppleLoginHelper;
import social.TwitterLoginHelper;
import toast.ToastUtil;
import zendania.QgUtils;

/**
 * What the regional and older login screens share (layout hw_fragment_login_variant): the
 * provider helpers, fed one callback that reaches the host as the main screen's does; the
 * agreement gate; close. Each screen shows only the buttons it wires through {@link #bind}.
 */
public abstract class BaseLoginFragment extends ui.BaseLoginFragment {
    public GoogleLoginHelper googleHelper;
    /**
     * Points at the same object as googleHelper and is assigned right after it in onAttach.
     */
    public GoogleLoginHelper googleLogin;
    public TwitterLoginHelper twitterHelper;
    public LineLoginHelper lineHelper;
    public FacebookLoginHelper facebookLogin;
    public NaverLoginHelper naverLogin;
    /**
     * Only its callback is set here; unlike the Google, Twitter, LINE and Naver helpers, no init
     * call is made.
     */
    public AppleLoginHelper appleTvHelper;
    public CheckBox agreeCheckBox;
    public TextView agreementText;
    public LoginInput loginInput;
    public TextView loginButton;

    /** Provider results, as on the main screen: success signs in, failure shows, cancel stays. */
    public final SocialLoginCallback loginListener = new SocialLoginCallback() {
        @Override
        public void onLoginSuccess(String uid, String userName, String accessToken, String appToken, String openType) {
            // Each result path dismisses the waiting dialog before it tells the host, so the
            // spinner never outlives the attempt.
            dismissWaitingDialog();
            loginCallback.loginWithProvider(uid, userName, accessToken, appToken, openType);
        }

        @Override
        public void onLoginFailed(String openType, String message) {
            dismissWaitingDialog();
            loginCallback.showLoginError(message);
        }

        @Override
        public void onLoginCancel(String openType) {
            dismissWaitingDialog();
            // A cancel asks the host to open its register screen.
            loginCallback.openRegister();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The helpers are created on attach, before onCreateView, so listeners bound in
        // bindButtons and onActivityResult find them non-null.
        FragmentActivity activity = requireActivity();
        googleHelper = new GoogleLoginHelper();
        googleHelper.init(activity, loginListener);
        googleLogin = googleHelper;
        twitterHelper = new TwitterLoginHelper();
        // Twitter and Naver get their callback before init, while Google and LINE receive it as an
        // init argument.
        twitterHelper.callback = loginListener;
        twitterHelper.init(activity);
        lineHelper = new LineLoginHelper();
        lineHelper.init(activity, loginListener);
        facebookLogin = new FacebookLoginHelper();
        facebookLogin.setCallback(loginListener);
        naverLogin = new NaverLoginHelper();
        naverLogin.callback = loginListener;
        naverLogin.init(activity);
        appleTvHelper = new AppleLoginHelper();
        appleTvHelper.callback = loginListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hw_fragment_login_variant, container, false);
        agreeCheckBox = view.findViewById(R.id.cb_variant_agree);
        agreementText = view.findViewById(R.id.tv_variant_clause);
        // The box starts from the stored choice, and each toggle is saved again through QgUtils.
        agreeCheckBox.setChecked(QgUtils.isAgreementChecked(requireContext()));
        agreeCheckBox.setOnCheckedChangeListener(
                (button, checked) -> QgUtils.setAgreementChecked(requireContext(), checked));
        QgUtils.setAgreementText(requireActivity(), agreementText);
        bindButtons(view);
        return view;
    }

    /** Wires this screen's buttons with {@link #bind}. */
    protected abstract void bindButtons(View view);

    /** Shows one of the layout's (hidden) buttons and sets its listener. */
    protected final View bind(View root, int id, View.OnClickListener listener) {
        // The id must exist in hw_fragment_login_variant, or setVisibility fails on a null view.
        // The view is returned so callers can keep it, as bindAccountForm does for the submit
        // button.
        View button = root.findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
        return button;
    }

    /** Shows the account and password fields and the submit button. */
    protected final void bindAccountForm(View root, View.OnClickListener submit) {
        root.findViewById(R.id.ll_variant_account).setVisibility(View.VISIBLE);
        // Both EditTexts are handed to one LoginInput, which is kept in loginInput for subclasses
        // to read.
        loginInput = new LoginInput((EditText) root.findViewById(R.id.et_variant_account),
                (EditText) root.findViewById(R.id.et_variant_password));
        loginButton = (TextView) bind(root, R.id.tv_variant_submit, submit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all four helpers, whatever its request code.
        googleHelper.onActivityResult(requestCode, data);
        facebookLogin.onActivityResult(requestCode, resultCode, data);
        twitterHelper.onActivityResult(requestCode, resultCode, data);
        lineHelper.onActivityResult(requestCode, resultCode, data);
        // The VK and TikTok screens answer as they do the main screen (open types 14 and 27).
        if (requestCode == 20231211 || requestCode == 20240118) {
            boolean vk = requestCode == 20231211;
            String openType = vk ? "14" : "27";
            // Example: VK with RESULT_OK and uid 42 reports "42" with the token extra; without a
            // uid extra it reports "-1". RESULT_OK with null data skips this branch and, not being
            // RESULT_CANCELED, ends as a failure.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (vk) {
                    loginListener.onLoginSuccess(String.valueOf(data.getLongExtra("uid", -1L)), "",
                            data.getStringExtra("token"), "", openType);
                } else {
                    // TikTok sends the literal string "null" as the uid and puts the code verifier
                    // in the appToken position.
                    loginListener.onLoginSuccess("null", "", data.getStringExtra("Access_Token"),
                            data.getStringExtra("Code_Verifier"), openType);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                loginListener.onLoginCancel(openType);
            } else {
                // A failure message falls back to an empty string when there is no data or no
                // error extra.
                String error = data == null ? null : data.getStringExtra("error");
                loginListener.onLoginFailed(openType, error == null ? "" : error);
            }
        }
    }

    /** The agreement gate: true (with the toast) while the box is unchecked. */
    public boolean isLoginBlocked() {
        // Before the view exists the checkbox is null, so nothing is blocked.
        if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
            ToastUtil.INSTANCE.showToast(getActivity(), getString(R.string.sdk_agreement_content3));
            return true;
        }
        return false;
    }

    /**
     * The same gate as isLoginBlocked, under the name that listeners call.
     */
    public boolean interceptClick() {
        return isLoginBlocked();
    }

    /** Close: the game hears the cancel and the screen closes, as Back on the main screen. */
    public void closeLogin() {
        // The SDK is told even when no host callback is attached, and it is told before the screen
        // closes.
        SdkContextHolder.getInstance().onLoginBack();
        if (loginCallback != null) {
            loginCallback.goBack();
        }
    }

    public void close() {
        closeLogin();
    }

    public void goBack() {
        closeLogin();
    }

    /** The privacy link: the policy page, as the agreement text's link opens it. */
    public void loadPrivacyNotice() {
        String url = AgreementConfig.policyUrl;
        // With no policy address the link does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title = getString(R.string.qg_agreement_policy);
        // Addresses starting with http open as web pages; any other value opens as a local page.
        if (url.startsWith("http")) {
            HWWebViewActivity.openWebPage(requireActivity(), title, url);
        } else {
            HWWebViewActivity.openLocalPage(requireActivity(), title, url);
        }
    }

    public void showMessage(String message) {
        // The text becomes a waiting dialog, not a toast.
        showWaitingDialog(message);
    }

    @Override
    public boolean isBackPressHandled() {
        // Back is always consumed here; a subclass that overrides this method changes what Back
        // does.
        closeLogin();
        return true;
    }
}
