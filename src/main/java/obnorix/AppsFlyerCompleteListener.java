/*
 * Logs the result of the AppsFlyer request sent for tutorial completion: a debug line on success,
 * and an error line with code and message on failure. The constructor ignores the manager it
 * receives.
 */
package obnorix;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public class AppsFlyerCompleteListener implements AppsFlyerRequestListener {

    public AppsFlyerCompleteListener(AppsFlyerManager manager) {
    }

    @Override
    public void onSuccess() {
        Log.d("QGAppsFlyerManager", "completeTutorial AppsFlyerRequest Success");
    }

    @Override
    public void onError(int i, String s) {
        Log.e("QGAppsFlyerManager", "completeTutorial AppsFlyerRequest Error:" + i + "," + s);
    }
}
