/*
 * Click handler that logs the tap and, unless the fragment's interceptClick check consumes the
 * click, starts Apple sign-in with the fragment's activity.
 */
package ui;

import android.util.Log;
import android.view.View;

import social.AppleLoginHelper;

public final class AppleLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public AppleLoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        // The log entry is written even for clicks that interceptClick then swallows.
        Log.d("QGLoginFragment", "appleLogin");
        if (!loginFragment.interceptClick()) {
            ((AppleLoginHelper) loginFragment.appleLoginHelper.getValue()).login(loginFragment.getActivity());
        }
    }
}
