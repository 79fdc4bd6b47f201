/*
 * Checks runtime permissions and starts a system request when any is missing. The listener and the
 * shared instance are only held here, since checkPermissions touches neither.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

class PermissionHelper {

    var listener: PermissionListener? = null

    fun checkPermissions(
        activity: Activity,
        permissions: Array<String>, code: Int
    ): Boolean {
        if (permissions.isEmpty()) return true
        if (Build.VERSION.SDK_INT >= 23) {
            val needRequestPermissionList =
                permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
            // If any permission is missing, the whole array is requested, granted ones included.
            // The false return means the answer comes later through the activity under this code.
            if (needRequestPermissionList.isNotEmpty())
                activity.requestPermissions(permissions, code)
            else
                return true
        } else {
            return true
        }
        return false
    }

    interface PermissionListener {
        fun onResult(requestCode: Int, granted: Boolean)
        fun onCancel()
    }

    companion object {
        var instance: PermissionHelper? = null
    }
}
