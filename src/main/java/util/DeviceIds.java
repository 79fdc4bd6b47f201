/*
 * Reads device identifiers. The serial comes from SystemProperties through reflection, and the
 * Android ID comes from secure settings. The Android ID is kept in a static field once a non-empty
 * value has been read.
 */
package util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceIds {

    public static String androidId = "";

    public static String getSerialNumber() {
        String serial = "";
        try {
            String cached = "";
            if (TextUtils.isEmpty(cached)) {
                // Reads ro.serialno through the hidden SystemProperties API
                Class<?> cls = Class.forName("android.os.SystemProperties");
                // The property read defaults to "unknown" when it is unset. Any reflection failure
                // is swallowed and the empty string is returned.
                serial = (String) cls.getMethod("get", new Class[]{String.class, String.class}).invoke(cls, new Object[]{"ro.serialno", "unknown"});
            }
        } catch (Exception unused) {
        }
        return serial;
    }

    public static String getAndroidId(Context context) {
        try {
            // Only a non-empty id stays cached; a null or empty result is returned as read and
            // looked up again on the next call.
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
            return androidId;
        } catch (Exception unused) {
            // A failure returns "" but leaves the cache as it was.
            return "";
        }
    }
}
