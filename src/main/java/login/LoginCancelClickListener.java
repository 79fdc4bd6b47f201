/*
 * Tells the reset-password flow's listener that login was cancelled when the view is clicked.
 */
package login;

import android.view.View;

import java.lang.ref.WeakReference;

import account.ResetPasswordSendCodeFragment;
import callback.ResetPasswordListener;

public final class LoginCancelClickListener implements View.OnClickListener {
    public final ResetPasswordSendCodeFragment fragment;

    public LoginCancelClickListener(ResetPasswordSendCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ResetPasswordSendCodeFragment fragment = this.fragment;
        // The fragment holds its listener weakly, so an unset listener or one already collected by
        // the garbage collector makes the click do nothing.
        WeakReference<ResetPasswordListener> callbackRef = fragment.listener;
        if (callbackRef != null) {
            ResetPasswordListener callback = callbackRef.get();
            if (callback != null) {
                callback.onLoginCancelled();
            }
        }

    }
}
