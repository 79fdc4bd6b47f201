/*
 * Click listener that ignores every click, shared through its static INSTANCE.
 */
package renlaro;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
