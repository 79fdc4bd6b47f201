package login;

import social.TapTapLoginHelper;

/** The TapTap button of the login screen (open type "21"). */
public final class TapTapClickListener extends ProviderClickListener {
    public TapTapClickListener(LoginFragment fragment) {
        super(fragment, activity -> ((TapTapLoginHelper) fragment.tapTapLogin.getValue()).login(activity));
    }
}
