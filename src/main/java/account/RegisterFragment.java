/*
 * Builds the registration screen: it inflates the layout, requests agreement data when no service
 * URL is known, and shows or hides the verification-code and referral-code rows from product
 * config. Input handling is handed to an AccountForm whose send-code and register callbacks point
 * back at this fragment. Agreement state is read from QgUtils before AgreeCheckedListener is
 * attached, and that listener then keeps agreed and the stored value aligned. EventBus results of
 * sending a code start or cancel the form's countdown. Inputs are cleared only on the first
 * onStart after construction.
 */
package account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.ThreadMode;
import com.torrora.android.sdk.R;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.base.EventBusFragment;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.http.bean.ProductConfig;
import com.torrora.android.sdk.http.bean.regInvite;

import config.AgreementConfig;
import data.RegisterState;

import event.MessageEvent;

import login.AgreementCallback;
import login.BackPressClickListener;
import login.LoginClickListener;
import login.RegisterClickListener;
import login.StatusReporter;
import renlaro.UserDataManager;

import java.lang.ref.WeakReference;

import zendania.QgUtils;
import network.HttpClient;

public final class RegisterFragment extends EventBusFragment {

    public View parentView;

    public CheckBox agreeCheckBox; // 同意用户协议复选框
    public LinearLayout referralCodeLayout;
    public EditText referralCodeEdit;
    public AccountForm codeHelper;

    /**
     * Weak so the fragment does not hold the host alive; it stays null when the host activity is
     * not a StatusReporter.
     */
    public WeakReference<StatusReporter> listener;
    /**
     * Loaded from the stored preference in onCreateView and afterwards updated only by
     * AgreeCheckedListener.
     */
    public boolean agreed;
    /**
     * True at construction, so the first onStart clears the inputs; it is then set false so later
     * restarts keep what the user typed.
     */
    public boolean needsClear = true; // edittext needs clear

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        parentView = inflater.inflate(R.layout.hw_fragment_register, container, false);

        // The agreement request is sent only while AgreementConfig.serviceUrl is null or empty, so
        // it is skipped once a URL is known.
        if (TextUtils.isEmpty(AgreementConfig.serviceUrl)) {
            HttpClient.request("/v1/system/getAgreement", null, new AgreementCallback());
        }

        // 按照Sdk后台配置显示控件
        agreeCheckBox = (CheckBox) parentView.findViewById(R.id.cb_agree);
        referralCodeEdit = (EditText) parentView.findViewById(R.id.et_referral_code);
        referralCodeLayout = (LinearLayout) parentView.findViewById(R.id.ll_referral_code);
        TextView agreeTextView = (TextView) parentView.findViewById(R.id.tv_user_agreement);

        LinearLayout layoutCode = (LinearLayout) parentView.findViewById(R.id.ll_code);

        InitData initData = UserDataManager.initData;
        ProductConfig productConfig = initData != null ? initData.getProductConfig() : null;
        // Missing init data or product config counts as mail verification off. The code row then
        // shows only if RegisterState requires a verification code.
        boolean regMailVerify = productConfig != null && productConfig.getRegMailVerify();
        if (regMailVerify || RegisterState.Holder.INSTANCE.requireVerifyCode) {
            if (layoutCode != null) {
                layoutCode.setVisibility(View.VISIBLE);
            }
        } else {
            if (layoutCode != null) {
                layoutCode.setVisibility(View.GONE);
            }
        }

        // This runs before the change listener is attached at the end of the method, so setting
        // the box from the stored value does not echo back into storage.
        agreed = QgUtils.isAgreementChecked(requireContext());
        if (agreeCheckBox != null) {
            agreeCheckBox.setChecked(agreed);
        }
        // When either policy flag is on, the checkbox and its text are hidden and the box is
        // forced checked; since no listener is attached yet, agreed and the stored value keep the
        // loaded value.
        if (SdkContextHolder.getInstance().getPolicyConfig().showServicesAndPrivacyPolicy()
                || SdkContextHolder.getInstance().getPolicyConfig().showLoginServicesAndPrivacyPolicy()) {
            if (agreeCheckBox != null) {
                agreeCheckBox.setVisibility(View.GONE);
            }
            if (agreeTextView != null) {
                agreeTextView.setVisibility(View.GONE);
            }
            if (agreeCheckBox != null) {
                agreeCheckBox.setChecked(true);
            }
        } else {
            // Only when the policy flags are off does QgUtils fill in the agreement text.
            QgUtils.setAgreementText(requireActivity(), agreeTextView);
        }

        FragmentActivity activity = requireActivity();
        // The form is rebuilt on every view creation, replacing codeHelper, which onStart and the
        // EventBus handler both read.
        AccountForm inputHelper = new AccountForm(activity, parentView);
        inputHelper.sendCodeCallback = new LoginClickListener(this);
        inputHelper.registerCallback = new RegisterClickListener(this);
        this.codeHelper = inputHelper;

        // Any null along initData, product config or regInvite hides the referral row; it is shown
        // only when the invite config is present and isOpen() is true.
        InitData inviteInitData = UserDataManager.initData;
        ProductConfig inviteProductConfig = inviteInitData != null ? inviteInitData.getProductConfig() : null;
        regInvite invite = inviteProductConfig != null ? inviteProductConfig.getRegInvite() : null;
        boolean showDoubleRegisterCode = invite != null && invite.isOpen();

        if (showDoubleRegisterCode) {
            if (referralCodeLayout != null) {
                referralCodeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (referralCodeLayout != null) {
                referralCodeLayout.setVisibility(View.GONE);
            }
        }

        // 关闭
        View exitView = parentView.findViewById(R.id.ib_exit);
        if (exitView != null) {
            exitView.setOnClickListener(new BackPressClickListener(this));
        }

        // Attached last so none of the setChecked calls above reach AgreeCheckedListener.
        if (agreeCheckBox != null) {
            agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));
        }

        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: on the first start after construction the email, password and code fields are
        // emptied and needsClear becomes false; returning from the background later leaves them
        // untouched.
        if (needsClear) {
            AccountForm codeHelper = this.codeHelper;
            if (codeHelper != null) {
                if (codeHelper.etEmail != null) {
                    codeHelper.etEmail.setText("");
                }
                if (codeHelper.etPassword != null) {
                    codeHelper.etPassword.setText("");
                }
                if (codeHelper.etCode != null) {
                    codeHelper.etCode.setText("");
                }
            }
            needsClear = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing StatusReporter is kept; any other context leaves listener
        // unchanged.
        if (context instanceof StatusReporter) {
            listener = new WeakReference<>((StatusReporter) context);
        }
    }

    /**
     * Delivered on the main thread because it touches views. "send_code.success" starts a
     * 60-second countdown, "send_code.failed" cancels it, and any other action only logs.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSendEmailCodeResult(MessageEvent event) {
        Log.d("QGRegisterFragment", "onSendEmailCodeResult: " + event.action);
        String status = event.action;
        if ("send_code.success".equals(status)) {
            if (codeHelper != null) {
                codeHelper.startCountdown(60);
            }
        } else if ("send_code.failed".equals(status)) {
            if (codeHelper != null) {
                codeHelper.cancelCountdown();
            }
        }
    }
}
