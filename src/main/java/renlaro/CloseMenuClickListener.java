/*
 * Click listener that, on any click, passes its stored activity and the code "3" to
 * FloatManager.onHide.
 */
package renlaro;

import android.app.Activity;
import android.view.View;

public final class CloseMenuClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseMenuClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FloatManager.INSTANCE.onHide(activity, "3");
    }
}
