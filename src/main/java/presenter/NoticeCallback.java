/*
 * Passes a request's outcome to a DetailPresenter's view. The data field of a successful JSON
 * reply becomes the label text, and a failure's message is shown as the notice.
 */
package presenter;

import org.json.JSONObject;

public final class NoticeCallback implements network.RequestCallback {
    public final DetailPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        DetailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.showNotice(error.message);
        }
    }

    @Override
    public void onSuccess(Object o) {
        JSONObject result = (JSONObject) o;
        DetailPresenter.View view = this.presenter.view;
        if (view != null) {
            // optString returns an empty string when data is absent, so the label is then cleared
            // rather than left unset.
            String data = result.optString("data");
            view.showLabel(data);
        }
    }

    public NoticeCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
