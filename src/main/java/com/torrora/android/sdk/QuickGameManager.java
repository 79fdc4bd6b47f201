package com.torrora.android.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.ad.AdManager;
import com.torrora.android.sdk.listener.GooglePreRegisterListener;
import com.torrora.android.sdk.listener.QueryGoogleSkuListener;
import com.torrora.android.sdk.listener.ShowAdListener;
import com.torrora.android.sdk.pay.activity.GoogleBillingV5Activity;

import java.lang.ref.WeakReference;

import billing.GoogleBillingHelper;
import billing.OrderManager;
import billing.PreRegisterChecker;
import dalsarex.GoodsQueryCallback;
import quadevan.SharedOrderManager;
import renlaro.EmptyPaymentCallback;

import com.google.gson.Gson;
import com.torrora.android.sdk.activity.AgreementActivity;
import com.torrora.android.sdk.activity.CheckActivity;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.user.activity.UserCenterActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import account.LoginRecord;
import account.LoginRecordStore;

import network.HttpClient;
import network.RequestCallback;
import network.RequestError;
import renlaro.FloatManager;
import renlaro.UserDataManager;
import ui.HomeBottomClickHandler;
import zendania.QgUtils;
import report.RoleInfoReportCallback;
import tracking.AnalyticsManager;

/**
 * The SDK's public entry for the game: create, init, login, and the user center.
 */
public final class QuickGameManager {
    private static final String TAG = "QuickGameManager";
    private static final QuickGameManager instance = new QuickGameManager();

    private QuickGameManager() {
    }

    public static QuickGameManager getInstance() {
        return instance;
    }

    /** Called from the game's first activity before anything else. */
    public void onCreate(Activity activity) {
        SdkContextHolder.getInstance().onCreate(activity);
        AdManager.start(activity);
    }

    /**
     * Fetches the init data from the SDK server, keeps it and the login types that this build
     * supports, then answers onInitFinished.
     */
    public void init(Activity activity, final SDKCallback callback) {
        onCreate(activity);
        AnalyticsManager.getInstance().start(activity);
        SdkContextHolder.getInstance().sdkCallback = callback;
        HttpClient.post("/v1/system/init", null, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                InitData initData = new Gson().fromJson(result.optString("data"), InitData.class);
                if (initData == null) {
                    onFailed(new RequestError(-1, "init data is empty"));
                    return;
                }
                UserDataManager.initData = initData;
                initData.checkLoginTypes();
                AnalyticsManager.getInstance().onInitData(activity, initData);
                if (CheckActivity.checkUpdate(activity)) {
                    return; // a forced update holds the game at the update prompt
                }
                callback.onInitFinished(true, result.optString("message"));
            }

            @Override
            public void onFailed(RequestError error) {
                Log.w(TAG, "init failed " + error);
                callback.onInitFinished(false, error.message);
            }
        });
    }

    /**
     * Logs the player in: first the agreement screen while consent is asked for and not yet given,
     * else auto login with the last login's token while the game allows it, else the login screen.
     * A token that the server refuses is forgotten and the login screen opens.
     */
    public void login(final Activity activity) {
        SdkContextHolder holder = SdkContextHolder.getInstance();
        if (holder.getConfig().showServicesAndPrivacyPolicy()
                && !QgUtils.getBooleanParam(activity, "qg_agreement", "had_confirm", false)) {
            AgreementActivity.Companion.start(activity);
            return;
        }
        final LoginRecord record = LoginRecordStore.Holder.INSTANCE.getLastLogin();
        if (holder.getInitSetting().noAutoLogin() || record == null || TextUtils.isEmpty(record.token)) {
            HWLoginActivity.start(activity, true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("authToken", record.token);
        if (QgUtils.isPreRegistered(activity)) {
            params.put("prereg", "1");
        }
        HttpClient.post("/v1/user/autoLogin", params, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (UserDataManager.INSTANCE.parseLoginData(result.optString("data"), record.loginType)
                        && UserDataManager.userData != null) {
                    QGUserHolder loggedIn = new QGUserHolder();
                    loggedIn.setStateCode(1);
                    SdkContextHolder.getInstance().onLoginFinished(loggedIn);
                } else {
                    onFailed(new RequestError(-1, "login data is empty"));
                }
            }

            @Override
            public void onFailed(RequestError error) {
                Log.w(TAG, "auto login failed " + error);
                LoginRecordStore.Holder.INSTANCE.clearLogin();
                HWLoginActivity.start(activity, true);
            }
        });
    }

    /**
     * Pays for the game's order with Google Play (GoogleBillingV5Activity, which falls back to
     * Billing v4): the order and role are stored for the pay screen, and callback hears how the
     * payment ends. An order without subject or currency fails at once.
     */
    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback callback) {
        SdkContextHolder.getInstance().payListener = callback != null ? callback : new EmptyPaymentCallback();
        if (TextUtils.isEmpty(orderInfo.getOrderSubject()) || TextUtils.isEmpty(orderInfo.getSuggestCurrency())) {
            SdkContextHolder.getInstance().payListener.onPayFailed(orderInfo.getProductOrderId(), "", "orderSubject or suggestCurrency is empty");
            return;
        }
        OrderManager orders = SharedOrderManager.getInstance();
        orders.orderInfo = orderInfo;
        orders.roleInfo = roleInfo;
        GoogleBillingV5Activity.companion.start(activity);
    }

    /** Google Play's details of the goods that the SDK server lists for the game's shop; an empty list when either fails. */
    public void queryGoods(QueryGoogleSkuListener listener) {
        HttpClient.post("/v1/system/getGoodsList", null, new GoodsQueryCallback(listener));
    }

    /**
     * The game's show-ad call: a rewarded ad of the ad unit adUnitId through the ad network the app
     * is set up for; listener hears once whether it was watched to the end, closed early or failed.
     */
    public void showAd(Activity activity, String adUnitId, ShowAdListener listener) {
        AdManager.showRewardedAd(activity, adUnitId, listener);
    }

    /**
     * Looks in Google Play for a pre-registration reward (a purchase without order id and profile
     * id); when one is there, it is bound to the logged-in account and listener hears onCheckSuccess.
     */
    public void checkGooglePreRegister(final Activity activity, GooglePreRegisterListener listener) {
        SdkContextHolder.getInstance().preRegisterListener = listener;
        final GoogleBillingHelper helper = new GoogleBillingHelper();
        helper.startConnection(activity, new GoogleBillingHelper.ConnectListener() {
            @Override
            public void onConnectSuccess() {
                helper.queryPurchases(activity, true, new WeakReference<>(new PreRegisterChecker(helper, activity)));
            }

            @Override
            public void onConnectFailed(String message) {
                Log.w(TAG, "pre-registration check: " + message);
            }
        });
    }

    /** Reports the player's game role to the SDK server (/v1/auth/submitRoleInfo). */
    public void submitRoleInfo(String uid, QGRoleInfo roleInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("roleId", roleInfo.getRoleId());
        params.put("roleName", roleInfo.getRoleName());
        params.put("serverName", roleInfo.getServerName());
        HttpClient.post("/v1/auth/submitRoleInfo", params, new RoleInfoReportCallback());
    }

    /** Shows the SDK's float button on the activity, for a logged-in user; its menu opens the user center. */
    public void showFloatView(Activity activity) {
        FloatManager.menuCallback = new HomeBottomClickHandler();
        FloatManager.INSTANCE.initSize();
        FloatManager.INSTANCE.createWholeView(activity);
    }

    /** Opens the user center page with the logged-in user's account. */
    public void enterUserCenter(Activity activity) {
        UserCenterActivity.start(activity, false);
    }

    public interface SDKCallback {
        void onInitFinished(boolean isSuccess, String message);

        void onLoginFinished(QGUserData userData, QGUserHolder checkResult);

        void onLogout();

        void onGooglePlaySub(String goodsId, String orderNo, boolean isAutoRenewing, boolean isAcknowledged);
    }

    public interface QGPaymentCallback {
        void onPaySuccess(String orderId, String orderNo, String goodsId, String extraParams);

        void onPayCancel(String orderId, String orderNo, String goodsId);

        void onPayFailed(String orderId, String orderNo, String errorMessage);
    }

    public interface CustomerServiceCallback {
        void onCustomerServiceClicked();
    }

    public interface RegisterCallback {
        void succeed(String uid, String userName);
    }
}
