/*
 * Click handler for the India Google sign-in button. Unless the fragment is handling a back press,
 * it casts the lazily supplied value to GoogleLoginHelper and starts login with the fragment's
 * activity.
 */
package pelvotia;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import social.GoogleLoginHelper;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final LoginFragmentIndia fragment;

    public LoginButtonClickListener(LoginFragmentIndia fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        LoginFragmentIndia fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!fragment.isBackPressHandled()) {
            ((GoogleLoginHelper) fragment.lazyGoogleHelper.getValue()).login(fragment.getActivity());
        }
    }
}
