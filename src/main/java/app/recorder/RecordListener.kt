/*
 * Callbacks through which AudioRecorderHelper reports state, level, error and duration changes.
 */
package app.recorder

interface RecordListener {
    fun onStateChanged(state: RecordState)
    fun onLevelChanged(levels: List<Int>)
    fun onError(exception: Exception, errorType: RecordError)
    fun onDurationChanged(durationMs: Long)
}
