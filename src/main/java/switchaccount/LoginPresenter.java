/*
 * Presenter whose view receives login and per-item outcomes from the request callbacks. It holds
 * the JSON result of the last successful login.
 */
package switchaccount;

import kotlin.jvm.internal.Intrinsics;

import mvpbase.BasePresenter;

import org.json.JSONObject;

public final class LoginPresenter extends BasePresenter<LoginPresenter.LoginCallback> {
    /**
     * Null until a login or password reset succeeds; the callbacks here overwrite it on success
     * and never clear it on failure.
     */
    public JSONObject loginResult;

    public LoginPresenter(LoginCallback loginCallback) {
        super(loginCallback);
        // Runs after super, so a null view reaches BasePresenter before this throws.
        Intrinsics.checkNotNullParameter(loginCallback, "view");
    }

    public interface LoginCallback {
        void onItemFailed(String item, int index, String error);

        void onItemSucceeded(String item, int index);

        void onLoginFailed(String error);

        void onLoginSucceeded();
    }
}
