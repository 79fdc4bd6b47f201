package com.qualevel.game.utils.keyboard

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports when the soft keyboard opens or closes (with its height), through a
 * KeyboardHeightProvider that follows the same lifecycle.
 */
class KeyboardStatusWatcher(
    activity: Activity,
    private val onStatusChanged: (Boolean, Int) -> Unit
) : DefaultLifecycleObserver {
    var isOpen = false
        private set

    private val provider = KeyboardHeightProvider(activity) { height ->
        val open = height > 0
        if (open != isOpen) {
            isOpen = open
            onStatusChanged(open, height)
        }
    }

    override fun onResume(owner: LifecycleOwner) = provider.onResume(owner)

    override fun onPause(owner: LifecycleOwner) = provider.onPause(owner)

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
