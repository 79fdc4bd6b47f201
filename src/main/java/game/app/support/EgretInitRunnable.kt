package game.app.support

import android.util.Base64
import android.util.Log
import android.widget.Toast
import com.qualevel.game.MainActivity
import java.nio.charset.StandardCharsets

class EgretInitRunnable(val activity: MainActivity) : Runnable {

    override fun run() {
        // gameUrlTs 以 Base64 编码保存，先解码还原成游戏地址
        val url = Base64.decode(activity.gameUrlTs.toByteArray(), 0)
        activity.gameUrlTs = String(url, StandardCharsets.UTF_8)

        Log.v(activity.beastclerkloose, "gameUrlTs: " + activity.gameUrlTs)
        if (activity.renlaro != null) {
            activity.renlaro = null
        }
        activity.planelibrarian()
        if (!activity.renlaro!!.initialize(activity.gameUrlTs)) {
            Toast.makeText(activity, "Initialize native failed.", Toast.LENGTH_LONG).show()
            return
        }
        activity.pronouncekutissteapsins!!.setContentView(activity.renlaro!!.rootFrameLayout)
        activity.crisiseffortexecute()
    }

}
