package login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

/**
 * A provider button of the login screen: past the agreement check, its provider's sign-in starts on
 * the screen's activity; the result reaches the screen's loginListener (directly, or through
 * onActivityResult).
 */
public abstract class ProviderClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    private final Consumer<FragmentActivity> start;

    protected ProviderClickListener(LoginFragment fragment, Consumer<FragmentActivity> start) {
        this.fragment = fragment;
        this.start = start;
    }

    @Override
    public void onClick(View view) {
        if (fragment.blockIfAgreementUnchecked()) {
            return;
        }
        start.accept(fragment.requireActivity());
    }
}
