/*
 * Reports a request's outcome to a LoadingPresenter's view: success marks loading complete,
 * failure shows the error message as loading text; a null view ignores both.
 */
package presenter;

public class ShowLoadingCallback implements network.RequestCallback {

    public final LoadingPresenter callback;

    @Override
    public void onFailed(network.RequestError error) {
        LoadingPresenter.View view = this.callback.view;
        if (view != null) {
            view.showLoadingMessage(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        LoadingPresenter.View view = this.callback.view;
        if (view != null) {
            view.showLoadingComplete();
        }
    }

    public ShowLoadingCallback(LoadingPresenter presenter) {
        this.callback = presenter;
    }
}
