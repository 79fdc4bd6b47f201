package pelvotia;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import social.GoogleLoginHelper;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final LoginFragmentIndia fragment;

    public LoginButtonClickListener(LoginFragmentIndia loginfragmentindia) {
        this.fragment = loginfragmentindia;
    }

    @Override
    public final void onClick(View it) {
        LoginFragmentIndia loginfragmentindia = this.fragment;
        int flags = LoginFragmentIndia.flags;
        Intrinsics.checkNotNullParameter(loginfragmentindia, "this$0");
        // Login starts only when isBackPressHandled() returns false; the presenter is fetched from
        // the fragment at click time.
        if (!loginfragmentindia.isBackPressHandled()) {
            ((GoogleLoginHelper) loginfragmentindia.loginPresenter.getValue()).login(loginfragmentindia.getActivity());
        }
    }
}
