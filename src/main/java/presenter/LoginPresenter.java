package presenter;

import java.util.HashMap;
import java.util.Map;

import mvpbase.BasePresenter;
import network.HttpClient;
import utils.Md5Utils;

/**
 * The email account requests of the login screens; the view hears onCodeSuccess once the new
 * account is logged in (its data stored), or onCodeError with the server's message.
 */
public final class LoginPresenter extends BasePresenter<LoginPresenter.View> {

    public interface View {
        void onCodeError(String message);

        void onCodeSuccess();
    }

    public LoginPresenter(View view) {
        super(view);
    }

    /** Registers and logs in an email account; code and inviteCode are sent only when given. */
    public void register(String email, String password, String code, String inviteCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", Md5Utils.getMD5Str(password));
        if (code != null && !code.isEmpty()) {
            params.put("code", code);
        }
        if (inviteCode != null && !inviteCode.isEmpty()) {
            params.put("inviteCode", inviteCode);
        }
        HttpClient.post("/v1/user/register", params, new ReferralLoginCallback(inviteCode, this));
    }
}
