package presenter;

import base.BasePresenter;

import common.ApiError;

import org.json.JSONObject;

/**
 * Presenter for accounts; showFailure receives the whole ApiError rather than just its message.
 */
public final class AccountPresenter extends BasePresenter<AccountPresenter.View> {
    public AccountPresenter(View view) {
        super(view);
    }

    public interface View {
        void showAccount(JSONObject accounts);
        void showFailure(ApiError error);
        void showLogout();
        void showAccountError(String errorMessage);
    }

}
