/*
 * Persists one LoginRecord as JSON under a single key of a private preferences file, reached
 * through the SDK's context holder. Every save reads the stored record, or starts a new one,
 * changes only its own fields and writes the whole record back, so separate saves keep each
 * other's fields.
 */
package account;

import android.content.Context;

import com.google.gson.Gson;
import com.torrora.android.sdk.SdkContextHolder;

/**
 * Keeps the last login record in the SDK's preferences.
 */
public final class LoginRecordStore {
    private static final String PREFS = "qg_login_record";
    private static final String KEY = "last";

    public static final class Holder {
        public static final LoginRecordStore INSTANCE = new LoginRecordStore();
    }

    public LoginRecord getLastLogin() {
        // Null when nothing has been written yet, since Gson turns a null string into null; the
        // callers below then start a fresh record.
        return new Gson().fromJson(prefs().getString(KEY, null), LoginRecord.class);
    }

    public void save(String userId, String token, String openType) {
        LoginRecord record = getLastLogin();
        if (record == null) {
            record = new LoginRecord();
        }
        record.userId = userId;
        record.token = token;
        record.openType = openType;
        write(record);
    }

    public void saveLoginType(int loginType) {
        LoginRecord record = getLastLogin();
        if (record == null) {
            record = new LoginRecord();
        }
        record.loginType = loginType;
        write(record);
    }

    /** Remembers an email that logged in, for the login form's saved-email list. */
    public void saveEmail(String email) {
        LoginRecord record = getLastLogin();
        if (record == null) {
            record = new LoginRecord();
        }
        record.account = email;
        // Removing first keeps each email once: saving b onto [a, b, c] gives [b, a, c], not a
        // duplicate.
        record.emails.remove(email);
        record.emails.add(0, email);
        write(record);
    }

    /** Forgets the last login (logout): auto login stops; the saved emails stay. */
    public void clearLogin() {
        LoginRecord record = getLastLogin();
        // With no stored record there is nothing to forget, so nothing is written.
        if (record != null) {
            record.userId = null;
            record.token = null;
            record.openType = null;
            write(record);
        }
    }

    public void write(LoginRecord record) {
        prefs().edit().putString(KEY, new Gson().toJson(record)).apply();
    }

    private static android.content.SharedPreferences prefs() {
        return SdkContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
