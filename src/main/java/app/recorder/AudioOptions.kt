/*
 * Holds the recorder's selectable audio settings as parallel lists of platform constants and
 * display names, where each name sits at the same index as its value. Preferences store only an
 * index into these lists. The getters at the bottom read those indexes fresh on each access, and
 * RecordConfig turns them into real values.
 */
package app.recorder

import android.media.AudioFormat
import android.media.MediaRecorder
import app.prefs.PrefsHelper

object AudioOptions {
    val sampleRates = listOf(48000, 44100, 32000, 22050, 16000, 8000)
    val sampleRateNames = listOf("48kHz", "44.1kHz", "32kHz", "22.05kHz", "16kHz", "8kHz")

    val channelMasks = listOf(
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.CHANNEL_IN_STEREO
    )

    val channelNames = listOf("Mono", "Stereo")

    val encodingIds = listOf(
        AudioFormat.ENCODING_PCM_16BIT,
        AudioFormat.ENCODING_PCM_8BIT
    )
    val encodingNames = listOf("PCM_16BIT", "PCM_8BIT")

    /**
     * Any encoding other than the two listed counts as 16-bit.
     */
    fun getBitDepth(format: Int): Int {
        return when (format) {
            AudioFormat.ENCODING_PCM_16BIT -> 16
            AudioFormat.ENCODING_PCM_8BIT -> 8
            else -> 16
        }
    }

    val audioSourceIds = listOf(
        MediaRecorder.AudioSource.MIC,
        MediaRecorder.AudioSource.CAMCORDER,
        MediaRecorder.AudioSource.DEFAULT,
        MediaRecorder.AudioSource.VOICE_RECOGNITION
    )
    val audioSourceNames = listOf("Mic", "Cam", "Default", "Mic Recognition")

    /**
     * Default index 1 selects 44100 in sampleRates. A stored index outside a list's range makes
     * the list lookup in RecordConfig throw.
     */
    val sampleRate get() = PrefsHelper.getInstance().getInt("sampleRate", 1)
    val channels get() = PrefsHelper.getInstance().getInt("channels", 0)
    val audioEncoding get() = PrefsHelper.getInstance().getInt("audioEncoding", 0)
    val audioSource get() = PrefsHelper.getInstance().getInt("audioSource", 0)
}
