/*
 * Guards the submit click of an AccountForm. When the form has an e-mail field, the click reaches
 * registerCallback only if validateEmail returns a non-empty address that matches the e-mail
 * pattern. Without an e-mail field, the click always passes through.
 */
package ixvadex;

import android.view.View;

import account.AccountForm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Validates the e-mail input, if shown, before passing the click on to the real click listener.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final AccountForm outer;

    @Override
    public final void onClick(View view) {
        AccountForm outer = this.outer;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        if (outer.etEmail != null) {
            String email = outer.validateEmail();
            if (Intrinsics.areEqual("", email)
                    || !elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", email)) {
                return;
            }
        }
        View.OnClickListener listener = outer.registerCallback;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public SubmitClickListener(AccountForm outer) {
        this.outer = outer;
    }
}
