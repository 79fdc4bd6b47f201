package ixvadex;

import android.view.View;

/**
 * Focus change listener for the code and password inputs; does nothing.
 */
public class InputFocusListener implements View.OnFocusChangeListener {
    /**
     * The controller is ignored and focus changes on both inputs have no effect.
     */
    public InputFocusListener(InputFormController inputFormController) {
    }

    @Override
    public void onFocusChange(View view, boolean z) {
    }
}
