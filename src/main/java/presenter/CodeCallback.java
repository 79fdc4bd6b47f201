package presenter;

import common.ApiCallback;
import common.ApiError;

/**
 * Passes a code request result to the login view, with no tracing or reporting; a null view drops
 * it.
 */
public final class CodeCallback implements ApiCallback {
    public final LoginPresenter presenter;

    public CodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(ApiError error) {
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
