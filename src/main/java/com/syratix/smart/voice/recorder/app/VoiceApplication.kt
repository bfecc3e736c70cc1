package com.syratix.smart.voice.recorder.app

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import bootstrap.Bootstrap
import app.lifecycle.ActivityLifecycleTracker

class VoiceApplication : Application() {
    var startedActivity: Activity? = null
    var resumedActivity: Activity? = null
    var isForeground: Boolean = false
    var loggerText: String = ""

    /**
     * Null when idle, "" while a splash started from a notification runs, otherwise the action
     * queued for that splash to forward (LaunchInfo consumes it).
     */
    var pendingAction: String? = null
    val currentActivity: Activity?
        get() = startedActivity
    var isActive: Boolean
        get() = isForeground
        set(value) {
            isForeground = value
        }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Called after super, so the base context is already attached when Bootstrap receives the
        // application.
        Bootstrap.attach(this)
    }

    /**
     * Drops both activity references so the application no longer holds them.
     */
    fun clearActivities() {
        resumedActivity = null
        startedActivity = null
    }

    fun release() = clearActivities()

    override fun onCreate() {
        super.onCreate()
        // Forces the light theme in every activity, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // keep references to the activities reported by the tracker
        val tracker = ActivityLifecycleTracker(this)
        tracker.setActivityCallback { activity -> startedActivity = activity }
        tracker.setAdCallback { activity -> resumedActivity = activity }
    }
}
