/*
 * When the timer fires, the factory's activity is cast to MainActivity and told the login check
 * finished.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander

import com.qualevel.game.MainActivity
import java.util.TimerTask

class MainActivityTimerTask(val sdkFactory: SdkFactory) : TimerTask() {
    override fun run() {
        (sdkFactory.activity as MainActivity).onLoginChecked()
    }
}
