package login;

import android.view.View;

/** The login screen's close button: the same as Back on that screen. */
public final class ExitClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ExitClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isBackPressHandled();
    }
}
