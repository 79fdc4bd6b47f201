/*
 * Reports the outcome of one request tied to a single item. The item and index given at
 * construction are passed back unchanged to the view's per-item success or failure method, so the
 * view can tell which entry finished. It leaves loginResult and the trace listener alone.
 */
package switchaccount;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import network.RequestCallback;
import network.RequestError;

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
        Intrinsics.checkNotNullParameter(error, "error");
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            // Unlike the login callbacks, a null error message is not checked and is passed on as
            // is.
            loginCallback.onItemFailed(this.item, this.index, error.message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The result is only null-checked and then discarded; only the item and index reach the
        // view.
        Intrinsics.checkNotNullParameter((JSONObject) data, "result");
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            loginCallback.onItemSucceeded(this.item, this.index);
        }
    }
}
