/*
 * Receiver for login progress: status updates with a code, success, and cancellation.
 */
package ui;

public interface LoginStateListener {
    void onStatusChanged(String status, int code);

    void onLoginSuccess(String accountId, String isNewUser, String accountName);

    void onLoginCancelled();
}
