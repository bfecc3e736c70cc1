package app.lifecycle

import android.app.Activity
import com.syratix.smart.voice.recorder.app.VoiceApplication

/**
 * The action a notification left for the splash to forward.
 */
class LaunchInfo private constructor(private val application: VoiceApplication) {

    companion object {
        fun from(activity: Activity): LaunchInfo =
            LaunchInfo(activity.applicationContext as VoiceApplication)
    }

    /**
     * Returns the pending action, or "" when there is none, and clears it so it is used once.
     */
    fun action(): String {
        val action = application.pendingAction ?: ""
        application.pendingAction = null
        return action
    }
}
