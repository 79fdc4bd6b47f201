package ixvadex;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.torrora.android.sdk.R;

/**
 * Eye toggle: shows or hides the input text and swaps the eye icon.
 */
public final class CodeEyeToggleListener implements View.OnClickListener {
    /**
     * Held for the listener's life; each click reads the input and icon fields from it afresh.
     */
    public final severelymud_2 outer;

    @Override
    public final void onClick(View view) {
        severelymud_2 outer = this.outer;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(outer, "this$0");
        // A null input yields null here, which is not the HideReturns instance, so the click takes
        // the "show" branch.
        if ((outer.pronouncekutissteapsins != null ? outer.pronouncekutissteapsins.getTransformationMethod() : null)
                != HideReturnsTransformationMethod.getInstance()) {
            if (outer.pronouncekutissteapsins != null) {
                outer.pronouncekutissteapsins.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Moves the cursor to the end of the text after the switch, so typing carries on
                // after the last character.
                Editable text = outer.pronouncekutissteapsins.getText();
                if (text != null) {
                    outer.pronouncekutissteapsins.setSelection(text.length());
                }
            }
            ImageView imageView = outer.renlaro;
            if (imageView != null) {
                // The icon is swapped even when the input field is null, so it can fall out of
                // step with the text.
                imageView.setImageResource(R.drawable.hw_eye_open);
            }
        } else {
            if (outer.pronouncekutissteapsins != null) {
                outer.pronouncekutissteapsins.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Editable text2 = outer.pronouncekutissteapsins.getText();
                if (text2 != null) {
                    outer.pronouncekutissteapsins.setSelection(text2.length());
                }
            }
            ImageView imageView2 = outer.renlaro;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.hw_eye_close);
            }
        }
    }

    public CodeEyeToggleListener(severelymud_2 outer) {
        this.outer = outer;
    }
}
