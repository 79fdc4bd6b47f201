/*
 * Click handler for the Korea Apple TV button. It logs the tap and starts login through the
 * fragment's appleTvHelper, passing the fragment's activity.
 */
package login;

import android.util.Log;
import android.view.View;

public class KoreaAppleTvClickListener implements View.OnClickListener {
    public final LoginFragmentKorea fragment;

    public KoreaAppleTvClickListener(LoginFragmentKorea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("LoginFragmentKorea", "appleTV ");
        this.fragment.appleTvHelper.login(this.fragment.getActivity());
    }
}
