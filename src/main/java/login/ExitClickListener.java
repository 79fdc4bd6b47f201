package login;

import android.view.View;

import com.torrora.android.sdk.base.BackPressHandler;

/** A screen's close button: the same as Back on that screen (login, switch login, reset password). */
public final class ExitClickListener implements View.OnClickListener {
    public final BackPressHandler fragment;

    public ExitClickListener(BackPressHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isBackPressHandled();
    }
}
