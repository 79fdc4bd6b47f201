/*
 * Click handler for the Apple button that logs the tap. Unless the fragment reports login as
 * blocked, it starts the login on the helper from appleLoginManager with the fragment's activity.
 */
package loginui;

import android.util.Log;
import android.view.View;

import social.AppleLoginHelper;

public final class AppleLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public AppleLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        Log.d("QGLoginFragment", "appleLogin");
        // getActivity returns null when the fragment is detached, and that value is passed to the
        // helper unchecked.
        if (!fragment.isLoginBlocked()) {
            ((AppleLoginHelper) fragment.appleLoginManager.getValue()).login(fragment.getActivity());
        }
    }
}
