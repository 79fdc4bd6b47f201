package event;

/**
 * Result of sending an email code: status is "send_code.success" or "send_code.failed".
 */
public class SendEmailCodeEvent {

    public String status;

    public SendEmailCodeEvent(String status) {
        this.status = status;
    }
}
