/*
 * Click handler that starts Google sign-in through the fragment's googleHelper, passing it the
 * fragment's activity.
 */
package login;

import android.util.Log;
import android.view.View;

public class GoogleLoginClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    public GoogleLoginClickListener(BaseLoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("LoginFragmentJapan", "googleTV");
        // The activity is read on each click rather than stored at construction, so login gets
        // whatever host the fragment has at that moment.
        this.fragment.googleHelper.login(this.fragment.getActivity());
    }
}
