/*
 * Wraps the AppLovin MAX SDK for banner, interstitial and rewarded ads behind static methods that
 * share one enabled flag and one rewarded listener. init must run first: it sets enabled only when
 * the SDK class can be loaded and the Applovin_Enable meta-data flag is true, and then starts the
 * SDK. The rewarded load and both show methods do nothing while enabled is false, but the banner
 * and interstitial loads do not consult it. A loaded interstitial is shown straight from its
 * onAdLoaded callback through showInterstitialAd. A rewarded ad is only loaded here, and the
 * caller must show it with a separate showRewardedAd call.
 */
package thirdparty;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.torrora.android.sdk.listener.ApplovinInterstitialAdListener;
import com.torrora.android.sdk.listener.ApplovinRewardedAdListener;

import dalsarex.AppLovinInitListener;
import util.MetaDataUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppLovinHelper {
    /**
     * Written only by init, and only on the success path; nothing here sets it back to false, so a
     * later init with the meta-data flag off leaves an earlier true in place.
     */
    public static boolean enabled = false;
    /**
     * Holds the listener from the most recent loadRewardedAd call that got past the enabled check.
     * Every rewarded callback reads this field when it fires, so a newer load also redirects the
     * events of ads loaded earlier.
     */
    public static ApplovinRewardedAdListener rewardedAdListener;

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The class lookup and the meta-data read share one try block: a missing library, or any
        // exception from MetaDataUtils, logs "not found sdk library" and returns with enabled
        // unchanged.
        try {
            Class.forName("com.applovin.sdk.AppLovinSdk");
            // With the library present but the flag false, init returns quietly and the SDK is
            // never initialised.
            if (!MetaDataUtils.getBoolean(context, "Applovin_Enable")) {
                return;
            }
            enabled = true;
        } catch (Exception e) {
            Log.d("QGApplovin", "not found sdk library");
            return;
        }
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // The mediation provider is set on the instance before initializeSdk starts the SDK;
        // completion is reported to the shared AppLovinInitListener.
        sdk.setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, AppLovinInitListener.INSTANCE);
    }

    /**
     * Each call creates a new MaxAdView, adds it to rootView and starts loading at once, so
     * repeated calls add more banners. This method does not null-check adViewAdListener.
     */
    public static final void loadBannerAd(Activity activity, String adUnitID, int height, ViewGroup rootView, MaxAdViewAdListener adViewAdListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adUnitID, "adUnitID");
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        MaxAdView adView = new MaxAdView(adUnitID, activity);
        adView.setListener(adViewAdListener);
        // -1 is MATCH_PARENT, so the banner spans the parent's width; height is used as given, in
        // pixels, e.g. 150 for a 50dp banner at density 3.0.
        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
        rootView.addView(adView);
        adView.loadAd();
    }

    /**
     * adListener must be non-null, since every callback dereferences it. This load does not check
     * the enabled flag; the loaded ad is shown through showInterstitialAd, which does.
     */
    public static final void loadInterstitialAd(Activity activity, String adUnitID, final ApplovinInterstitialAdListener adListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adUnitID, "adUnitID");
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitID, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                adListener.onAdRevenuePaid(ad);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                adListener.onAdLoaded(ad);
                // Because the ad is shown from the load callback, each successful load displays at
                // once if enabled is true and isReady holds; otherwise the ad stays loaded but is
                // not shown.
                showInterstitialAd(interstitialAd);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                adListener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                adListener.onAdDisplayed(ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                adListener.onAdHidden(ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                adListener.onAdDisplayFailed(ad, error);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                adListener.onAdClicked(ad);
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * The load is logged before the enabled check. When disabled, it returns before storing the
     * listener or touching the SDK, so the caller gets no callback at all, not even a failure.
     */
    public static final void loadRewardedAd(Activity activity, String adUnitID, ApplovinRewardedAdListener rewardedListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adUnitID, "adUnitID");
        Log.d("QGApplovin", "loadAd " + adUnitID);
        if (!enabled) {
            return;
        }
        // The listener is stored before the SDK listener is attached, so it is already in place
        // for any callback from this load.
        rewardedAdListener = rewardedListener;
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitID, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                ApplovinRewardedAdListener applovinRewardedAdListener;
                // Each callback re-reads the public static field and skips the call when it is
                // null, so setting rewardedAdListener to null silences events from loads already
                // in progress.
                applovinRewardedAdListener = AppLovinHelper.rewardedAdListener;
                if (applovinRewardedAdListener != null) {
                    applovinRewardedAdListener.onAdRevenuePaid(ad);
                }
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                ApplovinRewardedAdListener applovinRewardedAdListener;
                applovinRewardedAdListener = AppLovinHelper.rewardedAdListener;
                if (applovinRewardedAdListener != null) {
                    applovinRewardedAdListener.onUserRewarded(ad, reward);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                ApplovinRewardedAdListener applovinRewardedAdListener;
                applovinRewardedAdListener = AppLovinHelper.rewardedAdListener;
                if (applovinRewardedAdListener != null) {
                    applovinRewardedAdListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                ApplovinRewardedAdListener applovinRewardedAdListener;
                applovinRewardedAdListener = AppLovinHelper.rewardedAdListener;
                if (applovinRewardedAdListener != null) {
                    applovinRewardedAdListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                ApplovinRewardedAdListener applovinRewardedAdListener;
                applovinRewardedAdListener = AppLovinHelper.rewardedAdListener;
                if (applovinRewardedAdListener != null) {
                    applovinRewardedAdListener.onAdDisplayed(ad);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                ApplovinRewardedAdListener applovinRewardedAdListener;
                applovinRewardedAdListener = AppLovinHelper.rewardedAdListener;
                if (applovinRewardedAdListener != null) {
                    applovinRewardedAdListener.onAdHidden(ad);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                ApplovinRewardedAdListener applovinRewardedAdListener;
                applovinRewardedAdListener = AppLovinHelper.rewardedAdListener;
                if (applovinRewardedAdListener != null) {
                    applovinRewardedAdListener.onAdDisplayFailed(ad, error);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                ApplovinRewardedAdListener applovinRewardedAdListener;
                applovinRewardedAdListener = AppLovinHelper.rewardedAdListener;
                if (applovinRewardedAdListener != null) {
                    applovinRewardedAdListener.onAdClicked(ad);
                }
            }
        });
        rewardedAd.loadAd();
    }

    /**
     * Shows the ad only when init enabled the helper and the ad reports ready; unlike
     * showRewardedAd, a not-ready ad is skipped without a log.
     */
    public static final void showInterstitialAd(MaxInterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        if (!enabled) {
            return;
        }
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    /**
     * The helper stores no rewarded ad instance, so the caller must supply the one to show. When
     * that ad is not ready, only a debug line is logged and no listener is told.
     */
    public static final void showRewardedAd(MaxRewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        if (!enabled) {
            return;
        }
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            Log.d("QGApplovin", "show RewardedAd not ready");
        }
    }
}
