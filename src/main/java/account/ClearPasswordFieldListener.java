package account;

import android.view.View;

/**
 * Empties the LoginForm's etInput field on each click.
 */
public class ClearPasswordFieldListener implements View.OnClickListener {

    public final LoginForm owner;

    @Override
    public void onClick(View view) {
        owner.etInput.setText("");
    }

    public ClearPasswordFieldListener(LoginForm owner) {
        this.owner = owner;
    }
}
