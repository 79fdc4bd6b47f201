package social;

/**
 * What a sign-in provider helper tells its caller: the provider's account (open type as the server
 * names it: "6" Facebook, "8" Google, ...), a failure with its message, a cancel, or a sign-out. Each
 * method does nothing here; callers override the ones they hear (and may call super).
 */
public class SocialLoginCallback {
    public void onLoginSuccess(String uid, String userName, String accessToken, String appToken, String openType) {
    }

    public void onLoginFailed(String openType, String message) {
    }

    public void onLoginCancel(String openType) {
    }

    public void onSignOut() {
    }
}
