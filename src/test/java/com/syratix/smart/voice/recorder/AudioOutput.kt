package com.syratix.smart.voice.recorder

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer

/**
 * The device's audio output, which Robolectric's AudioTrack lacks (it takes any amount of data and
 * counts it as played at once): while the track plays, its playback head moves with the clock at
 * the track's sample rate, never past what was written (an underrun stalls it), and a write takes
 * only what fits in the track's buffer ahead of the head. Named in @Config(shadows).
 */
@Implements(AudioTrack::class)
class AudioOutput : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var played = 0L
    private var since = -1L

    @Synchronized
    private fun head(): Long {
        val now = SystemClock.uptimeMillis()
        val written = super.getPlaybackHeadPosition().toLong()
        val at = if (since < 0) played else played + (now - since) * track.sampleRate / 1000
        if (at >= written && since >= 0) { played = written; since = now }
        return minOf(at, written)
    }

    private fun room(size: Int): Int {
        val free = track.bufferSizeInFrames - (super.getPlaybackHeadPosition() - head())
        return minOf(size, free.toInt().coerceAtLeast(0) * track.format.frameSizeInBytes)
    }

    @Implementation protected fun native_start() { head(); since = SystemClock.uptimeMillis() }
    @Implementation protected fun native_pause() { played = head(); since = -1 }
    @Implementation protected fun native_stop() = native_pause()
    @Implementation override fun flush() { super.flush(); played = 0; since = -1 }
    @Implementation override fun getPlaybackHeadPosition(): Int = head().toInt()

    @Implementation
    override fun native_write_byte(data: ByteArray, offset: Int, size: Int, format: Int, blocking: Boolean): Int =
        super.native_write_byte(data, offset, room(size), format, blocking)

    @Implementation
    override fun native_write_native_bytes(data: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int =
        super.native_write_native_bytes(data, position, room(size), format, blocking)
}
