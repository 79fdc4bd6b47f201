/*
 * Reports named events carrying either an int value or a key with a string value, and offers
 * release().
 */
package login;

public interface EventReporter {
    void reportEvent(String event, int value);

    void reportEvent(String event, String key, String value);

    void release();
}
