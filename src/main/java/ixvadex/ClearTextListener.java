package ixvadex;

import android.view.View;

/**
 * Clears the input text.
 */
public final class ClearTextListener implements View.OnClickListener {
    public final vainhardpacksgrave_2 outer;

    @Override
    public final void onClick(View view) {
        vainhardpacksgrave_2 outer = this.outer;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(outer, "this$0");
        // Does nothing when the field is null. Setting "" runs any text watchers on the field as
        // an ordinary edit would.
        if (outer.pierceeditiontablet_3 != null) {
            outer.pierceeditiontablet_3.setText("");
        }
    }

    public ClearTextListener(vainhardpacksgrave_2 outer) {
        this.outer = outer;
    }
}
