// Stand-in for Firebase Authentication (firebase-auth): an OAuth provider's credential with its ID token.
package com.google.firebase.auth;

public class OAuthCredential extends AuthCredential {
    private final String idToken;

    OAuthCredential(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
