package login;

import social.LineLoginHelper;

/** The LINE button of the login screen (open type "11"). */
public final class LineClickListener extends ProviderClickListener {
    public LineClickListener(LoginFragment fragment) {
        super(fragment, activity -> ((LineLoginHelper) fragment.lineLogin.getValue()).login(activity));
    }
}
