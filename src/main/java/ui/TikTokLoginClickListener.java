/*
 * Click handler that starts TikTok sign-in from the fragment's activity. requireActivity throws if
 * the fragment is detached, and no interceptClick check runs first.
 */
package ui;

import android.view.View;

import com.sdk.TikTokLoginHelper;

public final class TikTokLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public TikTokLoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        TikTokLoginHelper.start(loginFragment.requireActivity());
    }
}
