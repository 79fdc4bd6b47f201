package account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.torrora.android.sdk.R;

import ixvadex.InputFormController;

public class PasswordVisibilityListener implements View.OnClickListener {

    public final InputFormController owner;

    @Override
    public void onClick(View view) {
        // Compared by identity with the shared instance, so any other transformation, including
        // none, counts as hidden and the tap reveals the text.
        if (owner.passwordInput.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()) {
            owner.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the switch.
            owner.passwordInput.setSelection(owner.passwordInput.getText().length());
            // Open eye marks visible text, closed eye hidden text.
            owner.passwordEyeIcon.setImageResource(R.drawable.hw_eye_open);
        } else {
            owner.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            owner.passwordInput.setSelection(owner.passwordInput.getText().length());
            owner.passwordEyeIcon.setImageResource(R.drawable.hw_eye_close);
        }
    }

    public PasswordVisibilityListener(InputFormController owner) {
        this.owner = owner;
    }
}
