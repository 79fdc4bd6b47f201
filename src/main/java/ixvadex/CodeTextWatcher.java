/*
 * Keeps the code field of an InputFormController in step with its edits: each change shows or
 * hides the field's clear icon and, where the form has a submit button, enables or disables it by
 * the lengths of the code, password and optional email fields.
 */
package ixvadex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torrora.android.sdk.R;

public class CodeTextWatcher implements TextWatcher {

    public final InputFormController form;

    public CodeTextWatcher(InputFormController fragment) {
        this.form = fragment;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Empty text hides the clear icon with GONE, so it takes no space; any character shows it.
        if (!"".equals(this.form.codeInput.getText().toString())) {
            this.form.codeClearIcon.setVisibility(View.VISIBLE);
        } else {
            this.form.codeClearIcon.setVisibility(View.GONE);
        }
        // A form without a submit button only gets its clear icon managed.
        if (this.form.submitButton != null) {
            // The button is enabled only with 4+ chars here and in passwordInput, plus 6+ in
            // emailInput when that field exists.
            if (this.form.passwordInput.getText().length() >= 4 && editable.length() >= 4) {
                if (this.form.emailInput == null || this.form.emailInput.getText().length() >= 6) {
                    // Example: code "1234", password "abcd" and no email field: both reach 4, the
                    // coloured selector shows and the return skips the disabling below.
                    this.form.submitButton.setBackgroundResource(R.drawable.hw_button_coloured_bg_selector);
                    this.form.submitButton.setClickable(true);
                    return;
                }
            }
            // Reached on any shortfall, such as a 3-character code or a 5-character email.
            this.form.submitButton.setBackgroundResource(R.drawable.hw_button_coloured_bg_unable);
            this.form.submitButton.setClickable(false);
        }
    }
}
