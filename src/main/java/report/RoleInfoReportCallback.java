/*
 * Handles the role-info submission response by logging success or failure under the
 * "QGDataEventReport" tag.
 */
package report;

import android.util.Log;

import org.json.JSONObject;

import network.RequestCallback;
import network.RequestError;

public class RoleInfoReportCallback implements RequestCallback {
    @Override
    public void onSuccess(Object object) {
        // The cast throws ClassCastException if the response is not a JSONObject.
        JSONObject json = (JSONObject) object;
        Log.d("QGDataEventReport", "submit RoleInfo success!");
    }

    @Override
    public void onFailed(RequestError error) {
        Log.d("QGDataEventReport", "submit RoleInfo failed!");
    }
}
