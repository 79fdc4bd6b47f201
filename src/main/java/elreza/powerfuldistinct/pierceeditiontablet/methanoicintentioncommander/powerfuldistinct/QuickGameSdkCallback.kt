/*
 * Connects the game SDK's callbacks to the owner SdkReportHandler. A successful init starts login.
 * A successful login does three things: it shows the float view, posts a LoginCheckStatusRunnable
 * on the UI thread, and starts a LoginCheckTask on a new thread. A failed init or login goes to
 * owner.showError, and a logout starts login again.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct

import android.util.Log

import com.torrora.android.sdk.QuickGameManager
import com.torrora.android.sdk.bean.QGUserData
import com.torrora.android.sdk.model.QGUserHolder
import com.qualevel.game.MainActivity

import elreza.powerfuldistinct.pierceeditiontablet.LoginCheckStatusRunnable
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LoginCheckTask

class QuickGameSdkCallback(val owner: SdkReportHandler) : QuickGameManager.SDKCallback {

    override fun onInitFinished(isSuccess: Boolean, message: String?) {
        if (isSuccess) {
            owner.gameManager.login(owner.activity)
        } else {
            owner.showError("init sdk error", true)
        }
    }

    override fun onLoginFinished(qgUserData: QGUserData, qgUserHolder: QGUserHolder) {
        // Only state code 1 takes the success path; any other code ends in showError.
        if (qgUserHolder.getStateCode() == 1) {
            Log.d("SdkRuiXing", "sdk login success")
            owner.gameManager.showFloatView(owner.activity)
            val map = HashMap<String,String>()
            map["uid"] = qgUserData.uid
            map["username"] = qgUserData.userName
            map["token"] = qgUserData.token
            // A guest account is sent as usermode "1", and any other account as "0".
            map["usermode"] = if (qgUserData.isGuest) "1" else "0"
            val sdkFactory = owner.sdkFactory
            val activity = sdkFactory.activity
            if (activity != null) {
                // The cast is unchecked, so sdkFactory.activity must be a MainActivity whenever it
                // is not null.
                val mainActivity = activity as MainActivity
                mainActivity.runOnUiThread(LoginCheckStatusRunnable(mainActivity, false))
            }
            // Nothing waits on this thread; the login map and sdkFactory are handed to it as they
            // stand.
            Thread(LoginCheckTask(map, sdkFactory)).start()
        } else {
            owner.showError("Sdk Login Failed", true)
        }
    }

    override fun onLogout() {
        // the player logs in again; that login reloads the game page with the new user's data
        owner.gameManager.login(owner.activity)
    }

    override fun onGooglePlaySub(value: String?, extra: String?, flag: Boolean, otherFlag: Boolean) {

    }

}
