/*
 * Customer-service callback for the QuickGameManager SDK whose click handler does nothing, exposed
 * through a shared INSTANCE.
 */
package renlaro;

import com.torrora.android.sdk.QuickGameManager;

public final class EmptyCustomerServiceCallback implements QuickGameManager.CustomerServiceCallback {
    public static final EmptyCustomerServiceCallback INSTANCE = new EmptyCustomerServiceCallback();

    @Override
    public final void onCustomerServiceClicked() {
        // no op
    }
}
