package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct

import android.app.Activity
import android.app.AlertDialog
import com.opstarkewelt.chestnut.ltd.R
import com.torrora.android.sdk.QuickGameManager
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.ReportHandler
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.SdkFactory
import elreza.pierceeditiontablet.pierceeditiontablet.pronouncekutissteapsins_2 as JsonObject

/**
 * SdkFactory's report handler: the SDK entry, the activity and the settings that the factory hands
 * on (extras, language, bundle); it shows the SDK's start errors (QuickGameSdkCallback).
 */
class pronouncekutissteapsins_2(val pierceeditiontablet_3: SdkFactory, val lothobgoblins: Activity) : ReportHandler() {
    var pronouncekutissteapsins: JsonObject? = null
    var spermarydock: String? = null
    var adaptmeanscircular: JsonObject? = null
    val beastclerkloose: QuickGameManager = QuickGameManager.getInstance()

    /** Shows an SDK error; with exit its button ends the app (the SDK could not start or log in). */
    fun pierceeditiontablet(message: String, exit: Boolean) {
        lothobgoblins.runOnUiThread {
            AlertDialog.Builder(lothobgoblins).setTitle(R.string.alert).setMessage(message).setCancelable(false)
                .setNegativeButton(R.string.confirm, DismissOrExitListener(exit)).show()
        }
    }
}
