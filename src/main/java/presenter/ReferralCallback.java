/*
 * Relays a referral request's outcome to the referral presenter's view. A failure passes the error
 * message to showReferralError, and a success calls showSuccess without reading the result.
 * Neither runs when no view is held.
 */
package presenter;

import network.RequestCallback;
import network.RequestError;

public final class ReferralCallback implements RequestCallback {
    public final ReferralPresenter presenter;

    public ReferralCallback(ReferralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        ReferralPresenter.View view = presenter.view;
        if (view != null) {
            view.showReferralError(error.message);            
        }
    }

    @Override
    public void onSuccess(Object result) {
        ReferralPresenter.View view = presenter.view;
        if (view != null) {
            view.showSuccess();
        }
    }
}
