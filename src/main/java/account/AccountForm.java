/*
 * Binds an email, password and six-digit code form found in a given view, attaching input filters,
 * text watchers and click listeners to whichever of those views the layout contains. The text
 * watchers re-run isFormValid on edits. The getAccount, getPassword and getVerifyCode accessors
 * run the validate methods, which return the field text or show an error toast and return an empty
 * string. startCountdown and cancelCountdown share the countDownTimer field and drive the
 * send-code button's label and enabled state, with strings taken from the context held by
 * SdkContextHolder.
 */
package account;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.SdkContextHolder;

import java.lang.ref.WeakReference;

import ixvadex.ClearEmailListener;
import ixvadex.InputCharacterFilter;
import ixvadex.NoOpClickListener;
import ixvadex.PasswordTextWatcher;
import ixvadex.SendCodeForwardListener;

import kotlin.jvm.internal.Intrinsics;

import toast.ToastUtil;

public final class AccountForm {

    /**
     * Weak handle to the activity, used only as the toast target in the three validate methods.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Set by startCountdown and cleared by cancelCountdown; null before the first countdown and
     * after a cancel.
     */
    public CountDownTimer countDownTimer;

    public View rootView;

    public Activity activity;

    // UI Components
    public EditText etPassword;
    public EditText etEmail;
    public EditText etCode;
    public ImageView ivEmailClear;
    public ImageView ivPasswordClear;
    public ImageView ivPasswordEye;


    /**
     * Container of the code row; when it is GONE, isFormValid skips the code check.
     */
    public LinearLayout llCode;

    public Button btnSubmit;
    public Button btnSendCode;

    // The host's send-code and submit actions, run after the form's own checks.
    public View.OnClickListener sendCodeCallback;
    public View.OnClickListener registerCallback;

    /**
     * Throws if view is null, but activity may be null. Any findViewById result may be null when
     * the layout lacks that view, so each filter and listener below is attached only if its view
     * was found. This lets one class serve layouts that omit a field such as the code row.
     */
    public AccountForm(Activity activity, View view) {
        Intrinsics.checkNotNullParameter(view, "parentView");
        this.activity = activity;
        this.rootView = view;

        LinearLayout llEmail = view.findViewById(R.id.ll_email);
        llCode = rootView.findViewById(R.id.ll_code);
        LinearLayout llPassword = rootView.findViewById(R.id.ll_password);

        etEmail = rootView.findViewById(R.id.et_email);
        etPassword = rootView.findViewById(R.id.et_password);
        etCode = rootView.findViewById(R.id.et_code);

        ivEmailClear = rootView.findViewById(R.id.iv_email_clear);
        ivPasswordClear = rootView.findViewById(R.id.iv_password_clear);
        ivPasswordEye = rootView.findViewById(R.id.iv_password_eye);

        btnSubmit = rootView.findViewById(R.id.btn_submit);
        btnSendCode = rootView.findViewById(R.id.btn_send_code);
        activityRef = new WeakReference<>(this.activity);

        if (etPassword != null) {



            // Filters run in array order, so InputCharacterFilter sees input before the 20-character
            // length cap applies.
            etPassword.setFilters(new InputFilter[]{new InputCharacterFilter(), new InputFilter.LengthFilter(20)});

        }

        if (etEmail != null) {



            // Email is capped at 50 characters, after InputCharacterFilter.
            etEmail.setFilters(new InputFilter[]{new InputCharacterFilter(), new InputFilter.LengthFilter(50)});



            // Shows or hides the clear icon as the email text changes, then rechecks the form.
            etEmail.addTextChangedListener(new EmailTextWatcher(this));


            // NoOpClickListener is one shared instance, not one per form.
            etEmail.setOnClickListener(NoOpClickListener.INSTANCE);


        }

        if (ivEmailClear != null) {



            ivEmailClear.setOnClickListener(new ClearEmailListener(this));

        }

        if (etPassword != null) {



            etPassword.addTextChangedListener(new PasswordTextWatcher(this));

        }

        if (ivPasswordEye != null) {



            ivPasswordEye.setOnClickListener(new PasswordVisibilityListener(this));

        }

        if (ivPasswordClear != null) {



            ivPasswordClear.setOnClickListener(new ClearPasswordListener(this));

        }

        if (etCode != null) {


            // The code field gets only the plain revalidating watcher, with no filter or clear
            // icon.
            etCode.addTextChangedListener(new FormValidationWatcher(this));

        }

        if (btnSubmit != null) {



            btnSubmit.setOnClickListener(new ixvadex.SubmitClickListener(this));

        }

        if (btnSendCode != null) {



            btnSendCode.setOnClickListener(new SendCodeForwardListener(this));
        }

    }


    // Form validation
    public static final boolean isFormValid(AccountForm form) {
        // A field missing from the layout keeps its flag true, so a form with only email and
        // password needs just those two to pass.
        boolean isEmailValid = true, isPasswordValid = true, isCodeValid = true;

        if (form.etEmail != null) {
            String email = String.valueOf(form.etEmail.getText());
            String emailPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            isEmailValid = !Intrinsics.areEqual("", email) && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(emailPattern, email);
        }

        if (form.etPassword != null) {
            String password = String.valueOf(form.etPassword.getText());
            // Needs at least six characters; with the 20-character input filter, typed passwords
            // pass at 6 to 20 characters.
            String passwordPattern = "^.{6,}$";
            isPasswordValid = !Intrinsics.areEqual("", password) && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(passwordPattern, password);
        }

        // The code is checked while its row is visible or when there is no row container; setting
        // the row to GONE turns the code check off.
        if (form.etCode != null && (form.llCode == null || form.llCode.getVisibility() != View.GONE)) {
            String code = String.valueOf(form.etCode != null ? form.etCode.getText() : null);
            // Pattern to match 6 consecutive digits not preceded or followed by another digit
            String codePattern = "(?<![0-9])([0-9]{6})(?![0-9])";
            isCodeValid = !Intrinsics.areEqual("", code) && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(codePattern, code);
        }

        // True only when each of the three checks passed or was skipped.
        return isEmailValid & isPasswordValid & isCodeValid;
    }

    // Validation methods for different fields
    public final String validateEmail() {
        // With no email field, String.valueOf(null) gives "null", which is non-empty but has no @,
        // so the invalid-email toast is shown.
        String email = String.valueOf(etEmail != null ? etEmail.getText() : null);
        String pattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

        if (!Intrinsics.areEqual("", email) && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(pattern, email)) {
            return email;
        } else {
            ToastUtil.INSTANCE.showToast(activityRef.get(), getString(R.string.hw_error_email_invalid));
        }
        // Callers treat "" as failure; the error toast has already been shown when this is
        // returned.
        return "";
    }

    public final String validatePassword() {
        // As with email, a missing field gives the text "null", whose four characters fail the
        // six-character pattern.
        String password = String.valueOf(etPassword != null ? etPassword.getText() : null);
        String pattern = "^.{6,}$";

        if (!Intrinsics.areEqual("", password) && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(pattern, password)) {
            return password;
        } else {
            ToastUtil.INSTANCE.showToast(activityRef.get(), getString(R.string.hw_error_password_invalid));
        }
        return "";
    }

    /**
     * Returns the code text when it holds a six-digit run as the pattern defines it, otherwise ""
     * after exactly one toast.
     */
    public final String validateCode() {
        String verificationCode = "";
        ToastUtil toastUtils = ToastUtil.INSTANCE;
        
        if (etCode != null) {
            String code = etCode.getText().toString();
            if (code != null && !Intrinsics.areEqual("", code)) {
                // Pattern to match 6 consecutive digits not preceded or followed by another digit
                String pattern = "(?<![0-9])([0-9]{6})(?![0-9])";
                if (elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(pattern, code)) {
                    return String.valueOf(etCode != null ? etCode.getText() : null);
                }
            }
        }
        
        // The empty-code message is used only when the field exists and is empty; a missing field
        // or a non-matching entry such as "12345" gets the invalid-code message.
        if (etCode != null && etCode.getText().toString().length() == 0) {
            toastUtils.showToast(activityRef.get(), getString(R.string.hw_error_code_empty));
        } else {
            toastUtils.showToast(activityRef.get(), getString(R.string.hw_error_code_invalid));
        }
        
        return verificationCode;
    }

    /** The checked email, or "" after the error toast; what the register screen's buttons read. */
    public final String getAccount() {
        return validateEmail();
    }

    /** The checked password, or "" after the error toast. */
    public final String getPassword() {
        return validatePassword();
    }

    /** The checked six-digit code, or "" after the error toast. */
    public final String getVerifyCode() {
        return validateCode();
    }

    // Countdown functionality
    public final void startCountdown(int authCodeTime) {
        // The send-code button stays disabled until onFinish or cancelCountdown re-enables it.
        if (btnSendCode != null) {
            btnSendCode.setEnabled(false);
        }

        // authCodeTime is in seconds: 60 gives a 60000 ms timer ticking every 1000 ms. The cast to
        // long comes before the multiply, so large values do not overflow int.
        countDownTimer = new CountDownTimer(((long) authCodeTime) * 1000, 1000) {

            @Override // android.os.CountDownTimer
            public void onFinish() {
                if (btnSendCode != null) {
                    btnSendCode.setText(getString(R.string.hw_msg_email_code));
                }
                if (btnSendCode != null) {
                    btnSendCode.setEnabled(true);
                }
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                if (btnSendCode != null) {
                    // Shows whole seconds left, truncated: with 4500 ms left the button reads
                    // "4s".
                    btnSendCode.setText((millisUntilFinished / 1000) + "s");
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Resolves through the context held by SdkContextHolder, not through the form's activity.
     */
    public final String getString(int resId)
    {String text = SdkContextHolder.getInstance().getContext().getResources().getString(resId);
        return text;
    }

    /**
     * Stops any running timer and puts the button back in the state onFinish leaves it: default
     * label, enabled. If no timer was started, only the button is reset.
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (btnSendCode != null) {
            btnSendCode.setText(getString(R.string.hw_msg_email_code));
        }
        if (btnSendCode != null) {
            btnSendCode.setEnabled(true);
        }
    }
}
