package lifecycle

import android.content.Context
import com.syratix.smart.voice.recorder.app.VoiceApplication

/**
 * The application's foreground flag and tracked activities; release() forgets the activities.
 */
object LifecycleHelper {
    fun get(context: Context): VoiceApplication = context.applicationContext as VoiceApplication
}
