package tracking;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's analytics helper. No analytics SDK is part of this build, so the user's DMA consent
 * is kept here, for the analytics start that the game's tracking setup makes.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();

    /** The consent last given: personalised ads, and sharing of user data. */
    public boolean adPersonalization = true;
    public boolean userData = true;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void setConsent(Context context, boolean adPersonalization, boolean userData) {
        this.adPersonalization = adPersonalization;
        this.userData = userData;
        Log.d("QGAnalytics", "consent ad=" + adPersonalization + " data=" + userData);
    }
}
