/*
 * Click handler that logs the tap and starts Facebook sign-in through the Korea fragment's
 * facebookLogin helper with its current activity.
 */
package ui;

import android.util.Log;
import android.view.View;
import login.LoginFragmentKorea;

public class KoreaFacebookClickListener implements View.OnClickListener {
    public final LoginFragmentKorea fragment;

    public KoreaFacebookClickListener(LoginFragmentKorea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentKorea", "facebookTV");
        fragment.facebookLogin.login(fragment.getActivity());
    }
}
