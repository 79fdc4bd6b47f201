package switchaccount;

import runtime.jvm.internal.Checks;

import org.json.JSONObject;

import network.RequestCallback;
import network.RequestError;

/**
 * Returns each request's outcome together with the item and index it was created for, so the view
 * can tell which entry finished. It sends no trace event and leaves loginResult unchanged.
 */
public final class ItemLoginCallback implements RequestCallback {
    public final LoginPresenter presenter;
    public final String item;
    public final int index;

    public ItemLoginCallback(LoginPresenter loginPresenter, String item, int index) {
        this.presenter = loginPresenter;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onFailed(RequestError error) {
        Checks.checkNotNull(error, "error");
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            loginCallback.onItemFailed(this.item, this.index, error.message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        Checks.checkNotNull((JSONObject) data, "result");
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            loginCallback.onItemSucceeded(this.item, this.index);
        }
    }
}
