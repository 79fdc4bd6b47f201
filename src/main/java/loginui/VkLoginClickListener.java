/*
 * Click handler that, unless login is blocked, starts VK login through the start method on
 * VKLoginHelper's companion object, handing it the fragment's activity.
 */
package loginui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.thirdlogin.VKLoginHelper;

public final class VkLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public VkLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        if (!fragment.isLoginBlocked()) {
            VKLoginHelper.Companion companion = VKLoginHelper.Companion;
            // requireActivity throws if the fragment is detached, unlike the getActivity calls in
            // the Apple and Twitter handlers, which give null instead.
            FragmentActivity activity = fragment.requireActivity();
            companion.start(activity);
        }
    }
}
