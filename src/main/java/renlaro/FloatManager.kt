/*
 * Keeps a single floating button over the current activity and switches it between two forms,
 * registered under tag "1" (whole view) and tag "2" (half view at the screen edge). The whole view
 * is built by createWholeView; a message with what == 1 sent to the main-thread handler replaces
 * it with the half view. The last activity, the shared x/y offsets and a showing state are held
 * here. close removes the pending swap and dismisses tags "1", "2" and "3"; onHide and
 * createWholeView close the old float before building a new one.
 */
package renlaro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.torrora.android.sdk.R
import com.torrora.android.sdk.SdkContextHolder
import com.torrora.android.sdk.utils.log.QGLog
import floatwindow.FloatBuilder
import enums.SidePattern
import manager.FloatManager as FloatRegistry
import usercenter.BottomItemClickListener
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object FloatManager {
    /**
     * Bound to the main looper, so the swap always runs on the UI thread, whichever thread sent
     * the message.
     */
    @JvmField
    val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // message 1 swaps the whole float view for the half (hidden) one
            if (msg.what == 1) {
                // Drops any other queued swaps so one message builds at most one half view.
                removeMessages(1)
                val activity: Activity? = activityRef?.get()
                if (activity != null) {
                    log("createHalfView $offsetX $offsetY")
                    log("createHalfView " + activity.localClassName)
                    // A BooleanRef lets HideFloatView share the same flag object. It becomes true
                    // only when offsetX exceeds 500 px; otherwise the half view keeps offsetX.
                    val atRight = Ref.BooleanRef()
                    // Only the 55 dp size is halved, not the difference. At 2x density with a
                    // window width of 1080, x becomes 1080 - 55 = 1025.
                    if (offsetX > 500){
                        atRight.element = true
                    }
                    val screenWidth: Int = activity.resources.displayMetrics.widthPixels
                    FloatBuilder(activity)
                        .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                        .setAlignment(Gravity.START, if (atRight.element) screenWidth - (55 * activity.resources.displayMetrics.density + 0.5f).toInt() / 2 else offsetX, offsetY)
                        .setLayout(R.layout.qg_layout_hide_float, HideFloatView(atRight))
                        .setTag("2")
                        .registerCallbacks(RegisterCallbackLambda(activity))
                        .show()
                }
                // Tag "1" is dismissed even when the activity is gone and no half view was built.
                FloatRegistry.INSTANCE.dismiss("1", true)
            }
        }
    }

    /**
     * Set only by createWholeView; the weak reference lets the activity be collected.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * Set to NO_SHOWING by close and onHide; nothing here sets another value.
     */
    var state = FloatState.NO_SHOWING

    /**
     * Pixel offsets used as the START alignment for both views.
     */
    @JvmField
    var offsetX = 0

    @JvmField
    var offsetY = 0

    /** What the menu's items do (ui.HomeBottomClickHandler); showFloatView sets it. */
    @JvmField
    var menuCallback: BottomItemClickListener? = null

    var clickListener: View.OnClickListener? = null

    /**
     * Clears any float, then moves the position to the left edge, one third down the real screen.
     * A real height of 1920 gives offsetY 640.
     */
    fun initSize() {
        log("reset")
        close()
        offsetX = 0
        val context: Context = SdkContextHolder.getInstance().activity
        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealSize(point)
        offsetY = point.y / 3
    }

    fun createWholeView(activity: Activity) {
        log("createWholeView $offsetX $offsetY")
        val current = UserDataManager.userData
        if (current != null) {
            // Rebuilds when the activity class differs (including when none is stored) or when
            // nothing is shown; the same activity with a float showing only logs. With no user
            // data nothing is shown.
            if (activity.localClassName != activityRef?.get()?.localClassName || state == FloatState.NO_SHOWING) {
                close()
                activityRef = WeakReference(activity)
                FloatBuilder(activity)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setAlignment(Gravity.START, offsetX, offsetY)
                    .setLayout(R.layout.qg_layout_floating_view, WholeFloatView(activity))
                    .setTag("1")
                    .registerCallbacks(CallbackRegistrar.INSTANCE)
                    .show()
                return
            }
        }
        log("createWholeView return")
    }

    /**
     * Resetting state makes createWholeView rebuild even for the same activity.
     */
    fun onHide(activity: Activity?, tag: String) {
        FloatRegistry.INSTANCE.visible(false, tag, false)
        FloatRegistry.INSTANCE.dismiss(tag, true)
        state = FloatState.NO_SHOWING
        createWholeView(activity!!)
    }

    /**
     * The pending swap is removed first so a queued message cannot show the half view after
     * closing.
     */
    fun close() {
        log("close")
        handler.removeMessages(1)
        FloatRegistry.INSTANCE.visible(false, "1", false)
        FloatRegistry.INSTANCE.dismiss("1", true)
        FloatRegistry.INSTANCE.dismiss("2", true)
        FloatRegistry.INSTANCE.dismiss("3", true)
        state = FloatState.NO_SHOWING
    }

    /**
     * Logs only when QGLog debug mode is on.
     */
    fun log(message: String) {
        if (QGLog.getDebugMod()) {
            Log.d("QGFloatManager", message)
        }
    }
}
