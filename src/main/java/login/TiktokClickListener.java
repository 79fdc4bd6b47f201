package login;

import com.sdk.TikTokLoginHelper;

/** The TikTok button of the login screen (open type "27"); the TikTok screen answers through onActivityResult, request 20240118. */
public final class TiktokClickListener extends ProviderClickListener {
    public TiktokClickListener(LoginFragment fragment) {
        super(fragment, activity -> TikTokLoginHelper.start(activity));
    }
}
