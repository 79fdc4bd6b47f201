package login;

/** The Play Games button of the login screen (open type "17"). */
public final class PlayGamesClickListener extends ProviderClickListener {
    public PlayGamesClickListener(LoginFragment fragment) {
        super(fragment, "17", "Play Games");
    }
}
