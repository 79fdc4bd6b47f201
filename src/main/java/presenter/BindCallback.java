package presenter;

public final class BindCallback implements network.RequestCallback {
    public final BindEmailPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        tracking.EventLogger.logBindFailed();
        BindEmailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.onBindError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        tracking.EventLogger.logBindSuccess();
        BindEmailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.onBindSuccess();
        }
    }

    public BindCallback(BindEmailPresenter presenter) {
        this.presenter = presenter;
    }
}
