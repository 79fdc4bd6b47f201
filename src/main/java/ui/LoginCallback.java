package ui;

/**
 * Actions a login fragment hands to its host. handleLoginResultFields carries accountId, nickname
 * and phone beyond handleLoginResult.
 */
public interface LoginCallback {
    void startEmailLogin();

    void startQuickLogin();

    void startGuestLogin();

    void handleLoginResult(String userId, String walletId);

    void handleLoginResultFields(String userId, String walletId, String accountId, String nickname, String phone);

    void showPrivacyNotice();

    void openRegister();

    void startFreePlay();

    void startAccountLogin(String account);
}
