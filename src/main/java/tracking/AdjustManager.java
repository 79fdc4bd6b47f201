package tracking;

import android.util.Log;

/**
 * The SDK's Adjust (attribution) helper. The Adjust SDK is not part of this build, so the user's
 * DMA consent is kept here, for the Adjust start that the game's tracking setup makes.
 */
public final class AdjustManager {
    private static final AdjustManager instance = new AdjustManager();

    /** The consent last given: personalised ads, and sharing of user data. */
    public boolean adPersonalization = true;
    public boolean userData = true;

    private AdjustManager() {
    }

    public static AdjustManager getInstance() {
        return instance;
    }

    public void setConsent(boolean adPersonalization, boolean userData) {
        this.adPersonalization = adPersonalization;
        this.userData = userData;
        Log.d("QGAdjust", "consent ad=" + adPersonalization + " data=" + userData);
    }
}
