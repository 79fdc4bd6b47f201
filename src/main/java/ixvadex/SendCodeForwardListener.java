/*
 * Reads sendCodeCallback when the click arrives, so a callback set after construction is still
 * used. When the callback is null, the click does nothing.
 */
package ixvadex;

import android.view.View;

import account.AccountForm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the send-code click on to the AccountForm's sendCodeCallback with the same view.
 */
public final class SendCodeForwardListener implements View.OnClickListener {

    public final AccountForm form;

    public SendCodeForwardListener(AccountForm fragment) {
        this.form = fragment;
    }

    public final void onClick(View view) {
        AccountForm fragment = this.form;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View.OnClickListener callback = fragment.sendCodeCallback;
        if (callback != null) {
            callback.onClick(view);
        }
    }
}
