/*
 * Plays a SoundFile's decoded samples. play() either resumes a paused track or starts a fresh pass
 * from playbackStart, with a writer thread copying chunks into the AudioTrack. A marker set near
 * the end of the file fires on the main thread, where the player stops itself and then tells the
 * completion listener. seekTo() stops playback, moves playbackStart and restarts only if it was
 * playing. currentPosition() adds the track's head position to playbackStart.
 */
package com.syratix.smart.voice.recorder.app.audio

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import com.syratix.smart.voice.recorder.ui.cutaudio.view.SoundFile
import java.nio.ShortBuffer

/**
 * Plays the decoded samples of a [SoundFile] through a streaming AudioTrack: a writer thread feeds
 * the track from the seek point; the position is the seek point plus the track's head position.
 */
class AudioPlayer(soundFile: SoundFile?) {

    interface OnCompletionListener {
        fun onCompletion()
    }

    private val samples: ShortBuffer = soundFile!!.samples
    private val sampleRate = soundFile!!.sampleRate
    private val channels = soundFile!!.channels
    private val numSamples = soundFile!!.numSamples
    /**
     * Sized in shorts: half of bufferSize, which is in bytes. For example, 44100 Hz stereo gives
     * 88200 bytes, so 44100 shorts.
     */
    private val buffer: ShortArray
    private val audioTrack: AudioTrack
    /**
     * Frame index where the next fresh play() begins; seekTo() sets it.
     */
    private var playbackStart = 0
    private var playThread: Thread? = null
    /**
     * Cleared by stop() on the caller's thread and read by the writer thread.
     */
    @Volatile
    private var keepPlaying = false
    private var listener: OnCompletionListener? = null

    init {
        val channelConfig = if (channels == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO
        val minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT)
        // at least half a second of audio per write
        val bufferSize = maxOf(minSize, sampleRate * channels)
        buffer = ShortArray(bufferSize / 2)
        @Suppress("DEPRECATION")
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM
        )
        audioTrack.setPlaybackPositionUpdateListener(object : AudioTrack.OnPlaybackPositionUpdateListener {
            override fun onMarkerReached(track: AudioTrack) {
                // Stops first, so the listener sees a stopped player and may call play() or
                // seekTo().
                stop()
                listener?.onCompletion()
            }

            override fun onPeriodicNotification(track: AudioTrack) = Unit
        }, Handler(Looper.getMainLooper()))
    }

    fun setOnCompletionListener(listener: OnCompletionListener) {
        this.listener = listener
    }

    fun isPlaying(): Boolean = audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING

    private fun isPaused(): Boolean = audioTrack.playState == AudioTrack.PLAYSTATE_PAUSED

    fun play() {
        if (isPlaying()) return
        // A paused track resumes here without a new thread, because the old writer is still alive
        // and keeps feeding it.
        if (isPaused()) {
            audioTrack.play()
            return
        }
        keepPlaying = true
        // Drops data left from an earlier pass, so output starts at playbackStart.
        audioTrack.flush()
        // the head position restarts at 0, so the end of the file is this many frames away
        audioTrack.setNotificationMarkerPosition(maxOf(1, numSamples - playbackStart - 1))
        audioTrack.play()
        val start = playbackStart
        playThread = Thread {
            // Using a duplicate gives the thread its own position, so the shared samples buffer is
            // not moved.
            val source = samples.duplicate()
            // Samples are interleaved, so frame 1000 in stereo starts at short 2000.
            source.position(start * channels)
            val limit = numSamples * channels
            while (keepPlaying && source.position() < limit) {
                val n = minOf(buffer.size, limit - source.position())
                source.get(buffer, 0, n)
                audioTrack.write(buffer, 0, n)
            }
        }.apply { start() }
    }

    fun pause() {
        if (isPlaying()) audioTrack.pause()
    }

    fun stop() {
        if (isPlaying() || isPaused()) {
            keepPlaying = false
            audioTrack.pause()
            // stop also frees a writer blocked on a full buffer
            audioTrack.stop()
            playThread?.let {
                try {
                    it.join()
                } catch (e: InterruptedException) {
                }
            }
            playThread = null
            audioTrack.flush()
        }
    }

    fun release() {
        stop()
        audioTrack.release()
    }

    fun seekTo(ms: Int) {
        val wasPlaying = isPlaying()
        stop()
        // Uses Long math so large ms values do not overflow. For example, 1500 ms at 44100 Hz
        // gives frame 66150, which is then clamped to the file.
        playbackStart = (ms.toLong() * sampleRate / 1000).toInt().coerceIn(0, numSamples)
        if (wasPlaying) play()
    }

    fun currentPosition(): Int =
        ((playbackStart + audioTrack.playbackHeadPosition) * 1000.0 / sampleRate).toInt()
}
