/*
 * Reacts to each edit of the password field of an InputFormController. The eye icon shows only
 * while the password is non-empty. The submit button becomes clickable only when the code and
 * password each hold at least six characters and the e-mail field, if present, does too.
 */
package ixvadex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torrora.android.sdk.R;

/**
 * Watches the password input: shows the eye icon and enables the submit button once the inputs are long enough.
 */
public class InputTextWatcher implements TextWatcher {
    public final InputFormController form;

    public InputTextWatcher(InputFormController inputFormController) {
        form = inputFormController;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!"".equals(form.passwordInput.getText().toString())) {
            form.passwordEyeIcon.setVisibility(View.VISIBLE);
        } else {
            form.passwordEyeIcon.setVisibility(View.GONE);
        }
        if (form.submitButton != null) {
            if (form.codeInput.getText().length() >= 6 && editable.length() >= 6) {
                form.submitButton.setBackgroundResource(R.drawable.hw_button_coloured_bg_selector);
                form.submitButton.setClickable(true);
                if (form.emailInput == null || form.emailInput.getText().length() >= 6) {
                    return;
                }
            }
            form.submitButton.setBackgroundResource(R.drawable.hw_button_coloured_bg_unable);
            form.submitButton.setClickable(false);
        }
    }
}
