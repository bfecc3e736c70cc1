package recorder.notification

/**
 * setRecordingEnabled toggles whether recording is available. onStartRequested signals a start
 * request.
 */
interface ViewCallback {
    fun setRecordingEnabled(enabled: Boolean)
    fun onStartRequested()
}
