package login;

import social.AnalysisLoginHelper;

/** The Naver button of the login screen (open type "9"). */
public final class NaverClickListener extends ProviderClickListener {
    public NaverClickListener(LoginFragment fragment) {
        super(fragment, activity -> ((AnalysisLoginHelper) fragment.analysisLogin.getValue()).login(activity));
    }
}
