/*
 * Static facade over the ironSource mediation SDK and its Ad Quality SDK. initialize reads the app
 * key from manifest meta-data and probes for the SDK class. It then sets the shared initialized
 * flag and starts mediation for interstitial, rewarded-video and banner units, plus Ad Quality
 * with the same key. The load, show, lifecycle and banner methods read that flag and do nothing
 * until it is set, so initialize has to run first. The set*Listener methods install forwarding
 * listeners and do not check the flag.
 */
package dalsarex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import kotlin.jvm.internal.Intrinsics;

import thirdparty.IronSourceInitListener;
import util.MetaDataUtils;

public final class IronSourceHelper {
    /**
     * Set to true only in initialize, after the key check and the class probe both pass, and never
     * reset. Because it is set before IronSource.init runs, it records that a key and the SDK are
     * present, not that initialization succeeded.
     */
    public static boolean initialized;

    public static final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String appKey = MetaDataUtils.getString(context, "IronSource_AppKey");
        // A missing or empty key returns with the flag still false, so every gated method below
        // stays a no-op.
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        try {
            // The probe catches any Exception, not only ClassNotFoundException; any failure leaves
            // the flag false.
            Class.forName("com.ironsource.mediationsdk.IronSource");
            initialized = true;
        } catch (Exception e) {
            Log.d("QGIronSource", "not found sdk library");
            return;
        }
        IronSourceInitListener initListener = IronSourceInitListener.INSTANCE;
        // All three ad units are requested in a single init call; interstitial, rewarded video and
        // banner are the only units the other methods use.
        IronSource.AD_UNIT[] adUnits = new IronSource.AD_UNIT[3];
        adUnits[0] = IronSource.AD_UNIT.INTERSTITIAL;
        adUnits[1] = IronSource.AD_UNIT.REWARDED_VIDEO;
        adUnits[2] = IronSource.AD_UNIT.BANNER;
        // The initialization outcome is reported to the shared IronSourceInitListener singleton.
        IronSource.init(context, appKey, initListener, adUnits);
        ISAdQualityConfig.Builder builder = new ISAdQualityConfig.Builder();
        // The Ad Quality init listener only logs success or failure; nothing here depends on its
        // outcome.
        builder.setAdQualityInitListener(new ISAdQualityInitListener() {
            @Override
            public void onAdQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                Log.d("QGIronSource", "onInitFailure " + message);
            }

            @Override
            public void onAdQualitySdkInitSuccess() {
                Log.d("QGIronSource", "onInitSuccess");
            }
        });

        // Test mode for Ad Quality comes from the boolean meta-data entry "ISAdQuality_TestMode".
        builder.setTestMode(MetaDataUtils.getBoolean(context, "ISAdQuality_TestMode"));
        // Ad Quality is initialized with the same app key right after mediation init, without
        // waiting for its result.
        IronSourceAdQuality.getInstance().initialize(context, appKey, builder.build());
    }

    /**
     * There is no readiness check here; ready and failure states arrive through the listener
     * registered with setInterstitialListener.
     */
    public static final void showInterstitial() {
        if (!initialized) {
            return;
        }
        IronSource.showInterstitial();
    }

    /**
     * Load results are delivered to the interstitial listener's onAdReady or onAdLoadFailed, not
     * returned.
     */
    public static final void loadInterstitial() {
        if (!initialized) {
            return;
        }
        IronSource.loadInterstitial();
    }

    /**
     * Rewarded-video load outcomes surface through the manual listener's onAdReady and
     * onAdLoadFailed.
     */
    public static final void loadRewardedVideo() {
        if (!initialized) {
            return;
        }
        IronSource.loadRewardedVideo();
    }

    /**
     * Like showInterstitial, this does not check availability; that is reported through
     * onAdAvailable and onAdUnavailable.
     */
    public static final void showRewardedVideo() {
        if (!initialized) {
            return;
        }
        IronSource.showRewardedVideo();
    }

    /**
     * Forwards the host Activity's pause to the SDK once initialized; it pairs with onResume
     * below.
     */
    public static final void onPause(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!initialized) {
            return;
        }
        IronSource.onPause(activity);
    }

    /**
     * The activity is null-checked even before the flag is read, so a null activity throws whether
     * or not the SDK is initialized.
     */
    public static final void onResume(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!initialized) {
            return;
        }
        IronSource.onResume(activity);
    }

    /**
     * Not gated by the initialized flag, so it calls IronSource even before initialize. Each call
     * registers a new wrapper, and a null listener still gets a wrapper that only logs.
     */
    public static final void setInterstitialListener(LevelPlayInterstitialListener levelPlayInterstitialListener) {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                // Each callback notifies the caller's listener first and logs afterwards, so an
                // exception from the caller skips the log.
                if (levelPlayInterstitialListener != null) {
                    levelPlayInterstitialListener.onAdReady(adInfo);
                }
                // A null adInfo is logged as a warning; otherwise its instance id is logged.
                if (adInfo == null) {
                    Log.w("QGIronSource", "onInterstitialAdReady null");
                    return;
                }
                Log.d("QGIronSource", "onInterstitialAdReady " + adInfo.getInstanceId());
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (levelPlayInterstitialListener != null) {
                    levelPlayInterstitialListener.onAdLoadFailed(ironSourceError);
                }
                // A null error is still forwarded to the caller before the null warning is logged.
                if (ironSourceError == null) {
                    Log.w("QGIronSource", "onInterstitialAdLoadFailed null");
                    return;
                }
                Log.w("QGIronSource", "onInterstitialAdLoadFailed " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                // Opened and clicked events are forwarded without logging.
                if (levelPlayInterstitialListener != null) {
                    levelPlayInterstitialListener.onAdOpened(adInfo);
                }
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                if (levelPlayInterstitialListener != null) {
                    levelPlayInterstitialListener.onAdShowSucceeded(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onInterstitialAdShowSucceeded null");
                    return;
                }
                Log.d("QGIronSource", "onInterstitialAdShowSucceeded " + adInfo.getInstanceId());
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                if (levelPlayInterstitialListener != null) {
                    levelPlayInterstitialListener.onAdShowFailed(ironSourceError, adInfo);
                }
                if (ironSourceError == null) {
                    Log.w("QGIronSource", "onInterstitialAdShowFailed null");
                    return;
                }
                Log.e("QGIronSource", "onInterstitialAdShowFailed " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                if (levelPlayInterstitialListener != null) {
                    levelPlayInterstitialListener.onAdClicked(adInfo);
                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (levelPlayInterstitialListener != null) {
                    levelPlayInterstitialListener.onAdClosed(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onInterstitialAdClosed null");
                    return;
                }
                Log.d("QGIronSource", "onInterstitialAdClosed " + adInfo.getInstanceId());
            }
        });
    }

    /**
     * Rewarded-video wrapper: availability, click, reward and unavailability are forwarded
     * silently, while opened, show-failed and closed are also logged.
     */
    public static final void setRewardedVideoListener(LevelPlayRewardedVideoListener levelPlayRewardedVideoListener) {
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                if (levelPlayRewardedVideoListener != null) {
                    levelPlayRewardedVideoListener.onAdAvailable(adInfo);
                }
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                if (levelPlayRewardedVideoListener != null) {
                    levelPlayRewardedVideoListener.onAdClicked(placement, adInfo);
                }
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                // The reward is forwarded with the placement and adInfo exactly as the SDK
                // delivered them.
                if (levelPlayRewardedVideoListener != null) {
                    levelPlayRewardedVideoListener.onAdRewarded(placement, adInfo);
                }
            }

            @Override
            public void onAdUnavailable() {
                if (levelPlayRewardedVideoListener != null) {
                    levelPlayRewardedVideoListener.onAdUnavailable();
                }
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                if (levelPlayRewardedVideoListener != null) {
                    levelPlayRewardedVideoListener.onAdOpened(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onRewardedVideoAdOpened null");
                    return;
                }
                Log.d("QGIronSource", "onRewardedVideoAdOpened " + adInfo.getInstanceId());
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                if (levelPlayRewardedVideoListener != null) {
                    levelPlayRewardedVideoListener.onAdShowFailed(ironSourceError, adInfo);
                }
                if (ironSourceError == null) {
                    Log.w("QGIronSource", "onRewardedVideoAdShowFailed null");
                    return;
                }
                Log.e("QGIronSource", "onRewardedVideoAdShowFailed " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (levelPlayRewardedVideoListener != null) {
                    levelPlayRewardedVideoListener.onAdClosed(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onRewardedVideoAdClosed null");
                    return;
                }
                Log.d("QGIronSource", "onRewardedVideoAdClosed " + adInfo.getInstanceId());
            }
        });
    }

    /**
     * Manual-load variant of the rewarded-video wrapper, which adds the load-failed and ready
     * events. Null-checking and logging follow the same order as the other wrappers.
     */
    public static final void setRewardedVideoManualListener(LevelPlayRewardedVideoManualListener levelPlayRewardedVideoManualListener) {
        IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {
            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                if (levelPlayRewardedVideoManualListener != null) {
                    levelPlayRewardedVideoManualListener.onAdClicked(placement, adInfo);
                }
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                if (levelPlayRewardedVideoManualListener != null) {
                    levelPlayRewardedVideoManualListener.onAdRewarded(placement, adInfo);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (levelPlayRewardedVideoManualListener != null) {
                    levelPlayRewardedVideoManualListener.onAdLoadFailed(ironSourceError);
                }
                // Load failures are logged as warnings, whereas show failures below are logged as
                // errors.
                if (ironSourceError == null) {
                    Log.w("QGIronSource", "onRewardedVideoAdLoadFailed null");
                    return;
                }
                Log.w("QGIronSource", "onRewardedVideoAdLoadFailed " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdReady(AdInfo adInfo) {
                if (levelPlayRewardedVideoManualListener != null) {
                    levelPlayRewardedVideoManualListener.onAdReady(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onRewardedVideoAdReady null");
                    return;
                }
                Log.d("QGIronSource", "onRewardedVideoAdReady " + adInfo.getInstanceId());
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                if (levelPlayRewardedVideoManualListener != null) {
                    levelPlayRewardedVideoManualListener.onAdOpened(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onRewardedVideoAdOpened null");
                    return;
                }
                Log.d("QGIronSource", "onRewardedVideoAdOpened " + adInfo.getInstanceId());
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                if (levelPlayRewardedVideoManualListener != null) {
                    levelPlayRewardedVideoManualListener.onAdShowFailed(ironSourceError, adInfo);
                }
                if (ironSourceError == null) {
                    Log.w("QGIronSource", "onRewardedVideoAdShowFailed null");
                    return;
                }
                Log.e("QGIronSource", "onRewardedVideoAdShowFailed " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (levelPlayRewardedVideoManualListener != null) {
                    levelPlayRewardedVideoManualListener.onAdClosed(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onRewardedVideoAdClosed null");
                    return;
                }
                Log.d("QGIronSource", "onRewardedVideoAdClosed " + adInfo.getInstanceId());
            }
        });
    }

    /**
     * activity, viewGroup and the banner size must be non-null; these checks run before the
     * initialized flag is read. The banner listener may be null.
     */
    public static final void createBannerAd(final Activity activity, final ViewGroup viewGroup, ISBannerSize iSBannerSize, LevelPlayBannerListener levelPlayBannerListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewGroup, "rootView");
        Intrinsics.checkNotNullParameter(iSBannerSize, "bannerSize");
        if (!initialized) {
            return;
        }
        IronSourceBannerLayout createBanner = IronSource.createBanner(activity, iSBannerSize);
        // If createBanner returns null, the method logs a warning and returns without touching the
        // container.
        if (createBanner == null) {
            Log.w("QGIronSource", "IronSource.createBanner returned null");
            return;
        }
        // Index 0 places the banner first among the container's children. The two -1 values are
        // MATCH_PARENT for width and height.
        viewGroup.addView(createBanner, 0, new FrameLayout.LayoutParams(-1, -1));
        // The listener is attached before loadBanner, so the load result reaches it.
        createBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdClicked(AdInfo adInfo) {
                if (levelPlayBannerListener != null) {
                    levelPlayBannerListener.onAdClicked(adInfo);
                }
            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
                if (levelPlayBannerListener != null) {
                    levelPlayBannerListener.onAdLeftApplication(adInfo);
                }
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
                if (levelPlayBannerListener != null) {
                    levelPlayBannerListener.onAdScreenPresented(adInfo);
                }
            }

            // Load failures are forwarded first and then logged, with a separate warning when the
            // error is null.
            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (levelPlayBannerListener != null) {
                    levelPlayBannerListener.onAdLoadFailed(ironSourceError);
                }
                if (ironSourceError == null) {
                    Log.w("QGIronSource", "onBannerAdLoadFailed null");
                    return;
                }
                Log.w("QGIronSource", "onBannerAdLoadFailed " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (levelPlayBannerListener != null) {
                    levelPlayBannerListener.onAdLoaded(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onBannerAdLoaded null");
                    return;
                }
                Log.d("QGIronSource", "onBannerAdLoaded " + adInfo.getInstanceId());
            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
                if (levelPlayBannerListener != null) {
                    levelPlayBannerListener.onAdScreenDismissed(adInfo);
                }
                if (adInfo == null) {
                    Log.w("QGIronSource", "onBannerAdScreenDismissed null");
                    return;
                }
                Log.d("QGIronSource", "onBannerAdScreenDismissed " + adInfo.getInstanceId());
            }
        });
        Log.d("QGIronSource", "loadBanner");
        // The banner is loaded only after it has been added to the container and given its
        // listener.
        IronSource.loadBanner(createBanner);

    }
}
