/*
 * Text watcher on the AccountForm's email field. After each edit it shows the clear icon when the
 * field holds text and hides it when the field is empty, then calls AccountForm.isFormValid. The
 * before-change and on-change callbacks only check their argument for null.
 */
package account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class EmailTextWatcher implements TextWatcher {

    public final AccountForm form;

    public EmailTextWatcher(AccountForm form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // With no email field the tested text is "null" rather than empty. The clear icon is shown
        // or hidden from the areEqual test against "".
        if (!Intrinsics.areEqual("", String.valueOf(this.form.etEmail != null ? this.form.etEmail.getText() : null))) {
            ImageView imageView = this.form.ivEmailClear;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView imageView2 = this.form.ivEmailClear;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
        }
        // Revalidation runs on every edit, whether or not the clear icon exists.
        AccountForm.isFormValid(this.form);
    }
}
