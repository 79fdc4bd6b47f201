package login;

/** The Twitter button of the login screen (open type "10"). */
public final class TwitterClickListener extends ProviderClickListener {
    public TwitterClickListener(LoginFragment fragment) {
        super(fragment, "10", "Twitter");
    }
}
