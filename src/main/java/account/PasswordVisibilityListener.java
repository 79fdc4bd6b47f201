/*
 * Click listener for the password eye icon that toggles the AccountForm's password between shown
 * and masked and swaps the icon to match.
 */
package account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.torrora.android.sdk.R;

public class PasswordVisibilityListener implements View.OnClickListener {

    public final AccountForm owner;

    @Override
    public void onClick(View view) {
        // Compares against the shared instance by identity, so any other method, including the
        // initial masking, switches to plain text.
        if (owner.etPassword.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()) {
            owner.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the swap.
            owner.etPassword.setSelection(owner.etPassword.getText().length());
            owner.ivPasswordEye.setImageResource(R.drawable.hw_eye_open);
        } else {
            owner.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            owner.etPassword.setSelection(owner.etPassword.getText().length());
            owner.ivPasswordEye.setImageResource(R.drawable.hw_eye_close);
        }
    }

    public PasswordVisibilityListener(AccountForm owner) {
        this.owner = owner;
    }
}
