/*
 * Turns Crashlytics collection on or off with an inverted flag, where true disables collection. A
 * missing Firebase library is skipped, other exceptions are caught, and one debug line reports the
 * outcome.
 */
package thirdparty;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsHelper {
    public static final void setCrashlyticsCollection(boolean disableCrashlytics) {
        String msg = "not include firebase crashlytics";
        try {
            Class.forName("com.google.firebase.crashlytics.FirebaseCrashlytics");
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!disableCrashlytics);
            msg = "set firebase crashlytics collect " + !disableCrashlytics;
        } catch (ClassNotFoundException e) {
        } catch (Exception ex) {
            msg = "set firebase crashlytics collect ex " + ex.getMessage();
        }
        Log.d("QGExtendImpl", msg);
    }
}
