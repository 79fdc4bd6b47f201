/*
 * Click handler for the Indonesia close button that hands the tap to the fragment's closeLogin().
 */
package login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndonesiaCloseClickListener implements View.OnClickListener {
    public final LoginFragmentIndonesia fragment;

    public IndonesiaCloseClickListener(LoginFragmentIndonesia fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Throws if the constructor received a null fragment, so closeLogin() is never reached.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.closeLogin();
    }
}
