package login;

import social.AppleLoginHelper;

/** The Apple button of the login screen (open type "16"). */
public final class AppleClickListener extends ProviderClickListener {
    public AppleClickListener(LoginFragment fragment) {
        super(fragment, activity -> {
            AppleLoginHelper helper = (AppleLoginHelper) fragment.appleLogin.getValue();
            helper.callback = fragment.loginListener;
            helper.login(activity);
        });
    }
}
