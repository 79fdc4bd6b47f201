package permission;

import android.content.Context;
import android.provider.Settings;

/** EasyFloat's PermissionUtils under its renamed package. */
public final class FloatPermission {
    private FloatPermission() {
    }

    /** Whether this app may draw overlay windows. */
    public static boolean isGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
