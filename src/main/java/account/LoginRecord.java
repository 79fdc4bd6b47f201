package account;

/**
 * The last account that logged in on this device: what auto login sends back to the server.
 */
public final class LoginRecord {
    public String userId;
    public String token;
    public String openType;
    public int loginType;

    public String getUserId() {
        return userId;
    }
}
