package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.app.Activity
import android.app.AlertDialog
import com.opstarkewelt.chestnut.ltd.R
import com.qualevel.game.MainActivity
import elreza.powerfuldistinct.pierceeditiontablet.RestartGameRunnable
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct.DismissOrExitListener

/** The update is in place (UI thread): the game starts again from the launch screen on the new files. */
class UpdateFinishedRunnable : Runnable {
    override fun run() {
        GameUpdateUtil.statusText?.text = "Update finished"
        RestartGameRunnable(GameUpdateUtil.mActivity as MainActivity).run()
    }
}

/** A zip could not be had (UI thread): the message; its button ends the game, which needs the update. */
class UpdateFailedRunnable(val message: String, val activity: Activity) : Runnable {
    override fun run() {
        GameUpdateUtil.statusText?.text = message
        AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message).setCancelable(false)
            .setPositiveButton(R.string.confirm, DismissOrExitListener(true)).show()
    }
}

/** Download progress (UI thread): the bytes of the current zip so far. */
class DownloadProgressRunnable(val bytes: Int) : Runnable {
    override fun run() {
        GameUpdateUtil.statusText?.text = "Downloading update: ${bytes / 1024} KB"
    }
}
