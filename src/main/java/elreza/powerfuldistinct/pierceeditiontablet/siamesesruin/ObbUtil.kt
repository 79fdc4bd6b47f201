/*
 * Holds one shared ObbUtil whose isDone checks for a "<obbFileName>.done" marker file in destPath.
 * While destPath is null, isDone is false. Once destPath is set, obbFileName must be set too.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log

import java.io.File

class ObbUtil {

    lateinit var obbFileName: String
    lateinit var activity: Activity
    var destPath: String? = null //解压目录
    val isDone: Boolean
    get() {
        Log.d("ObbUtil","mDestPath: $destPath")
        if(destPath!=null) return File("$destPath/${obbFileName}.done").exists()
        return false
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var _instance: ObbUtil? = null
        val instance: ObbUtil?
            get() {
                if (_instance == null) {
                    _instance = ObbUtil()
                }
                return this._instance
            }
    }

}
