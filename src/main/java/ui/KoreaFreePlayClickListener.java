/*
 * Click handler that logs the tap and asks the host to start free play through the Korea
 * fragment's login callback, with no interceptClick check first.
 */
package ui;

import android.util.Log;
import android.view.View;
import login.LoginFragmentKorea;

public class KoreaFreePlayClickListener implements View.OnClickListener {
    public final LoginFragmentKorea fragment;

    public KoreaFreePlayClickListener(LoginFragmentKorea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //点击免费游戏
        Log.d("LoginFragmentKorea", "freePlayTV");
        fragment.loginCallback.startFreePlay();
    }
}
