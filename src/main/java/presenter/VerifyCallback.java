/*
 * Relays a verification request's outcome to the verify presenter's view. The failure message goes
 * to showVerifyError, a success calls showVerified without reading the result, and with no view
 * nothing is shown.
 */
package presenter;

import network.RequestCallback;
import network.RequestError;

public final class VerifyCallback implements RequestCallback {
    public final VerifyPresenter presenter;

    public VerifyCallback(VerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        VerifyPresenter.View view = presenter.view;
        if (view != null) {
            view.showVerifyError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        VerifyPresenter.View view = presenter.view;
        if (view != null) {
            view.showVerified();
        }
    }
}
