package game.app.support.launch

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.qualevel.game.LaunchActivity

/**
 * What the launch screen checks before the game may start: whether the game sent it back because
 * this client must be upgraded (onFallback), else the result: the app's version code and whether
 * the bundled game data has been unpacked already.
 */
class LaunchChecker(private val activity: LaunchActivity, private val listener: Listener) {

    interface Listener {
        fun onResult(code: Int, flag: Boolean)

        fun onFallback()
    }

    fun check() {
        if (activity.intent.hasExtra(LaunchActivity.EXTRA_UPGRADE)) {
            listener.onFallback()
            return
        }
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val unpacked = activity.getSharedPreferences("decode_bin", Context.MODE_PRIVATE)
            .getBoolean("decodeBinFinish", false)
        listener.onResult(PackageInfoCompat.getLongVersionCode(info).toInt(), unpacked)
    }
}
