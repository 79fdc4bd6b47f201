/*
 * Turns a Billing Library acknowledgement result into a two-argument callback, passing a success
 * flag and a message string.
 */
package quadevan;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import billing.GoogleBillingHelper;
import kotlin.jvm.functions.Function2;

/**
 * 方法体：确认v5购买
 * 功能：当确认购买结果返回时，处理结果并回调
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final GoogleBillingHelper helper;
    public final Function2 callback;
    
    /**
     * 方法体：构造函数
     * 功能：初始化监听器，捕获外部变量
     */
    public AcknowledgeCallback(GoogleBillingHelper owner, Function2 callBack) {
        this.helper = owner;
        this.callback = callBack;
    }
    
    /**
     * 方法体：确认购买响应回调
     * 功能：当确认购买结果返回时，处理结果并回调
     * 流程：
     *  1. 检查响应码
     *  2. 记录日志
     *  3. 失败时生成错误信息
     *  4. 回调结果
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // 定义成功状态码常量
        final int BILLING_RESPONSE_OK = 0;
        
        // Only response code 0 counts as success; any other code takes the failure branch.
        if (billingResult.getResponseCode() == BILLING_RESPONSE_OK) {
            Log.d("QGPayGPV5Helper", "purchase acknowledge success");
            // Success passes an empty string, so the Boolean, not the message, carries the
            // outcome.
            callback.invoke(true, "");
        } else {
            Log.d("QGPayGPV5Helper", "purchase acknowledge failed");
            // The response code is appended so failures can be told apart, e.g. code 7 gives
            // "acknowledge failed, code 7".
            String errorMessage = "acknowledge failed, code " + billingResult.getResponseCode();
            callback.invoke(false, errorMessage);
        }
    }
}
