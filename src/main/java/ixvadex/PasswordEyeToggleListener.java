package ixvadex;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.torrora.android.sdk.R;

/**
 * Eye toggle: shows or hides the input text and swaps the eye icon.
 */
public final class PasswordEyeToggleListener implements View.OnClickListener {
    public final reservoirsheunhappy_2 outer;

    @Override
    public final void onClick(View view) {
        reservoirsheunhappy_2 outer = this.outer;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(outer, "this$0");
        // A null input counts as "not shown", so the click takes the show branch and the icon
        // still turns open.
        if ((outer.elevenpropersouthwest != null ? outer.elevenpropersouthwest.getTransformationMethod() : null)
                != HideReturnsTransformationMethod.getInstance()) {
            if (outer.elevenpropersouthwest != null) {
                outer.elevenpropersouthwest.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor at the end after switching, or at 0 when the text is null.
                outer.elevenpropersouthwest.setSelection(outer.elevenpropersouthwest.getText() != null ? outer.elevenpropersouthwest.getText().length() : 0);
            }
            if (outer.planelibrarian != null) {
                outer.planelibrarian.setImageResource(R.drawable.hw_eye_open);
            }
            // Stops here so the hide branch below does not undo the switch just made.
            return;
        }
        if (outer.elevenpropersouthwest != null) {
            outer.elevenpropersouthwest.setTransformationMethod(PasswordTransformationMethod.getInstance());
            outer.elevenpropersouthwest.setSelection(outer.elevenpropersouthwest.getText() != null ? outer.elevenpropersouthwest.getText().length() : 0);
        }
        if (outer.planelibrarian != null) {
            outer.planelibrarian.setImageResource(R.drawable.hw_eye_close);
        }
    }

    public PasswordEyeToggleListener(reservoirsheunhappy_2 outer) {
        this.outer = outer;
    }
}
