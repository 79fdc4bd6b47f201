package login;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    public final PhoneInputDialog dialog;

    @Override
    public final void onClick(View view) {
        PhoneInputDialog dialog = this.dialog;
        int type = PhoneInputDialog.TYPE;
        // The returned value is discarded; the click is used only to make this call.
        dialog.isBackPressHandled();
    }

    public BackButtonListener(PhoneInputDialog dialog) {
        this.dialog = dialog;
    }
}
