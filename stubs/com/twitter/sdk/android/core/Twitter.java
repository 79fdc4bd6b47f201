// Stand-in for Twitter Kit (twitter-core): the kit's start; its presence shows the Twitter button.
package com.twitter.sdk.android.core;

import android.content.Context;

public final class Twitter {
    private Twitter() {
    }

    public static void initialize(Context context) {
    }
}
