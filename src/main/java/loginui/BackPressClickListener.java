/*
 * Click handler that forwards every tap straight to the fragment's goBack, with no blocked-login
 * check.
 */
package loginui;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public BackPressClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        fragment.goBack();
    }
}
