package event;

/**
 * An action posted on the EventBus, e.g. "action.logout" (BaseActivity finishes),
 * "action.login_failed" (login screens re-enable their button), "send_code.success"/"failed".
 */
public class MessageEvent {

    public String action;

    /**
     * Optional detail, such as the error text of a failed action.
     */
    public String message;

    public MessageEvent(String action) {
        this.action = action;
    }

    public MessageEvent(String action, String message) {
        this.action = action;
        this.message = message;
    }
}
