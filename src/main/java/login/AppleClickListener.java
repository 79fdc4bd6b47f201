package login;

import social.SuspendLoginHelper;

/** The Apple button of the login screen (open type "16"). */
public final class AppleClickListener extends ProviderClickListener {
    public AppleClickListener(LoginFragment fragment) {
        super(fragment, activity -> {
            SuspendLoginHelper helper = (SuspendLoginHelper) fragment.suspendLogin.getValue();
            helper.callback = fragment.loginListener;
            helper.login(activity);
        });
    }
}
