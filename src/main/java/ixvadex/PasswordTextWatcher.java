/*
 * Keeps an AccountForm's password field in step with its text. After each edit it deletes
 * characters in a fixed range, shows the eye and clear icons when the field has text and hides
 * them when it is empty, then asks the form to check itself again. Only afterTextChanged does any
 * of this; the other two callbacks just check their argument.
 */
package ixvadex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import account.AccountForm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text watcher for an AccountForm's password. It removes ideographs as they are typed and then
 * updates the two icons from the field's text.
 */
public final class PasswordTextWatcher implements TextWatcher {

    public final AccountForm form;

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // Strip CJK ideographs from the input
        if ((editable.length() > 0)) {
            for (int i = 0; i < editable.length(); i++) {
                char charAt = editable.charAt(i);
                if (('一' <= charAt && charAt < 40960)) {
                    editable.delete(i, i + 1);
                    // Stepping i back makes the loop look again at the same index, which now holds
                    // the next character after the delete, so two matches in a row are both
                    // removed.
                    i--;
                }
            }
        }
        EditText editText = this.form.etPassword;
        // The text is read back from form.etPassword, not from editable. If that field is null,
        // String.valueOf gives "null", which is not "", so the icons are shown.
        if (Intrinsics.areEqual("",
                String.valueOf(editText != null ? editText.getText() : null))) {
            ImageView imageView;
            ImageView imageView2;
            imageView = this.form.ivPasswordEye;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            imageView2 = this.form.ivPasswordClear;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
        } else {
            ImageView imageView3;
            ImageView imageView4;
            imageView3 = this.form.ivPasswordEye;
            if (imageView3 != null) {
                imageView3.setVisibility(View.VISIBLE);
            }
            imageView4 = this.form.ivPasswordClear;
            if (imageView4 != null) {
                imageView4.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every edit, even one that leaves the field empty, and only after the icons are
        // set.
        AccountForm.isFormValid(this.form);
    }

    public PasswordTextWatcher(AccountForm fragment) {
        this.form = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "charSequence");
    }
}
