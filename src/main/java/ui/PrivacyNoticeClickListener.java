/*
 * Click handler that loads the privacy notice in the fragment unless the fragment's interceptClick
 * check reports the click as already handled.
 */
package ui;

import android.view.View;

public final class PrivacyNoticeClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public PrivacyNoticeClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        if (!loginFragment.interceptClick()) {
            loginFragment.loadPrivacyNotice();
        }
    }
}
