/*
 * Click handler that, unless login is blocked, starts Twitter login on the helper from
 * twitterLoginManager. It passes the fragment's activity, which getActivity returns as null when
 * the fragment is detached.
 */
package loginui;

import android.view.View;

import social.TwitterLoginHelper;

public final class TwitterLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public TwitterLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        if (!fragment.isLoginBlocked()) {
            ((TwitterLoginHelper) fragment.twitterLoginManager.getValue()).login(fragment.getActivity());
        }
    }
}
