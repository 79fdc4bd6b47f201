package login;

/**
 * Reports a status either as a numeric code or as string code, message and extra details.
 */
public interface StatusReporter {
    void reportStatus(String status, int code);

    void reportStatusDetail(String status, String code, String message, String extra);
}
