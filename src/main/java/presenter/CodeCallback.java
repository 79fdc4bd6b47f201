/*
 * Relays a login code request's outcome to the login presenter's view. A failure passes only the
 * error message to onCodeError, a success calls onCodeSuccess, and both are skipped when the
 * presenter holds no view.
 */
package presenter;

import network.RequestCallback;
import network.RequestError;

public final class CodeCallback implements RequestCallback {
    public final LoginPresenter presenter;

    public CodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        LoginPresenter.View callback = presenter.view;
        if (callback != null) {
            callback.onCodeError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        LoginPresenter.View callback = presenter.view;
        if (callback != null) {
            callback.onCodeSuccess();
        }
    }
}
