/*
 * Loads the user-center data from a reply's data field into UserDataManager.userCenterData with
 * Gson, then tells the view to show the user center. When parsing throws, the view instead gets
 * the whole reply as a message; request failures show their error message.
 */
package presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.torrora.android.sdk.http.bean.UserCenterData;

import org.json.JSONObject;

public final class UserCenterCallback implements network.RequestCallback {
    public final UserCenterPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        UserCenterPresenter.View view = this.presenter.view;
        if (view != null) {
            view.showMessage(error.message);
        }
    }

    @Override
    public void onSuccess(Object o) {
        JSONObject result = (JSONObject) o;
        // Set only after Gson returns without an exception; it decides which view method runs
        // below.
        boolean parsed = false;
        String data = result.optString("data");
        try {
            // Gson returns null for an empty string, which optString gives when data is missing.
            UserCenterData userCenterData = new Gson().fromJson(data, UserCenterData.class);
            // A null result keeps the previously stored user-center data but still counts as
            // parsed, so the view shows the user center with the older data.
            if (userCenterData != null) {
                renlaro.UserDataManager.userCenterData = userCenterData;
            }
            parsed = true;
        } catch (Exception e) {
            // A malformed payload is only logged with its exception message; parsed stays false.
            Log.w("QGDataManager", new StringBuilder("parseUserCenterData ").append(e.getMessage()).toString());
        }
        if (parsed) {
            UserCenterPresenter.View view = this.presenter.view;
            if (view != null) {
                view.showUserCenter();
            }
        } else {
            UserCenterPresenter.View view = this.presenter.view;
            if (view != null) {
                // On parse failure the view receives the full reply JSON as text, not just the
                // data field.
                String json = result.toString();
                view.showMessage(json);
            }
        }
    }

    public UserCenterCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }
}
