package login;

import social.PlayGamesLoginHelper;

/** The Play Games button of the login screen (open type "17"). */
public final class PlayGamesClickListener extends ProviderClickListener {
    public PlayGamesClickListener(LoginFragment fragment) {
        super(fragment, activity -> ((PlayGamesLoginHelper) fragment.playGameLogin.getValue()).login(activity));
    }
}
