/*
 * Click handler that loads the privacy notice into the fragment, ignoring the tap whenever the
 * fragment reports login as blocked.
 */
package loginui;

import android.view.View;

public final class PrivacyNoticeClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public PrivacyNoticeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        if (!fragment.isLoginBlocked()) {
            fragment.loadPrivacyNotice();
        }
    }
}
