/*
 * Closes the login form's popup on click, but only if it exists and is currently showing, so
 * clicks on a closed popup do nothing.
 */
package ixvadex;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the popup if it is showing.
 */
public final class PopupDismissListener implements View.OnClickListener {
    public final LoginFormBinder outer;

    @Override
    public final void onClick(View view) {
        LoginFormBinder outer = this.outer;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        if (outer.popupWindow != null && outer.popupWindow.isShowing()) {
            outer.popupWindow.dismiss();
        }
    }

    public PopupDismissListener(LoginFormBinder outer) {
        this.outer = outer;
    }
}
