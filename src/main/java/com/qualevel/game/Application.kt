package com.qualevel.game

import android.content.Context
import android.util.Log

import java.io.File

import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig

import game.app.support.ActivityLifecycleListener as AppActivityLifecycleCallbacks

class Application : android.app.Application() {
    override fun onCreate() {
        // Flag the runtime dex as read and lock it against writes
        val file = File(filesDir, "runtime-dex.jar")
        // When the file is absent, the flag is left untouched.
        if (file.exists()) {
            val editor =
                applicationContext.getSharedPreferences("egret_file", Context.MODE_PRIVATE).edit()
            editor.putBoolean("isEgretRead", true)
            // commit() writes synchronously, so the flag is stored before super.onCreate runs.
            editor.commit()
            file.setReadOnly()
            Log.d("Application", "loadNativeAndroidEgret: setReadOnly application")
        }
        super.onCreate()
        // the launcher's settings (game server) read the manifest through the application
        LauncherConfig.init(this)
        registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks())
    }
}
