package callback;

/**
 * What the reset-password screens (account.ResetPasswordSendCodeFragment, then
 * account.ResetPasswordResetFragment) ask of their host: send a code to an email (status 4 is the
 * reset code), reset with code and new password, or go back.
 */
public interface ResetPasswordListener {
    void reportStatus(String email, int status);

    void onLoginSuccess(String email, String code, String newPassword);

    void onLoginCancelled();
}
