/*
 * Checks the register form and passes its values to the fragment's StatusReporter, which the
 * fragment holds weakly. The checks run in order: the agreement checkbox, a non-empty account, a
 * non-empty password, a verify code when one is required, then an invite code when the product
 * config opens invites. Whether each field is needed depends on shared state in
 * RegisterState.Holder.INSTANCE and UserDataManager.initData. That state is read at click time.
 */
package login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.http.bean.ProductConfig;
import com.torrora.android.sdk.http.bean.regInvite;

import data.RegisterState;
import renlaro.UserDataManager;

import java.lang.ref.WeakReference;

import account.AccountForm;
import account.RegisterFragment;

import toast.ToastUtil;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    /**
     * Gathers the registration fields and hands them to the callback. An unchecked agreement
     * shows a toast; a required field that fails the form's check stops it after the form's toast.
     */
    @Override
    public final void onClick(View view) {
        String account;
        String password;
        String verifyCode;
        String inviteCode;
        RegisterFragment fragment = this.fragment;
        CheckBox checkBox = fragment.agreeCheckBox;
        boolean inviteOpen = false;
        // A missing checkbox counts as unchecked and leads to the toast branch.
        if ((checkBox == null || !checkBox.isChecked()) ? false : true) {
            AccountForm accountInput = fragment.codeHelper;
            if (accountInput != null) {
                account = accountInput.getAccount();
            } else {
                account = null;
            }
            // Only an empty string stops the click here. Unlike LoginClickListener, an account of
            // spaces such as "  " passes.
            if (!(account == null || account.length() == 0)) {
                AccountForm passwordInput = fragment.codeHelper;
                if (passwordInput != null) {
                    password = passwordInput.getPassword();
                } else {
                    password = null;
                }
                if (!(password == null || password.length() == 0)) {
                    // A verify code is only read when forced or when mail verification is required
                    verify:
                    {
                        // The code is needed if the shared flag forces it, or if the product
                        // config turns on mail verification. A missing initData or config counts
                        // as not needed, so verifyCode stays null.
                        if (!RegisterState.Holder.INSTANCE.requireVerifyCode) {
                            InitData initData = UserDataManager.initData;
                            ProductConfig productConfig;
                            if (!(initData != null && (productConfig = initData.getProductConfig()) != null
                                    && productConfig.getRegMailVerify())) {
                                verifyCode = null;
                                break verify;
                            }
                        }
                        // The account, password and code are all read from the same codeHelper
                        // form.
                        AccountForm codeInput = fragment.codeHelper;
                        if (codeInput != null) {
                            verifyCode = codeInput.getVerifyCode();
                        } else {
                            verifyCode = null;
                        }
                        // A required code that fails the form's check stops registration.
                        if (verifyCode == null || verifyCode.length() == 0) {
                            return;
                        }
                    }
                    InitData initData = UserDataManager.initData;
                    if (initData != null) {
                        ProductConfig productConfig = initData.getProductConfig();
                        if (productConfig != null) {
                            regInvite invite = productConfig.getRegInvite();
                            // The invite field is read only when regInvite exists and isOpen
                            // returns true. Otherwise an empty string is sent.
                            if (invite != null && invite.isOpen()) {
                                inviteOpen = true;
                            }
                        }
                    }
                    if (inviteOpen) {
                        EditText editText = fragment.referralCodeEdit;
                        // The field's Editable is turned into a String with String.valueOf.
                        inviteCode = String.valueOf(editText != null ? editText.getText() : null);
                    } else {
                        inviteCode = "";
                    }
                    // When no code is needed, the reporter gets null for verifyCode. inviteCode is
                    // never null here.
                    WeakReference<StatusReporter> listenerRef = fragment.listener;
                    if (listenerRef != null) {
                        StatusReporter callback = listenerRef.get();
                        if (callback != null) {
                            callback.reportStatusDetail(account, password, verifyCode, inviteCode);
                        }
                    }
                }
            }
        } else {
            // In this branch no form field is read.
            ToastUtil.INSTANCE.showToast(fragment.getActivity(), fragment.getString(R.string.sdk_agreement_content3));
        }
    }

    public RegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
}
