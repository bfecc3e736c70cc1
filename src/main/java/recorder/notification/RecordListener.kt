package recorder.notification

import app.recorder.RecordState

/**
 * Recorder events for the UI: sample rates, state, stop, file name and duration.
 */
interface RecordListener {
    fun onSampleRatesLoaded(sampleRates: List<Int>)
    fun onStateChanged(state: RecordState)
    fun onRecordingStopped()
    fun onFileNameChanged(fileName: String)
    fun onDurationChanged(duration: Long)
}
