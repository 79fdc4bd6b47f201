/*
 * Decodes MainActivity's stored game address, discards any old native layer, calls
 * createNativeAndroid and initializes it with that address. On success it shows the native root
 * layout and calls onGameShown; on failure it shows a long toast and stops.
 */
package game.app.support

import android.util.Base64
import android.util.Log
import android.widget.Toast
import com.qualevel.game.MainActivity
import java.nio.charset.StandardCharsets

class EgretInitRunnable(val activity: MainActivity) : Runnable {

    override fun run() {
        // gameUrlTs 以 Base64 编码保存，先解码还原成游戏地址
        val url = Base64.decode(activity.gameUrlTs.toByteArray(), Base64.DEFAULT)
        // gameUrlTs is overwritten with the decoded text, so it holds Base64 only until the first
        // run.
        activity.gameUrlTs = String(url, StandardCharsets.UTF_8)

        Log.v(activity.TAG, "gameUrlTs: " + activity.gameUrlTs)
        if (activity.nativeAndroid != null) {
            activity.nativeAndroid = null
        }
        activity.createNativeAndroid()
        // A false result skips both setContentView and onGameShown.
        if (!activity.nativeAndroid!!.initialize(activity.gameUrlTs)) {
            Toast.makeText(activity, "Initialize native failed.", Toast.LENGTH_LONG).show()
            return
        }
        activity.mActivity!!.setContentView(activity.nativeAndroid!!.rootFrameLayout)
        activity.onGameShown()
    }

}
