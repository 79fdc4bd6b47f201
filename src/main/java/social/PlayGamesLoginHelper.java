/*
 * Signs in through Google Play Games. login starts the games sign-in chooser for request 9002 from
 * the calling activity. onActivityResult, which the activity must forward, reads the account and
 * then asks the players client for the current player; that client is bound to the activity given
 * at construction. Success is reported only after this second asynchronous step.
 */
package social;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

/**
 * Play Games sign-in (open type "17"): the Google games sign-in for request 9002, then the signed-in
 * account's current player (its id and name) with the account's ID token.
 */
public final class PlayGamesLoginHelper {
    public static final int REQUEST_CODE = 9002;

    private final FragmentActivity activity;
    private SocialLoginCallback callback = new SocialLoginCallback();

    public PlayGamesLoginHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCallback(SocialLoginCallback callback) {
        this.callback = callback;
    }

    public void login(Activity caller) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken("").build();
        caller.startActivityForResult(GoogleSignIn.getClient(caller, options).getSignInIntent(), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        GoogleSignInAccount account = result.getSignInAccount();
        // A failed result or a missing account ends here. Status 12501, a closed chooser, is a
        // cancel; any other status is a failure whose message carries that status.
        if (!result.isSuccess() || account == null) {
            if (result.getStatus().getStatusCode() == 12501) {
                callback.onLoginCancel("17");
            } else {
                callback.onLoginFailed("17", "play games sign in failed, status " + result.getStatus().getStatusCode());
            }
            return;
        }
        // If the player lookup fails, the sign-in is reported as failed even though the Google
        // sign-in itself succeeded.
        Games.getPlayersClient(activity, account).getCurrentPlayer().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onLoginFailed("17", String.valueOf(task.getException()));
                return;
            }
            Player player = task.getResult();
            // The uid is the player id, not the Google account id, and it is sent with the
            // account's ID token.
            callback.onLoginSuccess(player.getPlayerId(), player.getDisplayName(), account.getIdToken(), "", "17");
        });
    }
}
