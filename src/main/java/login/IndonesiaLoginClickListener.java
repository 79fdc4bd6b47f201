package login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import social.GoogleLoginHelper;

public final class IndonesiaLoginClickListener implements View.OnClickListener {
    public final LoginFragmentIndonesia fragment;

    public IndonesiaLoginClickListener(LoginFragmentIndonesia loginfragmentindonesia) {
        this.fragment = loginfragmentindonesia;
    }

    @Override
    public final void onClick(View it) {
        int flags = LoginFragmentIndonesia.flags;
        // Throws at click time if the fragment reference is null.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        LoginFragmentIndonesia loginfragmentindonesia = this.fragment;
        // Login starts only when isBackPressHandled() returns false; the presenter comes from
        // lazyPresenter.getValue() on each click.
        if (!loginfragmentindonesia.isBackPressHandled()) {
            ((GoogleLoginHelper) loginfragmentindonesia.lazyPresenter.getValue()).login(loginfragmentindonesia.getActivity());
        }
    }
}
