/*
 * A transparent pass-through activity that handles notification actions by choosing where to send
 * the user, starting that activity and finishing at once. ActivityTracker is the shared state it
 * reads: whether an activity is currently tracked, which class it is, and whether a pending action
 * is set. For the save action it also writes that pending action, as a marker or as the action to
 * replay.
 */
package com.syratix.smart.voice.recorder.ui.notifi

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import lifecycle.ActivityTracker
import net.synorex.pop.voice.recorder.ui.splash.Splash2Activity
import recorder.notification.RecordActions

class NotifiActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The transparent background and the zero enter/exit animations keep this short-lived
        // screen from being seen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        overridePendingTransition(0, 0)

        val action = intent.action!!

        var startIntent: Intent? = null
        when {

            // For open or start: with no tracked activity the splash is launched. If an action is
            // already pending, nothing starts. Otherwise the tracked activity's own class is
            // relaunched with the same action.
            TextUtils.equals(action, RecordActions.openAction) || TextUtils.equals(action, RecordActions.startAction) -> {

                AnalyticsTracker.logEvent("NNotiScr_Noti_Clicked")

                if (ActivityTracker.getInstance(this).currentActivity == null) {
                    startIntent = Intent(this, Splash2Activity::class.java).apply {
                        this.action = action
                    }
                } else if (ActivityTracker.getInstance(this).pendingAction != null) {
                    finish()
                    return
                } else {
                    startIntent = Intent(
                        this,
                        ActivityTracker.getInstance(this).currentActivity!!.javaClass
                    ).apply { this.action = action }
                }
            }

            TextUtils.equals(action, RecordActions.saveAction) -> {

                // A tracked activity that is not the splash can handle saving directly, so the
                // save goes to Main2Activity.
                if (ActivityTracker.getInstance(this).currentActivity != null &&
                    ActivityTracker.getInstance(this).currentActivity!!
                        .javaClass != Splash2Activity::class.java
                ) {
                    startIntent = Intent(this, Main2Activity::class.java).apply {
                        this.action = action
                    }
                } else if (ActivityTracker.getInstance(this).pendingAction == null) {
                    startIntent = Intent(this, Splash2Activity::class.java).apply {
                        this.action = action
                    }
                    // The empty string marks a splash launch as under way. While the marker stays
                    // non-null, a later save takes the last branch and is stored instead of
                    // starting a second splash.
                    ActivityTracker.getInstance(this).pendingAction = ""
                } else {
                    ActivityTracker.getInstance(this).pendingAction = action
                }
            }
        }

        startIntent?.let {
            // Together these flags reuse an existing instance in the task and remove the
            // activities above it, instead of stacking a new copy.
            it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(it)
        }

        // Reached on every path except the early return, including when no intent was built.
        finish()
    }
}
