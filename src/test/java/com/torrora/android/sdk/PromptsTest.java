/*
 * Exercises the SDK's own prompt screens: the update prompt started by init, the star-rating
 * review screen, the notification permission request after login, and the two ad-consent screens.
 * Server, activity, answer and initSdk come from ThirdPartyTestBase. Each test configures the stub
 * server or the fake environment, triggers the SDK, then builds the started intent's activity with
 * Robolectric and drives its views. Results are read from the answer map, started intents, shared
 * preferences and the fake tracking libraries.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.loginGuest;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrora.android.sdk.activity.CheckActivity;
import com.torrora.android.sdk.activity.DMAOptionActivity;
import com.torrora.android.sdk.activity.DMAOptionUserCenterActivity;
import com.torrora.android.sdk.activity.GPReviewActivity;
import com.torrora.android.sdk.firebase.NotificationRequestActivity;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest extends ThirdPartyTestBase {

    /**
     * Fails unless initSdk's first started activity is the update prompt; returns that prompt
     * built from the same intent, so it carries the extras init put in.
     */
    private CheckActivity openUpdatePrompt() throws Exception {
        initSdk();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CheckActivity.class, started).setup().get();
    }

    @Test
    public void aNewerVersionOpensTheUpdatePromptWhichOpensTheDownloadOrCloses() throws Exception {
        // 2.0.1 is newer than the app's 1.0 shown below, and the final false leaves the update
        // optional, so init still reports success.
        server.setVersion("2.0.1", "https://example.com/game.apk", false);
        CheckActivity prompt = openUpdatePrompt();
        await(() -> answer.containsKey("init"));
        assertEquals(true, answer.get("init"));
        assertEquals("New version: 2.0.1", ((TextView) prompt.findViewById(R.id.qg_txt_new_version)).getText().toString());
        assertEquals("Current version: 1.0", ((TextView) prompt.findViewById(R.id.qg_txt_cur_version)).getText().toString());

        // Update now opens the server's download URL; later only finishes the prompt.
        prompt.findViewById(R.id.qg_btn_update_now).performClick();
        Intent download = shadowOf(prompt).getNextStartedActivity();
        assertEquals("https://example.com/game.apk", download.getDataString());
        prompt.findViewById(R.id.qg_btn_update_later).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void aForcedUpdateHoldsTheGameAndCannotBePassed() throws Exception {
        // A forced update with a Play Store link: init must not report, and the prompt must ignore
        // back.
        server.setVersion("1.1", "https://play.google.com/store/apps/details?id=other", true);
        CheckActivity prompt = openUpdatePrompt();
        // Idles so any pending init answer would already have arrived before asserting there is
        // none.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answer.containsKey("init"));

        prompt.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(prompt.isFinishing());
        prompt.findViewById(R.id.qg_btn_update_now).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        // For a Play link the prompt opens the store app on its own package instead of the given
        // URL.
        assertEquals("market://details?id=" + prompt.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        prompt.findViewById(R.id.qg_btn_update_later).performClick();
        // Later on a forced prompt kills the process rather than finishing the screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anEqualVersionOpensNoPrompt() throws Exception {
        // The server's default version matches the app's, so init succeeds and starts nothing.
        initSdk();
        assertEquals(true, answer.get("init"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Sets the finish callback, rates and confirms, then idles so any launched review flow has
     * run.
     */
    private GPReviewActivity rate(float stars) {
        GPReviewActivity.setCallBackListener(() -> answer.put("reviewed", true));
        GPReviewActivity review = Robolectric.buildActivity(GPReviewActivity.class).setup().get();
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(stars);
        ((Button) review.findViewById(R.id.btn_ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return review;
    }

    @Test
    public void fiveStarsLaunchThePlayReviewFlow() {
        // Installs the Play Store package so a five-star rating has a store to launch; launched is
        // static, so it is cleared first.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        ReviewManagerFactory.launched.clear();
        GPReviewActivity review = rate(5);

        assertTrue(review.isFinishing());
        assertEquals(1, ReviewManagerFactory.launched.size());
        assertEquals(true, answer.get("reviewed"));
    }

    @Test
    public void fewerStarsOnlyClose() {
        ReviewManagerFactory.launched.clear();
        GPReviewActivity review = rate(3);

        assertTrue(review.isFinishing());
        assertTrue(ReviewManagerFactory.launched.isEmpty());
        assertNull(answer.get("reviewed"));
    }

    @Test
    public void afterLoginAndroid13AsksForTheNotificationPermission() throws Exception {
        // Logging in a guest is expected to start the notification request screen next.
        loginGuest();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationRequestActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<NotificationRequestActivity> prompt = Robolectric.buildActivity(NotificationRequestActivity.class, started).setup();
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"},
                shadowOf(prompt.get()).getLastRequestedPermission().requestedPermissions);
        // Answers the request with PERMISSION_GRANTED (0); the screen then finishes.
        prompt.get().onRequestPermissionsResult(240307, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{0});
        assertTrue(prompt.get().isFinishing());
    }

    @Test
    public void theConsentScreenAtStartPassesTheChoiceOnAndBackDeclinesIt() throws Exception {
        // With an Adjust token and an AppsFlyer key configured, init's first started activity is
        // expected to be the consent screen.
        server.setTools("adjusttoken1", "af-dev-key", null, null, null);
        initSdk();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DMAOptionActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(Adjust.isEnabled()); // Adjust waits for the choice

        ActivityController<DMAOptionActivity> screen = Robolectric.buildActivity(DMAOptionActivity.class, started).setup();
        // Back counts as declining: both choices are stored false, the screen is marked shown, and
        // each tracker gets the refusal.
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        SharedPreferences choice = activity.getSharedPreferences("SDK_DMA_OPTION", 0);
        assertFalse(choice.getBoolean("ad_personalization", true));
        assertFalse(choice.getBoolean("user_data", true));
        assertTrue(choice.getBoolean("had_show", false));
        assertEquals("adjusttoken1", Adjust.getConfig().appToken);
        // Checks the latest third-party sharing call, where declined options are sent as "0".
        Map<String, String> dmaOptions = Adjust.sharing.get(Adjust.sharing.size() - 1).granularOptions.get("google_dma");
        assertEquals("0", dmaOptions.get("ad_personalization"));
        assertEquals("0", dmaOptions.get("ad_user_data"));
        assertEquals(false, AppsFlyerLib.getInstance().getConsentData().hasConsentForAdsPersonalization);
        assertEquals(false, AppsFlyerLib.getInstance().getConsentData().hasConsentForDataUsage);
        assertEquals(false, FirebaseCrashlytics.getInstance().getCollectionEnabled());
    }

    @Test
    public void theUserCenterConsentScreenStoresTheTickedBoxes() {
        // Built directly, without init, to test only the stored choice.
        Activity screen = Robolectric.buildActivity(DMAOptionUserCenterActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.cb_option_ad)).setChecked(false);
        // Unticking only the ad box and continuing stores ad_personalization false and user_data
        // true.
        screen.findViewById(R.id.btn_continue).performClick();

        SharedPreferences choice = activity.getSharedPreferences("SDK_DMA_OPTION", 0);
        assertTrue(screen.isFinishing());
        assertFalse(choice.getBoolean("ad_personalization", true));
        assertTrue(choice.getBoolean("user_data", false));
        assertEquals(false, AppsFlyerLib.getInstance().getConsentData().hasConsentForAdsPersonalization);
    }
}
