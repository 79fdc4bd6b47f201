package ixvadex;

import android.view.View;

/**
 * Dismisses the popup if it is showing.
 */
public final class PopupDismissListener implements View.OnClickListener {
    public final reservoirsheunhappy_2 outer;

    @Override
    public final void onClick(View view) {
        reservoirsheunhappy_2 outer = this.outer;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(outer, "this$0");
        // Dismisses only a popup that exists and is showing, so a click after it closed does
        // nothing.
        if (outer.obnorix != null && outer.obnorix.isShowing()) {
            outer.obnorix.dismiss();
        }
    }

    public PopupDismissListener(reservoirsheunhappy_2 outer) {
        this.outer = outer;
    }
}
