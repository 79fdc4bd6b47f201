package com.torrora.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.listener.GooglePreRegisterListener;
import com.torrora.android.sdk.listener.QueryGoogleSkuListener;
import com.torrora.android.sdk.firebase.NotificationRequestActivity;
import com.torrora.android.sdk.model.QGUserHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import account.LoginRecordStore;
import billing.GoogleBillingHelper;
import billing.InAppSkuLoader;
import event.MessageEvent;
import pay.PayCallback;
import payment.GooglePayV4Helper;
import renlaro.UserDataManager;
import report.EventReporter;
import social.GoogleLoginHelper;
import zendania.HeartBeatHelper;

/**
 * The SDK's shared state: the application context and current activity, the settings, the login
 * state, the game's callbacks, and the one way a login result reaches the game.
 */
public final class SdkContextHolder {
    private static final SdkContextHolder instance = new SdkContextHolder();

    public static String webUrl = "";

    /** The activity in front, kept by the lifecycle callbacks that onCreate registers. */
    public Activity activity;
    private Context context;
    private final Settings settings = new Settings();
    private int loginState;

    public QuickGameManager.SDKCallback sdkCallback;
    public QuickGameManager.QGPaymentCallback payListener;
    public QuickGameManager.RegisterCallback registerCallback;
    public QuickGameManager.CustomerServiceCallback customerServiceCallback;
    public GooglePreRegisterListener preRegisterListener;
    /** Hears each purchase that reached the game, with its receipt, for the analytics; never null. */
    public PayCallback purchaseListener = (productOrderId, qkOrderNo, isSandbox, purchase) ->
            Log.d("QGSdkContext", "purchase of order " + qkOrderNo + " reached the game");

    private SdkContextHolder() {
    }

    public static SdkContextHolder getInstance() {
        return instance;
    }

    void onCreate(Activity activity) {
        this.activity = activity;
        if (context != activity.getApplicationContext()) {
            context = activity.getApplicationContext();
            ((Application) context).registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        }
    }

    public Context getContext() {
        return context;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public Settings getConfig() {
        return settings;
    }

    public Settings getPolicyConfig() {
        return settings;
    }

    public Settings getInitSetting() {
        return settings;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public QuickGameManager.QGPaymentCallback getPayListener() {
        return payListener;
    }

    public PayCallback getPurchaseListener() {
        return purchaseListener;
    }

    /** Google Play's details of in-app goods, for the game's shop; an empty list when the query fails. */
    public void querySkuDetails(List<String> goodsIds, final QueryGoogleSkuListener listener) {
        GooglePayV4Helper.INSTANCE.executeWhenConnected(context, new InAppSkuLoader(goodsIds,
                new GooglePayV4Helper.ResultCallback<List<SkuDetails>>() {
                    @Override
                    public void onSuccess(List<SkuDetails> skuDetails) {
                        listener.onResult(skuDetails);
                    }

                    @Override
                    public void onError(String message) {
                        listener.onResult(Collections.<SkuDetails>emptyList());
                    }
                }));
    }

    public QuickGameManager.RegisterCallback getRegisterCallback() {
        return registerCallback;
    }

    /**
     * Hands a login result to the game. State 1 is a login: the user is remembered for auto login
     * and the heartbeat runs while the user stays logged in. 2 is a cancel, 3 a failure.
     */
    public void onLoginFinished(QGUserHolder result) {
        QGUserData user = null;
        if (result.getStateCode() == 1) {
            user = UserDataManager.INSTANCE.buildUserData();
            loginState = 1;
            LoginRecordStore.Holder.INSTANCE.save(user.getUid(), UserDataManager.authToken, user.getOpenType());
            HeartBeatHelper.handler.removeCallbacks(HeartBeatHelper.heartBeatRunnable);
            HeartBeatHelper.handler.post(HeartBeatHelper.heartBeatRunnable);
            EventReporter.reportLogin(user.getUid(), user.getUserName(), user.getOpenType());
            if (activity != null) {
                GoogleBillingHelper.checkUnfinishedPurchases(activity);
                NotificationRequestActivity.checkNotificationPermission(activity);
            }
        }
        if (sdkCallback != null) {
            sdkCallback.onLoginFinished(user != null ? user : new QGUserData(), result);
        }
    }

    /** Back on the login screen: the game hears that the login was cancelled (state 2). */
    public void onLoginBack() {
        QGUserHolder cancelled = new QGUserHolder();
        cancelled.setStateCode(2);
        cancelled.setMsg("login cancelled");
        onLoginFinished(cancelled);
    }

    /**
     * Ends the session: the heartbeat stops, the last-login record is forgotten (no auto login
     * next time), Google signs out, SDK screens close and the game hears onLogout.
     */
    public void logout(Activity activity) {
        HeartBeatHelper.handler.removeCallbacks(HeartBeatHelper.heartBeatRunnable);
        UserDataManager.INSTANCE.clearUserData();
        UserDataManager.authToken = null;
        if (context != null) {
            LoginRecordStore.Holder.INSTANCE.clearLogin();
        }
        loginState = 0;
        EventReporter.reportLogout();
        // a Google account signed in to the app is signed out, so the next Google login asks again
        GoogleLoginHelper.signOutOnLogout(activity);
        EventBus.getDefault().post(new MessageEvent("action.logout"));
        renlaro.FloatManager.INSTANCE.close();
        if (sdkCallback != null) {
            sdkCallback.onLogout();
        }
    }

    /** What the game sets before init; every flag is off unless it says so. */
    public static final class Settings {
        public boolean noAutoLogin;
        public boolean noLoginView;
        public boolean addFacebookFriendPermissions;
        public boolean showFacebookLargeBtn;
        public boolean showServicesAndPrivacyPolicy;
        public boolean showLoginServicesAndPrivacyPolicy;

        public boolean noAutoLogin() {
            return noAutoLogin;
        }

        public boolean isNoLoginView() {
            return noLoginView;
        }

        public boolean addFacebookFriendPermissions() {
            return addFacebookFriendPermissions;
        }

        public boolean showFacebookLargeBtn() {
            return showFacebookLargeBtn;
        }

        public boolean showServicesAndPrivacyPolicy() {
            return showServicesAndPrivacyPolicy;
        }

        public boolean showLoginServicesAndPrivacyPolicy() {
            return showLoginServicesAndPrivacyPolicy;
        }
    }

    private final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            activity = created;
        }

        @Override
        public void onActivityResumed(Activity resumed) {
            activity = resumed;
            dalsarex.IronSourceHelper.onResume(resumed);
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityPaused(Activity paused) {
            dalsarex.IronSourceHelper.onPause(paused);
        }

        @Override
        public void onActivityStopped(Activity stopped) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (activity == destroyed) {
                activity = null;
            }
        }
    }
}
