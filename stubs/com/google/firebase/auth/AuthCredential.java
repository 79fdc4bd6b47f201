// Stand-in for Firebase Authentication (firebase-auth): a provider's credential.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
