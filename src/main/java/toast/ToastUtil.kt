/*
 * Shows a short toast. When the given activity is null, destroyed or finishing, it uses a plain
 * system toast on the SDK's stored context. Otherwise it uses a centered toast built from the
 * qg_toast layout.
 */
package toast

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.torrora.android.sdk.R
import com.torrora.android.sdk.SdkContextHolder

object ToastUtil {

    /**
     * 显示 Toast 提示
     * @param activity 活动上下文，为 null 则使用 Application 上下文的 Toast
     * @param promptMsg 提示内容
     */
    fun showToast(activity: Activity?, promptMsg: String?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) { // 如果宿主不可用，则使用 application 级别的 toast
            // Returns silently when there is no message or no stored context, so the caller gets
            // neither a toast nor an error.
            if (promptMsg.isNullOrEmpty() || SdkContextHolder.getInstance().getContext() == null) return
            Toast.makeText(SdkContextHolder.getInstance().getContext(), promptMsg, Toast.LENGTH_SHORT).show()
        } else { // 自定义 toast
            // If toast_layout is found in the activity, it is passed as the inflate root.
            // Otherwise the layout is inflated without a parent.
            val toastView: View = View.inflate(activity, R.layout.qg_toast, activity.findViewById<View>(R.id.toast_layout) as ViewGroup?)
            // The qg_toast layout must contain a TextView with android.R.id.message, or the next
            // line fails.
            val msg = toastView.findViewById<TextView>(android.R.id.message)
            msg.text = promptMsg
            val layoutToast = Toast(activity.applicationContext)
            // Offsets of 0 and 0 keep the toast exactly centered.
            layoutToast.setGravity(Gravity.CENTER, 0, 0)
            layoutToast.duration = Toast.LENGTH_SHORT
            layoutToast.view = toastView
            layoutToast.show()
        }
    }
}
