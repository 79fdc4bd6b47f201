/*
 * Click handler that logs the tap and starts Facebook sign-in through the Japan fragment's
 * facebookLogin helper, passing the fragment's current activity.
 */
package ui;

import android.util.Log;
import android.view.View;
import login.LoginFragmentJapan;

public class JapanFacebookClickListener implements View.OnClickListener {
    public final LoginFragmentJapan fragment;

    public JapanFacebookClickListener(LoginFragmentJapan fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentJapan", "facebookTV");
        fragment.facebookLogin.login(fragment.getActivity());
    }
}
