/*
 * Wraps an ExoPlayer that plays one audio file, built and rebuilt by prepare(); most controls
 * return early until prepare() has run. The player's Player.Listener events arrive here and are
 * passed on to both an optional PlaybackCallback and a set of separate lambda listeners. While the
 * player is playing, a coroutine on the main thread collects a 500 ms tick flow and reports
 * position and duration on each tick. When playback ends, it reports the full duration, fires the
 * end listener and rewinds to a paused start so it can be played again.
 */
package app.util

import app.context.AppContext
import app.extension.buildMediaSource
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.io.File

class AudioPlayer(private var file: File) : Player.Listener {
    interface PlaybackCallback {
        fun onProgress(position: Long, duration: Long, playWhenReady: Boolean)
        fun onError()
        fun onPlay()
        fun onPause()
    }

    /**
     * Assigned only in prepare(), which replaces any earlier instance; callers check
     * ::player.isInitialized before touching it.
     */
    private lateinit var player: ExoPlayer
    private var callback: PlaybackCallback? = null
    /**
     * The running progress ticker; it is cancelled before a new one starts and whenever playback
     * stops, so at most one runs at a time.
     */
    private var playJob: Job? = null
    private var progressListener: ((position: Long, duration: Long, playWhenReady: Boolean) -> Unit)? = null
    private var onStartListener: (() -> Unit)?=null
    private var onEndListener: (() -> Unit)?=null
    private var onPauseListener: (() -> Unit)? = null
    private var onPlayListener: (() -> Unit)? = null
    private var onErrorListener: (() -> Unit)? = null

    /**
     * Main dispatcher, so progress lambdas and callbacks are invoked on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // Emits a tick every 500 ms for as long as it is collected
    private val flow: Flow<Unit> = flow<Unit> {
        // Never completes by itself; it stops only when the collecting playJob is cancelled.
        while (true) {
            emit(Unit)
            delay(500)
        }
    }

    /**
     * Drops the lambda listeners, then stops and frees the player if one was ever built.
     */
    fun release() {
        progressListener = null
        onStartListener = null
        onEndListener=null
        onPauseListener = null
        onPlayListener = null
        if (::player.isInitialized) {
            player.run {
                stop()
                release()
            }
        }
    }

    fun clearCallback() {
        this.callback = null
    }


    /**
     * Called after STATE_ENDED: preparing again leaves the player ready to replay, paused at
     * position 0.
     */
    fun restart() {
        if (!::player.isInitialized) return
        player.prepare()
        player.pause()
        seekTo(0)
    }


    fun play() {
        if (!::player.isInitialized) return
        player.play()
        // Fires as soon as play is requested; callback.onPlay waits for onIsPlayingChanged
        // instead.
        onPlayListener?.invoke()
    }

    fun seekTo(position: Long) {
        if (!::player.isInitialized) return
        player.seekTo(position)
    }

    /**
     * Example with duration 10000 and position 3000: offset -5000 gives -2000, clamped to 0;
     * offset +8000 gives 11000, which is at or past the end and also becomes 0. Playback is
     * started afterwards if it was stopped.
     */
    fun seekBy(offsetMs: Long) {
        if (!::player.isInitialized) return
        var position = player.currentPosition + offsetMs
        if (position <= 0) {
            position = 0
        } else if (position >= player.duration){
            position = 0
        }
        player.seekTo(position)
        if (!isPlaying()) {
            play()
        }
    }

    fun setOnErrorListener(listener: (() -> Unit)?) {
        onErrorListener = listener
    }

    fun setOnPauseListener(listener: (() -> Unit)?) {
        onPauseListener = listener
    }

    fun setOnProgressListener(listener: ((position: Long, duration: Long, playWhenReady: Boolean) -> Unit)?) {
        progressListener = listener
    }

    fun setOnPlayListener(listener: (() -> Unit)?) {
        onPlayListener = listener
    }

    fun setOnStartListener(listener: (() -> Unit)?) {
        this.onStartListener = listener
    }
    fun setOnEndListener(listener: (() -> Unit)?) {
        onEndListener = listener
    }

    fun setSpeed(speed: Float) {
        player.setPlaybackParameters(
            PlaybackParameters(speed)
        )
    }
    /**
     * The end-of-playback handler passes player.duration so the final report shows the whole track
     * as played; both receivers get the same three values.
     */
    fun notifyProgress(position: Long = player.currentPosition) {
        callback?.onProgress(
            position,
            player.duration,
            player.playWhenReady
        )
        progressListener?.invoke(
            position,
            player.duration,
            player.playWhenReady
        )
    }

    fun setVolume(volume: Float) {
        player.volume = volume
    }

    fun setCallback(callback: PlaybackCallback) {
        this.callback = callback
    }

    /**
     * Returns this so construction and preparation can be chained; the player is built from the
     * application context, not an activity.
     */
    fun prepare(): AudioPlayer {
        if (::player.isInitialized) {
            player.release()
        }
        val newPlayer =
            SimpleExoPlayer.Builder(AppContext.getAppContext()).build()
        newPlayer.setMediaSource(getFile().buildMediaSource())
        newPlayer.prepare()
        // Registering this instance routes the player's events into the overrides below.
        newPlayer.addListener(this)
        player = newPlayer

        return this
    }
    /**
     * Each switch to playing, including a resume after pause, restarts the ticker and fires
     * onStartListener.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            callback?.onPlay()
            playJob?.cancel()
            playJob = scope.launch {
                flow.collect {
                    notifyProgress()
                }
            }
            onStartListener?.invoke()
        } else {
            callback?.onPause()
            playJob?.cancel()
        }
    }
    /**
     * The player is left as is; recovery is up to the error receivers.
     */
    override fun onPlayerError(exoPlaybackException: ExoPlaybackException) {
        callback?.onError()
        onErrorListener?.invoke()
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        // Order matters: the final progress report and end listener fire before restart() moves
        // the position back to 0.
        if (state == Player.STATE_ENDED) {
            notifyProgress(player.duration)
            onEndListener?.invoke()
            restart()
        }
    }

    fun getPosition(): Long {
        return try {
            // Before prepare() this read throws UninitializedPropertyAccessException, which the
            // catch turns into 1.
            player.currentPosition
        } catch (e: Exception) {
            1
        }
    }


    fun getDuration(): Float {
        return try {
            player.duration.toFloat()
        } catch (e: Exception) {
            1f
        }
    }

    fun getFile(): File {
        return file
    }

    fun isPrepared(): Boolean {
        return ::player.isInitialized
    }

    fun isPlaying(): Boolean {
        if (!::player.isInitialized) return false
        return player.isPlaying
    }

    fun pause() {
        if (!::player.isInitialized) return
        // Does nothing, and fires no listener, when the player is already paused.
        if (player.isPlaying) {
            player.pause()
            onPauseListener?.invoke()
        }
    }

    fun togglePlay() {
        if (!::player.isInitialized) return
        if (!player.isPlaying) {
            play()
        } else {
            pause()
        }
    }

    companion object

}
