/*
 * Completion listener for Google sign-out that logs the event and then calls onSignOut on the
 * helper's callback. The task result is never inspected, so this happens whether sign-out
 * succeeded or failed.
 */
package thirdlogin;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import social.GoogleLoginHelper;

public class GoogleSignOutListener implements OnCompleteListener<Void> {
    public final GoogleLoginHelper loginManager;

    public GoogleSignOutListener(GoogleLoginHelper loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.d("QGGoogleLoginManager", "signOut onComplete");
        loginManager.callback.onSignOut();
    }
}
