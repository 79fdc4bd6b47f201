/*
 * Empties the password field of the login form it was built with whenever it is clicked; if that
 * form has no password field, the click does nothing.
 */
package ixvadex;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the input text.
 */
public final class ClearPasswordListener implements View.OnClickListener {
    public final LoginFormBinder outer;

    @Override
    public final void onClick(View view) {
        LoginFormBinder outer = this.outer;
        // The Kotlin check throws a NullPointerException when the stored form is null, so the
        // constructor must receive a non-null form.
        Intrinsics.checkNotNullParameter(outer, "this$0");
        if (outer.passwordEdit != null) {
            outer.passwordEdit.setText("");
        }
    }

    public ClearPasswordListener(LoginFormBinder outer) {
        this.outer = outer;
    }
}
