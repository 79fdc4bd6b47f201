/*
 * Click handler for the Japan close button that logs the tap, then calls the fragment's
 * closeLogin().
 */
package login;

import android.util.Log;
import android.view.View;

public class JapanCloseClickListener implements View.OnClickListener {
    public final LoginFragmentJapan fragment;

    public JapanCloseClickListener(LoginFragmentJapan fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentJapan", "closeFL onclick");
        this.fragment.closeLogin();
    }
}
