package login;

/** The TikTok button of the login screen (open type "27"). */
public final class TiktokClickListener extends ProviderClickListener {
    public TiktokClickListener(LoginFragment fragment) {
        super(fragment, "27", "TikTok");
    }
}
