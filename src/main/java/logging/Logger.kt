package logging

import android.util.Log

/**
 * Debug log of the app. Nothing is written while disabled; AppInitializer disables it at start.
 */
object Logger {
    private const val TAG = "VoiceRecorder"
    private var enabled = true

    val instance: Logger get() = this

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(message: Any?) {
        if (enabled) Log.d(TAG, message.toString())
    }

    fun d(message: String) = log(message)

    fun error(message: String) {
        if (enabled) Log.e(TAG, message)
    }

    fun logError(t: Throwable) {
        if (enabled) Log.e(TAG, t.message, t)
    }

    fun logException(t: Throwable) = logError(t)
}
