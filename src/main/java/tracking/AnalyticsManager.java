package tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.torrora.android.sdk.activity.DMAOptionActivity;
import com.torrora.android.sdk.http.bean.AIHelpConfig;
import com.torrora.android.sdk.http.bean.AdjustConfig;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.http.bean.evtTool;

import obnorix.AiHelpHelper;
import obnorix.AppsFlyerManager;
import obnorix.FacebookLoggerHolder;
import obnorix.HelpshiftHelper;
import obnorix.KochavaHelper;
import thirdparty.CrashlyticsHelper;

/**
 * Starts the analytics and customer-service helpers at the SDK's start, each only where its
 * manifest meta-data or the init data sets it up, and hands them the DMA consent.
 * Crash collection follows the user-data consent.
 */
public final class AnalyticsManager {
    private static final String TAG = "QGAnalyticsManager";
    private static final AnalyticsManager instance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /** At QuickGameManager.init: the helpers that the manifest's meta-data sets up. */
    public void start(Activity activity) {
        Context app = activity.getApplicationContext();
        KochavaHelper.init(app);
        HelpshiftHelper.init((Application) app);
        try {
            FacebookLoggerHolder.logger = AppEventsLogger.newLogger(app);
        } catch (RuntimeException e) {
            // No Facebook application id: app events stay off.
            FacebookLoggerHolder.logger = null;
            Log.d(TAG, "facebook app events off: " + e.getMessage());
        }
        CrashlyticsHelper.setCrashlyticsCollection(!prefs(app).getBoolean("user_data", true));
    }

    /**
     * When the init data has arrived: AppsFlyer and AIHelp from their configs; Adjust after the
     * DMA choice, which the DMA screen asks for once (Adjust starts when that screen closes).
     */
    public void onInitData(Activity activity, InitData initData) {
        Context app = activity.getApplicationContext();
        evtTool tools = initData.getProductConfig().getEvtTool();
        AppsFlyerManager.getInstance().init(app, tools == null ? null : tools.getAfConfig());
        AIHelpConfig aiHelp = initData.getProductConfig().getAihelpConfig();
        if (aiHelp != null && !TextUtils.isEmpty(aiHelp.getAppkey())) {
            AiHelpHelper.init(app, aiHelp.getAppkey(), aiHelp.getDomain(), aiHelp.getAppid());
        }
        SharedPreferences prefs = prefs(app);
        boolean chosen = prefs.getBoolean("had_show", false);
        if (chosen) {
            setConsent(app, prefs.getBoolean("ad_personalization", true), prefs.getBoolean("user_data", true));
        }
        AdjustConfig adjust = tools == null ? null : tools.getAdjustConfig();
        if (adjust != null && !TextUtils.isEmpty(adjust.getAppToken())) {
            if (chosen) {
                AdjustManager.getInstance().init(app, adjust.getAppToken(), !adjust.getProduction(), false);
            } else {
                DMAOptionActivity.start(activity);
            }
        }
    }

    public void setConsent(Context context, boolean adPersonalization, boolean userData) {
        AppsFlyerManager.getInstance().setConsent(adPersonalization, userData);
        CrashlyticsHelper.setCrashlyticsCollection(!userData);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SDK_DMA_OPTION", Context.MODE_PRIVATE);
    }
}
