// Stand-in for Google Sign-In (play-services-auth): reads the sign-in screen's answer; a signed-in account is remembered.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Unlike the real GoogleSignInApi, which is an interface, this is a concrete class.
 */
public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null, new Status(12501));
        }
        int status = data.getIntExtra("status", 12501);
        GoogleSignInAccount account = status != 0 ? null : new GoogleSignInAccount(data.getStringExtra("id"),
                data.getStringExtra("displayName"), data.getStringExtra("email"), data.getStringExtra("idToken"));
        if (account != null) {
            GoogleSignIn.signedIn = account;
        }
        return new GoogleSignInResult(account, new Status(status));
    }
}
