package social;

/**
 * What a sign-in provider helper tells the login screen: the provider's account (open type as the
 * server names it: "6" Facebook, "8" Google, ...), a failure with its message, or a cancel.
 */
public interface SocialLoginCallback {
    void onLoginSuccess(String uid, String userName, String accessToken, String appToken, String openType);

    void onLoginFailed(String openType, String message);

    void onLoginCancel(String openType);
}
