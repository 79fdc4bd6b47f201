package manager;

import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The shown float windows by tag.
 */
public final class FloatManager {
    public static final FloatManager INSTANCE = new FloatManager();
    public static final ConcurrentHashMap<String, FloatWindowHelper> windowMap = new ConcurrentHashMap<>();

    private FloatManager() {
    }

    /** Hides (isShow false) or shows again the float with this tag; a missing tag does nothing. */
    public void visible(boolean isShow, String tag, boolean needShow) {
        FloatWindowHelper helper = windowMap.get(tag);
        if (helper != null && helper.frameLayout != null) {
            helper.frameLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /** Removes the float with this tag from its window; a missing tag does nothing. */
    public void dismiss(String tag, boolean force) {
        FloatWindowHelper helper = windowMap.remove(tag);
        if (helper != null) {
            helper.remove();
        }
    }
}
