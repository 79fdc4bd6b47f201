/*
 * Graph API callback that copies the user's id and name from the returned profile JSON into the
 * shared ThirdLoginHolder.userInfo; a null object leaves userInfo unchanged.
 */
package thirdlogin;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
        if (jsonObject == null) return;
        Log.i("QGFacebookManager", "onCompleted " + jsonObject);
        ThirdLoginHolder.userInfo.setFBUid(jsonObject.optString("id"));
        ThirdLoginHolder.userInfo.setFBUserName(jsonObject.optString("name"));
    }
}
