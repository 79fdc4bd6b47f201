package game.app.support

import android.app.AlertDialog
import android.util.Log
import com.opstarkewelt.chestnut.ltd.R
import com.qualevel.game.LaunchActivity
import elreza.powerfuldistinct.pierceeditiontablet.ExitClickListener
import elreza.powerfuldistinct.pierceeditiontablet.LaunchMainActivityTask
import elreza.powerfuldistinct.pierceeditiontablet.OpenDownloadClickListener
import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.decodeBin
import java.io.IOException

/** The launch check passed (own thread): the bundled game data is unpacked, then the game starts. */
class LaunchResultTask(val activity: LaunchActivity) : Runnable {
    override fun run() {
        try {
            decodeBin(activity, activity.mPreloadPath, "game", false)
        } catch (e: IOException) {
            // without bundled data the game reads its version files from the assets
            Log.v("LaunchResultTask", "no bundled game data: ${e.message}")
        }
        activity.runOnUiThread(LaunchMainActivityTask(activity))
    }
}

/** This client must be upgraded (own thread): the upgrade dialog, whose buttons open the download page or exit. */
class LaunchFallbackTask(val activity: LaunchActivity) : Runnable {
    override fun run() {
        val message = activity.intent.getStringExtra(LaunchActivity.EXTRA_UPGRADE)
            ?: activity.getString(R.string.client_need_upgrade)
        activity.runOnUiThread {
            activity.statusText.text = message
            AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.upgrade_download, OpenDownloadClickListener(activity))
                .setNegativeButton(R.string.upgrade_exit, ExitClickListener(activity))
                .show()
        }
    }
}
