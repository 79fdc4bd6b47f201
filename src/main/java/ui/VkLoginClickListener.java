/*
 * Click handler that, unless the fragment's interceptClick check consumes the click, starts VK
 * sign-in through the helper's companion with the fragment's activity.
 */
package ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.thirdlogin.VKLoginHelper;

public final class VkLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public VkLoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        if (!loginFragment.interceptClick()) {
            VKLoginHelper.Companion companion = VKLoginHelper.Companion;
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the click arrives.
            FragmentActivity requireActivity = loginFragment.requireActivity();
            companion.start(requireActivity);
        }
    }
}
