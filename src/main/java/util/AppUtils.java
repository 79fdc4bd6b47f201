package util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * App-level helpers. Manifest meta-data is read through MetaDataUtils.
 */
public final class AppUtils {

    /**
     * The installed versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (Exception e) {
            Log.w("QGAppUtils", "get version name ex " + e.getMessage());
            return "";
        }
    }

    /**
     * Called by TikTokLoginManager before it authorizes. The login needs nothing prepared, so it
     * does nothing.
     */
    public static void prepareActivity(Activity activity) {
    }
}
