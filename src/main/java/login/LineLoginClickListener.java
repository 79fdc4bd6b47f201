/*
 * Click handler that starts LINE sign-in through the base fragment's lineHelper, handing it the
 * fragment's activity as read at click time.
 */
package login;

import android.util.Log;
import android.view.View;

public class LineLoginClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    public LineLoginClickListener(BaseLoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("LoginFragmentJapan", "lineTV");
        this.fragment.lineHelper.login(this.fragment.getActivity());
    }
}
