package com.qualevel.game.utils.keyboard

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports the soft keyboard's height (0 when hidden) on the activity's window while the activity
 * is resumed; it observes the lifecycle of the activity it is added to and leaves it on destroy.
 */
class KeyboardHeightProvider(
    private val activity: Activity,
    private val onHeightChanged: (Int) -> Unit
) : DefaultLifecycleObserver {
    var height = 0
        private set

    override fun onResume(owner: LifecycleOwner) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (ime != height) {
                height = ime
                onHeightChanged(ime)
            }
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        ViewCompat.requestApplyInsets(activity.window.decorView)
    }

    override fun onPause(owner: LifecycleOwner) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, null)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
