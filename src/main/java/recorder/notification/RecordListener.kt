package recorder.notification

import app.recorder.RecordState

/**
 * Recorder events for the UI: levels, state, stop, file name and duration.
 */
interface RecordListener {
    fun onLevelChanged(levels: List<Int>)
    fun onStateChanged(state: RecordState)
    fun onRecordingStopped()
    fun onFileNameChanged(fileName: String)
    fun onDurationChanged(duration: Long)
}
