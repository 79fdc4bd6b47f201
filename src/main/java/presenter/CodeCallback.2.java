package presenter;

public final class CodeCallback implements network.RequestCallback {
    public final BindEmailPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        tracking.EventLogger.logCodeFailed(error.message);
        BindEmailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.onCodeError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        tracking.EventLogger.logCodeSuccess();
        BindEmailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.onCodeSuccess();
        }
    }

    public CodeCallback(BindEmailPresenter presenter) {
        this.presenter = presenter;
    }
}
