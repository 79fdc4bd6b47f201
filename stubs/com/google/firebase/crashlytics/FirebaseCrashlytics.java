// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here): holds the
// collection switch; collects and sends nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private Boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** The last setting, or null when never set (tests). */
    public Boolean getCollectionEnabled() {
        return collectionEnabled;
    }
}
