package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct

import android.app.Activity
import android.app.AlertDialog
import com.opstarkewelt.chestnut.ltd.R
import com.torrora.android.sdk.QuickGameManager
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.ReportHandler
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.SdkFactory
import com.alibaba.fastjson.JSONObject

/**
 * SdkFactory's report handler: the SDK entry, the activity and the settings that the factory hands
 * on (extras, language, bundle); it shows the SDK's start errors (QuickGameSdkCallback).
 */
class SdkReportHandler(val sdkFactory: SdkFactory, val activity: Activity) : ReportHandler() {
    var extras: JSONObject? = null
    var language: String? = null
    var bundle: JSONObject? = null
    val gameManager: QuickGameManager = QuickGameManager.getInstance()

    /** Shows an SDK error; with exit its button ends the app (the SDK could not start or log in). */
    fun showError(message: String, exit: Boolean) {
        activity.runOnUiThread {
            AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message).setCancelable(false)
                .setNegativeButton(R.string.confirm, DismissOrExitListener(exit)).show()
        }
    }
}
