// Stand-in for Google Sign-In (play-services-auth): what a sign-in asks for; only the ID token request matters here.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false);
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(false, true);

    final boolean idToken;
    final boolean games;

    private GoogleSignInOptions(boolean idToken, boolean games) {
        this.idToken = idToken;
        this.games = games;
    }

    public static final class Builder {
        private boolean idToken;
        private final boolean games;

        public Builder(GoogleSignInOptions options) {
            idToken = options.idToken;
            games = options.games;
        }

        /**
         * This adds nothing here; the real builder asks for the email, without which getEmail
         * gives null.
         */
        public Builder requestEmail() {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        /**
         * The server client id is ignored here, where the real builder keeps it.
         */
        public Builder requestIdToken(String serverClientId) {
            idToken = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idToken, games);
        }
    }
}
