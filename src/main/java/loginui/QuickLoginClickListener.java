/*
 * Click handler that starts free play through the fragment's loginCallback, guarded by the
 * blocked-login check that several other buttons share.
 */
package loginui;

import android.view.View;


public final class QuickLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public QuickLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        if (!fragment.isLoginBlocked()) {
            fragment.loginCallback.startFreePlay();
        }
    }
}
