/*
 * Shows the same consent layout as DMAOptionActivity, with both checkboxes prefilled from the
 * stored "SDK_DMA_OPTION" params and defaulting to checked. Continue passes the checked states to
 * AdjustManager and AnalyticsManager, then stores them and sets "had_show". Only Continue calls
 * saveOptions in this class, and nothing here initialises Adjust on destroy.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import zendania.QgUtils;

import tracking.AnalyticsManager;
import tracking.AdjustManager;

public final class DMAOptionUserCenterActivity extends BaseActivity  {
    public static final Companion companion = new Companion(null);
    private CheckBox adCheckBox;
    private CheckBox userDataCheckBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hw_activity_dma_option);
        initViews();
    }

    private void initViews() {
        adCheckBox = findViewById(R.id.cb_option_ad);
        userDataCheckBox = findViewById(R.id.cb_option_user_data);
        // The default of true means an unset choice shows as checked.
        if (adCheckBox != null) adCheckBox.setChecked(QgUtils.getBooleanParam(this, "SDK_DMA_OPTION", "ad_personalization", true));
        if (userDataCheckBox != null) userDataCheckBox.setChecked(QgUtils.getBooleanParam(this, "SDK_DMA_OPTION", "user_data", true));

        Button btnContinue = findViewById(R.id.btn_continue);
        if (btnContinue != null) {
            btnContinue.setOnClickListener(this::onContinueClicked);
        }
    }
    private void onContinueClicked(View view) {
        // A checkbox that is missing from the layout saves false.
        boolean adValue = adCheckBox != null && adCheckBox.isChecked();
        boolean dataValue = userDataCheckBox != null && userDataCheckBox.isChecked();

        saveOptions(adValue, dataValue);
        finish();
    }

    /**
     * Tracker consent is set before the stored values are written. "had_show" becomes true on
     * every save.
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

        /**
         * checkNotNullParameter throws if activity is null, before any Intent is built.
         */
        public final void launch(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, DMAOptionUserCenterActivity.class));
        }
    }
}
