/*
 * Click handler that logs the tap and starts Google sign-in through the Korea fragment's
 * googleLogin helper with its current activity.
 */
package ui;

import android.util.Log;
import android.view.View;
import login.LoginFragmentKorea;

public class KoreaGoogleClickListener implements View.OnClickListener {
    public final LoginFragmentKorea fragment;

    public KoreaGoogleClickListener(LoginFragmentKorea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentKorea", "googleTV");
        fragment.googleLogin.login(fragment.getActivity());
    }
}
