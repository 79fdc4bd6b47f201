package login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.ThrottledClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;
import ixvadex.LoginFormBinder;
import ui.BaseLoginFragment;

/**
 * The email and password form. ixvadex.LoginFormBinder binds its fields (clear, eye toggle, saved
 * emails) and checks them; valid input goes to the host's loginWithEmail, and the button stays
 * disabled until the login fails ("action.login_failed") or the screen closes.
 */
public class AccountLoginFragment extends BaseLoginFragment {
    public LoginFormBinder formBinder;
    public TextView loginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hw_fragment_account_login, container, false);
        formBinder = new LoginFormBinder(requireActivity(), view);
        loginButton = view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new ThrottledClickListener(v -> submit()));
        view.findViewById(R.id.tv_back).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.tv_forgot).setOnClickListener(new ForgotPasswordClickListener(this));
        view.findViewById(R.id.tv_register).setOnClickListener(new OpenRegisterClickListener(this));
        return view;
    }

    /** Both fields are checked, so both show their errors at once. */
    public void submit() {
        String email = formBinder.validateEmail();
        String password = formBinder.validatePassword();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || loginCallback == null) {
            return;
        }
        loginButton.setClickable(false);
        loginCallback.loginWithEmail(email, password);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("action.login_failed".equals(event.action) && loginButton != null) {
            loginButton.setClickable(true);
        }
    }

    @Override
    public void onStop() {
        if (formBinder != null && formBinder.popupWindow != null) {
            formBinder.popupWindow.dismiss();
        }
        super.onStop();
    }
}
