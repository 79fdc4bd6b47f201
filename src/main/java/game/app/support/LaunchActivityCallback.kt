/*
 * Answers LaunchChecker by starting a new thread running LaunchResultTask, ignoring code and flag,
 * or LaunchFallbackTask on fallback.
 */
package game.app.support

import com.qualevel.game.LaunchActivity
import game.app.support.launch.LaunchChecker

class LaunchActivityCallback(val activity: LaunchActivity) : LaunchChecker.Listener {
    override fun onResult(code: Int, flag: Boolean) {
        Thread(LaunchResultTask(activity)).start()
    }

    override fun onFallback() {
        Thread(LaunchFallbackTask(activity)).start()
    }
}
