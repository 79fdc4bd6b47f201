/*
 * Click handler for the phone button that, unless login is blocked, calls the same startEmailLogin
 * on loginCallback that the email button uses.
 */
package loginui;

import android.view.View;


public final class PhoneLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public PhoneLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        if (!fragment.isLoginBlocked()) {
            fragment.loginCallback.startEmailLogin();
        }
    }
}
