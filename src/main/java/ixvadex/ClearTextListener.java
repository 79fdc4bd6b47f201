/*
 * Clears the text field it was given whenever it is clicked; a null field makes the click a no-op.
 */
package ixvadex;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the input text.
 */
public final class ClearTextListener implements View.OnClickListener {
    public final EditText input;

    @Override
    public final void onClick(View view) {
        if (input != null) {
            input.setText("");
        }
    }

    public ClearTextListener(EditText input) {
        this.input = input;
    }
}
