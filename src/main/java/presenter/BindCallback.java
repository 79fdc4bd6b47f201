package presenter;

import org.json.JSONObject;

import renlaro.UserDataManager;
import report.EventReporter;

/**
 * The answer of /v1/auth/bindMail: on success the account's new login data (email bound, no longer
 * a guest) replaces the stored user data before the view hears it.
 */
public final class BindCallback implements network.RequestCallback {
    public final BindEmailPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        EventReporter.getInstance().report("SDK_BIND_EMAIL_FAILED", null);
        BindEmailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.onBindError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        EventReporter.getInstance().report("SDK_BIND_EMAIL_SUCCESS", null);
        UserDataManager.INSTANCE.parseLoginData(((JSONObject) result).optString("data"), 13);
        BindEmailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.onBindSuccess();
        }
    }

    public BindCallback(BindEmailPresenter presenter) {
        this.presenter = presenter;
    }
}
