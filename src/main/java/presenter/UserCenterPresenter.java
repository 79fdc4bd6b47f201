package presenter;

import java.util.HashMap;
import java.util.Map;

import mvpbase.BasePresenter;
import network.HttpClient;
import renlaro.UserDataManager;

/**
 * Loads the logged-in user's user-center data; UserCenterCallback keeps it in
 * UserDataManager.userCenterData and tells the view.
 */
public final class UserCenterPresenter extends BasePresenter<UserCenterPresenter.View> {
    public UserCenterPresenter(View view) {
        super(view);
    }

    public void loadUserCenter() {
        Map<String, Object> params = new HashMap<>();
        if (UserDataManager.userData != null) {
            params.put("uid", UserDataManager.userData.getUid());
        }
        HttpClient.post("/v1/auth/getUserCenter", params, new UserCenterCallback(this));
    }

    public interface View {
        /** The request failed (or its reply could not be read): the message to show. */
        void showMessage(String message);

        /** UserDataManager.userCenterData holds the fresh data to show. */
        void showUserCenter();
    }
}
