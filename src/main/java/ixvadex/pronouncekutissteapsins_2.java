package ixvadex;

import android.view.View;

/**
 * Passes the click on to the fragment's planelibrarian listener with the same view.
 */
public final class pronouncekutissteapsins_2 implements View.OnClickListener {

    public final severelymud_2 lothobgoblins;

    public pronouncekutissteapsins_2(severelymud_2 fragment) {
        this.lothobgoblins = fragment;
    }

    public final void onClick(View view) {
        severelymud_2 fragment = this.lothobgoblins;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(fragment, "this$0");
        // The listener is read at click time, so one set later still receives clicks. If none is
        // set, the click does nothing.
        View.OnClickListener onClickListener = fragment.planelibrarian;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
