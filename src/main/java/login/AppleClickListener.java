package login;

/** The Apple button of the login screen (open type "16"). */
public final class AppleClickListener extends ProviderClickListener {
    public AppleClickListener(LoginFragment fragment) {
        super(fragment, "16", "Apple");
    }
}
