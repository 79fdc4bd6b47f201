/*
 * Click handler that starts LINE sign-in through the Korea login fragment's lineHelper, passing
 * the activity the fragment has at click time.
 */
package login;

import android.util.Log;
import android.view.View;

public class KoreaLineLoginClickListener implements View.OnClickListener {
    public final LoginFragmentKorea fragment;

    public KoreaLineLoginClickListener(LoginFragmentKorea loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("LoginFragmentKorea", "lineTV");
        this.fragment.lineHelper.login(this.fragment.getActivity());
    }
}
