/*
 * Click handler for the Indonesia Google sign-in button that starts login on the fragment's
 * GoogleLoginHelper, passing the fragment's activity.
 */
package login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import social.GoogleLoginHelper;

public final class IndonesiaLoginClickListener implements View.OnClickListener {
    public final LoginFragmentIndonesia fragment;

    public IndonesiaLoginClickListener(LoginFragmentIndonesia fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Throws if the constructor received a null fragment, so the null shows up on the first
        // click.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        LoginFragmentIndonesia fragment = this.fragment;
        // Login starts only when isBackPressHandled() returns false; the presenter comes from
        // lazyGoogleHelper.getValue() on each click.
        if (!fragment.isBackPressHandled()) {
            ((GoogleLoginHelper) fragment.lazyGoogleHelper.getValue()).login(fragment.getActivity());
        }
    }
}
