// What the ad-network stand-ins' error types share: a code and a message.
package stubs.ads;

public class AdNetworkError {
    protected final int code;
    protected final String message;

    public AdNetworkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
