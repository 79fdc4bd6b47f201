package account;

import android.view.View;

/**
 * Empties the AccountForm's etEmail field on each click.
 */
public class ClearEmailFieldListener implements View.OnClickListener {

    public final AccountForm owner;

    @Override
    public void onClick(View view) {
        owner.etEmail.setText("");
    }

    public ClearEmailFieldListener(AccountForm owner) {
        this.owner = owner;
    }
}
