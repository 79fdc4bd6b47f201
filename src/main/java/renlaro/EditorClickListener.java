package renlaro;

import android.view.View;

/**
 * Click handler whose onClick does nothing, so one shared INSTANCE can serve every view.
 */
public final class EditorClickListener implements View.OnClickListener {
    public static final EditorClickListener INSTANCE = new EditorClickListener();

    @Override
    public final void onClick(View v) {
    }
}
