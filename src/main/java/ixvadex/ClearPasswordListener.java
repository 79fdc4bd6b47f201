package ixvadex;

import android.view.View;

/**
 * Clears the input text.
 */
public final class ClearPasswordListener implements View.OnClickListener {
    public final reservoirsheunhappy_2 outer;

    @Override
    public final void onClick(View view) {
        reservoirsheunhappy_2 outer = this.outer;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(outer, "this$0");
        // Does nothing when the field is null. Setting "" runs any text watchers on the field, the
        // same as a manual edit.
        if (outer.elevenpropersouthwest != null) {
            outer.elevenpropersouthwest.setText("");
        }
    }

    public ClearPasswordListener(reservoirsheunhappy_2 outer) {
        this.outer = outer;
    }
}
