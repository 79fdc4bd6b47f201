package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Reads the application's manifest meta-data. A missing key gives "", false or the default.
 */
public final class MetaDataUtils {

    private static Bundle metaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            Log.w("QGMetaDataUtils", "read meta-data ex " + e.getMessage());
            return null;
        }
    }

    public static String getString(Context context, String key) {
        Bundle bundle = metaData(context);
        // aapt stores numeric-looking values as numbers, so any type is turned into text.
        Object value = bundle != null ? bundle.get(key) : null;
        return value != null ? String.valueOf(value) : "";
    }

    public static boolean getBoolean(Context context, String key) {
        Bundle bundle = metaData(context);
        return bundle != null && bundle.getBoolean(key, false);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        Bundle bundle = metaData(context);
        return bundle != null ? bundle.getInt(key, defaultValue) : defaultValue;
    }
}
