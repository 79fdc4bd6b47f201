package login;

/** The QooApp button of the login screen (open type "24"). */
public final class QooClickListener extends ProviderClickListener {
    public QooClickListener(LoginFragment fragment) {
        super(fragment, "24", "QooApp");
    }
}
