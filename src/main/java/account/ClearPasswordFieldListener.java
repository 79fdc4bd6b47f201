package account;

import android.view.View;

import ixvadex.InputFormController;

/**
 * Empties the InputFormController's code field on each click.
 */
public class ClearPasswordFieldListener implements View.OnClickListener {

    public final InputFormController owner;

    @Override
    public void onClick(View view) {
        owner.codeInput.setText("");
    }

    public ClearPasswordFieldListener(InputFormController owner) {
        this.owner = owner;
    }
}
