// Stand-in for Google Sign-In (play-services-auth): the device's Google account that a run or test gives it
// (userId null: the user backs out of the chooser), and the account signed in to this app. No network.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    /** The account the chooser answers with; userId null means the user cancels. */
    public static String userId, userName, email;
    /** A status code the sign-in fails with instead (e.g. 7, network error); 0 for none. */
    public static int failureStatus;

    static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }
}
