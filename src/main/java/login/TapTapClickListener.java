package login;

import social.PluginLoginHelper;

/** The TapTap button of the login screen (open type "21"). */
public final class TapTapClickListener extends ProviderClickListener {
    public TapTapClickListener(LoginFragment fragment) {
        super(fragment, activity -> ((PluginLoginHelper) fragment.pluginLogin.getValue()).login(activity));
    }
}
