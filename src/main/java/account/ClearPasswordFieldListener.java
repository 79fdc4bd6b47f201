package account;

import android.view.View;

/**
 * Empties the AccountForm's etEmail field on each click.
 */
public class ClearPasswordFieldListener implements View.OnClickListener {

    public final AccountForm owner;

    @Override
    public void onClick(View view) {
        owner.etEmail.setText("");
    }

    public ClearPasswordFieldListener(AccountForm owner) {
        this.owner = owner;
    }
}
