/*
 * Forwards a click to the reset-password fragment given at construction by calling its
 * isBackPressHandled method on each click.
 */
package login;

import android.view.View;

import account.ResetPasswordResetFragment;

public final class BackButtonListener implements View.OnClickListener {
    public final ResetPasswordResetFragment dialog;

    @Override
    public final void onClick(View view) {
        ResetPasswordResetFragment dialog = this.dialog;
        dialog.isBackPressHandled();
    }

    public BackButtonListener(ResetPasswordResetFragment dialog) {
        this.dialog = dialog;
    }
}
