package com.torrora.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import network.HttpClient;
import network.RequestCallback;
import network.RequestError;

/** Runs the main looper until a request's answer has arrived. */
final class SdkTestSupport {
    private SdkTestSupport() {
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer from the SDK server");
        }
    }

    /**
     * A game callback that puts what the SDK tells the game into answer ("init", "login", "logout"),
     * and every login's user and result into the lists "users" and "results".
     */
    static QuickGameManager.SDKCallback recordingGame(final Map<String, Object> answer) {
        return new QuickGameManager.SDKCallback() {
            @Override
            public void onInitFinished(boolean isSuccess, String message) {
                answer.put("init", isSuccess);
            }

            @Override
            public void onLoginFinished(QGUserData userData, QGUserHolder checkResult) {
                answer.put("login", userData);
                list(answer, "users").add(userData);
                list(answer, "results").add(checkResult);
            }

            @Override
            public void onLogout() {
                answer.put("logout", true);
            }

            @Override
            public void onGooglePlaySub(String goodsId, String orderNo, boolean isAutoRenewing, boolean isAcknowledged) {
            }
        };
    }

    /** POSTs a form to the SDK server as the SDK does; the reply, or the RequestError of a failure. */
    static Object post(String path, Map<String, Object> form) throws InterruptedException {
        Map<String, Object> answer = new HashMap<>();
        HttpClient.post(path, form, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                answer.put("reply", result);
            }

            @Override
            public void onFailed(RequestError error) {
                answer.put("reply", error);
            }
        });
        await(() -> answer.containsKey("reply"));
        return answer.get("reply");
    }

    /** A new guest of the server, logged in the way the login screens finish; its uid. */
    static String loginGuest() throws InterruptedException {
        JSONObject reply = (JSONObject) post("/v1/user/registerVisitor", null);
        if (!renlaro.UserDataManager.INSTANCE.parseLoginData(reply.optString("data"), 1)) {
            throw new AssertionError("guest login data not parsed");
        }
        QGUserHolder loggedIn = new QGUserHolder();
        loggedIn.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(loggedIn);
        return renlaro.UserDataManager.userData.getUid();
    }

    /** The list kept under key in answer (made empty on first use). */
    @SuppressWarnings("unchecked")
    static <T> List<T> list(Map<String, Object> answer, String key) {
        return (List<T>) answer.computeIfAbsent(key, k -> new ArrayList<T>());
    }

    /** Puts a manifest meta-data value, as the app's manifest would carry it. */
    static void meta(String key, Object value) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
        if (value instanceof Boolean) {
            meta.putBoolean(key, (Boolean) value);
        } else {
            meta.putString(key, (String) value);
        }
    }

    /** The login screen QuickGameManager.login opens, after a logout (else the last login's token would log in again). */
    static HWLoginActivity openLoginScreen(Activity game) {
        SdkContextHolder.getInstance().logout(game);
        QuickGameManager.getInstance().login(game);
        Intent started = shadowOf(game).getNextStartedActivity();
        HWLoginActivity screen = Robolectric.buildActivity(HWLoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The fragment in the SDK screen's content frame, once the main looper has run. */
    static Fragment current(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.qg_main_content);
    }
}
