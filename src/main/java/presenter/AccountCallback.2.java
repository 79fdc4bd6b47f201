package presenter;

public final class AccountCallback implements network.RequestCallback {
    public final AccountPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        AccountPresenter.View view = this.presenter.view;
        if (view != null) {
            view.showAccountError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        AccountPresenter.View view = this.presenter.view;
        if (view != null) {
            view.showLogout();
        }
    }

    public AccountCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }
}
