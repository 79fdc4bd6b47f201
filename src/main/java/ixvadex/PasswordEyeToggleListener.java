/*
 * Same toggle as CodeEyeToggleListener, but for LoginFormBinder's password field and eye icon.
 * Each click switches between readable and masked text, moves the cursor to the end and swaps the
 * icon.
 */
package ixvadex;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.torrora.android.sdk.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Eye toggle: shows or hides the input text and swaps the eye icon.
 */
public final class PasswordEyeToggleListener implements View.OnClickListener {
    public final LoginFormBinder outer;

    @Override
    public final void onClick(View view) {
        LoginFormBinder outer = this.outer;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // A null field yields null, which differs from the hide-returns instance, so it is treated
        // as masked and takes the reveal branch.
        if ((outer.passwordEdit != null ? outer.passwordEdit.getTransformationMethod() : null)
                != HideReturnsTransformationMethod.getInstance()) {
            if (outer.passwordEdit != null) {
                outer.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Places the cursor after the last character, or at 0 when the text is null.
                outer.passwordEdit.setSelection(outer.passwordEdit.getText() != null ? outer.passwordEdit.getText().length() : 0);
            }
            if (outer.passwordEye != null) {
                outer.passwordEye.setImageResource(R.drawable.hw_eye_open);
            }
            // Returning here keeps the masking steps below from undoing the reveal in the same
            // click.
            return;
        }
        if (outer.passwordEdit != null) {
            outer.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            outer.passwordEdit.setSelection(outer.passwordEdit.getText() != null ? outer.passwordEdit.getText().length() : 0);
        }
        if (outer.passwordEye != null) {
            outer.passwordEye.setImageResource(R.drawable.hw_eye_close);
        }
    }

    public PasswordEyeToggleListener(LoginFormBinder outer) {
        this.outer = outer;
    }
}
