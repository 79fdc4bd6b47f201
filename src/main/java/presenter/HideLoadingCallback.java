/*
 * Reports a request's outcome to a LoadingPresenter's view: success hides the loading indicator,
 * failure shows the error message; nothing happens while the view is null.
 */
package presenter;

public class HideLoadingCallback implements network.RequestCallback {

    public final LoadingPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        LoadingPresenter.View view = this.presenter.view;
        if (view != null) {
            view.showFailure(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        LoadingPresenter.View view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    public HideLoadingCallback(LoadingPresenter presenter) {
        this.presenter = presenter;
    }
}
