/*
 * Click handler that logs the tap and closes the Korea login fragment, the same close action that
 * the Back key listener triggers.
 */
package ui;

import android.util.Log;
import android.view.View;
import login.LoginFragmentKorea;

/**
 * 关闭按钮
 */
public class KoreaCloseClickListener implements View.OnClickListener {
    public final LoginFragmentKorea fragment;

    public KoreaCloseClickListener(LoginFragmentKorea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentKorea", "closeFL onclick");
        fragment.close();
    }
}
