/*
 * Click handler that starts TikTok login with the fragment's activity and no blocked-login check.
 * requireActivity throws if the fragment is detached.
 */
package loginui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.sdk.TikTokLoginHelper;

public final class TikTokLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public TikTokLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        TikTokLoginHelper.start(fragment.requireActivity());
    }
}
