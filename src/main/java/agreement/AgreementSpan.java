/*
 * A clickable span that colours the service-agreement or privacy-policy link text and opens the
 * matching page when it is tapped. Type 1 means the service agreement and type 2 means the policy;
 * any other value does nothing. The URLs come from the static fields in AgreementConfig. When the
 * chosen URL is empty, the click posts a request to fetch the agreements, with AgreementCallback
 * as the callback. The activity is held through a WeakReference, so the span does not keep it
 * alive.
 */
package agreement;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.activity.HWWebViewActivity;
import com.torrora.android.sdk.SdkContextHolder;

import config.AgreementConfig;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import login.AgreementCallback;

import network.HttpClient;

import androidx.core.content.ContextCompat;

/**
 * 用户服务协议和隐私政策链接的点击处理
 */
public final class AgreementSpan extends ClickableSpan {

    public int colorResId;
    public final int type;

    /**
     * The colour defaults to the agreement link colour resource, and the three-argument
     * constructor then overrides it.
     */
    public AgreementSpan(@NotNull Activity activity, int type) {
        this.type = type;
        this.colorResId = R.color.qg_agreement_service_and_policy_color;
        activityRef = new WeakReference<>(activity);
    }

    public WeakReference<Activity> activityRef;

    public AgreementSpan(@NotNull Activity activity, int type, int colorResId) {
        this(activity, type);
        this.colorResId = colorResId;
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        super.updateDrawState(ds);
        // The colour is read from the SDK-wide context each time the text is drawn; if that
        // context is null, the paint keeps the link colour set by super.
        Context context = SdkContextHolder.getInstance().getContext();
        if (null != context) {
            ds.setColor(ContextCompat.getColor(context, colorResId));
        }
        // This runs after super because super turns the underline on.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NotNull View widget) {

        if (1 == type) {
            if ( !TextUtils.isEmpty(AgreementConfig.serviceUrl)) {
                Activity activity = activityRef.get();
                // If the activity is already gone the click returns here, so no fetch request is
                // sent even when the other URL is empty.
                if (null == activity) {
                    return ;
                }
                // Any value beginning with "http", which includes "https", opens as a web page;
                // anything else goes to openLocalPage.
                if ( AgreementConfig.serviceUrl.startsWith("http") ) {
                    HWWebViewActivity.openWebPage(activity, activity.getString(R.string.qg_agreement_service), AgreementConfig.serviceUrl);
                }else {
                    HWWebViewActivity.openLocalPage(activity, activity.getString(R.string.qg_agreement_service), AgreementConfig.serviceUrl);
                }
                return;
            }
        } else if (2 == type) {
            if ( !TextUtils.isEmpty(AgreementConfig.policyUrl)) {
                Activity activity = activityRef.get();
                if (null == activity) {
                    return ;
                }
                if ( AgreementConfig.policyUrl.startsWith("http") ) {
                    HWWebViewActivity.openWebPage(activity, activity.getString(R.string.qg_agreement_policy), AgreementConfig.policyUrl);
                }else {
                    HWWebViewActivity.openLocalPage(activity, activity.getString(R.string.qg_agreement_policy), AgreementConfig.policyUrl);
                }
                return;
            }
        } else {
            return;
        }

        // 协议地址为空时重新请求
        if ( TextUtils.isEmpty(AgreementConfig.serviceUrl) || TextUtils.isEmpty(AgreementConfig.policyUrl) ) {
            HttpClient.post("/v1/system/getAgreement", null, new AgreementCallback());
        }
    }
}
