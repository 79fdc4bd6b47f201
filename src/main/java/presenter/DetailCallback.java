/*
 * Relays a data request's outcome to the detail presenter's view. The error message goes to
 * showDataError, and a success's "data" string goes to showData.
 */
package presenter;

import network.RequestCallback;
import network.RequestError;

import org.json.JSONObject;

public final class DetailCallback implements RequestCallback {
    public final DetailPresenter presenter;

    public DetailCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        DetailPresenter.View view = presenter.view;
        if (view != null) {
            view.showDataError(error.message);
        }
    }

    @Override
    public void onSuccess(Object o) {
        JSONObject result = (JSONObject) o;

        DetailPresenter.View view = presenter.view;
        if (view != null) {
            // optString gives an empty string rather than throwing when "data" is absent.
            String data = result.optString("data");
            view.showData(data);
        }
    }
}
