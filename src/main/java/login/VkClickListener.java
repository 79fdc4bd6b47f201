package login;

import com.torrora.android.sdk.thirdlogin.VKLoginHelper;

/** The VK button of the login screen (open type "14"); the VK screen answers through onActivityResult, request 20231211. */
public final class VkClickListener extends ProviderClickListener {
    public VkClickListener(LoginFragment fragment) {
        super(fragment, activity -> VKLoginHelper.Companion.start(activity));
    }
}
