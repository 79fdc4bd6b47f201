/*
 * Click handler that starts Facebook sign-in using the value held by the fragment's
 * thirdPartyLoginHelper and the fragment's activity, with no interceptClick check first.
 */
package ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import social.FacebookLoginHelper;

public final class ThirdPartyLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ThirdPartyLoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        // The cast throws ClassCastException if the helper is not a FacebookLoginHelper.
        FacebookLoginHelper helper = (FacebookLoginHelper) loginFragment.thirdPartyLoginHelper.getValue();
        FragmentActivity requireActivity = loginFragment.requireActivity();
        helper.login(requireActivity);
    }
}
