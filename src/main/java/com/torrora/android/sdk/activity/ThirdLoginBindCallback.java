/*
 * Receives a social sign-in result for CheckThirdLoginBindActivity and turns it into a
 * CheckThirdLoginListener event. Every path first dismisses the activity's loading indicator and
 * finishes it, then notifies ListenerManager.checkThirdLoginListener only if one is set. On
 * success, the login's openId is compared with the bound account that UserDataManager.userData
 * holds for the same openType.
 */
package com.torrora.android.sdk.activity;

import kotlin.jvm.internal.Intrinsics;

import com.torrora.android.sdk.http.bean.UserData;
import com.torrora.android.sdk.innerbean.BindInfo;
import com.torrora.android.sdk.innerbean.ThirdInfo;
import com.torrora.android.sdk.listener.CheckThirdLoginListener;

import renlaro.UserDataManager;
import core.ListenerManager;

import social.SocialLoginCallback;

public final class ThirdLoginBindCallback extends SocialLoginCallback {

    /**
     * The activity whose loading indicator and lifetime this callback ends on each outcome.
     */
    public final CheckThirdLoginBindActivity activity;

    public ThirdLoginBindCallback(CheckThirdLoginBindActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed sign-in: the message goes to the listener's onError.
     */
    @Override
    public void onLoginFailed(String openType, String message) {
        Intrinsics.checkNotNullParameter(openType, "openType");
        Intrinsics.checkNotNullParameter(message, "message");
        super.onLoginFailed(openType, message);

        // The screen is closed before the listener is called, so the listener runs after finish
        // has already been requested.
        activity.dismissLoading();
        activity.finish();

        // With no listener registered, the failure message goes nowhere once the screen closes.
        CheckThirdLoginListener listener = ListenerManager.checkThirdLoginListener;
        if (listener != null) {
            listener.onError(message);
        }
    }

    /**
     * A cancelled sign-in is reported to the listener as a cancel.
     */
    @Override
    public void onLoginCancel(String openType) {
        Intrinsics.checkNotNullParameter(openType, "openType");
        super.onLoginCancel(openType);

        activity.dismissLoading();
        activity.finish();

        CheckThirdLoginListener listener = ListenerManager.checkThirdLoginListener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onLoginSuccess(String openId, String unionId,
                               String openAccount, String photo, String openType) {
        super.onLoginSuccess(openId, unionId, openAccount, photo, openType);

        activity.dismissLoading();
        activity.finish();

        // openType picks one bind record: "6" reads getBindFB, "8" getBindGoogle, "10"
        // getBindTwitter, "11" getBindLine, "17" getBindPlay and "13" getBindEmail. thirdInfo
        // stays null for a null or other openType, or when user data or bind info is absent.
        ThirdInfo thirdInfo = null;
        if (openType != null) {
            switch (openType) {
                case "6": {
                    UserData userData = UserDataManager.userData;
                    if (userData != null) {
                        BindInfo bindInfo = userData.getBindInfo();
                        if (bindInfo != null) {
                            thirdInfo = bindInfo.getBindFB();
                        }
                    }
                    break;
                }
                case "8": {
                    UserData userData = UserDataManager.userData;
                    if (userData != null) {
                        BindInfo bindInfo = userData.getBindInfo();
                        if (bindInfo != null) {
                            thirdInfo = bindInfo.getBindGoogle();
                        }
                    }
                    break;
                }
                case "10": {
                    UserData userData = UserDataManager.userData;
                    if (userData != null) {
                        BindInfo bindInfo = userData.getBindInfo();
                        if (bindInfo != null) {
                            thirdInfo = bindInfo.getBindTwitter();
                        }
                    }
                    break;
                }
                case "11": {
                    UserData userData = UserDataManager.userData;
                    if (userData != null) {
                        BindInfo bindInfo = userData.getBindInfo();
                        if (bindInfo != null) {
                            thirdInfo = bindInfo.getBindLine();
                        }
                    }
                    break;
                }
                case "17": {
                    UserData userData = UserDataManager.userData;
                    if (userData != null) {
                        BindInfo bindInfo = userData.getBindInfo();
                        if (bindInfo != null) {
                            thirdInfo = bindInfo.getBindPlay();
                        }
                    }
                    break;
                }
                case "13": {
                    UserData userData = UserDataManager.userData;
                    if (userData != null) {
                        BindInfo bindInfo = userData.getBindInfo();
                        if (bindInfo != null) {
                            thirdInfo = bindInfo.getBindEmail();
                        }
                    }
                    break;
                }
            }
        }

        // It is the same account only when a record exists, is bound and its buid equals openId;
        // areEqual also treats two nulls as equal. For openType "8" with a bound Google buid
        // "abc", openId "abc" gives onSameAccount, while "xyz" gives onAnotherAccount, as does a
        // missing or unbound record.
        if (thirdInfo != null && thirdInfo.isBind()
                && Intrinsics.areEqual(thirdInfo.getBuid(), openId)) {
            CheckThirdLoginListener listener = ListenerManager.checkThirdLoginListener;
            if (listener != null) {
                listener.onSameAccount();
            }
        } else {
            CheckThirdLoginListener listener = ListenerManager.checkThirdLoginListener;
            if (listener != null) {
                listener.onAnotherAccount();
            }
        }
    }
}
