package login;

import social.NaverLoginHelper;

/** The Naver button of the login screen (open type "9"). */
public final class NaverClickListener extends ProviderClickListener {
    public NaverClickListener(LoginFragment fragment) {
        super(fragment, activity -> ((NaverLoginHelper) fragment.naverLogin.getValue()).login(activity));
    }
}
