/*
 * Starts a Facebook or Google sign-in, chosen by the "type" extra ("6" or "8"), behind a loading
 * indicator, and ThirdLoginBindCallback receives the outcome and closes this screen. A missing or
 * unrecognised type finishes at once. Results arriving in onActivityResult are handed to both
 * helpers.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torrora.android.sdk.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import social.FacebookLoginHelper;
import social.GoogleLoginHelper;

public final class CheckThirdLoginBindActivity extends BaseActivity {

    private final FacebookLoginHelper facebookLoginHelper = new FacebookLoginHelper();

    private final GoogleLoginHelper googleLoginHelper = new GoogleLoginHelper();

    /**
     * Created on first use, so one callback instance serves whichever branch runs; it keeps this
     * activity so it can dismiss loading and finish it later.
     */
    private final Lazy bindCallbackLazy = LazyKt.lazy(new Function0<ThirdLoginBindCallback>() {
                @Override
                public ThirdLoginBindCallback invoke() {
                    return new ThirdLoginBindCallback(CheckThirdLoginBindActivity.this);
                }
            });

    private ThirdLoginBindCallback getBindCallback() {
        return (ThirdLoginBindCallback) bindCallbackLazy.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Loading is dismissed here, then the result goes to both helpers without filtering on
        // requestCode.
        dismissLoading();
        facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        googleLoginHelper.onActivityResult(requestCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading("");

        String type = getIntent().getStringExtra("type");
        if (type == null) {
            finish();
            return;
        }
        switch (type) {
            case "8": {
                // The Google helper gets the callback through init, then prepare, before login;
                // Facebook only needs the callback set before login.
                googleLoginHelper.init(this, getBindCallback());
                googleLoginHelper.prepare();
                googleLoginHelper.login(this);
                break;
            }
            case "6": {
                facebookLoginHelper.setCallback(getBindCallback());
                facebookLoginHelper.login(this);
                break;
            }
            default: {
                finish();
                break;
            }
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * checkNotNullParameter throws for a null activity or type; the type travels as the "type"
         * extra that onCreate reads.
         */
        public final void start(Activity activity, String type) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(type, "type");
            Intent intent = new Intent(activity, CheckThirdLoginBindActivity.class);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }
}
