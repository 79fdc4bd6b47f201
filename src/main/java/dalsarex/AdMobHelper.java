/*
 * Static wrappers around the Google Mobile Ads SDK; the class keeps no state of its own.
 * initialize checks for the manifest application id and for the SDK class before starting the SDK.
 * Each load method builds a default AdRequest and hands the caller's callback to the SDK, which
 * returns the loaded ad asynchronously. The caller keeps that ad object and later passes it, with
 * an Activity, to the matching show method. Each show method attaches the full-screen content
 * callback before showing, and does nothing more when the ad is null.
 */
package dalsarex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import thirdparty.MobileAdsInitListener;
import thirdparty.RewardListenerDelegate;
import thirdparty.RewardListenerWrapper;
import util.MetaDataUtils;

public final class AdMobHelper {
    public static final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // TextUtils.isEmpty is true for both a missing (null) and an empty meta-data value, so
        // without an application id neither the class probe nor MobileAds.initialize runs.
        if (TextUtils.isEmpty(MetaDataUtils.getString(context, "com.google.android.gms.ads.APPLICATION_ID"))) {
            return;
        }
        try {
            // Reflection probe: when the SDK class is absent, the catch logs and returns before
            // MobileAds.initialize is reached.
            String simpleName = Class.forName("com.google.android.gms.ads.MobileAds").getSimpleName();
            Log.d("QGAdMobImpl", "className " + simpleName);
        } catch (ClassNotFoundException e) {
            Log.d("QGAdMobImpl", "not found MobileAds class");
            return;
        }
        // The initialization result goes to the shared MobileAdsInitListener singleton, not to the
        // caller.
        MobileAds.initialize(context, MobileAdsInitListener.INSTANCE);
    }

    public static final void loadBannerAd(AdView adView, AdListener adListener) {
        // The request is built even when adView is null; with a null view the method then does
        // nothing else.
        AdRequest request = new AdRequest.Builder().build();
        if (adView != null) {
            adView.loadAd(request);
        }
        if (adView == null) {
            return;
        }
        // The listener is attached only after loadAd has been called on the view.
        adView.setAdListener(adListener);
    }

    /**
     * context, adUnitId and callback must be non-null, because the Intrinsics checks throw
     * otherwise. The loaded InterstitialAd arrives through the callback and is what
     * showInterstitialAd expects.
     */
    public static final void loadInterstitialAd(Context context, String adUnitId, InterstitialAdLoadCallback interstitialAdLoadCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(interstitialAdLoadCallback, "callback");
        AdRequest request = new AdRequest.Builder().build();
        Log.d("QGAdMobImpl", "loadInterstitialAd");
        InterstitialAd.load(context, adUnitId, request, interstitialAdLoadCallback);
    }

    public static final void showInterstitialAd(Activity activity, InterstitialAd interstitialAd, FullScreenContentCallback fullScreenContentCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.d("QGAdMobImpl", "showInterstitialAd");
        if (interstitialAd != null) {
            // The content callback is set before show(), so the show, dismiss and failure events
            // of this display reach it. A null callback is passed through as given.
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        }
        if (interstitialAd == null) {
            return;
        }
        interstitialAd.show(activity);
    }

    public static final void loadRewardedAd(Context context, String adUnitId, RewardedAdLoadCallback rewardedAdLoadCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike the interstitial and rewarded-interstitial loaders, the load callback is not
        // checked here.
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        // The callback may be null here, so the SDK gets a wrapper that forwards only when one was given
        RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                if (rewardedAdLoadCallback != null) {
                    rewardedAdLoadCallback.onAdLoaded(rewardedAd);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (rewardedAdLoadCallback != null) {
                    rewardedAdLoadCallback.onAdFailedToLoad(loadAdError);
                }
            }
        });
    }

    /**
     * A null ad is a no-op. The reward listener is wrapped in RewardListenerDelegate before it
     * reaches the SDK.
     */
    public static final void showRewardedAd(Activity activity, RewardedAd rewardedAd, FullScreenContentCallback fullScreenContentCallback, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
        }
        if (rewardedAd == null) {
            return;
        }
        // A new delegate is created on every show, so each display carries its own wrapped reward
        // listener.
        rewardedAd.show(activity, new RewardListenerDelegate(onUserEarnedRewardListener));
    }

    /**
     * Same pattern as showRewardedAd, with the reward listener wrapped in
     * RewardListenerWrapper.
     */
    public static final void showRewardedInterstitialAd(Activity activity, RewardedInterstitialAd rewardedInterstitialAd, FullScreenContentCallback fullScreenContentCallback, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        }
        if (rewardedInterstitialAd == null) {
            return;
        }
        // Rewarded interstitials use RewardListenerWrapper, whereas rewarded ads use
        // RewardListenerDelegate.
        rewardedInterstitialAd.show(activity, new RewardListenerWrapper(onUserEarnedRewardListener));
    }

    /**
     * All three arguments are required non-null, and the callback goes straight to the SDK without
     * a forwarding wrapper.
     */
    public static final void loadRewardedInterstitialAd(Context context, String adUnitId, RewardedInterstitialAdLoadCallback rewardedInterstitialAdLoadCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(rewardedInterstitialAdLoadCallback, "callback");
        RewardedInterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), rewardedInterstitialAdLoadCallback);
    }

}
