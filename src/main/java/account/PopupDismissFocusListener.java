/*
 * Focus listener that, when its view gains focus, dismisses the LoginFormBinder's popup window if
 * it is showing; losing focus does nothing.
 */
package account;

import android.view.View;
import android.widget.PopupWindow;

import ixvadex.LoginFormBinder;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissFocusListener implements View.OnFocusChangeListener {

    public final LoginFormBinder owner;

    public PopupDismissFocusListener(LoginFormBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        if (hasFocus) {
            PopupWindow popupWindow = this.owner.popupWindow;

            // Check if the PopupWindow is not null and is showing
            boolean isPopupShowing = popupWindow != null && popupWindow.isShowing();

            if (isPopupShowing) {
                // Reads popupWindow again before dismissing and checks it for null once more.
                PopupWindow popupToDismiss = this.owner.popupWindow;
                if (popupToDismiss != null) {
                    popupToDismiss.dismiss();
                }
            }
        }
    }
}
