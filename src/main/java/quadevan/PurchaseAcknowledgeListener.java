package quadevan;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import payment.GooglePayV4Helper;

/**
 * 方法体：确认v4购买
 * 功能：当确认购买结果返回时，处理结果并回调
 */
public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final GooglePayV4Helper.ResultCallback callback;
    
    /**
     * 方法体：构造函数
     * 功能：初始化监听器，捕获外部变量
     */
    public PurchaseAcknowledgeListener(GooglePayV4Helper.ResultCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 方法体：确认购买响应回调
     * 功能：当确认购买结果返回时，处理结果并回调
     * 流程：
     *  1. 检查响应码
     *  2. 成功时记录日志并回调
     *  3. 失败时记录错误日志并回调异常
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // 定义成功状态码常量
        final int BILLING_RESPONSE_OK = 0;
        // The field is read once so both branches use the same reference.
        GooglePayV4Helper.ResultCallback callback = this.callback;
        
        if (billingResult.getResponseCode() == BILLING_RESPONSE_OK) {
            Log.d("QGPayGPV4Helper", "purchase acknowledge success");
            // With a null callback the result is only logged and nobody is notified.
            if (callback != null) {
                callback.onSuccess(true);
            }
        } else {
            Log.d("QGPayGPV4Helper", "purchase acknowledge failed");
            if (callback != null) {
                // Failures go to onError() with the response code appended, e.g. "acknowledge failed,
                // code 7". The success path always passes true.
                callback.onError("acknowledge failed, code " + 
                        billingResult.getResponseCode());
            }
        }
    }
}
