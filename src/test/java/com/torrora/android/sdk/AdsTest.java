/*
 * Tests the SDK's ad network start-up, lifecycle forwarding, interstitials, banners, Tapjoy
 * currency and Play goods queries. The networks are stub classes whose shared AdNetworks.calls
 * list records each SDK call, and whose fill flag decides whether ads load. Manifest meta-data set
 * through meta picks which networks QuickGameManager.onCreate starts. Callbacks arrive on the main
 * looper, so each test idles it before asserting. Dynamic-proxy listeners and Tapjoy's log tags
 * turn what happened into ordered strings for the assertions.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.await;
import static com.torrora.android.sdk.SdkTestSupport.meta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;
import com.applovin.mediation.MaxAdViewAdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJEntryPoint;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSegment;
import com.tapjoy.Tapjoy;
import com.torrora.android.sdk.listener.ApplovinInterstitialAdListener;
import com.torrora.android.sdk.listener.FbInterstitialAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import dalsarex.AdMobHelper;
import dalsarex.FacebookAdsHelper;
import dalsarex.IronSourceHelper;
import stubs.ads.AdNetworks;
import stubs.server.SdkServer;
import thirdparty.AppLovinHelper;
import thirdparty.TapjoyHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<Activity> controller;
    private Activity game;
    /** What the listeners heard, in order. */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // The stub state and the helpers' static flags outlive a test, so they are reset before
        // each activity is built.
        AdNetworks.reset();
        IronSourceHelper.initialized = false;
        AppLovinHelper.enabled = false;
        controller = Robolectric.buildActivity(Activity.class).setup();
        game = controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listener of the interface that puts "name method" (and its text and number arguments) into heard. */
    private <T> T recorder(Class<T> type, String name) {
        // Implements any listener interface with a proxy that records each call as the name, the
        // method and then every String or Number argument in order. For example, onEarnedCurrency
        // with "Coins" and 5 becomes "earned onEarnedCurrency Coins 5". Other arguments are
        // dropped, a null args array counts as no arguments, and every call returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(name).append(' ').append(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof String || arg instanceof Number) {
                    event.append(' ').append(arg);
                }
            }
            heard.add(event.toString());
            return null;
        }));
    }

    private void startWithEveryNetwork() {
        // Sets the manifest keys for all six networks before onCreate reads them.
        meta("com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-0000000000000000~0000000000");
        meta("IronSource_AppKey", "is-key");
        meta("ISAdQuality_TestMode", true);
        meta("Applovin_Enable", true);
        meta("Tapjoy_SDK_KEY", "tj-key");
        meta("MetaAds_Enable", true);
        QuickGameManager.getInstance().onCreate(game);
        // Network start-up is posted to the main looper, so idling runs it.
        idle();
    }

    @Test
    public void theSdkStartsEachNetworkWhoseKeyTheManifestSetsOnce() {
        startWithEveryNetwork();
        // A second onCreate adds no calls: the expected list names each network once.
        QuickGameManager.getInstance().onCreate(game);

        assertEquals(List.of("MobileAds.initialize", "IronSource.init is-key", "IronSourceAdQuality.initialize testMode=true",
                "AppLovinSdk.initializeSdk max", "Tapjoy.connect tj-key {}", "AudienceNetworkAds.initialize"), AdNetworks.calls);
        assertTrue(IronSourceHelper.initialized);
        assertTrue(AppLovinHelper.enabled);
        assertTrue(Tapjoy.isConnected());
    }

    @Test
    public void withoutKeysNoNetworkStartsAndTheGamesAdFails() {
        QuickGameManager.getInstance().onCreate(game);
        // Without keys, pausing and resuming the activity forwards nothing, and showAd reports
        // state 3 with its message to the game callback.
        controller.pause().resume();
        QuickGameManager.getInstance().showAd(game, "rewarded-unit", (state, message) -> heard.add(state + " " + message));
        idle();

        assertEquals(List.of(), AdNetworks.calls);
        assertFalse(IronSourceHelper.initialized || AppLovinHelper.enabled || Tapjoy.isConnected());
        assertEquals(List.of("3 no ad network set up"), heard);
    }

    @Test
    public void ironSourcePausesAndResumesWithTheActivity() {
        meta("IronSource_AppKey", "is-key");
        QuickGameManager.getInstance().onCreate(game);
        // The start-up calls are cleared so that only the lifecycle calls remain.
        AdNetworks.calls.clear();

        controller.pause().resume();

        assertEquals(List.of("IronSource.onPause", "IronSource.onResume"), AdNetworks.calls);
    }

    @Test
    public void interstitialsLoadAndShowThroughEachNetworksHelper() {
        startWithEveryNetwork();
        // Makes the stub networks deliver ads, so each load reaches its loaded callback.
        AdNetworks.fill = true;

        AdMobHelper.loadInterstitialAd(game, "admob-unit", new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The AdMob ad is shown as soon as it loads, so its show and dismiss events come
                // first in heard.
                AdMobHelper.showInterstitialAd(game, ad, new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        heard.add("admob shown");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        heard.add("admob closed");
                    }
                });
            }
        });
        // Idling after each network keeps the events of one network together and in order.
        idle();
        FacebookAdsHelper.loadInterstitialAd(game, "meta-placement", recorder(FbInterstitialAdListener.class, "meta"));
        idle();
        AppLovinHelper.loadInterstitialAd(game, "max-unit", recorder(ApplovinInterstitialAdListener.class, "max"));
        idle();
        IronSourceHelper.setInterstitialListener(recorder(LevelPlayInterstitialListener.class, "ironsource"));
        IronSourceHelper.loadInterstitial();
        idle();
        IronSourceHelper.showInterstitial();
        idle();

        assertEquals(List.of("admob shown", "admob closed", "meta onAdShowed ", "meta onAdClosed",
                "max onAdLoaded", "max onAdDisplayed", "max onAdHidden",
                "ironsource onAdReady", "ironsource onAdOpened", "ironsource onAdShowSucceeded", "ironsource onAdClosed"), heard);
    }

    @Test
    public void bannersLoadIntoTheGivenContainer() {
        startWithEveryNetwork();
        AdNetworks.fill = true;
        FrameLayout container = new FrameLayout(game);

        AdView adMobBanner = new AdView(game);
        container.addView(adMobBanner);
        AdMobHelper.loadBannerAd(adMobBanner, new AdListener() {
            @Override
            public void onAdLoaded() {
                heard.add("admob onAdLoaded");
            }
        });
        FacebookAdsHelper.loadBannerAd(game, "meta-placement", AdSize.BANNER_HEIGHT_50, container);
        IronSourceHelper.createBannerAd(game, container, ISBannerSize.BANNER, recorder(LevelPlayBannerListener.class, "ironsource"));
        AppLovinHelper.loadBannerAd(game, "max-unit", 150, container, recorder(MaxAdViewAdListener.class, "max"));
        // The AdMob view is added by the test itself, while the other three helpers add their own
        // banner views to the container.
        idle();

        List<String> banners = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            banners.add(container.getChildAt(i).getClass().getName());
        }
        // ironSource puts its banner behind the others
        assertEquals(List.of("com.ironsource.mediationsdk.IronSourceBannerLayout", "com.google.android.gms.ads.AdView",
                "com.facebook.ads.AdView", "com.applovin.mediation.ads.MaxAdView"), banners);
        // The Meta banner is given no listener, so its load is checked through the stub call log
        // instead of heard.
        assertTrue(AdNetworks.calls.contains("AudienceNetwork AdView.loadAd"));
        assertEquals(List.of("admob onAdLoaded", "ironsource onAdLoaded", "max onAdLoaded"), heard);
    }

    @Test
    public void tapjoyKeepsTheCurrencyAndRequestsPlacements() {
        meta("Tapjoy_SDK_KEY", "tj-key");
        QuickGameManager.getInstance().onCreate(game);
        idle();
        // Clearing the log after start-up leaves only the currency and placement messages under
        // the Tapjoy tags.
        ShadowLog.clear();
        AdNetworks.fill = true;

        TapjoyHelper.setEarnedCurrencyListener(recorder(TJEarnedCurrencyListener.class, "earned"));
        TapjoyHelper.setUserId("100001", null);
        TapjoyHelper.setUserSegment(TJSegment.VIP);
        TapjoyHelper.awardCurrency(10);
        // The balance goes from 10 to 7 after spending 3. Spending 100 then fails with "balance
        // too low", and the balance stays at 7.
        TapjoyHelper.spendCurrency(3);
        TapjoyHelper.spendCurrency(100);
        idle();
        // An offer adds 5, so the balance query reports 7 + 5 = 12.
        Tapjoy.earnFromOffer(5);
        TapjoyHelper.getCurrencyBalance(recorder(TJGetCurrencyBalanceListener.class, "balance"));
        TapjoyHelper.requestPlacement(game, "store", recorder(TJPlacementListener.class, "caller"), TJEntryPoint.ENTRY_POINT_STORE);
        idle();

        assertEquals(List.of("[Tapjoy][Pay] onAwardCurrencyResponse  currencyName  Coins   currencyAmount   10",
                "[Tapjoy][Pay] onSpendCurrencyResponse  mCurrencyName  Coins   spentAmount   7",
                "[Tapjoy][Pay] onSpendCurrencyResponseFailure  error  balance too low"), messages("QGTapjoy"));
        assertEquals(List.of("onSetUserIDSuccess", "Coins ret 12", "onRequestSuccess placeName store",
                "onContentReady placeName store"), messages("QGTapjoyImpl"));
        assertEquals(List.of("earned onEarnedCurrency Coins 5", "balance onRetrieveCurrencyBalance Coins 12",
                "caller onRequestSuccess", "caller onContentReady"), heard);
        assertTrue(AdNetworks.calls.contains("Tapjoy.setUserSegment VIP"));

        Tapjoy.reset();
        // heard already holds four entries, so the failure recorded after Tapjoy.reset is at index
        // 4.
        TapjoyHelper.requestPlacement(game, "store", recorder(TJPlacementListener.class, "caller"), null);
        assertEquals("caller onRequestFailure", heard.get(4));
    }

    /**
     * Collects, in order, the messages that ShadowLog captured under the given tag.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void goodsQueryAsksGooglePlayForTheServersGoods() throws Exception {
        SdkServer server = SdkServer.start(SdkServer.DEFAULT_PORT);
        try {
            QuickGameManager.getInstance().onCreate(game);
            // The server lists two goods, and Play is given both as in-app products.
            server.setGoods("gem_100", "gem_500");
            PlayStore.reset();
            PlayStore.addProduct("gem_100", "inapp");
            PlayStore.addProduct("gem_500", "inapp");
            List<List<SkuDetails>> answer = new ArrayList<>();

            QuickGameManager.getInstance().queryGoods(answer::add);
            // queryGoods answers through its callback on another path, so the test waits until the
            // list has an entry.
            await(() -> !answer.isEmpty());

            List<String> ids = new ArrayList<>();
            for (SkuDetails details : answer.get(0)) {
                ids.add(details.getSku());
            }
            // The returned SKUs match the server's goods in the same order.
            assertEquals(List.of("gem_100", "gem_500"), ids);
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop();
        }
    }
}
