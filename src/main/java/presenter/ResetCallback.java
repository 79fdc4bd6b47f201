/*
 * Tells a ResetPresenter's view whether a request succeeded or failed, forwarding the failure's
 * message; when the view is null the result is dropped.
 */
package presenter;

public final class ResetCallback implements network.RequestCallback {
    public final ResetPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        ResetPresenter.View view = this.presenter.view;
        if (view != null) {
            view.showResetError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ResetPresenter.View view = this.presenter.view;
        if (view != null) {
            view.showResetSuccess();
        }
    }

    public ResetCallback(ResetPresenter presenter) {
        this.presenter = presenter;
    }
}
