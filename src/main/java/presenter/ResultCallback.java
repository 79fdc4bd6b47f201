/*
 * Forwards a request's outcome to a ResultPresenter's view, as onSuccess or as onError with the
 * failure's message, only while that view is not null.
 */
package presenter;

public final class ResultCallback implements network.RequestCallback {
    public final ResultPresenter callback;

    @Override
    public void onFailed(network.RequestError error) {
        ResultPresenter.View view = this.callback.view;
        if (view != null) {
            view.onError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ResultPresenter.View view = this.callback.view;
        if (view != null) {
            view.onSuccess();
        }
    }

    public ResultCallback(ResultPresenter presenter) {
        this.callback = presenter;
    }
}
