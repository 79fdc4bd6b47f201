package ixvadex;

import android.view.View;

public final class lothobgoblins_2 implements View.OnClickListener {
    /**
     * This listener keeps no state, so one shared instance can serve any view.
     */
    public static final lothobgoblins_2 lothobgoblins = new lothobgoblins_2();

    // Consumes the click without doing anything
    @Override
    public final void onClick(View view) {
    }
}
