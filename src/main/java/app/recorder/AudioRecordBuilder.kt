/*
 * Builds an AudioRecord from a RecordConfig with the platform's minimum buffer size for its rate,
 * channels and encoding, and logs the error and returns null when construction throws.
 */
package app.recorder

import android.media.AudioRecord
import logging.Logger

class AudioRecordBuilder(private var recordConfig: RecordConfig) {

    /**
     * A non-null result can still be in STATE_UNINITIALIZED, so callers must check its state, as
     * startRecord does.
     */
    fun createAudioRecord(): AudioRecord? {
        return try {
            AudioRecord(
                recordConfig.audioSource,
                recordConfig.sampleRate,
                recordConfig.channels,
                recordConfig.audioEncoding,
                AudioRecord.getMinBufferSize(recordConfig.sampleRate, recordConfig.channels, recordConfig.audioEncoding)
            )
        } catch (e: Exception) {
            Logger.log(e.toString())
            null
        }
    }

    companion object {
        fun create(recordConfig: RecordConfig): AudioRecordBuilder {
            return AudioRecordBuilder(recordConfig)
        }
    }
}
