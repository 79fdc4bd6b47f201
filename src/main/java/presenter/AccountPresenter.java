package presenter;

import mvpbase.BasePresenter;

import network.RequestError;

import org.json.JSONObject;

/**
 * Presenter for accounts; showFailure receives the whole RequestError rather than just its message.
 */
public final class AccountPresenter extends BasePresenter<AccountPresenter.View> {
    public AccountPresenter(View view) {
        super(view);
    }

    public interface View {
        void showAccount(JSONObject accounts);
        void showFailure(RequestError error);
        void showLogout();
        void showAccountError(String errorMessage);
    }

}
