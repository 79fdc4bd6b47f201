/*
 * A regional screen on the shared layout: bindButtons shows its provider buttons and also handles
 * the hardware Back key, which the other variants leave to the host's isBackPressHandled.
 */
package login;

import android.view.View;

import com.torrora.android.sdk.R;

import ui.KoreaBackKeyListener;
import ui.KoreaCloseClickListener;
import ui.KoreaFacebookClickListener;
import ui.KoreaFreePlayClickListener;
import ui.KoreaGoogleClickListener;
import ui.KoreaNaverClickListener;

/** The Korea login screen: close (and Back), free play, Facebook, Google, Naver, Apple, LINE. */
public class LoginFragmentKorea extends BaseLoginFragment {
    @Override
    protected void bindButtons(View view) {
        bind(view, R.id.tv_variant_close, new KoreaCloseClickListener(this));
        // The shared guest button is used for free play here.
        bind(view, R.id.tv_variant_guest, new KoreaFreePlayClickListener(this));
        bind(view, R.id.tv_variant_facebook, new KoreaFacebookClickListener(this));
        bind(view, R.id.tv_variant_google, new KoreaGoogleClickListener(this));
        bind(view, R.id.tv_variant_naver, new KoreaNaverClickListener(this));
        bind(view, R.id.tv_variant_apple, new KoreaAppleTvClickListener(this));
        bind(view, R.id.tv_variant_line, new KoreaLineLoginClickListener(this));
        // The root view must be focusable in touch mode to receive key events; without this,
        // KoreaBackKeyListener would never see the Back key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new KoreaBackKeyListener(this));
    }
}
