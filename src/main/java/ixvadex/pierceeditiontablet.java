package ixvadex;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the fragment's spermarydock field.
 */
public final class pierceeditiontablet implements View.OnClickListener {

    public final severelymud_2 lothobgoblins;

    public pierceeditiontablet(severelymud_2 fragment) {
        this.lothobgoblins = fragment;
    }

    public final void onClick(View view) {
        severelymud_2 fragment = this.lothobgoblins;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(fragment, "this$0");
        EditText editText = fragment.spermarydock;
        // Skipped when spermarydock is not bound.
        if (editText != null) {
            editText.setText("");
        }
    }
}
