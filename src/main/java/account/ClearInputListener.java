package account;

import android.view.View;
import android.widget.EditText;

public final class ClearInputListener implements View.OnClickListener {

    public final AccountInputPanel owner;

    public ClearInputListener(AccountInputPanel owner) {
        this.owner = owner;
    }

    /**
     * Empties the panel's etInput. If the panel has no such field, a click does nothing.
     */
    @Override
    public final void onClick(View view) {
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(this.owner, "this$0");
        EditText editText = this.owner.etInput;
        if (editText != null) {
            editText.setText("");
        }
    }
}
