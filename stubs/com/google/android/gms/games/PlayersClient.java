// Stand-in for Google Play Games services (play-services-games): the current player, the one of the
// Google account it was made for.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        TaskCompletionSource<Player> player = new TaskCompletionSource<>();
        if (account == null) {
            player.setException(new IllegalStateException("not signed in"));
        } else {
            player.setResult(new Player("g" + account.getId(), account.getDisplayName()));
        }
        return player.getTask();
    }
}
