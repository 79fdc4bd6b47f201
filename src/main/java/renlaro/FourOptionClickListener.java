package renlaro;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import ui.HomeBottomClickHandler;
import usercenter.BottomItemClickListener;

public final class FourOptionClickListener implements View.OnClickListener {

    public final Activity activity;

    public final LinearLayout layout;

    public FourOptionClickListener(Activity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout btn4Scope = this.layout;
        // The manager is notified first, then the optional callback with item 4. A callback that
        // is not a HomeBottomClickHandler fails the cast.
        FloatManager.INSTANCE.onHide(activity, "3");
        BottomItemClickListener callback = FloatManager.menuCallback;
        if (callback != null) {
            ((HomeBottomClickHandler) callback).onItemClick(btn4Scope, (short) 4);
        }
    }
}
