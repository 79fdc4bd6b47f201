package presenter;

/**
 * An account request that ends in a logout: showLogout, or showAccountError with the message.
 */
public final class AccountLogoutCallback implements network.RequestCallback {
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

    public AccountLogoutCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }
}
