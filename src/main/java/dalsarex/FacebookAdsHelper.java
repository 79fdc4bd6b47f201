/*
 * Static helpers for the Meta Audience Network SDK; they keep no ad objects between calls.
 * initialize probes for an SDK class and then initializes with the application context. The banner
 * method creates a view, adds it to the given container and loads it. The interstitial and
 * rewarded-video methods each create a fresh ad with an anonymous listener. That listener shows
 * the ad as soon as it loads and forwards the other events to the caller's listener, so a single
 * load call covers both loading and display.
 */
package dalsarex;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.torrora.android.sdk.listener.FbInterstitialAdListener;
import com.torrora.android.sdk.listener.FbRewardedVideoAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookAdsHelper {
    public static final void initialize(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // The probe checks only for the RewardedVideoAd class; if it is missing, the method
            // logs and returns before AudienceNetworkAds is touched.
            String simpleName = Class.forName("com.facebook.ads.RewardedVideoAd").getSimpleName();
            Log.d("QGMetaAdImpl", "className " + simpleName);
        } catch (ClassNotFoundException e) {
            Log.d("QGMetaAdImpl", "not found meta ad class");
            return;
        }
        // The application context is passed, not the Activity itself.
        AudienceNetworkAds.initialize(activity.getApplicationContext());
    }

    public static final void loadBannerAd(Activity activity, String placementId, AdSize adSize, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        Intrinsics.checkNotNullParameter(adSize, "adSize");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The view is added to the container before loadAd. The method returns no reference, so
        // the container is the only handle to the banner afterwards.
        AdView adView = new AdView(activity, placementId, adSize);
        viewGroup.addView(adView);
        adView.loadAd();
    }

    /**
     * fbInterstitialAdListener must not be null. The click, error, displayed and dismissed events
     * call it directly. Loaded and impression events only log.
     * A loaded ad is shown at once.
     */
    public static final void loadInterstitialAd(Activity activity, String placementId, FbInterstitialAdListener fbInterstitialAdListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        // The listener captures this instance so that onAdLoaded can show it. No reference
        // outlives the method apart from that listener.
        InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("QGMetaAdImpl", "onAdClicked");
                fbInterstitialAdListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("QGMetaAdImpl", "onAdLoaded");
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("QGMetaAdImpl", "onAdError " + adError);
                // Only the error's message string is forwarded, not the AdError object.
                fbInterstitialAdListener.onAdFailedToShow(adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("QGMetaAdImpl", "onInterstitialDisplayed");
                // Display is reported with an empty string argument.
                fbInterstitialAdListener.onAdShowed("");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("QGMetaAdImpl", "onInterstitialDismissed");
                fbInterstitialAdListener.onAdClosed();

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("QGMetaAdImpl", "onLoggingImpression");
            }
        }).build());
    }

    /**
     * fbRewardedVideoAdListener must not be null. Every event except loaded and impression calls
     * it directly. A loaded ad is shown at once.
     */
    public static final void loadRewardedVideoAd(Activity activity, String placementId, final FbRewardedVideoAdListener fbRewardedVideoAdListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(activity, placementId);
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("QGMetaAdImpl", "onRewardedVideoLoaded");
                rewardedVideoAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The error is converted with String.valueOf, so the listener receives the
                // object's string form, or "null" when adError is null. The interstitial path
                // passes getErrorMessage() instead.
                fbRewardedVideoAdListener.onRewardedVideoAdFailedToShow(String.valueOf(adError));
            }

            @Override
            public void onAdClicked(Ad ad) {
                fbRewardedVideoAdListener.onAdClicked();
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("QGMetaAdImpl", "onAdVideoComplete");
                // Completion of the video is the event reported as the reward.
                fbRewardedVideoAdListener.onRewarded();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("QGMetaAdImpl", "onLoggingImpression");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("QGMetaAdImpl", "onAdClosed");
                fbRewardedVideoAdListener.onRewardedVideoClosed();
            }
        };
        // The listener is attached through the load config, so events start only after this loadAd
        // call.
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());
    }

}
