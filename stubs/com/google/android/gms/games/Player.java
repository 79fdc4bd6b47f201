// Stand-in for Google Play Games services (play-services-games): a player's id and name.
package com.google.android.gms.games;

public class Player {
    private final String playerId, displayName;

    Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
