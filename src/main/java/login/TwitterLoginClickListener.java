/*
 * Click handler that starts Twitter sign-in through the base fragment's twitterHelper, passing the
 * activity the fragment has when clicked.
 */
package login;

import android.util.Log;
import android.view.View;

public class TwitterLoginClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    public TwitterLoginClickListener(BaseLoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        // Uses the LoginFragmentJapan tag, the same one the Google and LINE listeners on
        // BaseLoginFragment log with.
        Log.d("LoginFragmentJapan", "twitter");
        this.fragment.twitterHelper.login(this.fragment.getActivity());
    }
}
