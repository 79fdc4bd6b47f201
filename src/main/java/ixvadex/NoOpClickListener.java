package ixvadex;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * This listener keeps no state, so one shared instance can serve any view.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    // Consumes the click without doing anything
    @Override
    public final void onClick(View view) {
    }
}
