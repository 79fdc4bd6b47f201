/*
 * Keeps the SDK's login state and cached server data in static fields shared by the whole process,
 * and turns that state into public result objects. parseLoginData fills authToken, userData and
 * tips from a JSON login response, saves the login type and reports new users. buildBindInfo and
 * buildUserData read userData to build QGUserBindInfo and QGUserData. clearUserData resets the
 * user fields, and isLoggedIn reads userData together with authToken.
 */
package renlaro;

import android.util.Log;

import com.google.gson.Gson;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.http.bean.LoginData;
import com.torrora.android.sdk.http.bean.NoticeBean;
import com.torrora.android.sdk.http.bean.UserCenterData;
import com.torrora.android.sdk.http.bean.UserData;
import com.torrora.android.sdk.innerbean.BindInfo;
import com.torrora.android.sdk.innerbean.ThirdInfo;
import com.torrora.android.sdk.SdkContextHolder;

import java.util.List;

import account.LoginRecordStore;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import report.EventReporter;

/**
 * 用户数据管理器
 * 集中管理登录状态、用户信息
 */
public final class UserDataManager {
    /**
     * Every field is static, so all calls through this instance read and write the same shared
     * state.
     */
    public static final UserDataManager INSTANCE = new UserDataManager();

    // 登录数据
    public static String authToken;
    public static UserData userData;
    public static String tips;
    public static UserCenterData userCenterData;
    public static boolean isClearData = false;

    // 初始化数据
    public static InitData initData = new InitData();
    /**
     * Starts as Kotlin's empty list rather than null.
     */
    public static List<? extends NoticeBean> noticeList = EmptyList.INSTANCE;
    public static String noticeText = "";
    public static String announcementText = "";
    public static String userKey = "";
    public static String userNameCache = "";
    public static boolean loginFlag = false;

    /**
     * Needs both a loaded userData and a non-empty authToken. clearUserData leaves authToken set
     * but nulls userData, so this returns false after it.
     */
    public final boolean isLoggedIn() {
        return userData != null && authToken != null && authToken.length() > 0;
    }

    /**
     * 解析登录数据
     */
    public final boolean parseLoginData(String dataStr, int loginType) {
        // Any exception, including a Gson syntax error on malformed JSON, is logged and returns
        // false. Fields assigned before the failure keep their new values.
        try {
            Gson gson = new Gson();
            LoginData loginData = gson.fromJson(dataStr, LoginData.class);
            // Gson returns null for empty input. In that case the previous token, user and tips
            // stay in place, yet the login type is still saved and true is returned.
            if (loginData != null) {
                authToken = loginData.getAuthToken();
                userData = loginData.getUserData();
                tips = loginData.getTips();
            }
            LoginRecordStore.Holder.INSTANCE.saveLoginType(loginType);
            // This reads the userData field, so when loginData was null it still sees the user
            // from an earlier login.
            if (userData != null && userData.isNewUser()) {
                String uid = userData.getUid();
                String userName = userData.getUsername();
                String openType = userData.getOpenType();
                Log.d("QGDataManager", "new User:" + uid + " " + openType);
                // Concatenating with "" turns a null open type into the text "null".
                EventReporter.reportRegister(uid, userName, "" + openType);
                // The register callback is fetched once to check for null and again to call
                // succeed with the uid and user name.
                if (SdkContextHolder.getInstance().getRegisterCallback() != null) {
                    SdkContextHolder.getInstance().getRegisterCallback().succeed(uid, userName);
                }
            }
            return true;
        } catch (Exception e) {
            Log.w("QGDataManager", "parseLoginData " + e.getMessage());
            return false;
        }
    }

    /**
     * 构建绑定信息对象
     */
    public final QGUserBindInfo buildBindInfo() {
        // Each platform flag and account name is set only when its entry exists. Otherwise the new
        // object's defaults are left as they are.
        QGUserBindInfo info = new QGUserBindInfo();
        if (userData != null) {
            BindInfo bindInfo = userData.getBindInfo();
            if (bindInfo != null) {
                if (bindInfo.getBindFB() != null) {
                    info.setBindFacebook(bindInfo.getBindFB().isBind());
                    info.setFbAccountName(bindInfo.getBindFB().getOtherAccountName());
                }
                if (bindInfo.getBindGoogle() != null) {
                    info.setBindGoogle(bindInfo.getBindGoogle().isBind());
                    info.setGoogleAccountName(bindInfo.getBindGoogle().getOtherAccountName());
                }
                if (bindInfo.getBindEmail() != null) {
                    info.setBindEmail(bindInfo.getBindEmail().isBind());
                    info.setEmailAccountName(bindInfo.getBindEmail().getOtherAccountName());
                }
                if (bindInfo.getBindVK() != null) {
                    info.setBindVk(bindInfo.getBindVK().isBind());
                    info.setVkAccountName(bindInfo.getBindVK().getOtherAccountName());
                }
                if (bindInfo.getBindPlay() != null) {
                    info.setBindPlay(bindInfo.getBindPlay().isBind());
                    info.setPlayAccountName(bindInfo.getBindPlay().getOtherAccountName());
                }
                if (bindInfo.getBindLine() != null) {
                    info.setBindLine(bindInfo.getBindLine().isBind());
                    info.setLineAccountName(bindInfo.getBindLine().getOtherAccountName());
                }
                if (bindInfo.getBindTwitter() != null) {
                    info.setBindTwitter(bindInfo.getBindTwitter().isBind());
                    info.setTwitterAccountName(bindInfo.getBindTwitter().getOtherAccountName());
                }
                if (bindInfo.getBindNaver() != null) {
                    info.setBindNaver(bindInfo.getBindNaver().isBind());
                    info.setNaverAccountName(bindInfo.getBindNaver().getOtherAccountName());
                }
                // For this entry only the bind flag is copied; no account name is set.
                if (bindInfo.getBd94hi() != null) {
                    info.setBind94Hi(bindInfo.getBd94hi().isBind());
                }
                if (bindInfo.getBdTapTap() != null) {
                    info.setBindTapTap(bindInfo.getBdTapTap().isBind());
                    info.setTapTapAccountName(bindInfo.getBdTapTap().getOtherAccountName());
                }
                if (bindInfo.getBdPPID() != null) {
                    info.setBindPPID(bindInfo.getBdPPID().isBind());
                    info.setPpidAccountName(bindInfo.getBdPPID().getOtherAccountName());
                }
                if (bindInfo.getSignApple() != null) {
                    info.setBindApple(bindInfo.getSignApple().isBind());
                    info.setAppleAccountName(bindInfo.getSignApple().getOtherAccountName());
                }
                if (bindInfo.getBdTiktok() != null) {
                    info.setBindTikTok(bindInfo.getBdTiktok().isBind());
                    info.setTiktokAccountName(bindInfo.getBdTiktok().getOtherAccountName());
                }
            }
        }
        // A null mobile leaves the phone fields untouched. An empty one sets bindPhone false and
        // phoneNum "". For example, "5551234" sets bindPhone true and phoneNum "5551234".
        if (userData != null) {
            String mobile = userData.getMobile();
            if (mobile != null) {
                if (mobile.length() > 0) {
                    info.setBindPhone(true);
                } else {
                    info.setBindPhone(false);
                    mobile = "";
                }
                info.setPhoneNum(mobile);
            }
        }
        return info;
    }

    /**
     * 清除用户数据
     */
    public final void clearUserData() {
        // authToken, the init and notice fields, userKey and userNameCache are not reset here, and
        // isClearData is forced back to false.
        userData = null;
        tips = null;
        userCenterData = null;
        isClearData = false;
    }

    /**
     * 构建用户数据对象，未登录时返回 null
     */
    public final QGUserData buildUserData() {
        // The object is created before the null check and is discarded when no user is loaded.
        QGUserData qgUserData = new QGUserData();
        if (userData != null) {
            qgUserData.setUid(userData.getUid());
            qgUserData.setDisplayUid(userData.getDisplayUid());
            qgUserData.setUserName(userData.getUsername());
            qgUserData.setToken(userData.getToken());
            qgUserData.setGuest(userData.isGuest());
            qgUserData.setNewUser(userData.isNewUser());
            qgUserData.setPreReg(userData.isPreRegister());
            // A null, empty or "0" open type counts as missing. A guest with openType "0" becomes
            // "1", a non-guest with "" becomes "13", and a value such as "5" passes through
            // unchanged.
            boolean isEmptyType = userData.getOpenType() == null
                    || userData.getOpenType().length() == 0
                    || Intrinsics.areEqual(userData.getOpenType(), "0");
            String openType;
            if (isEmptyType) {
                openType = userData.isGuest() ? "1" : "13";
            } else {
                openType = userData.getOpenType().toString();
            }
            qgUserData.setOpenType(openType);
        }
        // Returns null when no user data has been parsed or it was cleared.
        return userData != null ? qgUserData : null;
    }
}
