/*
 * Click listener for menu option 3: it asks FloatManager to hide the float for the stored
 * activity, then passes the stored layout and item 3 to the menu callback if one is set.
 */
package renlaro;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import ui.HomeBottomClickHandler;
import usercenter.BottomItemClickListener;

public final class ThreeOptionClickListener implements View.OnClickListener {

    public final Activity activity;

    public final LinearLayout layout;

    public ThreeOptionClickListener(Activity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout btn3Scope = this.layout;
        FloatManager.INSTANCE.onHide(activity, "3");
        BottomItemClickListener callback = FloatManager.menuCallback;
        // The callback is cast to HomeBottomClickHandler, so any other BottomItemClickListener
        // implementation throws ClassCastException here.
        if (callback != null) {
            ((HomeBottomClickHandler) callback).onItemClick(btn3Scope, (short) 3);
        }
    }
}
