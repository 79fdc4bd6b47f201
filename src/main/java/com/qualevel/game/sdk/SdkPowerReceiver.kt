/*
 * A broadcast receiver whose onReceive takes no action on any intent.
 */
package com.qualevel.game.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SdkPowerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
