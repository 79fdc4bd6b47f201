/*
 * Relays an account request's outcome to the account presenter's view. A failure passes the whole
 * RequestError, a success passes the JSON result, and nothing is shown when the presenter holds no
 * view.
 */
package presenter;

import network.RequestCallback;
import network.RequestError;

import org.json.JSONObject;

public final class AccountCallback implements RequestCallback {
    public final AccountPresenter presenter;

    public AccountCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        AccountPresenter.View view = presenter.view;
        if (view != null) {
            view.showFailure(error);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The success result must be a JSONObject. Any other type throws ClassCastException here,
        // even when there is no view.
        JSONObject result = (JSONObject) o;

        AccountPresenter.View view = presenter.view;
        if (view != null) {
            view.showAccount(result);
        }
    }
}
