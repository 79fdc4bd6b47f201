package social;

import androidx.fragment.app.FragmentActivity;

/** A sign-in helper that the login screen builds but does not use yet. */
public final class AnalysisLoginHelper {
    public SocialLoginCallback callback;

    public void init(FragmentActivity activity) {
    }
}
