package login;

import social.TwitterLoginHelper;

/** The Twitter button of the login screen (open type "10"). */
public final class TwitterClickListener extends ProviderClickListener {
    public TwitterClickListener(LoginFragment fragment) {
        super(fragment, activity -> ((TwitterLoginHelper) fragment.twitterLogin.getValue()).login(activity));
    }
}
