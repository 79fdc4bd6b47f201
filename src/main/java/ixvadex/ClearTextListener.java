package ixvadex;

import android.view.View;

/**
 * Clears the input text.
 */
public final class ClearTextListener implements View.OnClickListener {
    public final EmailInputHelper outer;

    @Override
    public final void onClick(View view) {
        EmailInputHelper outer = this.outer;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(outer, "this$0");
        // Does nothing when the field is null. Setting "" runs any text watchers on the field as
        // an ordinary edit would.
        if (outer.emailEditText != null) {
            outer.emailEditText.setText("");
        }
    }

    public ClearTextListener(EmailInputHelper outer) {
        this.outer = outer;
    }
}
