/*
 * Logs the result of the AppsFlyer request sent for a successful registration: a debug line on
 * success, and an error line with code and message otherwise. The manager argument is not kept.
 */
package obnorix;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public class RegisterRequestListener implements AppsFlyerRequestListener {

    public RegisterRequestListener(AppsFlyerManager manager) {
    }

    @Override
    public void onSuccess() {
        Log.d("QGAppsFlyerManager", "registerSuccess AppsFlyerRequest Success");
    }

    @Override
    public void onError(int i, String s) {
        Log.e("QGAppsFlyerManager", "registerSuccess AppsFlyerRequest Error:" + i + "," + s);
    }
}
