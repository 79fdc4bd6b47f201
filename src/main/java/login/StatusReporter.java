package login;

/**
 * The register screen's host: reportStatus mails a code to the email (sendType 1 for a
 * registration), reportStatusDetail registers the account with the code and invite code.
 */
public interface StatusReporter {
    void reportStatus(String email, int sendType);

    void reportStatusDetail(String email, String password, String code, String inviteCode);
}
