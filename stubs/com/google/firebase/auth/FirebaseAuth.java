// Stand-in for Firebase Authentication (firebase-auth), used here for Sign in with Apple: signs in the
// Apple account that a run or test gives it (userId null: the user closes the web page,
// ERROR_WEB_CONTEXT_CANCELED). The task completes on the main thread. No network.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseAuth {
    /** The Apple account that signs in; userId null means the user cancels. */
    public static String userId, displayName;

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        TaskCompletionSource<AuthResult> signIn = new TaskCompletionSource<>();
        if (userId == null) {
            signIn.setException(new FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED",
                    "The web operation was canceled by the user."));
        } else {
            signIn.setResult(new AuthResult(new FirebaseUser(provider.getProviderId() + ":" + userId, displayName),
                    new OAuthCredential("apple-id-token-" + UUID.randomUUID())));
        }
        return signIn.getTask();
    }
}
