/*
 * Click handler for the Japan guest button. It logs the tap and then starts free play through the
 * fragment's loginCallback, with no back-press check.
 */
package login;

import android.util.Log;
import android.view.View;

public class JapanGuestClickListener implements View.OnClickListener {
    public final LoginFragmentJapan fragment;

    public JapanGuestClickListener(LoginFragmentJapan fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentJapan", "guest");
        this.fragment.loginCallback.startFreePlay();
    }
}
