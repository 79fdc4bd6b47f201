/*
 * Click handler that logs the tap and starts Naver sign-in through the Korea fragment's naverLogin
 * helper with the fragment's current activity.
 */
package ui;

import android.util.Log;
import android.view.View;
import login.LoginFragmentKorea;

public class KoreaNaverClickListener implements View.OnClickListener {
    public final LoginFragmentKorea fragment;

    public KoreaNaverClickListener(LoginFragmentKorea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //点击naver登录
        Log.d("LoginFragmentKorea", "naverTV");
        fragment.naverLogin.login(fragment.getActivity());
    }
}
