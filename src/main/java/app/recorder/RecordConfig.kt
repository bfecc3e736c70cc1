/*
 * Captures the chosen audio settings for one recording and derives the minimum record buffer
 * length from them.
 */
package app.recorder

import android.media.AudioFormat
import android.media.AudioRecord

/**
 * Each default reads the stored preference index when the object is built, so later preference
 * changes leave an existing instance unchanged.
 */
data class RecordConfig(
    var sampleRate: Int = AudioOptions.sampleRates[AudioOptions.sampleRate],
    var channels: Int = AudioOptions.channelMasks[AudioOptions.channels],
    var audioEncoding: Int = AudioOptions.encodingIds[AudioOptions.audioEncoding],
    var audioSource: Int = AudioOptions.audioSourceIds[AudioOptions.audioSource]
) {
    // Length of the minimum record buffer in milliseconds
    val bufferSize: Int
        get() {
            val channelCount = if (channels == AudioFormat.CHANNEL_IN_MONO) 1 else 2
            val bitDepth = AudioOptions.getBitDepth(audioEncoding)
            // At the defaults (44.1kHz, mono, 16-bit): 44100 * 16 * 1 / 8 = 88200 bytes per second.
            val bytesPerSecond = sampleRate * bitDepth * channelCount / 8L
            // getMinBufferSize returns bytes, so multiplying by 1000 and dividing by bytes per
            // second gives milliseconds: 3528 bytes at 88200 bytes per second is 40 ms, with any
            // fraction truncated.
            return (AudioRecord.getMinBufferSize(sampleRate, channels, audioEncoding).toDouble() * 1000 / bytesPerSecond).toInt()
        }
}
