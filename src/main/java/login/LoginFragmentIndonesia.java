package login;

import android.view.View;

import com.torrora.android.sdk.R;

import account.LoginInput;
import kotlin.Lazy;
import kotlin.LazyKt;
import social.GoogleLoginHelper;

/**
 * The Indonesia login screen: close, guest, Google sign-in and the email form. Every login waits
 * for the agreement box (the gate is isBackPressHandled, which the listeners read).
 */
public class LoginFragmentIndonesia extends BaseLoginFragment {
    public final Lazy<GoogleLoginHelper> lazyGoogleHelper = LazyKt.lazy(() -> googleHelper);
    public LoginInput credentials;

    @Override
    protected void bindButtons(View view) {
        bind(view, R.id.tv_variant_close, new IndonesiaCloseClickListener(this));
        bind(view, R.id.tv_variant_guest, new IndonesiaGuestClickListener(this));
        bind(view, R.id.tv_variant_provider, new IndonesiaLoginClickListener(this));
        bindAccountForm(view, new IndonesiaSubmitClickListener(this));
        credentials = loginInput;
    }

    @Override
    public boolean isBackPressHandled() {
        return isLoginBlocked();
    }
}
