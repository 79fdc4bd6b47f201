package network;

/**
 * A failed request: the server's non-zero code and message, or -1 and the reason when no reply came.
 */
public class RequestError {
    public final int code;
    public final String message;

    public RequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "code:" + code + ",msg:" + message;
    }
}
