package loginmvp;

import android.util.Log;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.login.HWLoginActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import account.LoginRecord;
import account.LoginRecordStore;
import mvpbase.BasePresenter;
import network.HttpClient;
import network.RequestCallback;
import network.RequestError;
import renlaro.UserDataManager;
import zendania.QgUtils;

/**
 * The server side of a provider login screen (Google, Facebook, TikTok, VK): auto login with the
 * last login's token, or a provider's account through /v1/user/userLoginByOtherSdk. The answer is
 * kept as the logged-in user, then the view hears success or failure (a view already gone hears
 * nothing).
 */
public class ThirdLoginPresenter extends BasePresenter<ThirdLoginPresenter.LoginView> {
    private static final String TAG = "QGThirdLoginPresenter";

    public ThirdLoginPresenter(LoginView view) {
        super(view);
    }

    public void autoLogin(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("authToken", token);
        LoginRecord last = LoginRecordStore.Holder.INSTANCE.getLastLogin();
        post("/v1/user/autoLogin", map, last == null ? 0 : last.loginType, true);
    }

    /** openId, name, the provider's token and its second token (TikTok's code verifier, TapTap's mac key). */
    public void thirdLogin(String openType, String openId, String name, String token, String verifier) {
        int loginType;
        try {
            loginType = Integer.parseInt(openType);
        } catch (NumberFormatException e) {
            loginType = 0;
        }
        post("/v1/user/userLoginByOtherSdk", HWLoginActivity.otherSdkParams(openId, name, token, verifier, openType),
                loginType, false);
    }

    private void post(String path, Map<String, Object> map, int loginType, boolean auto) {
        if (QgUtils.isPreRegistered(SdkContextHolder.getInstance().getContext())) {
            map.put("prereg", "1");
        }
        HttpClient.post(path, map, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!UserDataManager.INSTANCE.parseLoginData(result.optString("data"), loginType)
                        || UserDataManager.userData == null) {
                    onFailed(new RequestError(-1, "login data is empty"));
                    return;
                }
                if (view != null) {
                    if (auto) {
                        view.onAutoLoginSuccess();
                    } else {
                        view.onThirdLoginSuccess();
                    }
                }
            }

            @Override
            public void onFailed(RequestError error) {
                Log.w(TAG, path + " failed " + error);
                if (view != null) {
                    if (auto) {
                        view.onAutoLoginFailed(error.message);
                    } else {
                        view.onThirdLoginFailed(error.message);
                    }
                }
            }
        });
    }

    public interface LoginView {
        void onAutoLoginSuccess();

        void onAutoLoginFailed(String msg);

        void onThirdLoginSuccess();

        void onThirdLoginFailed(String msg);
    }
}
