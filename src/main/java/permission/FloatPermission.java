package permission;

import android.content.Context;
import android.provider.Settings;

/** The overlay permission of the floats. */
public final class FloatPermission {
    private FloatPermission() {
    }

    /** Whether this app may draw overlay windows. */
    public static boolean isGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
