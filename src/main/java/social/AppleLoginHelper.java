package social;

import android.app.Activity;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;

/**
 * Sign in with Apple (open type "16"; the login screen names this helper appleLogin), through
 * Firebase Authentication's "apple.com" provider: the Firebase user's id and name and Apple's ID
 * token. A closed sign-in page (ERROR_WEB_CONTEXT_CANCELED) is a cancel.
 */
public final class AppleLoginHelper {
    public SocialLoginCallback callback = new SocialLoginCallback();

    public void login(Activity activity) {
        FirebaseAuth.getInstance()
                .startActivityForSignInWithProvider(activity, OAuthProvider.newBuilder("apple.com").build())
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        AuthResult result = task.getResult();
                        String idToken = ((OAuthCredential) result.getCredential()).getIdToken();
                        callback.onLoginSuccess(result.getUser().getUid(), result.getUser().getDisplayName(), idToken, "", "16");
                    } else if (task.getException() instanceof FirebaseAuthException
                            && "ERROR_WEB_CONTEXT_CANCELED".equals(((FirebaseAuthException) task.getException()).getErrorCode())) {
                        callback.onLoginCancel("16");
                    } else {
                        callback.onLoginFailed("16", String.valueOf(task.getException()));
                    }
                });
    }
}
