/*
 * Click handler that opens the email login form through the fragment's login callback, unless the
 * fragment's interceptClick check reports the click as handled.
 */
package ui;

import android.view.View;


public final class AccountClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public AccountClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        if (!loginFragment.interceptClick()) {
            // loginCallback starts as null in BaseLoginFragment, so the host must set it first.
            loginFragment.loginCallback.startEmailLogin();
        }
    }
}
