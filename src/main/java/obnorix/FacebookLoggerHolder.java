/*
 * Holds a static Facebook AppEventsLogger slot, which starts as null, and a lazily created single
 * instance returned by getInstance.
 */
package obnorix;

import com.facebook.appevents.AppEventsLogger;

public class FacebookLoggerHolder {
    public static AppEventsLogger logger = null;
    public static FacebookLoggerHolder instance = null;

    public static FacebookLoggerHolder getInstance() {
        if (instance == null) {
            instance = new FacebookLoggerHolder();
        }
        return instance;
    }
}
