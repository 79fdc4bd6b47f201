// Stand-in for ironSource LevelPlay mediation: loads and shows as stubs.ads.AdNetworks says; no network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import stubs.ads.AdNetworks;

public class IronSource {
    /** ISErrorCode of the real SDK for a load without fill and for a show without a loaded ad. */
    static final int NO_FILL = 509, NOT_READY = 520;

    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedListener;
    private static LevelPlayRewardedVideoManualListener manualListener;
    private static boolean interstitialReady, rewardedReady;

    /**
     * Records the call and reports completion through AdNetworks.later without contacting any
     * server; the app key is only recorded and the ad units are ignored.
     */
    public static void init(Context context, String appKey, InitializationListener listener, AD_UNIT... adUnits) {
        AdNetworks.calls.add("IronSource.init " + appKey);
        AdNetworks.later(listener::onInitializationComplete);
    }

    public static void onPause(Activity activity) {
        AdNetworks.calls.add("IronSource.onPause");
    }

    public static void onResume(Activity activity) {
        AdNetworks.calls.add("IronSource.onResume");
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        manualListener = listener;
    }

    public static void loadInterstitial() {
        AdNetworks.load(() -> {
            interstitialReady = true;
            interstitialListener.onAdReady(new AdInfo());
        }, () -> interstitialListener.onAdLoadFailed(new IronSourceError(NO_FILL, AdNetworks.NO_FILL)));
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            AdNetworks.later(() -> interstitialListener.onAdShowFailed(new IronSourceError(NOT_READY, "no ad loaded"), new AdInfo()));
            return;
        }
        interstitialReady = false;
        AdNetworks.show(() -> {
            interstitialListener.onAdOpened(new AdInfo());
            interstitialListener.onAdShowSucceeded(new AdInfo());
        }, null, () -> interstitialListener.onAdClosed(new AdInfo()));
    }

    /** Manual rewarded loading: the manual listener hears ready or failed, the other one available or not. */
    public static void loadRewardedVideo() {
        AdNetworks.load(() -> {
            rewardedReady = true;
            if (manualListener != null) {
                manualListener.onAdReady(new AdInfo());
            }
            if (rewardedListener != null) {
                rewardedListener.onAdAvailable(new AdInfo());
            }
        }, () -> {
            if (manualListener != null) {
                manualListener.onAdLoadFailed(new IronSourceError(NO_FILL, AdNetworks.NO_FILL));
            }
            if (rewardedListener != null) {
                rewardedListener.onAdUnavailable();
            }
        });
    }

    public static void showRewardedVideo() {
        if (!rewardedReady) {
            AdNetworks.later(() -> {
                IronSourceError error = new IronSourceError(NOT_READY, "no ad loaded");
                if (manualListener != null) {
                    manualListener.onAdShowFailed(error, new AdInfo());
                }
                if (rewardedListener != null) {
                    rewardedListener.onAdShowFailed(error, new AdInfo());
                }
            });
            return;
        }
        rewardedReady = false;
        AdNetworks.show(() -> {
            if (manualListener != null) {
                manualListener.onAdOpened(new AdInfo());
            }
            if (rewardedListener != null) {
                rewardedListener.onAdOpened(new AdInfo());
            }
        }, () -> {
            if (manualListener != null) {
                manualListener.onAdRewarded(new Placement(), new AdInfo());
            }
            if (rewardedListener != null) {
                rewardedListener.onAdRewarded(new Placement(), new AdInfo());
            }
        }, () -> {
            if (manualListener != null) {
                manualListener.onAdClosed(new AdInfo());
            }
            if (rewardedListener != null) {
                rewardedListener.onAdClosed(new AdInfo());
            }
        });
    }

    /**
     * The size is ignored and the layout gets no content, unlike the real SDK, which builds a
     * banner view of that size.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        AdNetworks.load(() -> banner.listener.onAdLoaded(new AdInfo()),
                () -> banner.listener.onAdLoadFailed(new IronSourceError(NO_FILL, AdNetworks.NO_FILL)));
    }
}
