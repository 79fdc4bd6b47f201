/*
 * A click handler that asks the host to reset the password; without a loginCallback it does
 * nothing.
 */
package login;

import android.view.View;

import ui.BaseLoginFragment;

/** The forgot-password link: the host opens its reset-password screen. */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * Typed to ui.BaseLoginFragment, so any login screen with a loginCallback can use it.
     */
    public final BaseLoginFragment fragment;

    public ForgotPasswordClickListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.loginCallback != null) {
            fragment.loginCallback.openResetPassword();
        }
    }
}
