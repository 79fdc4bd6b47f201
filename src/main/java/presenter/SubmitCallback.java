/*
 * Forwards a request's outcome to a SubmitPresenter's view, as onSuccess or onError with the
 * failure's message, provided the view is not null.
 */
package presenter;

public class SubmitCallback implements network.RequestCallback {

    public final SubmitPresenter callback;

    @Override
    public void onFailed(network.RequestError error) {
        SubmitPresenter.View view = this.callback.view;
        if (view != null) {
            view.onError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        SubmitPresenter.View view = this.callback.view;
        if (view != null) {
            view.onSuccess();
        }
    }

    public SubmitCallback(SubmitPresenter presenter) {
        this.callback = presenter;
    }
}
