/*
 * Click listener that empties the email field of the AccountForm it was built with, reading the
 * field at click time.
 */
package ixvadex;

import android.view.View;
import android.widget.EditText;

import account.AccountForm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Empties the AccountForm's email field.
 */
public final class ClearEmailListener implements View.OnClickListener {

    public final AccountForm form;

    public ClearEmailListener(AccountForm fragment) {
        this.form = fragment;
    }

    public final void onClick(View view) {
        AccountForm fragment = this.form;
        // Fails at once with an exception when the stored form is null, before etEmail is read.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = fragment.etEmail;
        // Skipped when the layout has no email field.
        if (editText != null) {
            editText.setText("");
        }
    }
}
