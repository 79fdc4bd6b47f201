package ui;

import android.util.Log;
import android.view.View;

public class JapanEmailClickListener implements View.OnClickListener {
    public final JapanLoginFragment fragment;

    public JapanEmailClickListener(JapanLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentJapan", "email");
        // Email login is left to the fragment's loginCallback, which is not checked for null here.
        fragment.loginCallback.startEmailLogin();
    }
}
