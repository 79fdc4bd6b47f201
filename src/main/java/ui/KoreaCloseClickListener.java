package ui;

import android.util.Log;
import android.view.View;

/**
 * 关闭按钮
 */
public class KoreaCloseClickListener implements View.OnClickListener {
    public final KoreaLoginFragment fragment;

    public KoreaCloseClickListener(KoreaLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginFragmentKorea", "closeFL onclick");
        // Closing is shared with the back key listener, so both end in the same close.
        fragment.close();
    }
}
