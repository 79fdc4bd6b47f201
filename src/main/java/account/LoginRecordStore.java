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

    private void write(LoginRecord record) {
        prefs().edit().putString(KEY, new Gson().toJson(record)).apply();
    }

    private static android.content.SharedPreferences prefs() {
        return SdkContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
