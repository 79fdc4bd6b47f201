/*
 * Wraps two EditText fields and reads their current text on each call; the account is trimmed,
 * while the password is returned exactly as typed.
 */
package account;

import android.widget.EditText;

/** The account and password fields of a login screen. */
public final class LoginInput {
    private final EditText account;
    private final EditText password;

    public LoginInput(EditText account, EditText password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account.getText().toString().trim();
    }

    public String getPassword() {
        return password.getText().toString();
    }
}
