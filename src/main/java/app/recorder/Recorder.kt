package app.recorder

/**
 * Forwards recording calls to an AudioRecorderHelper, returning itself so calls can be chained.
 * Elapsed time, state and file path are read live from the helper on each access.
 */
class Recorder : RecordStopper<Recorder> {

    private var recorder: AudioRecorderHelper =
        AudioRecorderHelper.create()

    val elapsedTime: Long
        get() = recorder.durationMs

    val state: RecordState
        get() = recorder.state

    fun pause(): Recorder {
        recorder.pause()
        return this
    }

    val filePath: String
        get() = recorder.filePath

    fun startRecord(filePath: String): Recorder {
        recorder.startRecord(filePath)
        return this
    }

    fun resume(): Recorder {
        recorder.resume()
        return this
    }

    fun setListener(listener: RecordListener?): Recorder {
        recorder.listener = listener
        return this
    }

    override fun stopRecording(
        stopState: SaveState,
        resultListener: ((isSuccess: Boolean) -> Unit)?,
    ): Recorder {
        // stopState and resultListener pass unchanged to the helper.
        recorder.stopRecord(stopState, resultListener)
        return this
    }

    companion object RecorderFactory {
        /**
         * Each call gives a new Recorder, which gets its own helper through
         * AudioRecorderHelper.create.
         */
        fun create(): Recorder {
            return Recorder()
        }
    }
}
