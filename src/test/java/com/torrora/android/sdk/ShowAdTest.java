package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.meta;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import dalsarex.IronSourceHelper;
import stubs.ads.AdNetworks;
import thirdparty.AppLovinHelper;

/** The game's show-ad call (QuickGameManager.showAd) through each network the app can be set up for. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ShowAdTest {
    /**
     * The metadata key and value for this run, taken from one networks() row through the
     * constructor.
     */
    private final String key;
    private final Object value;
    private Activity game;
    /**
     * Each show-ad callback is recorded here as state, a space, then message.
     */
    private final List<String> heard = new ArrayList<>();

    public ShowAdTest(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Each run is named by its metadata key, which shows the failing network in test reports.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> networks() {
        return List.of(new Object[]{"com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-0000000000000000~0000000000"},
                new Object[]{"IronSource_AppKey", "is-key"},
                new Object[]{"Applovin_Enable", true},
                new Object[]{"MetaAds_Enable", true});
    }

    @Before
    public void setUp() {
        // These fields are static, so they are cleared here to keep one run's fill, reward or init
        // flag out of the next run.
        AdNetworks.reset();
        IronSourceHelper.initialized = false;
        AppLovinHelper.enabled = false;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        meta(key, value);
        QuickGameManager.getInstance().onCreate(game);
        AdsTest.idle();
    }

    private String showAd() throws InterruptedException {
        QuickGameManager.getInstance().showAd(game, "rewarded-unit", (state, message) -> heard.add(state + " " + message));
        // The call answers asynchronously, so the test waits for the first callback and then idles
        // again; a second report would then make the size check fail.
        await(() -> !heard.isEmpty());
        AdsTest.idle();
        assertEquals(1, heard.size());
        return heard.get(0);
    }

    @Test
    public void anAdWatchedToTheEndRewardsTheGame() throws Exception {
        AdNetworks.fill = true;
        AdNetworks.rewardNext();
        // State 1 with an empty message yields "1 ", with the trailing space from the joining
        // format.
        assertEquals("1 ", showAd());
    }

    @Test
    public void anAdClosedEarlyGivesNoReward() throws Exception {
        AdNetworks.fill = true;
        assertEquals("2 ", showAd());
    }

    @Test
    public void aLoadWithoutFillFails() throws Exception {
        // Fill is left unset after the reset, so the load reports state 3 with the message "no
        // fill".
        assertEquals("3 no fill", showAd());
    }
}
