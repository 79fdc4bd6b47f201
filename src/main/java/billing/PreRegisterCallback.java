/*
 * Handles the server reply to the pre-registration bind request that PreRegisterChecker posts. A
 * failure only writes a log line, while a success clears the stored pre-registered flag and then
 * notifies the SDK's pre-register listener.
 */
package billing;

import android.content.Context;
import android.util.Log;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.listener.GooglePreRegisterListener;

import network.RequestError;
import network.RequestCallback;

import java.util.Objects;

public final class PreRegisterCallback implements RequestCallback {

    public final GoogleBillingHelper helper;

    @Override // network.RequestCallback
    public final void onFailed(RequestError errorInfo) {
        GoogleBillingHelper helper = this.helper;
        // The helper is only null-checked here; the error goes to the log and no listener is told.
        Objects.requireNonNull(helper);
        Log.e("QGPayGPV5Helper", "bindPreRegUser error " + errorInfo);
    }

    @Override // network.RequestCallback
    public final void onSuccess(Object data) {
        Context context = SdkContextHolder.getInstance().getContext();
        // Without a context the pre-registered flag stays set and the listener is not called.
        if (context != null) {
            zendania.QgUtils.setPreRegistered(context, false);
            final GooglePreRegisterListener listener = SdkContextHolder.getInstance().preRegisterListener;
            if (listener != null) {
                listener.onCheckSuccess();
            }
        }
    }

    public PreRegisterCallback(GoogleBillingHelper helper) {
        this.helper = helper;
    }
}
