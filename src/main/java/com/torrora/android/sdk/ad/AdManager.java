/*
 * start runs once per Application, which startedIn tracks, and passes the activity to each network
 * helper; Meta is the only network this code gates itself. showRewardedAd picks one network in a
 * fixed order and hands it a RewardedShow. That one object listens to every network's callbacks: a
 * load success leads to the show call, a reward sets a flag, and the close or any load or show
 * failure ends in a single answer to the game's ShowAdListener. Results reach the game only
 * through those callbacks.
 */
package com.torrora.android.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.torrora.android.sdk.listener.ApplovinRewardedAdListener;
import com.torrora.android.sdk.listener.FbRewardedVideoAdListener;
import com.torrora.android.sdk.listener.ShowAdListener;

import dalsarex.AdMobHelper;
import dalsarex.FacebookAdsHelper;
import dalsarex.IronSourceHelper;
import thirdparty.AppLovinHelper;
import thirdparty.TapjoyHelper;
import util.MetaDataUtils;

/**
 * The SDK's ads: starts the ad networks that the manifest sets up, and shows the game's rewarded
 * ad through the one network the app uses.
 */
public final class AdManager {
    /**
     * AdMob is picked for rewarded ads whenever the manifest gives a non-empty value for this key.
     */
    static final String ADMOB_KEY = "com.google.android.gms.ads.APPLICATION_ID";
    /** Meta Audience Network has no key of its own; the app turns it on with this meta-data flag. */
    static final String META_KEY = "MetaAds_Enable";
    /**
     * The Application that the networks were last started for; another activity of the same
     * Application returns early, while a new Application object starts every network again.
     */
    private static Application startedIn;

    private AdManager() {
    }

    /**
     * At the SDK's start, once per application: each helper starts its network where the manifest
     * carries the network's meta-data key (com.google.android.gms.ads.APPLICATION_ID,
     * IronSource_AppKey, Applovin_Enable, Tapjoy_SDK_KEY, MetaAds_Enable), and not where it is absent.
     */
    public static void start(Activity activity) {
        // The check compares identity, so a second call from any activity of the same running app
        // does nothing.
        if (startedIn == activity.getApplication()) {
            return;
        }
        startedIn = activity.getApplication();
        AdMobHelper.initialize(activity);
        IronSourceHelper.initialize(activity);
        AppLovinHelper.init(activity);
        TapjoyHelper.connect(activity);
        // Unlike the other helpers, Meta's is called only when this flag reads true.
        if (MetaDataUtils.getBoolean(activity, META_KEY)) {
            FacebookAdsHelper.initialize(activity);
        }
    }

    /**
     * Loads and shows a rewarded ad of adUnitId through the network the app is set up for (the first
     * of AdMob, ironSource, AppLovin, Meta), and tells listener once how it ended.
     */
    public static void showRewardedAd(Activity activity, String adUnitId, ShowAdListener listener) {
        // Each call gets a fresh RewardedShow, so the rewarded and answered flags never carry over
        // from one ad to the next.
        RewardedShow show = new RewardedShow(activity, adUnitId, listener);
        // An empty unit id fails at once, before any network is asked.
        if (TextUtils.isEmpty(adUnitId)) {
            show.failed("no ad unit");
        } else if (!TextUtils.isEmpty(MetaDataUtils.getString(activity, ADMOB_KEY))) {
            AdMobHelper.loadRewardedAd(activity, adUnitId, show.adMobLoad());
        } else if (IronSourceHelper.initialized) {
            // The listener is set before the load so that onAdReady reaches this show; adUnitId is
            // not passed on this path.
            IronSourceHelper.setRewardedVideoManualListener(show);
            IronSourceHelper.loadRewardedVideo();
        } else if (AppLovinHelper.enabled) {
            AppLovinHelper.loadRewardedAd(activity, adUnitId, show);
        } else if (MetaDataUtils.getBoolean(activity, META_KEY)) {
            FacebookAdsHelper.loadRewardedVideoAd(activity, adUnitId, show);
        } else {
            // With no network matched, the game still hears exactly one FAILED result.
            show.failed("no ad network set up");
        }
    }

    /** One rewarded ad's way through any network's callbacks: loaded leads to shown; rewarded, closed or failed answer. */
    private static final class RewardedShow implements LevelPlayRewardedVideoManualListener,
            ApplovinRewardedAdListener, FbRewardedVideoAdListener {
        private final Activity activity;
        private final String adUnitId;
        private final ShowAdListener listener;
        /**
         * rewarded records that the reward was earned before the close; answered lets the listener
         * hear at most one result, even when a network reports a failure after a close or reports
         * twice.
         */
        private boolean rewarded, answered;

        RewardedShow(Activity activity, String adUnitId, ShowAdListener listener) {
            this.activity = activity;
            this.adUnitId = adUnitId;
            this.listener = listener;
        }

        void failed(String message) {
            answer(ShowAdListener.FAILED, message);
        }

        void closed() {
            // Example: onRewarded and then a close gives REWARDED, and a close with no reward
            // gives CLOSED. A reward that arrives after the close is too late, because answered is
            // already true.
            answer(rewarded ? ShowAdListener.REWARDED : ShowAdListener.CLOSED, "");
        }

        private void answer(int state, String message) {
            if (!answered) {
                answered = true;
                listener.onAdResult(state, message);
            }
        }

        RewardedAdLoadCallback adMobLoad() {
            return new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // The loaded ad is shown at once; its dismissal counts as the close, and the
                    // earned-reward callback sets the flag.
                    AdMobHelper.showRewardedAd(activity, ad, new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            closed();
                        }
                    }, reward -> onRewarded());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    failed(error.getMessage());
                }
            };
        }

        // ironSource (manual loading)
        @Override
        public void onAdReady(AdInfo adInfo) {
            // With manual loading, ready is the signal to show, so loading and showing happen in
            // one pass.
            IronSourceHelper.showRewardedVideo();
        }

        @Override
        public void onAdLoadFailed(IronSourceError error) {
            failed(error.getErrorMessage());
        }

        @Override
        public void onAdOpened(AdInfo adInfo) {
        }

        @Override
        public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
            failed(error.getErrorMessage());
        }

        @Override
        public void onAdClicked(Placement placement, AdInfo adInfo) {
        }

        @Override
        public void onAdRewarded(Placement placement, AdInfo adInfo) {
            onRewarded();
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            closed();
        }

        // AppLovin MAX
        @Override
        public void onAdLoaded(MaxAd ad) {
            // The ad to show is asked for again from MaxRewardedAd.getInstance, with the same unit
            // id and activity.
            AppLovinHelper.showRewardedAd(MaxRewardedAd.getInstance(adUnitId, activity));
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            failed(error.getMessage());
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // In MAX, hiding the full-screen ad is the close, and it gives REWARDED or CLOSED from
            // the flag.
            closed();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            failed(error.getMessage());
        }

        @Override
        public void onAdRevenuePaid(MaxAd ad) {
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            onRewarded();
        }

        // Meta Audience Network
        @Override
        public void onRewardedVideoAdFailedToShow(String message) {
            failed(message);
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onRewarded() {
            // This only sets the flag; the answer waits for the close, so a reward alone never
            // reaches the listener.
            rewarded = true;
        }

        @Override
        public void onRewardedVideoClosed() {
            closed();
        }
    }
}
