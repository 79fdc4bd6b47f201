/*
 * Runs one Google Play purchase screen, from an order stored in SharedOrderManager to a result
 * reported to the game's pay listener. onCreate checks the order and lists the user's existing
 * purchases. handlePendingPurchases either re-verifies a matching owned purchase or calls
 * querySkuDetails, which creates a server order. onOrderCreated then launches the billing flow. A
 * completed purchase goes to presenter.verifyPurchase, and onVerifyResult acknowledges or consumes
 * it before success is reported. Most exits go through dismissAndFinish, and cancelOnBack decides
 * whether the back key cancels.
 */
package com.torrora.android.sdk.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.R;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.mvp.MvpBaseActivity;

import billing.BillingView;
import billing.PayRequests;
import billing.PresenterOrderCallback;
import billing.SkuDetailsLoader;
import billing.VerifyPresenter;

import core.DefaultSDKCallback;
import renlaro.UserDataManager;

import loading.WaitingDialog;

import network.RequestError;

import payment.GooglePayV4Helper;

import quadevan.SharedOrderManager;
import quadevan.PurchasesLoader;

import report.EventReporter;

import java.util.List;

/**
 * Implements BillingView so the presenter and PresenterOrderCallback can report order creation and
 * verification results back through onOrderCreated, onOrderError, onVerifyResult and
 * onVerifyError.
 */
public class GoogleBillingV4Activity extends MvpBaseActivity<VerifyPresenter> implements WaitingDialog.CancelListener, BillingView {

    private static final String TAG = "QGPayBillingV4Act";

    private QGOrderInfo orderInfo;
    private QGRoleInfo roleInfo;

    /**
     * 调用 launchBillingFlow 前为 true，此时 onCancelRequested 会取消支付
     */
    private boolean cancelOnBack = true;
    /**
     * 单机游戏单笔订单验证 signature 需要使用 单机游戏类型
     */
    private String validateCertificateType = "SIGNATURE-V3";

    /**
     * 是否是inapp 一次性商品
     */
    private boolean isInapp = true;
    /**
     * 是否是单机游戏
     */
    private boolean isSinglePlayerGame = false;
    /**
     * Passes no extras: the order and role must already be stored in SharedOrderManager, or
     * onCreate fails at once.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GoogleBillingV4Activity.class));
    }

    @Override
    public VerifyPresenter createPresenter() {
        return new VerifyPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);

        // Order and role come from the shared singleton, not from the intent.
        orderInfo = SharedOrderManager.getInstance().orderInfo;
        roleInfo = SharedOrderManager.getInstance().roleInfo;
        if (orderInfo == null || roleInfo == null) {
            if(SdkContextHolder.getInstance().getPayListener() != null){
                // failPayment is not used here because it reads ids from orderInfo, which may be
                // null at this point.
                SdkContextHolder.getInstance().getPayListener().onPayFailed("", "", "orderInfo or roleInfo is null");
            }
            dismissAndFinish();
            return;
        }
        // The certificate type is chosen in order: the default is SIGNATURE-V3, "subs" switches it
        // to SUBSCRIPTIONS-V3 and clears isInapp, and a single-player game overrides both. For
        // example, a single-player subscription ends with isInapp false and type
        // SINGLEPLAYERGAME-V3.
        isSinglePlayerGame = UserDataManager.initData.getProductConfig().isSingleGame();
        if("subs".equals(orderInfo.getSkuType())){
            validateCertificateType = "SUBSCRIPTIONS-V3";
            isInapp = false;
        }
        if(isSinglePlayerGame){
            validateCertificateType = "SINGLEPLAYERGAME-V3";
        }


        // orderInfo is known to be non-null from here on, so failPayment can report its ids.
        if(TextUtils.isEmpty(orderInfo.getOrderSubject())){
            Log.e(TAG, "orderInfo orderSubject is null");
            failPayment("orderInfo orderSubject is null");
            return;
        }
        if(TextUtils.isEmpty(orderInfo.getSuggestCurrency())){
            Log.e(TAG, "orderInfo suggestCurrency is null");
            failPayment("orderInfo suggestCurrency is null");
            return;
        }

        // When this switch is on, the pay event and success are reported without any billing,
        // order or verification, and plain finish() is enough because no loading dialog has been
        // shown yet.
        if(UserDataManager.initData.getProductConfig().getAdZhifuSwt()){
            Log.d(TAG, "pay report test " + orderInfo);
            EventReporter.reportPay(String.valueOf(orderInfo.getAmount()),
                    orderInfo.getProductOrderId(), "", orderInfo.getGoodsId(),
                    orderInfo.getOrderSubject(), orderInfo.getSuggestCurrency(), null);

            if(SdkContextHolder.getInstance().getPayListener() != null){
                SdkContextHolder.getInstance().getPayListener().onPaySuccess(orderInfo.getProductOrderId(),
                        orderInfo.getQkOrderNo(), orderInfo.getGoodsId(),
                        orderInfo.getExtrasParams());
            }
            finish();
            return;
        }

        orderInfo.changeType(30);
        // The loading shown here stays up through the purchase query and order creation, and is
        // dismissed in onOrderCreated or dismissAndFinish.
        showLoading("");

        Log.d("QGPayGPV4Helper", "query pendingPurchase");
        // Runs once the billing client is connected and lists purchases of the kind isInapp
        // selects, so an earlier purchase of this goods id can be settled first.
        GooglePayV4Helper.INSTANCE.executeWhenConnected(this, new PurchasesLoader(this.isInapp, new GooglePayV4Helper.ResultCallback<List<Purchase>>() {

            @Override
            public void onSuccess(List<Purchase> purchaseList) {
                handlePendingPurchases(purchaseList);
            }

            @Override
            public void onError(String tip) {
                failPayment(tip);
            }
        }));
    }

    /**
     * 查询这个sku，得到SkuDetails后创建订单
     */
    private void querySkuDetails() {
        String goodsId = orderInfo.getGoodsId();
        // This flag is taken from the order's raw sku type string, not from the isInapp field.
        boolean isInappSku = orderInfo.getSkuType().equals("inapp");
        Log.d("QGPayGPV4Helper", "query sku:" + goodsId);
        GooglePayV4Helper.INSTANCE.executeWhenConnected(this, new SkuDetailsLoader(goodsId, new GooglePayV4Helper.ResultCallback<SkuDetails>() {

            @Override
            public void onSuccess(SkuDetails skuDetails) {
                // Details are accepted only when the returned sku equals the goods id, and a null
                // result or a different sku fails with a message naming the id.
                if (skuDetails != null && skuDetails.getSku().equals(orderInfo.getGoodsId())) {
                    // Without a logged-in user the error goes through the presenter's view, so it
                    // takes the same toast-report-fail path as a server order error.
                    if (UserDataManager.userData == null) {
                        BillingView payView = presenter.view;
                        if (payView != null) {
                            payView.onOrderError("user is not logged in");
                        }
                    } else {
                        // The server reply returns through PresenterOrderCallback as
                        // onOrderCreated or onOrderError.
                        PayRequests.createOrder(orderInfo, roleInfo, new PresenterOrderCallback(presenter, orderInfo));
                    }
                } else {
                    failPayment("query sku failed, check " + orderInfo.getGoodsId() + " in google play");
                }
            }

            @Override
            public void onError(final String tip) {
                // The error is moved to the UI thread for the toast, while onSuccess runs on
                // whatever thread the loader uses.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLongToast(tip);
                        failPayment(tip);
                    }
                });
            }
        }, isInappSku));
    }



    @Override
    public void onOrderCreated(final String goodsId, final String qkOrderNo) {
        Log.d(TAG, "create order success " + qkOrderNo);
        orderInfo.setQkOrderNo(qkOrderNo);
        dismissLoading();
        SharedOrderManager.getInstance().saveOrder(qkOrderNo);
        String uid = UserDataManager.userData.getUid();
        // The helper delivers the flow's result through this callback once it is stored in the
        // static launchCallback.
        GooglePayV4Helper.BillingFlowCallback callback = new GooglePayV4Helper.BillingFlowCallback() {
            @Override
            public void onCancel() {
                GoogleBillingV4Activity.this.cancelPayment();
            }

            @Override
            public void onSuccess(Purchase purchase, String qkOrderId) {
                showLoading("");
                SharedOrderManager.getInstance().saveOrder(qkOrderId);
                // A single-player game is told of success right away, before verification.
                // onVerifyResult and PayCallback skip their success reporting for single-player,
                // so the game is notified once.
                if (isSinglePlayerGame) {
                    uploadPayInfo(purchase, false);
                    Log.d(TAG, "singlePlay, callback app");
                    if (SdkContextHolder.getInstance().getPayListener() != null) {
                        SdkContextHolder.getInstance().getPayListener().onPaySuccess(orderInfo.getProductOrderId(),
                                orderInfo.getQkOrderNo(),
                                orderInfo.getGoodsId(),
                                orderInfo.getExtrasParams());
                    }
                    SdkContextHolder.getInstance().getPurchaseListener().onPaySuccessWithPurchase(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), false, purchase);
                }
                GoogleBillingV4Activity.this.presenter.verifyPurchase(purchase, GoogleBillingV4Activity.this.validateCertificateType);
            }

            @Override
            public void onError(String tip) {
                GoogleBillingV4Activity.this.failPayment(tip);
            }
        };
        Log.d("QGPayGPV4Helper", "launchBilling goodsId:" + goodsId);
        GooglePayV4Helper.launchCallback = callback;
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails((SkuDetails) GooglePayV4Helper.skuDetailsMap.get(goodsId))
                .setObfuscatedAccountId(uid)
                .setObfuscatedProfileId(qkOrderNo)
                .build();
        BillingResult billingResult = GooglePayV4Helper.billingClient.launchBillingFlow(this, flowParams);
        // Any response code other than 0 (OK) is routed to the same onError path as a failed
        // purchase.
        if (billingResult.getResponseCode() != 0) {
            callback.onError("launchBillingFlow failed: code " + billingResult.getResponseCode()
                    + ", debugMsg " + billingResult.getDebugMessage());
        }
        // Cleared after the launch attempt so a back press here no longer cancels, and a cancel
        // inside Play's flow arrives through callback.onCancel instead.
        cancelOnBack = false;
    }

    @Override
    public void onOrderError(String tip) {
        showLongToast(tip);

        EventReporter.reportError("create order failed", tip);

        failPayment(tip);
    }

    @Override
    public void onVerifyError(Purchase purchase, RequestError payError) {
        // Only positive error codes go to handleVerifyError. Exceptions are logged so the toast
        // and failure reporting below still run.
        try {
            int errorId = payError.code;
            if (errorId > 0) {
                GooglePayV4Helper.INSTANCE.handleVerifyError(this, purchase, errorId);
            }
        } catch (Exception e) {
            Log.w(TAG, "onVerifyPurchaseFail getErrorId exception " + e.getMessage());
        }

        String errMsg = payError.message;

        showLongToast(errMsg);

        EventReporter.reportError("verify purchase failed", errMsg);

        // A single-player game finishes without onPayFailed because success was already reported
        // before verification.
        if (isSinglePlayerGame) {
            dismissAndFinish();
        } else {
            failPayment(errMsg);
        }
    }

    @Override
    public void onVerifyResult(final Purchase purchase, final boolean isRenewing) {
        // Purchases whose JSON carries an autoRenewing key are acknowledged, and all others are
        // consumed so the one-time item can be bought again.
        if (purchase.getOriginalJson().contains("\"autoRenewing\":")) {
            GooglePayV4Helper.INSTANCE.acknowledgePurchase(this, purchase, new GooglePayV4Helper.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean status) {
                    // pay success
                    if (!isSinglePlayerGame) {
                        // isRenewing fills uploadPayInfo's isSandbox parameter, so a true value
                        // removes the saved order without reporting it.
                        uploadPayInfo(purchase, isRenewing);
                        if (SdkContextHolder.getInstance().getPayListener() != null) {
                            SdkContextHolder.getInstance().getPayListener().onPaySuccess(orderInfo.getProductOrderId(),
                                    orderInfo.getQkOrderNo(),
                                    orderInfo.getGoodsId(),
                                    orderInfo.getExtrasParams());
                        }
                        SdkContextHolder.getInstance().getPurchaseListener().onPaySuccessWithPurchase(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), isRenewing, purchase);
                    }
                    dismissAndFinish();
                }

                @Override
                public void onError(String tip) {
                    if (isSinglePlayerGame) {
                        dismissAndFinish();
                    } else {
                        failPayment(tip);
                    }
                }
            });
        } else {
            // PayCallback mirrors the acknowledge branch above but posts the listener calls to the
            // UI thread.
            GooglePayV4Helper.INSTANCE.consumePurchase(this, purchase, new PayCallback(this, purchase, isRenewing));
        }
    }

    /**
     * 存在同一商品的已购买订单时先处理该订单，否则查询sku
     */
    private void handlePendingPurchases(List<Purchase> purchaseList){
        // Only the first sku of each purchase is compared, and only the PURCHASED state counts, so
        // pending purchases fall through to a new order.
        if (purchaseList != null && !purchaseList.isEmpty()) {
            for (Purchase item : purchaseList) {
                if (item.getSkus().get(0).equals(orderInfo.getGoodsId()) && item.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // When the purchase carries the profile id of a saved order, that order
                    // replaces orderInfo so later reports use its ids.
                    if(item.getAccountIdentifiers() != null && !TextUtils.isEmpty(item.getAccountIdentifiers().getObfuscatedProfileId())){
                        String orderId = item.getAccountIdentifiers().getObfuscatedProfileId();
                        QGOrderInfo pendingOrderInfo = SharedOrderManager.getInstance().findOrder(orderId);
                        if(pendingOrderInfo != null){
                            orderInfo = pendingOrderInfo;
                        }
                    }

                    // An owned in-app item is verified and then consumed instead of being bought
                    // again, and the first match wins.
                    if(isInapp){
                        presenter.verifyPurchase(item, validateCertificateType);
                        return;
                    } else{
                        // Acknowledged subscriptions are skipped, so if nothing else matches the
                        // loop ends in querySkuDetails.
                        if(!item.isAcknowledged()){
                            if(item.getAccountIdentifiers() != null && !TextUtils.isEmpty(item.getAccountIdentifiers().getObfuscatedProfileId())){
                                presenter.verifyPurchase(item, validateCertificateType);
                                return;
                            }

                            // An unacknowledged subscription without an order id is acknowledged
                            // with no callback, reported to the game as an existing subscription,
                            // and the new payment is failed.
                            GooglePayV4Helper.INSTANCE.acknowledgePurchase(this, item, null);
                            QuickGameManager.SDKCallback sdkCallback = SdkContextHolder.getInstance().sdkCallback;
                            if(sdkCallback == null) sdkCallback = new DefaultSDKCallback();
                            sdkCallback.onGooglePlaySub(item.getSkus().get(0), item.getAccountIdentifiers() == null ? null : item.getAccountIdentifiers().getObfuscatedProfileId(), item.isAutoRenewing(), true);

                            failPayment("you already had the sku");
                            return;
                        }
                    }
                }
            }
        }
        // Reached when the list is null or empty, or when no purchase caused a return.
        querySkuDetails();
    }

    /**
     * 尚未调用 launchBillingFlow 时取消支付
     */
    @Override
    public void onCancelRequested() {
        if (cancelOnBack) {
            cancelPayment();
        }
    }

    /**
     * Used both for a back press before launch and for a cancel inside Play's flow.
     */
    private void cancelPayment() {
        if (SdkContextHolder.getInstance().getPayListener() != null) {
            SdkContextHolder.getInstance().getPayListener().onPayCancel(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), "1");
        }
        dismissAndFinish();
    }

    private void dismissAndFinish() {
        // Guarded so an exception while dismissing the dialog cannot stop finish().
        try {
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Requires a non-null orderInfo, because its ids are read for the failure report.
     */
    private void failPayment(String tip) {
        Log.d(TAG, "finishActivityForError: " + tip);
        if (SdkContextHolder.getInstance().getPayListener() != null) {
            SdkContextHolder.getInstance().getPayListener().onPayFailed(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), tip);
        }
        dismissAndFinish();
    }

    /**
     * 上报支付信息
     */
    private void uploadPayInfo(Purchase purchase, boolean isSandbox) {
        Log.d(TAG, "uploadPayInfo");
        // Purchases without a profile id are neither reported nor removed.
        if (purchase != null && purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
            String orderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            try {
                // A sandbox order (the verify reply's isSandbox) is not reported
                if (isSandbox) {
                    SharedOrderManager.getInstance().removeOrder(orderId);
                    return;
                }
                // Only the order id comes from the saved order, while amount, goods, subject and
                // currency come from the current orderInfo.
                QGOrderInfo pendingOrderInfo = SharedOrderManager.getInstance().findOrder(orderId);
                if(pendingOrderInfo == null){
                    pendingOrderInfo = this.orderInfo;
                }
                EventReporter.reportPay(String.valueOf(this.orderInfo.getAmount()),
                        pendingOrderInfo.getProductOrderId(), orderId, this.orderInfo.getGoodsId(),
                        this.orderInfo.getOrderSubject(), this.orderInfo.getSuggestCurrency(), purchase);
                // Removed after reporting so a later pending-purchase lookup cannot match the same
                // order again.
                SharedOrderManager.getInstance().removeOrder(orderId);
            } catch (Exception e) {
                Log.e(TAG, "uploadPayInfo exception: " + e);
            }
        }
    }

    /**
     * 是否是单机游戏
     */
    public static boolean isSinglePlayer(GoogleBillingV4Activity activity) {
        return activity.isSinglePlayerGame;
    }

    /**
     * These static helpers give PayCallback and PaySuccessRunnable, in the same package, access to
     * private state and methods.
     */
    public static QGOrderInfo getOrderInfo(GoogleBillingV4Activity activity) {
        return activity.orderInfo;
    }

    public static void uploadPurchase(GoogleBillingV4Activity activity, Purchase purchase, boolean isSandbox) {
        activity.uploadPayInfo(purchase, isSandbox);
    }

    public static void finishActivity(GoogleBillingV4Activity activity) {
        activity.dismissAndFinish();
    }

    public static void finishWithError(GoogleBillingV4Activity activity, String tip) {
        activity.failPayment(tip);
    }
}
