/*
 * Click handler that logs the tap and opens the email login form through the Japan fragment's
 * login callback, with no interceptClick check first.
 */
package ui;

import android.util.Log;
import android.view.View;
import login.LoginFragmentJapan;

public class JapanEmailClickListener implements View.OnClickListener {
    public final LoginFragmentJapan fragment;

    public JapanEmailClickListener(LoginFragmentJapan fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentJapan", "email");
        fragment.loginCallback.startEmailLogin();
    }
}
