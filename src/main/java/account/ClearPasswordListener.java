/*
 * Click listener that empties the AccountForm's password field; AccountForm attaches it to the
 * password clear icon.
 */
package account;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class ClearPasswordListener implements View.OnClickListener {

    public final AccountForm form;

    public ClearPasswordListener(AccountForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.form, "this$0");
        EditText txtPassword = this.form.etPassword;

        // With no password field in the layout, a click does nothing.
        if (txtPassword != null) {
            txtPassword.setText("");
        }
    }
}
