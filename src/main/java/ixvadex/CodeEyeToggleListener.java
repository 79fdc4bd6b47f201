/*
 * Toggles the password field of an InputFormController between readable and masked text on each
 * click and swaps the eye icon to match. The form's constructor attaches it to the eye icon.
 */
package ixvadex;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.torrora.android.sdk.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Eye toggle: shows or hides the input text and swaps the eye icon.
 */
public final class CodeEyeToggleListener implements View.OnClickListener {
    public final InputFormController outer;

    @Override
    public final void onClick(View view) {
        InputFormController outer = this.outer;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // Any transformation other than the hide-returns one counts as masked, including null when
        // the field is missing, so the first click on a masked field reveals the text.
        if ((outer.passwordInput != null ? outer.passwordInput.getTransformationMethod() : null)
                != HideReturnsTransformationMethod.getInstance()) {
            if (outer.passwordInput != null) {
                outer.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Editable text = outer.passwordInput.getText();
                if (text != null) {
                    // Puts the cursor after the last character, e.g. at position 8 for an
                    // 8-character password.
                    outer.passwordInput.setSelection(text.length());
                }
            }
            ImageView imageView = outer.passwordEyeIcon;
            if (imageView != null) {
                // The open eye marks text that is now shown; the else branch below masks the text
                // again and sets the closed eye.
                imageView.setImageResource(R.drawable.hw_eye_open);
            }
        } else {
            if (outer.passwordInput != null) {
                outer.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Editable text = outer.passwordInput.getText();
                if (text != null) {
                    // Same cursor placement as in the reveal branch, so switching either way
                    // leaves the cursor at the end.
                    outer.passwordInput.setSelection(text.length());
                }
            }
            ImageView imageView2 = outer.passwordEyeIcon;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.hw_eye_close);
            }
        }
    }

    public CodeEyeToggleListener(InputFormController outer) {
        this.outer = outer;
    }
}
