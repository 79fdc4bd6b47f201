package login;

/** The LINE button of the login screen (open type "11"). */
public final class LineClickListener extends ProviderClickListener {
    public LineClickListener(LoginFragment fragment) {
        super(fragment, "11", "LINE");
    }
}
