/*
 * Click handler for the Indonesia guest button. It asks the fragment's loginCallback to start a
 * guest login only while isBackPressHandled() returns false.
 */
package login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndonesiaGuestClickListener implements View.OnClickListener {
    public final LoginFragmentIndonesia fragment;

    public IndonesiaGuestClickListener(LoginFragmentIndonesia fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        if (!this.fragment.isBackPressHandled()) {
            this.fragment.loginCallback.startGuestLogin();
        }
    }
}
