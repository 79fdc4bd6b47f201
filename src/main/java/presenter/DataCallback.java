/*
 * Handles a reply whose data field holds login data. On success that text is first stored through
 * UserDataManager.parseLoginData with 13, then handed raw to showData; on failure the error
 * message goes to showTitle.
 */
package presenter;

import org.json.JSONObject;

public final class DataCallback implements network.RequestCallback {
    /**
     * Despite its name this holds the presenter, whose own view field is the nullable screen.
     */
    public final DataPresenter view;

    @Override
    public void onFailed(network.RequestError error) {
        DataPresenter.View dataView = this.view.view;
        if (dataView != null) {
            dataView.showTitle(error.message);
        }
    }

    @Override
    public void onSuccess(Object o) {
        JSONObject result = (JSONObject) o;
        renlaro.UserDataManager.INSTANCE.parseLoginData(result.optString("data"), 13);
        DataPresenter.View dataView = this.view.view;
        if (dataView != null) {
            String data = result.optString("data");
            dataView.showData(data);
        }
    }

    public DataCallback(DataPresenter view) {
        this.view = view;
    }
}
