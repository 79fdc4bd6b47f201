package account;

import java.util.ArrayList;
import java.util.List;

/**
 * The last account that logged in on this device: what auto login sends back to the server.
 */
public final class LoginRecord {
    public String userId;
    public String token;
    public String openType;
    public int loginType;
    /** The email of the last email login, and every email that logged in here, newest first. */
    public String account;
    public List<String> emails = new ArrayList<>();

    public String getUserId() {
        return userId;
    }
}
