package ixvadex;

import android.view.View;

import account.AccountForm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the send-code click on to the AccountForm's sendCodeCallback with the same view.
 */
public final class pronouncekutissteapsins_2 implements View.OnClickListener {

    public final AccountForm lothobgoblins;

    public pronouncekutissteapsins_2(AccountForm fragment) {
        this.lothobgoblins = fragment;
    }

    public final void onClick(View view) {
        AccountForm fragment = this.lothobgoblins;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The listener is read at click time, so one set later still receives clicks. If none is
        // set, the click does nothing.
        View.OnClickListener onClickListener = fragment.sendCodeCallback;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
