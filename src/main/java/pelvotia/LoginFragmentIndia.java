package pelvotia;

import android.view.View;

import com.torrora.android.sdk.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import login.BaseLoginFragment;
import social.GoogleLoginHelper;

/**
 * The India login screen: close and one sign-in button (Google), which waits for the agreement
 * box (the gate is isBackPressHandled, which the listener reads).
 */
public class LoginFragmentIndia extends BaseLoginFragment {
    public final Lazy<GoogleLoginHelper> lazyGoogleHelper = LazyKt.lazy(() -> googleHelper);

    @Override
    protected void bindButtons(View view) {
        bind(view, R.id.tv_variant_close, v -> closeLogin());
        bind(view, R.id.tv_variant_provider, new LoginButtonClickListener(this))
                .setOnTouchListener(PressAlphaTouchListener.INSTANCE);
    }

    @Override
    public boolean isBackPressHandled() {
        return isLoginBlocked();
    }
}
