package ixvadex;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.torrora.android.sdk.R;

import account.AccountForm;

/**
 * Eye toggle: shows or hides the input text and swaps the eye icon.
 */
public final class CodeEyeToggleListener implements View.OnClickListener {
    /**
     * Held for the listener's life; each click reads the input and icon fields from it afresh.
     */
    public final AccountForm outer;

    @Override
    public final void onClick(View view) {
        AccountForm outer = this.outer;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(outer, "this$0");
        // A null input yields null here, which is not the HideReturns instance, so the click takes
        // the "show" branch.
        if ((outer.etPassword != null ? outer.etPassword.getTransformationMethod() : null)
                != HideReturnsTransformationMethod.getInstance()) {
            if (outer.etPassword != null) {
                outer.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Moves the cursor to the end of the text after the switch, so typing carries on
                // after the last character.
                Editable text = outer.etPassword.getText();
                if (text != null) {
                    outer.etPassword.setSelection(text.length());
                }
            }
            ImageView imageView = outer.ivPasswordEye;
            if (imageView != null) {
                // The icon is swapped even when the input field is null, so it can fall out of
                // step with the text.
                imageView.setImageResource(R.drawable.hw_eye_open);
            }
        } else {
            if (outer.etPassword != null) {
                outer.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Editable text2 = outer.etPassword.getText();
                if (text2 != null) {
                    outer.etPassword.setSelection(text2.length());
                }
            }
            ImageView imageView2 = outer.ivPasswordEye;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.hw_eye_close);
            }
        }
    }

    public CodeEyeToggleListener(AccountForm outer) {
        this.outer = outer;
    }
}
