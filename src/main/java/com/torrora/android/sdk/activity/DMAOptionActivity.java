/*
 * Shows a consent screen with two checkboxes. Their starting state comes from the stored
 * "SDK_DMA_OPTION" params, and both start checked when nothing is stored. Continue saves the
 * current checkbox states, while a back press saves false for both. Saving passes the two choices
 * to AdjustManager and AnalyticsManager and then stores them together with a "had_show" flag. When
 * the screen is destroyed, AdjustManager is initialised again if the product config holds a
 * non-empty app token.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.base.BaseActivity;
import com.torrora.android.sdk.http.bean.evtTool;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import renlaro.UserDataManager;

import zendania.QgUtils;

import tracking.AnalyticsManager;
import tracking.AdjustManager;

public final class DMAOptionActivity extends BaseActivity  {
    public static final Companion companion = new Companion(null);
    private CheckBox adCheckBox;
    private CheckBox userDataCheckBox;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The context is set on AdjustManager before init is called at the end of this method.
        AdjustManager.getInstance().setContext(SdkContextHolder.getInstance().getContext());
        Intrinsics.checkNotNullParameter(this, "context");
        evtTool evtTool =UserDataManager.initData.getProductConfig().getEvtTool();
        // If evtTool or its adjust config is missing, the token is empty and the init below is
        // skipped.
        String adjustToken = evtTool==null||evtTool.getAdjustConfig()==null ?"":evtTool.getAdjustConfig().getAppToken();
        evtTool evtTool2 =UserDataManager.initData.getProductConfig().getEvtTool();
        // A missing config yields false, so the third init argument becomes true. A production
        // config of true passes false.
        boolean isProduction = (evtTool2!=null&&evtTool2.getAdjustConfig()!=null) && evtTool2.getAdjustConfig().getProduction();
        if(!TextUtils.isEmpty(adjustToken)){
            AdjustManager.getInstance().init(this,adjustToken,!isProduction,false);
        }
    }

    /**
     * Same as calling companion.launch(activity).
     */
    public static void start(Activity activity) {
        companion.launch(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hw_activity_dma_option);
        initViews();
    }

    private void initViews() {
        adCheckBox = findViewById(R.id.cb_option_ad);
        userDataCheckBox = findViewById(R.id.cb_option_user_data);
        // The default of true means both boxes show checked when no choice is stored yet.
        if (adCheckBox != null) adCheckBox.setChecked(QgUtils.getBooleanParam(this, "SDK_DMA_OPTION", "ad_personalization", true));
        if (userDataCheckBox != null) userDataCheckBox.setChecked(QgUtils.getBooleanParam(this, "SDK_DMA_OPTION", "user_data", true));

        Button btnContinue = findViewById(R.id.btn_continue);
        if (btnContinue != null) {
            btnContinue.setOnClickListener(this::onContinueClicked);
        }
    }

    @Override
    public void onBackPressed() {
        // Back press declines both options
        saveOptions(false, false);
        super.onBackPressed();
    }

    private void onContinueClicked(View view) {
        // A checkbox not found in the layout counts as declined.
        boolean adValue = adCheckBox != null && adCheckBox.isChecked();
        boolean dataValue = userDataCheckBox != null && userDataCheckBox.isChecked();
        
        saveOptions(adValue, dataValue);
        finish();
    }

    /**
     * Consent reaches both trackers before the values are stored. "had_show" is set to true
     * whatever the two choices are.
     */
    private void saveOptions(boolean ad, boolean data) {
        AdjustManager.getInstance().setConsent(ad, data);

        AnalyticsManager.getInstance().setConsent(this, ad, data);

        // Store the choices
        QgUtils.putParam(this, "SDK_DMA_OPTION", "ad_personalization", ad);
        QgUtils.putParam(this, "SDK_DMA_OPTION", "user_data", data);
        QgUtils.putParam(this, "SDK_DMA_OPTION", "had_show", Boolean.TRUE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, DMAOptionActivity.class));
        }
    }
}
