// Stand-in for the LINE SDK (linesdk): a LINE user's id and display name.
package com.linecorp.linesdk;

public class LineProfile {
    private final String userId, displayName;

    public LineProfile(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
