/*
 * Drives the SDK's in-app payment flow end to end against a local stub server and a fake Play
 * store, and checks what the game's payment callback hears. Before each test the server starts,
 * the fake store is cleared, the SDK is created on a bare activity and a fresh guest is logged in;
 * teardown stops the server, restores the listeners it replaced and logs out. A test calls pay,
 * which only starts a pay screen intent, then builds that screen with Robolectric and waits on the
 * main looper for the expected callbacks. The heard list keeps callbacks and receipts in arrival
 * order, so assertions compare it by position.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.PlayStore;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.model.QGUserHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import billing.PayRequests;
import loading.WaitingDialog;
import network.HttpClient;
import network.RequestCallback;
import network.RequestError;
import pay.PayCallback;
import quadevan.SharedOrderManager;
import renlaro.UserDataManager;
import stubs.server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private SdkServer server;
    private Activity game;
    /**
     * The purchase listener the SDK had before setUp swapped in the recording one, kept so
     * tearDown can put it back.
     */
    private PayCallback analytics;
    /** What the game heard, in order. */
    private final List<String> heard = new ArrayList<>();

    /**
     * Records each callback as one space-separated line; success lines carry orderNo as the third
     * word, which tests split out as the server's order number.
     */
    private final QuickGameManager.QGPaymentCallback payCallback = new QuickGameManager.QGPaymentCallback() {
        @Override
        public void onPaySuccess(String orderId, String orderNo, String goodsId, String extraParams) {
            heard.add("success " + orderId + " " + orderNo + " " + goodsId);
        }

        @Override
        public void onPayCancel(String orderId, String orderNo, String goodsId) {
            heard.add("cancel " + orderNo);
        }

        @Override
        public void onPayFailed(String orderId, String orderNo, String errorMessage) {
            heard.add("failed " + errorMessage);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Started first because the guest registration below and every pay call post to this
        // server.
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        PlayStore.reset();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        QuickGameManager.getInstance().onCreate(game);
        analytics = SdkContextHolder.getInstance().purchaseListener;
        // Replaces the purchase listener so each purchase handed to it is recorded as "receipt"
        // plus its first product id, after the pay callback's line in the success case.
        SdkContextHolder.getInstance().purchaseListener = (orderId, orderNo, sandbox, purchase) ->
                heard.add("receipt " + purchase.getProducts().get(0));
        // One-element array so the anonymous callback can hand the reply out; await polls it while
        // running the main looper.
        final JSONObject[] login = new JSONObject[1];
        HttpClient.post("/v1/user/registerVisitor", null, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                login[0] = result;
            }

            @Override
            public void onFailed(RequestError error) {
                throw new AssertionError(error.toString());
            }
        });
        await(() -> login[0] != null);
        // Logs the guest in from the reply's data field; later pay calls and uid() read the user
        // stored here.
        UserDataManager.INSTANCE.parseLoginData(login[0].optString("data"), 1);
    }

    @After
    public void tearDown() {
        server.stop();
        // SdkContextHolder and PlayStore outlive a single test, so every field changed in setUp or
        // a test is restored here.
        SdkContextHolder.getInstance().purchaseListener = analytics;
        SdkContextHolder.getInstance().sdkCallback = null;
        SdkContextHolder.getInstance().logout(game);
        PlayStore.reset();
    }

    /**
     * Every order carries the same game order id, game-7, which success lines echo back as
     * orderId.
     */
    private static QGOrderInfo order(String goodsId, String skuType) {
        QGOrderInfo order = new QGOrderInfo();
        order.setProductOrderId("game-7");
        order.setGoodsId(goodsId);
        order.setAmount(4.99);
        order.setOrderSubject("100 gems");
        order.setSuggestCurrency("USD");
        order.setSkuType(skuType);
        return order;
    }

    /** The game's pay call; returns the pay screen it starts. */
    private Intent pay(QGOrderInfo order) {
        QGRoleInfo role = new QGRoleInfo();
        role.setRoleId("role-1");
        QuickGameManager.getInstance().pay(game, order, role, payCallback);
        // The pay screen is not run here; only its started intent is returned, and callers must
        // build the activity themselves.
        return shadowOf(game).getNextStartedActivity();
    }

    /** The activity of intent, for the test to run as Android would. */
    @SuppressWarnings("unchecked")
    private static ActivityController<?> screen(Intent intent) throws Exception {
        // Loads whatever class the intent names, so a test builds the screen pay actually chose
        // rather than a fixed one.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent);
    }

    private static String uid() {
        return UserDataManager.userData.getUid();
    }

    @Test
    public void aPaidPurchaseIsVerifiedConsumedAndReported() throws Exception {
        PlayStore.addProduct("gem_100", "inapp");
        // Makes the fake store complete the next purchase; the unpaid test leaves this out and
        // expects a cancel instead.
        PlayStore.payNext();
        screen(pay(order("gem_100", "inapp"))).setup();
        // Two entries are expected: the success callback first, then the receipt.
        await(() -> heard.size() == 2);

        // For "success game-7 QG… gem_100", word index 2 is the order number the server issued.
        String orderNo = heard.get(0).split(" ")[2];
        assertEquals("success game-7 " + orderNo + " gem_100", heard.get(0));
        assertEquals("receipt gem_100", heard.get(1));
        // Paid on the server, consumed from the store, and no longer found among locally saved
        // orders.
        assertTrue(server.isPaid(orderNo));
        assertTrue(PlayStore.owned().isEmpty());
        assertNull(SharedOrderManager.getInstance().findOrder(orderNo));
    }

    @Test
    public void anUnpaidPurchaseScreenCancelsThePayment() throws Exception {
        PlayStore.addProduct("gem_100", "inapp");
        screen(pay(order("gem_100", "inapp"))).setup();
        await(() -> !heard.isEmpty());

        // Cancel lines carry only orderNo; the QG prefix shows the server had issued an order
        // before the screen cancelled.
        String orderNo = heard.get(0).substring("cancel ".length());
        assertTrue(orderNo.startsWith("QG"));
        assertFalse(server.isPaid(orderNo));
        assertTrue(PlayStore.owned().isEmpty());
    }

    @Test
    public void backOnTheWaitBeforePlayOpensCancels() throws Exception {
        PlayStore.addProduct("gem_100", "inapp");
        // Shown but not yet idle: the pay screen has asked Play to connect, no more.
        ActivityController<?> screen = screen(pay(order("gem_100", "inapp"))).create().start().postCreate(null).resume();
        // Finds the waiting dialog among the screen's fragments and presses back on it before Play
        // has answered.
        for (Fragment fragment : ((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaitingDialog) {
                ((DialogFragment) fragment).getDialog().onBackPressed();
            }
        }
        // Runs one task at a time instead of idling, so the finishing check happens as soon as the
        // cancel arrives.
        while (heard.isEmpty()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // When back comes before Play opens, the expected cancel carries null as its orderNo.
        assertEquals("[cancel null]", heard.toString());
    }

    @Test
    public void anOrderWithoutCurrencyFails() throws Exception {
        QGOrderInfo order = order("gem_100", "inapp");
        order.setSuggestCurrency("");
        // Empty currency fails at once: heard is checked without awaiting and no pay screen is
        // started.
        QuickGameManager.getInstance().pay(game, order, new QGRoleInfo(), payCallback);

        assertEquals("[failed orderSubject or suggestCurrency is empty]", heard.toString());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void theServerRefusesAPurchaseOfAnOrderItDoesNotKnow() throws Exception {
        PlayStore.addProduct("gem_100", "inapp");
        // Leaves an unconsumed purchase for this user under an order number the server never
        // issued; the server is expected to refuse it and the token stays owned.
        String token = PlayStore.buy("gem_100", "inapp", true, uid(), "QG99999999");
        screen(pay(order("gem_100", "inapp"))).setup();
        await(() -> !heard.isEmpty());

        assertEquals("[failed order not found]", heard.toString());
        assertTrue(PlayStore.owned().containsKey(token));
    }

    @Test
    public void withoutProductDetailsTheV4ScreenPays() throws Exception {
        PlayStore.addProduct("gem_100", "inapp");
        // With product details unsupported, the first screen finishes and starts a second one,
        // which the test builds to complete the payment.
        PlayStore.setProductDetailsSupported(false);
        PlayStore.payNext();
        ActivityController<?> v5 = screen(pay(order("gem_100", "inapp"))).setup();
        assertTrue(v5.get().isFinishing());
        screen(shadowOf(v5.get()).getNextStartedActivity()).setup();
        await(() -> heard.size() == 2);

        String orderNo = heard.get(0).split(" ")[2];
        assertEquals("success game-7 " + orderNo + " gem_100", heard.get(0));
        assertTrue(server.isPaid(orderNo));
        assertTrue(PlayStore.owned().isEmpty());
    }

    @Test
    public void anOwnedSubscriptionIsAcknowledgedAndTheGameToldOfIt() throws Exception {
        final List<String> subs = new ArrayList<>();
        // Subscriptions are reported through sdkCallback's onGooglePlaySub rather than the pay
        // callback; tearDown clears it.
        SdkContextHolder.getInstance().sdkCallback = new core.DefaultSDKCallback() {
            @Override
            public void onGooglePlaySub(String goodsId, String orderNo, boolean isAutoRenewing, boolean isAcknowledged) {
                subs.add(goodsId + " " + isAutoRenewing + " " + isAcknowledged);
            }
        };
        PlayStore.addProduct("vip_month", "subs");
        String token = PlayStore.buy("vip_month", "subs", true, null, null);
        screen(pay(order("vip_month", "subs"))).setup();
        await(() -> !heard.isEmpty() && !subs.isEmpty());

        // An owned subscription fails the new purchase, yet is acknowledged and reported as
        // auto-renewing and acknowledged.
        assertEquals("[failed you already had the sku]", heard.toString());
        assertEquals("[vip_month true true]", subs.toString());
        assertTrue(PlayStore.isAcknowledged(token));
    }

    @Test
    public void atLoginUnfinishedPurchasesAreVerifiedAndFinished() throws Exception {
        final List<String> orderNos = new ArrayList<>();
        // Creates two real orders on the server, waiting for each reply in turn so orderNos keeps
        // gem_100 first.
        for (String goodsId : new String[]{"gem_100", "gem_500"}) {
            PayRequests.createOrder(order(goodsId, "inapp"), new QGRoleInfo(), new RequestCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    orderNos.add(result.optJSONObject("data").optString("orderNo"));
                }

                @Override
                public void onFailed(RequestError error) {
                    throw new AssertionError(error.toString());
                }
            });
            // Waits for one order after gem_100 and two after gem_500.
            await(() -> orderNos.size() == (goodsId.equals("gem_100") ? 1 : 2));
        }
        // An earlier run stored the first order and stopped after Play took both payments.
        QGOrderInfo stored = order("gem_100", "inapp");
        stored.setQkOrderNo(orderNos.get(0));
        // Only the first order is saved locally, so only it yields success and receipt lines; the
        // second is expected to be paid on the server silently.
        SharedOrderManager.getInstance().orderInfo = stored;
        SharedOrderManager.getInstance().saveOrder(orderNos.get(0));
        PlayStore.buy("gem_100", "inapp", true, uid(), orderNos.get(0));
        PlayStore.buy("gem_500", "inapp", true, uid(), orderNos.get(1));
        // Recovery at login reports through payListener, because no pay call has set a callback.
        SdkContextHolder.getInstance().payListener = payCallback;

        QGUserHolder loggedIn = new QGUserHolder();
        loggedIn.setStateCode(1);
        // Passing stateCode 1 to onLoginFinished, as the login screens do on success, starts the
        // check of unfinished purchases.
        SdkContextHolder.getInstance().onLoginFinished(loggedIn);
        await(() -> PlayStore.owned().isEmpty() && heard.size() == 2);

        assertEquals("[success game-7 " + orderNos.get(0) + " gem_100, receipt gem_100]", heard.toString());
        assertTrue(server.isPaid(orderNos.get(0)) && server.isPaid(orderNos.get(1)));
        assertNull(SharedOrderManager.getInstance().findOrder(orderNos.get(0)));
    }

    @Test
    public void aPreRegistrationRewardIsBoundToTheAccount() throws Exception {
        PlayStore.buy("prereg_gift", "inapp", false, null, null);
        QuickGameManager.getInstance().checkGooglePreRegister(game, () -> heard.add("pre-registered"));
        await(() -> !heard.isEmpty());

        assertEquals("[pre-registered]", heard.toString());
        // Default true means only a stored false passes, so the flag must have been written.
        assertFalse(game.getSharedPreferences("preRegistration", 0).getBoolean("preRegistration", true));
        assertTrue(PlayStore.owned().isEmpty());
    }
}
