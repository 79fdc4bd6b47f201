/*
 * Shows a consent screen whose confirm button proceeds only when both agreement checkboxes are
 * ticked. Confirming stores consent through QgUtils, opens HWLoginActivity and closes this screen,
 * while cancel closes it and kills the process. The two quoted titles in a string resource become
 * clickable AgreementSpan ranges, and two separate text views open the service and policy pages in
 * HWWebViewActivity. When AgreementConfig.serviceUrl is empty at creation, agreement data is
 * fetched through HttpClient with an AgreementCallback.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import login.AgreementCallback;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseActivity;
import com.torrora.android.sdk.login.HWLoginActivity;

import config.AgreementConfig;
import config.SdkConfig;

import agreement.AgreementSpan;

import network.HttpClient;
import zendania.QgUtils;

public final class AgreementActivity extends BaseActivity {

    private CheckBox agreeCheckBox1, agreeCheckBox2;

    private TextView contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_agreement);
        initView();
        if (TextUtils.isEmpty(AgreementConfig.serviceUrl)) {
            HttpClient.request("/v1/system/getAgreement", null, new AgreementCallback());
        }
    }

    public final void initView() {
        agreeCheckBox1 = findViewById(R.id.cb_agree_1);
        agreeCheckBox2 = findViewById(R.id.cb_agree_2);

        // Cancel finishes the screen and also kills the current process, so declining ends the
        // whole app, not just this screen.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            finish();
            Process.killProcess(Process.myPid());
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // A box missing from the layout (null) is never checked and so counts as agreed; each
            // unticked box shows the same warning and stops the click before consent is saved.
            if (null != agreeCheckBox1 && !agreeCheckBox1.isChecked()) {
                showAgreeWarning();
                return;
            }
            if (null != agreeCheckBox2 && !agreeCheckBox2.isChecked()) {
                showAgreeWarning();
                return;
            }

            // Consent is recorded twice, as the had_confirm flag in the qg_agreement store and
            // through setAgreementChecked, before login opens and this screen finishes.
            QgUtils.putParam(this, "qg_agreement",
                    "had_confirm", true);
            QgUtils.setAgreementChecked(this, true);
            HWLoginActivity.start(this, false);
            finish();
        });

        final String text = getString(R.string.qg_agree_service_and_policy);
        contentText = findViewById(R.id.tv_agreement_content);

        // Locate the two quoted agreement titles, either in 《》 brackets or in plain double quotes
        int firstStart, firstEnd, secondStart, secondEnd;
        // Brackets take priority: if the text has any 《, both titles are bounded by 《 and 》;
        // otherwise the first four double quotes bound them. For 'Read "Terms" and "Privacy"',
        // firstStart is 5 and firstEnd is 11.
        if (text.contains("\u300a")) {
            firstStart = text.indexOf("\u300a");
            firstEnd = text.indexOf("\u300b");
            secondStart = text.indexOf("\u300a", firstStart + 1);
            secondEnd = text.indexOf("\u300b", firstEnd + 1);
        } else {
            firstStart = text.indexOf("\"");
            firstEnd = text.indexOf("\"", firstStart + 1);
            secondStart = text.indexOf("\"", firstEnd + 1);
            secondEnd = text.indexOf("\"", secondStart + 1);
        }

        final SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (firstStart != -1) {
            AgreementSpan clickableSpan1 = new AgreementSpan(this, 1);
            // The end is firstEnd + 1 because setSpan's end is exclusive, so the example span [5,
            // 12) covers "Terms" with both quote marks. Spans are set only when an opening mark
            // was found, and ids 1 and 2 tell AgreementSpan which title it is.
            builder.setSpan(clickableSpan1, firstStart, firstEnd + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            AgreementSpan clickableSpan2 = new AgreementSpan(this, 2);
            builder.setSpan(clickableSpan2, secondStart, secondEnd + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (null != contentText) {
            // LinkMovementMethod routes taps on the text to its clickable spans; the transparent
            // highlight hides the tint a tapped title would otherwise get.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (null != contentText) {
            contentText.setHighlightColor(
                    ContextCompat.getColor(this, android.R.color.transparent));
        }
        if (null != contentText) {
            contentText.setText(builder);
        }

        final ImageView logoView = findViewById(R.id.img_logo);
        if (SdkConfig.Holder.INSTANCE.showLogo) {
            if (null != logoView) {
                logoView.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != logoView) {
                logoView.setVisibility(View.GONE);
            }
        }

        TextView agreementTextView1 = findViewById(R.id.tv_agreement_1);
        if (agreementTextView1 != null) {
            agreementTextView1.setOnClickListener(v -> {
                String url = AgreementConfig.serviceUrl;
                // A configured URL is used only when it starts with "http", which also matches
                // "https"; anything else falls back to a URL from string resources.
                if (url.startsWith("http")) {
                    HWWebViewActivity.start(this, "", url);
                    return;
                }
                HWWebViewActivity.start(this, "", getString(R.string.qg_agreement_1_url));
            });
        }
        TextView agreementTextView2 = findViewById(R.id.tv_agreement_2);
        if (agreementTextView2 != null) {
            agreementTextView2.setOnClickListener(v -> {
                String url = AgreementConfig.policyUrl;
                if (url.startsWith("http")) {
                    HWWebViewActivity.start(this, "", url);
                    return;
                }
                HWWebViewActivity.start(this, "", getString(R.string.qg_agreement_2_url));
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != contentText) {
            // Clearing the text drops the TextView's hold on the spans, which were built with this
            // activity.
            contentText.setText(null);
        }
    }

    /* --------------------- agree dialog -------------------------------- */
    /**
     * Prompt dialog box if you do not agree
     */
    private void showAgreeWarning() {
        // OK has no listener, so it only closes the dialog, and outside taps are ignored.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.hw_gameTips_title);
        builder.setMessage(R.string.qg_agree_warning);
        builder.setPositiveButton(R.string.hw_network_dialog_ok, null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Static holder in the form of a Kotlin companion; start throws on a null activity and
     * launches this screen with no extras.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, AgreementActivity.class));
        }
    }
}
