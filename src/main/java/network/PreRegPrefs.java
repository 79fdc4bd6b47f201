package network;

import android.content.Context;

/**
 * The device's pre-registration flag: set while a Google Play pre-registration reward waits to be
 * bound to an account. Same preferences as zendania.QgUtils.setPreRegistered, its twin, which does
 * not compile yet.
 */
public final class PreRegPrefs {
    private PreRegPrefs() {
    }

    public static void setPending(Context context, boolean pending) {
        context.getSharedPreferences("preRegistration", 0).edit().putBoolean("preRegistration", pending).apply();
    }
}
