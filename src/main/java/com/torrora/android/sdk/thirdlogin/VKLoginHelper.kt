/*
 * Runs a VK ID sign-in in its own activity and returns the outcome to the caller. start opens this
 * activity for a result, and onCreate shows a loading indicator before it calls startVkLogin. The
 * VKID callback then ends the activity: on success with "uid" and "token" extras, on cancel, or on
 * failure with the error description.
 */
package com.torrora.android.sdk.thirdlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.torrora.android.sdk.R
import com.torrora.android.sdk.base.BaseActivity
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail

class VKLoginHelper : BaseActivity() {
    companion object {
        private const val TAG = "QGVKLogin"

        fun start(activity: Activity) {
            // The caller receives the login result under request code 20231211 in its
            // activity-result handling.
            activity.startActivityForResult(
                Intent(activity, VKLoginHelper::class.java), 20231211
            )
        }
    }

    fun startVkLogin(context: FragmentActivity) {
        VKID(context).authorize(context, object : VKID.AuthCallback {
            override fun onSuccess(accessToken: AccessToken) {
                val userID = accessToken.userID
                val token = accessToken.token
                Log.d(TAG, "onSuccess userid=$userID")
                val intent = Intent()
                intent.putExtra("uid", userID)
                intent.putExtra("token", token)
                finishWithOK(intent)
            }

            override fun onFail(fail: VKIDAuthFail) {
                // A user cancel is routed apart from every other failure, which carries its
                // description.
                when (fail) {
                    is VKIDAuthFail.Canceled -> {
                        Log.d(TAG, "cancel")
                        finishWithCancel()
                    }

                    else -> {
                        Log.w(TAG, "error " + fail.description)
                        finishWithFail(fail.description)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qg_activity_main)
        showLoading("")
        // Login starts after the layout and loading indicator are set.
        startVkLogin(this)
    }
}
