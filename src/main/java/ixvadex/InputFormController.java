/*
 * Binds a code field, a password field, an optional e-mail field and a submit button inside a
 * given root view, then validates what the user typed. The constructor looks up each view and
 * starts the submit button disabled. It then attaches the helpers that later read these public
 * fields: InputTextWatcher enables the button, CodeEyeToggleListener toggles masking and
 * ClearTextListener empties the code field. validateCode and validatePassword return the text, or
 * an empty string after showing a toast and switching the field's box to the error background.
 */
package ixvadex;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrora.android.sdk.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import toast.ToastUtil;

/**
 * Controller for the code / password input form.
 */
public class InputFormController {
    public View decorView = null;
    public LinearLayout codeLayout = null;
    public EditText codeInput = null;
    public ImageView codeClearIcon = null;
    public LinearLayout passwordLayout = null;
    public EditText passwordInput = null;
    public ImageView passwordEyeIcon = null;
    public TextView submitButton = null;
    public EditText emailInput = null;
    /**
     * Held weakly; the constructor, getString and showError dereference it unchecked, so they must
     * only run while the activity is alive.
     */
    public WeakReference<Activity> activityRef;
    public View root = null;

    public InputFormController(Activity activity, View view) {
        activityRef = new WeakReference<>(activity);
        root = view;
        decorView = activityRef.get().getWindow().getDecorView();
        codeLayout = root.findViewById(R.id.ll_code);
        codeInput = root.findViewById(R.id.et_code);
        codeClearIcon = root.findViewById(R.id.iv_code_clear);
        passwordLayout = root.findViewById(R.id.ll_password);
        passwordInput = root.findViewById(R.id.et_password);
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordEyeIcon = root.findViewById(R.id.iv_password_eye);
        submitButton = root.findViewById(R.id.tv_submit);
        // Only the submit button is null-checked; the code, password, clear and eye views are used
        // unchecked below, so the layout must contain them.
        if (submitButton != null) {
            submitButton.setBackgroundResource(R.drawable.hw_button_coloured_bg_unable);
            submitButton.setClickable(false);
        }
        emailInput = root.findViewById(R.id.et_email);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new WindowHeightListener(this));
        InputFocusListener focusListener = new InputFocusListener(this);
        codeInput.setOnFocusChangeListener(focusListener);
        passwordInput.setOnFocusChangeListener(focusListener);
        // The length filter caps the password at 20 characters, e.g. pasting 25 characters into an
        // empty field keeps the first 20.
        passwordInput.setFilters(new InputFilter[]{new InputCharacterFilter(), new InputFilter.LengthFilter(20)});
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        codeClearIcon.setOnClickListener(new ClearTextListener(codeInput));
        passwordInput.addTextChangedListener(new InputTextWatcher(this));
        passwordEyeIcon.setOnClickListener(new CodeEyeToggleListener(this));
    }

    public String validatePassword() {
        String text = passwordInput.getText().toString();
        boolean valid = false;
        // The pattern asks for at least six characters of any kind, e.g. "abc123" qualifies and
        // "abc12" does not.
        if (text != null && !Intrinsics.areEqual("", text) && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches("^.{6,}$", text)) {
            valid = true;
        }
        if (!valid) {
            // An empty field gets the empty-password message; any other rejected text gets the
            // invalid-password message.
            showError(getString(TextUtils.isEmpty(text) ? R.string.hw_error_password_empty : R.string.hw_error_password_invalid));
            passwordLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_error);
        } else {
            passwordLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_normal);
        }
        // The empty string is the failure marker, so callers must test the result against ""
        // rather than null.
        return valid ? passwordInput.getText().toString() : "";
    }

    public String validateCode() {
        String text = codeInput.getText().toString();
        boolean valid = false;
        // The pattern describes a run of exactly six digits not bordered by further digits, e.g.
        // "123456" fits while "12345" and "1234567" do not.
        if (text != null && !Intrinsics.areEqual("", text) && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches("(?<![0-9])([0-9]{6})(?![0-9])", text)) {
            valid = true;
        }
        if (!valid) {
            showError(getString(TextUtils.isEmpty(text) ? R.string.hw_error_code_empty : R.string.hw_error_code_invalid));
            codeLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_error);
        } else {
            codeLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_normal);
        }
        return valid ? codeInput.getText().toString() : "";
    }

    public void showError(String message) {
        // Messages are shown as toasts on the form's activity.
        ToastUtil.INSTANCE.showToast(activityRef.get(), message);
    }

    public final String getString(int i) {
        return activityRef.get().getResources().getString(i);
    }
}
