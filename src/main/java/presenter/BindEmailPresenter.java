/*
 * Drives the email-binding screen through two server requests. sendCode asks the server to email a
 * verification code, and bindMail then submits the email, that code and a hashed password together
 * with the stored account's uid. Each reply arrives through a request callback that forwards the
 * outcome to the presenter's view, skipping the call whenever the view is null.
 */
package presenter;

import com.torrora.android.sdk.http.bean.UserData;

import java.util.HashMap;

import renlaro.UserDataManager;
import utils.Md5Utils;

public final class BindEmailPresenter extends mvpbase.BasePresenter<BindEmailPresenter.View> {

    public interface View {
        void onBindError(String message);

        void onBindSuccess();

        void onCodeError(String message);

        void onCodeSuccess();

        void onSendCodeError(String email, int sendType, String message);

        void onSendCodeSuccess(String email, int sendType);
    }

    public final void sendCode(String email, int sendType) {
        // The anonymous callback captures email and sendType, so the view learns which address and
        // send type the answer belongs to.
        network.RequestCallback callback = new network.RequestCallback() {

            @Override
            public void onFailed(network.RequestError error) {
                View view = BindEmailPresenter.this.view;
                if (view != null) {
                    view.onSendCodeError(email, sendType, error.message);
                }
            }

            @Override
            public void onSuccess(Object result) {
                View view = BindEmailPresenter.this.view;
                if (view != null) {
                    view.onSendCodeSuccess(email, sendType);
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("sendType", Integer.valueOf(sendType));
        network.HttpClient.request("/v1/user/sendCodeByEmail", params, callback);
    }

    /** Binds the email (with its code and a password) to the logged-in account; BindCallback answers. */
    public final void bindMail(String email, String code, String password) {
        HashMap<String, Object> params = new HashMap<>();
        // The uid comes from the stored user data, so login data must already be loaded; a null
        // userData throws a NullPointerException here.
        UserData userData = UserDataManager.userData;
        params.put("uid", userData.getUid());
        params.put("email", email);
        params.put("code", code);
        // The server receives Md5Utils.getMD5Str of the password rather than the typed text.
        String passwordHash = Md5Utils.getMD5Str(password);
        params.put("password", passwordHash);
        network.HttpClient.request("/v1/auth/bindMail", params, new BindCallback(this));
    }

    public BindEmailPresenter(View view) {
        super(view);
    }

}
