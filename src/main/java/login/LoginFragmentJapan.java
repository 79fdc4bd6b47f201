/*
 * A regional screen built on BaseLoginFragment, which inflates the shared layout and runs
 * bindButtons once from onCreateView.
 */
package login;

import android.view.View;

import com.torrora.android.sdk.R;

import ui.JapanEmailClickListener;
import ui.JapanFacebookClickListener;

/** The Japan login screen: close, guest, email, Facebook, Google, Twitter, LINE. */
public class LoginFragmentJapan extends BaseLoginFragment {
    @Override
    protected void bindButtons(View view) {
        // Buttons that are not bound here keep the visibility the layout gives them. The email and
        // Facebook handlers come from the ui package, and the others come from this one.
        bind(view, R.id.tv_variant_close, new JapanCloseClickListener(this));
        bind(view, R.id.tv_variant_guest, new JapanGuestClickListener(this));
        bind(view, R.id.tv_variant_email, new JapanEmailClickListener(this));
        bind(view, R.id.tv_variant_facebook, new JapanFacebookClickListener(this));
        bind(view, R.id.tv_variant_google, new GoogleLoginClickListener(this));
        bind(view, R.id.tv_variant_twitter, new TwitterLoginClickListener(this));
        bind(view, R.id.tv_variant_line, new LineLoginClickListener(this));
    }
}
