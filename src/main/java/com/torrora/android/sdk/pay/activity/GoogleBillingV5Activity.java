/*
 * Runs one Google Play purchase for the order held in SharedOrderManager, then reports the outcome
 * to the SDK payment listeners and closes. onCreate picks a signature version and either reports
 * success at once (when the config's ad switch is on) or connects GoogleBillingHelper. After
 * connecting, it checks feature support and queries owned purchases; it then either resumes a
 * matching purchase through handlePurchase or queries product details, creates a server order and
 * launches the purchase flow. Purchase results come back through WeakActivityCallback and are
 * verified through PayRequests; the presenter then calls the BillingView methods here, which
 * consume the purchase, upload pay data and notify the game. The public static helpers let the
 * nested and sibling callback classes reach private members, and closing goes through
 * dismissAndFinish so the loading dialog is removed before finish().
 */
package com.torrora.android.sdk.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import billing.GoogleBillingHelper;
import billing.OrderManager;
import billing.PayRequests;
import billing.PresenterOrderCallback;
import billing.ProductDetailsListener;
import billing.BillingView;
import billing.VerifyCallback;
import billing.VerifyPresenter;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.torrora.android.sdk.R;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.http.bean.UserData;
import com.torrora.android.sdk.mvp.MvpBaseActivity;

import quadevan.SharedOrderManager;
import renlaro.UserDataManager;

import report.EventReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import mvpbase.BasePresenter;

import network.RequestError;

import loading.WaitingDialog;

/**
 * @Description 游戏支付流程
 */
public final class GoogleBillingV5Activity extends MvpBaseActivity<VerifyPresenter> implements
        BillingView, WaitingDialog.CancelListener {

    private static final String TAG = "QGPayBillingV5Act";
    /**
     * True unless the order's sku type equals SUBS. It selects the "inapp" or "subs" product type
     * for the detail and owned-purchase queries, and whether handlePurchase takes its subscription
     * branch.
     */
    private boolean isInApp = true;

    /**
     * Owns the BillingClient connection. onDestroy sets it to null, which is why each use copies
     * it to a local and null-checks it, so late callbacks do nothing.
     */
    private GoogleBillingHelper billingManager = new GoogleBillingHelper();
    /**
     * True until onOrderCreated launches the purchase flow; after that, cancel requests from the
     * waiting dialog are ignored and cancellation is reported by WeakActivityCallback.onCancel
     * instead.
     */
    private boolean cancelOnBack = true;

    /**
     * Static entry point; start() opens this activity with no extras.
     */
    public static final Companion companion = new Companion(null);

    // ==================== 生命周期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);
        // The loading dialog stays up until onOrderCreated dismisses it or the activity closes
        // through dismissAndFinish.
        showLoading("");
        try {
            // If the shared order was never set, reading it throws Kotlin's
            // UninitializedPropertyAccessException, and the activity closes without notifying any
            // payment listener.
            SharedOrderManager.getInstance().getOrderInfo().changeType(30);
        } catch (UninitializedPropertyAccessException e) {
            e.printStackTrace();
            dismissAndFinish();
            return;
        }

        // Example: a SUBS order gives notSubs=false, so isInApp=false and the signature version is
        // "SUBSCRIPTIONS-V3"; any other sku type, including null, counts as in-app with
        // "SIGNATURE-V3".
        boolean notSubs = !BillingClient.SkuType.SUBS.equals(
                SharedOrderManager.getInstance().getOrderInfo().getSkuType()
        );
        isInApp = notSubs;

        presenter.signatureVersion = notSubs ? "SIGNATURE-V3" : "SUBSCRIPTIONS-V3";
        // A single-game config overrides both choices, whatever the sku type.
        if (UserDataManager.initData.getProductConfig().isSingleGame()) {
            presenter.signatureVersion = "SINGLEPLAYERGAME-V3";
        }

        // With this switch on, no billing connection is made: the pay event is reported with an
        // empty account id and no purchase, onPaySuccess gets an empty platform order number, and
        // the activity closes.
        if (UserDataManager.initData.getProductConfig().getAdZhifuSwt()) {
            OrderManager gameSession = SharedOrderManager.getInstance();
            QGOrderInfo orderInfo = gameSession.getOrderInfo();
            Log.d(TAG, "pay report test " + orderInfo);

            EventReporter.reportPay(
                    orderInfo.getAmount().toString(),
                    orderInfo.getProductOrderId(),
                    "",
                    orderInfo.getGoodsId(),
                    orderInfo.getOrderSubject(),
                    orderInfo.getSuggestCurrency(),
                    null
            );

            QuickGameManager.QGPaymentCallback callback = SdkContextHolder.getInstance().getPayListener();
            if (callback != null) {
                String productOrderId = orderInfo.getProductOrderId();
                String goodsId = orderInfo.getGoodsId();
                String extrasParams = orderInfo.getExtrasParams();
                callback.onPaySuccess(productOrderId, "", goodsId, extrasParams);
            }
            dismissAndFinish();
            return;
        }

        // The connection is asynchronous; success continues with checkBillingFeatureSupport and
        // failure ends with onPayFailed carrying the helper's message.
        GoogleBillingHelper manager = billingManager;
        if (manager != null) {
            manager.startConnection(this, new GoogleBillingHelper.ConnectListener() {
                @Override
                public void onConnectSuccess() {
                    GoogleBillingV5Activity.onBillingConnected(GoogleBillingV5Activity.this);
                }

                @Override
                public void onConnectFailed(String message) {
                    GoogleBillingV5Activity.finishWithErrorStatic(GoogleBillingV5Activity.this, message);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Ends the BillingClient connection and drops both references, so helper callbacks
        // arriving later find billingManager null.
        super.onDestroy();
        GoogleBillingHelper manager = billingManager;
        if (manager != null) {
            BillingClient client = manager.billingClient;
            if (client != null) {
                client.endConnection();
            }
            manager.billingClient = null;
        }
        billingManager = null;
    }

    // ==================== BillingView 回调 ====================

    @Override
    public void onOrderCreated(String skuId, String orderNo) {
        // Called once the server order exists. It stores the order number on the shared order,
        // persists the order under that number, then launches the purchase flow with the user id
        // ("" when there is no user or uid) and that number.
        String uid;

        SharedOrderManager.getInstance().getOrderInfo().setQkOrderNo(orderNo);
        dismissLoading();
        // Persisting under the order number lets uploadPayInfo and handlePurchase later find this
        // order by the purchase's profile id through findOrder.
        SharedOrderManager.getInstance().saveOrder(orderNo);

        UserData user = UserDataManager.userData;
        if (user != null && user.getUid() != null) {
            uid = user.getUid();
        } else {
            uid = "";
        }

        String orderNoStr = orderNo;
        String skuIdStr = skuId;

        try {
            GoogleBillingHelper manager = billingManager;
            if (manager != null) {
                // WeakActivityCallback holds the activity only weakly, so a pending purchase
                // listener does not keep a destroyed activity alive. If launching throws, the
                // error is only logged and the activity stays open.
                manager.launchBilling(this, skuIdStr, uid, orderNoStr, new WeakActivityCallback(this));
            }
        } catch (Throwable e) {
            Log.w(TAG, "launchBilling " + e.getMessage());
        }

        cancelOnBack = false;
    }

    @Override
    public void onOrderError(String errorMsg) {
        // Order-creation failures show a toast, send an error event, then end with onPayFailed.
        showLongToast(errorMsg);
        EventReporter.reportError("create order failed", errorMsg);
        failPayment(errorMsg);
    }

    @Override
    public void onVerifyResult(Purchase purchase, boolean isSubsVersion) {
        // Runs after the server accepts the purchase: the helper consumes it and then calls back.
        // Outside single-game mode, a failed consume ends with onPayFailed; a successful one
        // uploads pay data and notifies both listeners on the UI thread. In single-game mode
        // nothing is reported here, because reportPurchaseResult already notified the listeners
        // before verification; the activity just closes.
        GoogleBillingHelper manager = billingManager;
        if (manager != null) {
            manager.consumePurchase(this, purchase, new Function2<Boolean, String, Unit>() {
                public final void onPurchaseUploaded(boolean success, String error) {
                    if (!UserDataManager.initData.getProductConfig().isSingleGame()) {
                        if (!success) {
                            finishWithErrorStatic(GoogleBillingV5Activity.this, error);
                            return;
                        }

                        uploadPurchaseInfoStatic(GoogleBillingV5Activity.this, purchase, isSubsVersion);

                        // reportSuccess is posted to the UI thread, while finishActivity runs
                        // right after on the callback's own thread.
                        runOnUiThread(() -> reportSuccess(isSubsVersion, purchase));
                    }
                    finishActivity(GoogleBillingV5Activity.this);
                }

                @Override
                public Unit invoke(Boolean first, String second) {
                    onPurchaseUploaded(first, second);
                    return Unit.INSTANCE;
                }

                // Both the main pay listener and the legacy purchase listener are called without
                // null checks, so both must be registered in SdkContextHolder before a purchase
                // succeeds.
                private void reportSuccess(boolean isSubsVersion, Purchase purchase) {
                    QGOrderInfo order = SharedOrderManager.getInstance().getOrderInfo();
                    QuickGameManager.QGPaymentCallback callback = SdkContextHolder.getInstance().getPayListener();
                    String productOrderId = order.getProductOrderId();
                    String qkOrderNo = order.getQkOrderNo();
                    String goodsId = order.getGoodsId();
                    String extrasParams = order.getExtrasParams();
                    callback.onPaySuccess(productOrderId, qkOrderNo, goodsId, extrasParams);

                    pay.PayCallback legacyCallback = SdkContextHolder.getInstance().getPurchaseListener();
                    String productOrderIdLegacy = order.getProductOrderId();
                    String qkOrderNoLegacy = order.getQkOrderNo();
                    legacyCallback.onPaySuccessWithPurchase(productOrderIdLegacy, qkOrderNoLegacy, isSubsVersion, purchase);
                }
            });
        }
    }

    @Override
    public void onVerifyError(Purchase purchase, RequestError error) {
        // Only positive server error codes are passed to the helper's handleVerifyError with the
        // purchase; zero or negative codes skip it. An exception here is only logged, so the toast
        // and failure report below still run.
        try {
            int errId = error.code;
            if (errId > 0) {
                GoogleBillingHelper manager = billingManager;
                if (manager != null) {
                    manager.handleVerifyError(this, purchase, errId);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "onVerifyPurchaseFail getErrorId exception " + e.getMessage());
        }

        String errorMsg = error.message;
        showLongToast(errorMsg);
        EventReporter.reportError("verify purchase failed", errorMsg);

        // In single-game mode the listeners were already told of success in reportPurchaseResult,
        // so the activity just closes instead of reporting a failure.
        if (UserDataManager.initData.getProductConfig().isSingleGame()) {
            dismissAndFinish();
        } else {
            failPayment(errorMsg);
        }
    }

    @Override
    public void onCancelRequested() {
        // Cancels only before the purchase flow starts; see cancelOnBack.
        if (cancelOnBack) {
            cancelPayment();
        }
    }

    /**
     * 查询商品详细资料
     */
    private void querySkuDetails() {
        // Resolves ProductDetails for the order's goods id, then creates the server order. Details
        // cached under the same id skip the query; otherwise an async query runs through
        // ProductDetailsListener. On success, PayRequests.createOrder is called with a
        // PresenterOrderCallback, which is expected to reach onOrderCreated; the details are not
        // used further here. On failure, a toast is shown and the payment fails.
        Log.d(TAG, "querySkuDetail");
        GoogleBillingHelper manager = billingManager;
        if (manager != null) {
            String goodsId = SharedOrderManager.getInstance().getOrderInfo().getGoodsId();
            boolean inApp = isInApp;

            Function3<Boolean, ProductDetails, String, Unit> callback = new Function3<Boolean, ProductDetails, String, Unit>() {
                public final void onProductDetailsResult(boolean success, ProductDetails details, String error) {
                    if (success) {
                        VerifyPresenter presenter = (VerifyPresenter) getPresenter(GoogleBillingV5Activity.this);
                        QGOrderInfo orderInfo = SharedOrderManager.getInstance().getOrderInfo();
                        QGRoleInfo roleInfo = SharedOrderManager.getInstance().roleInfo;
                        UserData user = UserDataManager.userData;
                        // With no logged-in user, the presenter's view gets onOrderError, so this
                        // ends like a server failure: toast, error event and onPayFailed.
                        if (user == null) {
                            BillingView view = presenter.view;
                            if (view != null) {
                                view.onOrderError("user not logged in");
                            }
                        } else {
                            PayRequests.createOrder(
                                    orderInfo,
                                    roleInfo,
                                    new PresenterOrderCallback(presenter, orderInfo)
                            );
                        }
                    } else {
                        GoogleBillingV5Activity activity = GoogleBillingV5Activity.this;
                        // Failure handling is posted to the UI thread, whichever thread delivered
                        // the result.
                        activity.runOnUiThread(() -> showErrorOnUi(activity, error));
                    }
                }

                private void showErrorOnUi(GoogleBillingV5Activity activity, String error) {
                    GoogleBillingV5Activity.showLongToastStatic(activity, error);
                    GoogleBillingV5Activity.finishWithErrorStatic(activity, error);
                }

                @Override
                public Unit invoke(Boolean success, ProductDetails details, String error) {
                    onProductDetailsResult(success, details, error);
                    return Unit.INSTANCE;
                }
            };

            Log.d("QGPayGPV5Helper", "query sku:" + goodsId);
            // Only a ready client is queried; otherwise the callback reports "billing client not
            // ready" and the payment fails.
            if (manager.isReady) {
                ConcurrentHashMap<String, ProductDetails> cache = GoogleBillingHelper.productDetailsCache;
                // 已缓存同一商品的详情时直接回调
                if (cache.get(goodsId) != null) {
                    ProductDetails cached = cache.get(goodsId);
                    // A cache hit also requires the stored details' product id to match the key.
                    // Example: key "a" holding details for "b" falls through to a fresh query.
                    if (Objects.equals(goodsId, cached != null ? cached.getProductId() : null)) {
                        Log.d("QGPayGPV5Helper", "sku already exist");
                        callback.invoke(Boolean.TRUE, cache.get(goodsId), "success");
                        return;
                    }
                }
                ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(goodsId)
                        .setProductType(inApp ? "inapp" : "subs")
                        .build());
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
                BillingClient client = manager.billingClient;
                if (client != null) {
                    client.queryProductDetailsAsync(params, new ProductDetailsListener(callback, goodsId));
                }
            } else {
                callback.invoke(Boolean.FALSE, null, "billing client not ready");
            }
        }
    }

    /**
     * 检查是否支持对应功能
     */
    private void checkBillingFeatureSupport() {
        // The first step after connecting. If the feature is supported, owned purchases of the
        // matching type are queried and OwnedPurchasesCallback picks the next step. If it is not
        // supported, or the client is not ready, GoogleBillingV4Activity is started and this one
        // closes. If the client is null or the support check returns null, the method returns
        // without calling the callback.
        GoogleBillingHelper manager = billingManager;
        if (manager != null) {
            Context ctx = getApplicationContext();

            Function1<Boolean, Unit> callback = new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean supported) {
                    onFeatureChecked(supported);
                    return Unit.INSTANCE;
                }

                public final void onFeatureChecked(boolean supported) {
                    if (!supported) {
                        Log.w(TAG, "not support ProductDetail");
                        GoogleBillingV4Activity.start(GoogleBillingV5Activity.this);
                        GoogleBillingV5Activity.finishActivity(GoogleBillingV5Activity.this);
                    } else {
                        GoogleBillingHelper helper = GoogleBillingV5Activity.getBillingManager(GoogleBillingV5Activity.this);
                        if (helper != null) {
                            Context appContext = GoogleBillingV5Activity.this.getApplicationContext();
                            helper.queryPurchases(appContext,
                                    GoogleBillingV5Activity.getIsInApp(GoogleBillingV5Activity.this),
                                    new WeakReference<>(new OwnedPurchasesCallback(GoogleBillingV5Activity.this)));
                        }
                    }
                }
            };

            Boolean supported;
            if (manager.isReady) {
                BillingClient client = manager.billingClient;
                if (client == null) {
                    return;
                }
                // "fff" 为 ProductDetails 功能
                BillingResult featureSupported = client.isFeatureSupported("fff");
                if (featureSupported == null) {
                    return;
                }
                // Response code 0 is BillingResponseCode.OK; any other code counts as unsupported.
                if (featureSupported.getResponseCode() == 0) {
                    supported = Boolean.TRUE;
                } else {
                    supported = Boolean.FALSE;
                }
            } else {
                // A client that is not ready also falls back to the V4 flow rather than failing
                // the payment.
                supported = Boolean.FALSE;
            }
            callback.invoke(supported);
        }
    }

    private void dismissAndFinish() {
        // Exceptions from dismissLoading are swallowed so finish() still runs.
        try {
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private void cancelPayment() {
        // The listener is called without a null check, so a pay listener must be registered.
        QuickGameManager.QGPaymentCallback callback = SdkContextHolder.getInstance().getPayListener();
        String productOrderId = SharedOrderManager.getInstance().getOrderInfo().getProductOrderId();
        String qkOrderNo = SharedOrderManager.getInstance().getOrderInfo().getQkOrderNo();
        callback.onPayCancel(productOrderId, qkOrderNo, "cancel");
        dismissAndFinish();
    }

    private void failPayment(String reason) {
        // The common failure exit: it reports onPayFailed with the current product order id, the
        // platform order number and the reason, then closes.
        Log.d(TAG, "finishActivityForError: " + reason);
        QuickGameManager.QGPaymentCallback callback = SdkContextHolder.getInstance().getPayListener();
        String productOrderId = SharedOrderManager.getInstance().getOrderInfo().getProductOrderId();
        String qkOrderNo = SharedOrderManager.getInstance().getOrderInfo().getQkOrderNo();
        callback.onPayFailed(productOrderId, qkOrderNo, reason);
        dismissAndFinish();
    }

    /**
     * 上报支付信息
     */
    private void uploadPayInfo(Purchase purchase, boolean isSubscription) {
        // Only the first product id is read, and only for the log line.
        String productId = purchase.getProducts().get(0);
        Log.d(TAG, "uploadPayInfo " + productId);

        // Nothing is uploaded unless the purchase carries a non-empty account profile id; that id
        // is the key of the persisted order.
        if (purchase.getAccountIdentifiers() != null) {
            AccountIdentifiers accountIds = purchase.getAccountIdentifiers();
            if (accountIds != null && !TextUtils.isEmpty(accountIds.getObfuscatedProfileId())) {
                AccountIdentifiers ids = purchase.getAccountIdentifiers();
                String obfuscatedProfileId = ids.getObfuscatedProfileId();
                try {
                    if (isSubscription) {
                        boolean isSandbox = isSubscription; // the verify reply's isSandbox
                        if (isSandbox) {
                            Log.d(TAG, "uploadPayInfo skip sandbox order");
                            OrderManager session = SharedOrderManager.getInstance();
                            session.removeOrder(obfuscatedProfileId);
                            return;
                        }
                    }

                    OrderManager session = SharedOrderManager.getInstance();
                    QGOrderInfo orderInfo = session.getOrderInfo();
                    OrderManager session2 = SharedOrderManager.getInstance();
                    // The product order id comes from the order persisted under the profile id
                    // when one exists and has an id; otherwise it comes from the current shared
                    // order. Amount, goods id, subject and currency always come from the current
                    // shared order.
                    QGOrderInfo persistedOrder = session2.findOrder(obfuscatedProfileId);
                    String productOrderId;
                    if (persistedOrder != null && persistedOrder.getProductOrderId() != null) {
                        productOrderId = persistedOrder.getProductOrderId();
                    } else {
                        productOrderId = orderInfo.getProductOrderId();
                    }

                    String amountStr = orderInfo.getAmount().toString();
                    String orderIdStr = productOrderId;
                    String accountIdStr = obfuscatedProfileId;
                    String goodsIdStr = orderInfo.getGoodsId();
                    String subjectStr = orderInfo.getOrderSubject();
                    String currencyStr = orderInfo.getSuggestCurrency();
                    Purchase purchaseObj = purchase;

                    EventReporter.reportPay(
                            amountStr,
                            orderIdStr,
                            accountIdStr,
                            goodsIdStr,
                            subjectStr,
                            currencyStr,
                            purchaseObj
                    );

                    // The persisted entry is removed only after the pay event is reported; any
                    // exception above is only logged and leaves the entry stored.
                    OrderManager finalSession = SharedOrderManager.getInstance();
                    finalSession.removeOrder(obfuscatedProfileId);
                } catch (Exception e) {
                    Log.w(TAG, "uploadPayInfo exception: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 处理查询到的已有购买记录
     */
    private void handlePurchase(Purchase purchase) {
        // Resumes an owned purchase that matches the order. If an order is persisted under the
        // purchase's profile id, it replaces the shared order so later reports use it. In-app
        // purchases go straight to verification. An acknowledged subscription leads to a new
        // purchase through querySkuDetails. An unacknowledged subscription without a profile id is
        // consumed with OwnedSubscriptionCallback and fails with "you already had the sku"; one
        // with a profile id is verified.
        Purchase targetPurchase = purchase;

        if (targetPurchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(targetPurchase.getAccountIdentifiers().getObfuscatedProfileId())) {
            String obfuscated = targetPurchase.getAccountIdentifiers().getObfuscatedProfileId();
            OrderManager session = SharedOrderManager.getInstance();
            QGOrderInfo order = session.findOrder(obfuscated);
            if (order != null) {
                OrderManager innerSession = SharedOrderManager.getInstance();
                innerSession.orderInfo = order;
            }
        }

        if (!isInApp) {
            if (!targetPurchase.isAcknowledged()) {
                boolean needsReport = false;

                if (targetPurchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(targetPurchase.getAccountIdentifiers().getObfuscatedProfileId())) {
                    needsReport = true;
                }

                if (!needsReport) {
                    GoogleBillingHelper manager = billingManager;
                    if (manager != null) {
                        manager.consumePurchase(this, targetPurchase, new OwnedSubscriptionCallback(targetPurchase));
                    }
                    failPayment("you already had the sku");
                    return;
                }
            } else {
                querySkuDetails();
                return;
            }
        }

        VerifyPresenter presenter = this.presenter;
        // The verification result reaches onVerifyResult or onVerifyError through VerifyCallback
        // and the presenter.
        PayRequests.verifyPurchase(targetPurchase, presenter.signatureVersion, new VerifyCallback(presenter, targetPurchase));
    }

    /**
     * 调用Google Billing Buy接口购买后的上报结果
     */
    private void reportPurchaseResult(Purchase purchase) {
        // Handles a purchase returned by the purchase flow. Without account identifiers or a
        // profile id, the payment fails. Otherwise the current order is saved under the profile
        // id, and the purchase is verified. In single-game mode, pay data is uploaded and both
        // listeners are told of success before verification. An empty id passes this null check
        // but is then skipped by uploadPayInfo.
        String obfuscatedProfileId;
        if (purchase.getAccountIdentifiers() != null) {
            obfuscatedProfileId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        } else {
            obfuscatedProfileId = null;
        }

        // handled stays null only when there is no profile id, and that selects the failure path
        // below.
        Unit handled = null;
        if (obfuscatedProfileId != null) {
            OrderManager session = SharedOrderManager.getInstance();
            session.saveOrder(obfuscatedProfileId);
            if (UserDataManager.initData.getProductConfig().isSingleGame()) {
                uploadPayInfo(purchase, false);
                Log.d(TAG, "singlePlay, callback app");
                OrderManager finalSession = SharedOrderManager.getInstance();
                QGOrderInfo orderInfo = finalSession.getOrderInfo();
                QuickGameManager.QGPaymentCallback callback = SdkContextHolder.getInstance().getPayListener();
                String productOrderId = orderInfo.getProductOrderId();
                String qkOrderNo = orderInfo.getQkOrderNo();
                String goodsId = orderInfo.getGoodsId();
                String extrasParams = orderInfo.getExtrasParams();
                callback.onPaySuccess(productOrderId, qkOrderNo, goodsId, extrasParams);

                pay.PayCallback legacyCallback = SdkContextHolder.getInstance().getPurchaseListener();
                String productOrderIdLegacy = orderInfo.getProductOrderId();
                String qkOrderNoLegacy = orderInfo.getQkOrderNo();
                legacyCallback.onPaySuccessWithPurchase(productOrderIdLegacy, qkOrderNoLegacy, false, purchase);
            }

            VerifyPresenter presenter = this.presenter;
            PayRequests.verifyPurchase(purchase, presenter.signatureVersion, new VerifyCallback(presenter, purchase));

            handled = Unit.INSTANCE;
        }

        if (handled == null) {
            failPayment("purchase obfuscatedProfileId is null");
        }
    }

    // ==================== 静态助手方法 ====================

    public static final void finishActivity(GoogleBillingV5Activity activity) {
        // Closes the activity without notifying any listener; used by callbacks outside this
        // class.
        activity.dismissAndFinish();
    }

    public static final void handlePurchaseStatic(GoogleBillingV5Activity activity, Purchase purchase) {
        activity.handlePurchase(purchase);
    }

    public static final void uploadPurchaseInfoStatic(GoogleBillingV5Activity activity, Purchase purchase, boolean isSubscription) {
        activity.uploadPayInfo(purchase, isSubscription);
    }

    public static final void cancelPaymentStatic(GoogleBillingV5Activity activity) {
        activity.cancelPayment();
    }

    public static final void reportPurchaseStatic(GoogleBillingV5Activity activity, Purchase purchase) {
        activity.reportPurchaseResult(purchase);
    }

    public static final void onNoMatchingPurchase(GoogleBillingV5Activity activity) {
        // Called when no owned purchase matches the order, so a new purchase starts.
        activity.querySkuDetails();
    }

    public static final void onBillingConnected(GoogleBillingV5Activity activity) {
        // Called after a successful billing connection.
        activity.checkBillingFeatureSupport();
    }

    public static final boolean getIsInApp(GoogleBillingV5Activity activity) {
        return activity.isInApp;
    }

    public static final GoogleBillingHelper getBillingManager(GoogleBillingV5Activity activity) {
        return activity.billingManager;
    }

    public static final void showLongToastStatic(GoogleBillingV5Activity activity, String message) {
        activity.showLongToast(message);
    }

    public static final BasePresenter getPresenter(GoogleBillingV5Activity activity) {
        // Returns the base type; callers cast it to VerifyPresenter.
        return activity.presenter;
    }

    public static final void finishWithErrorStatic(GoogleBillingV5Activity activity, String error) {
        activity.failPayment(error);
    }

    // ==================== presenter 创建 ====================

    @Override
    public VerifyPresenter createPresenter() {
        // The presenter keeps this activity as its BillingView.
        return new VerifyPresenter(this);
    }

    // ==================== 内部类 ====================

    public static final class WeakActivityCallback implements GoogleBillingHelper.PurchaseListener {
        private final WeakReference<GoogleBillingV5Activity> activityRef;

        public WeakActivityCallback(GoogleBillingV5Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCancel() {
            GoogleBillingV5Activity activity = activityRef.get();
            if (activity != null) {
                cancelPaymentStatic(activity);
            }
        }

        @Override
        public void onError(String message) {
            GoogleBillingV5Activity activity = activityRef.get();
            if (activity != null) {
                finishWithErrorStatic(activity, message);
            }
        }

        @Override
        public void onPurchase(Purchase purchase) {
            // Loading is shown again because onOrderCreated dismissed it; it stays up through
            // verification. If the activity has been collected, the purchase result is dropped
            // here.
            GoogleBillingV5Activity activity = activityRef.get();
            if (activity != null) {
                activity.showLoading("");
            }
            GoogleBillingV5Activity target = activityRef.get();
            if (target != null) {
                reportPurchaseStatic(target, purchase);
            }
        }
    }

    /**
     * Takes no arguments beyond the calling activity. The order to pay is read from
     * SharedOrderManager (the OrderManager).
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * If no shared order has been set, onCreate closes the activity at once without notifying
         * the listener.
         */
        public final void start(Activity activity) {
            Intent intent = new Intent(activity, GoogleBillingV5Activity.class);
            activity.startActivity(intent);
        }
    }
}
