package ui;

/**
 * Actions a login fragment hands to its host: the email form, guest play, an email or provider
 * login, the reset-password and register screens, a failed sign-in's message, and Back.
 */
public interface LoginCallback {
    void startEmailLogin();

    void goBack();

    void startGuestLogin();

    void loginWithEmail(String email, String password);

    void loginWithProvider(String uid, String userName, String accessToken, String appToken, String openType);

    void openResetPassword();

    void openRegister();

    void startFreePlay();

    void showLoginError(String message);
}
