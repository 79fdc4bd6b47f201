/*
 * Text watcher that calls AccountForm.isFormValid after each edit of the field it watches;
 * AccountForm attaches it to the code field. The other two callbacks only null-check their
 * argument.
 */
package account;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class FormValidationWatcher implements TextWatcher {

    public final AccountForm form;

    public FormValidationWatcher(AccountForm form) {
        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // Runs after the edit is applied, so the check sees the new text.
        AccountForm.isFormValid(form);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }
}
