package login;

import social.QooLoginHelper;

/** The QooApp button of the login screen (open type "24"). */
public final class QooClickListener extends ProviderClickListener {
    public QooClickListener(LoginFragment fragment) {
        super(fragment, activity -> {
            QooLoginHelper helper = new QooLoginHelper();
            helper.callback = fragment.loginListener;
            helper.login(activity);
        });
    }
}
