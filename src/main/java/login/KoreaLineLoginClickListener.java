package login;

import android.util.Log;
import android.view.View;

public class KoreaLineLoginClickListener implements View.OnClickListener {
    public final KoreaLoginFragment fragment;

    public KoreaLineLoginClickListener(KoreaLoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("LoginFragmentKorea", "lineTV");
        // Passes the host activity to lineHelper. getActivity() returns null once the fragment is
        // detached.
        this.fragment.lineHelper.start(this.fragment.getActivity());
    }
}
