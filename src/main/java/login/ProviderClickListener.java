package login;

import android.view.View;

/**
 * A provider button of the login screen whose sign-in SDK this build does not ship: past the
 * agreement check, the screen hears that the sign-in failed, as it would from a provider.
 */
public abstract class ProviderClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    private final String openType;
    private final String provider;

    protected ProviderClickListener(LoginFragment fragment, String openType, String provider) {
        this.fragment = fragment;
        this.openType = openType;
        this.provider = provider;
    }

    @Override
    public void onClick(View view) {
        if (fragment.blockIfAgreementUnchecked()) {
            return;
        }
        fragment.loginListener.onLoginFailed(openType, provider + " sign-in is not available");
    }
}
