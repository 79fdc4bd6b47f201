package com.torrora.android.sdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.torrora.android.sdk.activity.CheckActivity;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import network.HttpClient;
import network.RequestCallback;
import network.RequestError;
import renlaro.UserDataManager;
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

    /** Opens the SDK's login screen. */
    public void login(Activity activity) {
        HWLoginActivity.start(activity, true);
    }

    /** Reports the player's game role to the SDK server (/v1/auth/submitRoleInfo). */
    public void submitRoleInfo(String uid, QGRoleInfo roleInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("roleId", roleInfo.getRoleId());
        params.put("roleName", roleInfo.getRoleName());
        params.put("roleLevel", roleInfo.getRoleLevel());
        params.put("serverName", roleInfo.getServerName());
        params.put("vipLevel", roleInfo.getVipLevel());
        HttpClient.post("/v1/auth/submitRoleInfo", params, new RoleInfoReportCallback());
    }

    public void showFloatView(Activity activity) {
    }

    public void enterUserCenter(Activity activity) {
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
