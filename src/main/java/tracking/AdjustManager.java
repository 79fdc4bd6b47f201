/*
 * Holds one Adjust setup for the process, together with the user's two DMA consent choices. init
 * starts Adjust with the given token and environment, then sends consent when a choice is known.
 * That choice is either set earlier through setConsent or read from the DMA preferences once that
 * screen has been shown. setConsent stores the choice and sends it at once, but sendConsent does
 * nothing while Adjust is not enabled, so a choice stored before init is sent by init.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;

/**
 * Adjust for the SDK: started with the init data's app token once the DMA choice is known, and
 * given that choice (Google DMA: ad personalisation, ad user data) as third-party sharing.
 */
public final class AdjustManager {
    private static final String TAG = "QGAdjustManager";
    private static final AdjustManager instance = new AdjustManager();

    private Context context;
    private Boolean adPersonalization;
    private Boolean userData;

    public static AdjustManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void init(Context ctx, String appToken, boolean sandbox, boolean verboseLog) {
        Context app = ctx.getApplicationContext();
        setContext(app);
        Adjust.onCreate(new AdjustConfig(app, appToken,
                sandbox ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION));
        if (verboseLog) {
            Log.d(TAG, "init " + appToken + " sandbox " + sandbox + " started " + Adjust.isEnabled());
        }
        // A choice already set through setConsent takes precedence over saved preferences. Without
        // "had_show" both fields stay null and nothing is sent; with it, missing keys count as
        // granted (true).
        if (adPersonalization == null) {
            // A choice made in an earlier run is in the DMA screen's preferences.
            SharedPreferences prefs = app.getSharedPreferences("SDK_DMA_OPTION", Context.MODE_PRIVATE);
            if (prefs.getBoolean("had_show", false)) {
                adPersonalization = prefs.getBoolean("ad_personalization", true);
                userData = prefs.getBoolean("user_data", true);
            }
        }
        if (adPersonalization != null) {
            sendConsent();
        }
    }

    public void setConsent(boolean adPersonalization, boolean userData) {
        this.adPersonalization = adPersonalization;
        this.userData = userData;
        sendConsent();
    }

    private void sendConsent() {
        if (!Adjust.isEnabled()) return;
        AdjustThirdPartySharing sharing = new AdjustThirdPartySharing(null);
        // Each value is a "1" or "0" string under google_dma, and eea is always "1". For example,
        // personalisation off with user data on sends ad_personalization "0" and ad_user_data "1".
        sharing.addGranularOption("google_dma", "eea", "1");
        sharing.addGranularOption("google_dma", "ad_personalization", adPersonalization ? "1" : "0");
        sharing.addGranularOption("google_dma", "ad_user_data", userData ? "1" : "0");
        Adjust.trackThirdPartySharing(sharing);
    }
}
