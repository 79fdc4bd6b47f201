/*
 * Click handler that asks the fragment's navigator to navigate from the fragment's activity, but
 * only when the agreement gate does not block the tap.
 */
package login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import navigation.Navigator;

public final class NavigateClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public NavigateClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        // A null fragment throws here before the gate runs; the navigator value is fetched and
        // cast to Navigator only on permitted taps, with the activity read at that moment.
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // Taps while the agreement box is unchecked only show the agreement toast.
        if (!loginFragment.blockIfAgreementUnchecked()) {
            ((Navigator) loginFragment.navigator.getValue()).navigate(loginFragment.getActivity());
        }
    }
}
