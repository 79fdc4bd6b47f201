/*
 * Click handler that runs the fragment's launcher, but only when blockIfAgreementUnchecked() lets
 * the tap through.
 */
package login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import navigation.Launcher;

public final class LaunchClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LaunchClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        // A null fragment makes this check throw before the agreement is consulted; on a permitted
        // tap the launcher value is fetched and cast to Launcher each time.
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // Taps while the agreement box is unchecked only show the agreement toast.
        if (!loginFragment.blockIfAgreementUnchecked()) {
            ((Launcher) loginFragment.launcher.getValue()).launch();
        }
    }
}
