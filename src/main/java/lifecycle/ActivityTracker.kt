package lifecycle

import android.content.Context
import com.syratix.smart.voice.recorder.app.VoiceApplication

/**
 * The activities and pending notification action that VoiceApplication tracks.
 */
object ActivityTracker {
    fun getInstance(context: Context): VoiceApplication =
        context.applicationContext as VoiceApplication
}
