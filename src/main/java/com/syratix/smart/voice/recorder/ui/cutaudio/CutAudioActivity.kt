/*
 * Lets the user pick a span of an audio file on a scrolling waveform and save that span as a new
 * recording. The path arrives as an intent extra. setupViews decodes the file into a SoundFile on
 * an IO coroutine, then builds an AudioPlayer and hands the data to the waveform view. Scroll,
 * drag, step and fling callbacks change startFrame, endFrame and scrollPosition, and
 * updateWaveformLayout redraws the selection and places the markers and labels from those fields.
 * Saving trims the selected milliseconds, adds the result to AudioLibrary, runs a progress dialog,
 * then opens the player on the new file and finishes.
 */
package com.syratix.smart.voice.recorder.ui.cutaudio

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.syratix.smart.voice.recorder.R
import app.analytics.AnalyticsTracker
import app.extension.BannerAdLoader
import app.extension.createAudioItem
import app.extension.formatDurationHms
import app.extension.setGone
import app.extension.setInvisible
import app.extension.isRemoveAdsPurchased
import app.extension.trimAudio
import app.extension.setVisible
import app.recorder.mainex.showErrorDialog
import app.prefs.PrefsHelper
import app.util.StorageUtils
import app.util.ShareUtils
import app.util.ToastUtils
import app.library.AudioLibrary
import com.syratix.smart.voice.recorder.app.audio.AudioPlayer
import ads.CrossModel
import app.ui.binding.WaveformEditorBinding
import ui.base.BindingActivity
import com.syratix.smart.voice.recorder.ui.cutaudio.view.MarkerView
import com.syratix.smart.voice.recorder.ui.cutaudio.view.SoundFile
import com.syratix.smart.voice.recorder.ui.cutaudio.view.WaveformView
import com.syratix.smart.voice.recorder.ui.dialog.DialogHelper
import com.syratix.smart.voice.recorder.ui.dialog.setProgress
import com.syratix.smart.voice.recorder.ui.play.PlayerActivity
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * Registered as the listener of the waveform, both markers and the clickable views, so every
 * gesture on the editor ends in one of the callbacks below; most of them return early unless
 * isActive() holds.
 */
class CutAudioActivity : BindingActivity<WaveformEditorBinding>(), WaveformView.Listener,
    MarkerView.Listener, View.OnClickListener {

    /**
     * Track whether each marker is currently shown, so alpha is only changed when a marker crosses
     * the left edge of the view.
     */
    private var startMarkerVisible = false
    private var endMarkerVisible = false

    /**
     * Frames whose labels were last written; applySoundFile sets them to -1 so the next label tick
     * always rewrites both texts.
     */
    private var lastStartLabelFrame = 0
    private var lastEndLabelFrame = 0
    /**
     * Pixel offsets that initViews derives from screen density.
     */
    private var startMarkerOffset = 0
    private var endMarkerOffset = 0
    private var startMarkerInset = 0
    private var endMarkerInset = 0

    /**
     * Counter shown in the save dialog; runTimeSave raises it by one per tick.
     */
    private var loadingProgress = 0

    /**
     * Assigned only after decoding succeeds, so anything that runs before then cannot rely on it.
     */
    private lateinit var mPlayer: AudioPlayer
    private var isPlaying = false
    /**
     * True from loadFile until the waveform is applied; soundFileListener returns it on every
     * progress report, and releaseBinding clears it.
     */
    private var isLoading = false
    private lateinit var dialogLoading: Dialog
    /**
     * Set once the trim callback delivers a path; it switches runTimeSave from slow to fast
     * stepping.
     */
    private var saveRequested: Boolean = false
    private var trimmedFile: File? = null
    private var soundFile: SoundFile? = null
    private var loadJob: Job? = null
    /**
     * Main-looper handler that drives both the label loop and the save progress; releaseBinding
     * removes everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Frames and pixels are used interchangeably here: a frame minus scrollPosition becomes a
     * margin in pixels. targetScrollPosition is where eased scrolling heads, and scrollVelocity is
     * the fling speed that decays each layout pass.
     */
    private var scrollPosition = 0
    private var targetScrollPosition = 0
    private var scrollVelocity = 0

    /**
     * Millisecond position at which updateWaveformLayout stops playback.
     */
    private var playbackEnd = 0

    /**
     * waveformWidth is measured in onWaveformDraw and stays 0 until the first draw, so scroll
     * clamping before that ignores the view width.
     */
    private var waveformWidth = 0
    private var maxFrame = 0
    private var startFrame = 0
    private var endFrame = 0
    private var density = 0f

    // touch gestures
    private var isDragging = false
    private var isMarkerTouching = false
    private var touchStartX = 0f
    /**
     * Snapshot taken at touch-down; later moves are applied as offsets from these values.
     */
    private var touchStartScrollPosition = 0
    private var dragStartFrame = 0
    private var dragEndFrame = 0
    private var startLabelOffset = 0
    private var endLabelOffset = 0
    private var startLabelPadding = 0
    private var endLabelPadding = 0

    /**
     * Wall-clock milliseconds when loading began.
     */
    private var startTime = 0L

    private val updateRunnable = Runnable { updateTimeLabels() }

    /**
     * One-shot post; updateTimeLabels posts again at its end, which turns this into a loop of
     * about 100 ms.
     */
    private fun scheduleUpdate() {
        handler.postDelayed(updateRunnable, 100L)
    }

    /**
     * A missing path ends the screen before the dialog exists. dialogLoading must be created
     * before loadFile, because loadFile shows it at once.
     */
    override fun setupViews() {
        AnalyticsTracker.logEvent("NCutScr_Show")
        val path = intent.getStringExtra("path")
        if (path.isNullOrEmpty()) {
            ToastUtils.showToast(R.string.e4)
            finish()
            return
        }
        // When ads have been removed, the banner area is hidden and no banner is loaded.
        if (isRemoveAdsPurchased()) {
            binding.csBannerAds.setGone()
        } else {
            loadBannerAd()
        }
        dialogLoading = DialogHelper.create(this)
        initViews()
        loadFile(path)
    }

    /**
     * Sets the marker and its label fully opaque in one step, without any animation.
     */
    private fun fadeInStartMarker() {
        startMarkerVisible = true
        binding.startMarker.alpha = 1f
        binding.startTimeText.alpha = 1f
    }

    private fun fadeInEndMarker() {
        endMarkerVisible = true
        binding.endMarker.alpha = 1f
    }

    /**
     * Decoding runs on Dispatchers.IO, and all view and player work is posted back to the UI
     * thread.
     */
    private fun loadFile(path: String) {
        startTime = System.nanoTime() / 1000000
        isLoading = true
        dialogLoading.show()
        try {
            loadJob = lifecycleScope.launch(Dispatchers.IO) {
                try {
                    decodeSoundFile(path)
                } catch (e: Exception) {
                    // If the screen is already closing, the error is dropped without a report or a
                    // dialog.
                    if (isFinishing || isDestroyed) return@launch
                    CrashReporter.get().record(e)
                    runOnUiThread { showErrorAndFinish() }
                    return@launch
                }
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    // A failure inside SoundFile.create is caught in decodeSoundFile, so it arrives here as
                    // a null soundFile, not as an exception.
                    if (soundFile == null) {
                        dialogLoading.cancel()
                        ToastUtils.showToast(R.string.e4)
                        finish()
                        return@runOnUiThread
                    }
                    // The player is built before the isLoading check, so it exists even if
                    // releaseBinding has already run.
                    mPlayer = AudioPlayer(soundFile)
                    dialogLoading.cancel()
                    try {
                        // isLoading is false here only if releaseBinding ran while decoding was in
                        // progress, so the waveform is not touched.
                        if (!isLoading) return@runOnUiThread
                        soundFile?.let { applySoundFile(it, 0) }
                        isLoading = false
                    } catch (oome: OutOfMemoryError) {
                        ToastUtils.showToast(R.string.e4)
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            if (isFinishing || isDestroyed) return
            CrashReporter.get().record(e)
            runOnUiThread { showErrorAndFinish() }
        }
    }

    /**
     * On failure it posts showErrorAndFinish and returns normally, leaving soundFile unchanged, so
     * the caller goes on to its own null check.
     */
    private suspend fun decodeSoundFile(path: String) {
        coroutineScope {
            try {
                soundFile = SoundFile.create(path, soundFileListener)
            } catch (e: Exception) {
                runOnUiThread { showErrorAndFinish() }
            }
        }
    }

    private fun showErrorAndFinish() {
        dialogLoading.cancel()
        ToastUtils.showToast(R.string.e4)
        finish()
    }

    /**
     * Called here with mode 0, which keeps the default selection from resetSelection (0 to 15 s).
     * That end is clamped to maxFrame, so a 10 s file selects its whole length. Mode 1 selects the
     * whole file.
     */
    private fun applySoundFile(sf: SoundFile, mode: Int) {
        binding.audioWaveform.run {
            visibility = View.VISIBLE
            setSoundFile(sf)
            setZoomLevel(density)
            maxFrame = maxPos()
            lastStartLabelFrame = -1
            lastEndLabelFrame = -1
            isDragging = false
            scrollPosition = 0
            targetScrollPosition = scrollPosition
            scrollVelocity = 0
            resetSelection()
            if (endFrame > maxFrame) endFrame = maxFrame
            if (mode == 1) {
                startFrame = secondsToFrames(0.0)
                endFrame = secondsToFrames(framesToSeconds(maxFrame))
            }
            // Minutes and fractional seconds, e.g. 125.5 s gives minute 2 and sec 5.5, which
            // prints "02:05.50".
            if (hasDuration()) {
                val seconds = framesToSeconds(maxFrame)
                val minute = (seconds / 60).toInt()
                val sec = (seconds - minute * 60).toFloat()
                binding.durationText.text = String.format(Locale.US, "%02d:%05.2f", minute, sec)
            }
            // Draws the first layout right away instead of waiting for a waveform callback.
            updateWaveformLayout()
        }
    }

    /**
     * Rounds to hundredths and pads whole seconds to two digits, without splitting out minutes.
     * For example, 3.456 gives remain 46 and "03.46", 75.2 gives "75.20", and 9.996 rounds to
     * remain 100, carries to 10 s and gives "10.00".
     */
    private fun formatSeconds(rawSeconds: Double): String {
        val second = rawSeconds.toInt()
        var remain = (100 * (rawSeconds - second) + 0.5).toInt()
        var realSeconds = second
        if (remain >= 100) {
            realSeconds++
            remain -= 100
            if (remain < 10) remain *= 10
        }

        return if (remain < 10) {
            StringBuilder().apply {
                if (realSeconds < 10) append('0')
                append(realSeconds)
                append(".0")
                append(remain)
            }.toString()
        } else {
            StringBuilder().apply {
                if (realSeconds < 10) append('0')
                append(realSeconds)
                append('.')
                append(remain)
            }.toString()
        }
    }

    /**
     * Records the anchor for onScrollMove and stops any fling still running.
     */
    override fun onScrollStart(x: Float) {
        if (!isActive()) return
        isDragging = true
        touchStartX = x
        touchStartScrollPosition = scrollPosition
        scrollVelocity = 0
    }

    override fun onScrollEnd(velocityX: Float) {
        if (!isActive()) return
        isDragging = false
        targetScrollPosition = scrollPosition
        // The sign is flipped because moving the finger left scrolls toward later frames, as in
        // onScrollMove.
        scrollVelocity = -velocityX.toInt()
        updateWaveformLayout()
    }

    /**
     * Central redraw, called from touch, step, playback and draw callbacks; each call advances the
     * playback cursor, the fling or the eased scroll by one step, then rebuilds the marker and
     * label layout.
     */
    @Synchronized
    private fun updateWaveformLayout() {
        if (!isActive()) return
        // update play frame
        if (isPlaying) {
            val nowMs = mPlayer.currentPosition()
            val frame = binding.audioWaveform.framesForMillis(nowMs)
            binding.audioWaveform.setPlayback(frame)
            // While playing, the view is kept centred on the cursor through the eased scroll
            // target.
            clampScroll(frame - waveformWidth / 2)

            if (nowMs >= playbackEnd) stopPlayer()
        }

        // animate scroll
        if (!isDragging) {
            val flingVelocity = scrollVelocity
            if (flingVelocity != 0) {
                // Each pass moves by a thirtieth of the velocity and cuts its size by 80. For
                // example, 1000 moves 33 frames and leaves 920, and any value within ±80 stops
                // after this step.
                val step = flingVelocity / 30

                if (flingVelocity > 80) {
                    scrollVelocity = flingVelocity - 80
                } else if (flingVelocity < -80) {
                    scrollVelocity = flingVelocity + 80
                } else {
                    scrollVelocity = 0
                }

                scrollPosition += step
                // The fling is limited to [0, maxFrame - waveformWidth/2]. The lower bound is
                // checked second, so it wins when the waveform is shorter than half the view.
                val canScroll = scrollPosition + waveformWidth / 2 <= maxFrame
                if (!canScroll) {
                    scrollPosition = maxFrame - waveformWidth / 2
                    scrollVelocity = 0
                }
                if (scrollPosition < 0) {
                    scrollPosition = 0
                    scrollVelocity = 0
                }
                targetScrollPosition = scrollPosition
            } else {
                // Without a fling, the position eases toward the target by a tenth of the
                // distance, and always by at least one frame. For example, a distance of 55 moves
                // 5 frames.
                val distance = targetScrollPosition - scrollPosition
                val velocity = when {
                    distance > 10 -> distance / 10
                    distance > 0 -> 1
                    distance < -10 -> distance / 10
                    distance < 0 -> -1
                    else -> 0
                }
                scrollPosition += velocity
            }
        }

        binding.audioWaveform.setSelection(startFrame, endFrame, scrollPosition)
        binding.audioWaveform.invalidate()
        binding.startMarker.contentDescription =
            " Start Marker" + formatMarkerTime(startFrame, binding.audioWaveform)
        binding.endMarker.contentDescription =
            " End Marker" + formatMarkerTime(endFrame, binding.audioWaveform)

        // The start marker and its label are hidden once the marker's right edge has scrolled past
        // the left of the view, and pinned at 0 so the layout stays valid.
        var startMarkerLeft = startFrame - scrollPosition - startLabelOffset
        if (startMarkerLeft + binding.startMarker.width < 0) {
            if (startMarkerVisible) {
                binding.startMarker.alpha = 0f
                binding.startTimeText.alpha = 0f
                startMarkerVisible = false
            }
            startMarkerLeft = 0
        } else {
            if (!startMarkerVisible) runOnUiThread { fadeInStartMarker() }
        }

        var startTextLeft = startFrame - scrollPosition - startMarkerOffset
        if (startTextLeft + binding.startMarker.width < 0) {
            startTextLeft = 0
        }

        // The two endMarker.width terms cancel, so this tests whether endFrame - scrollPosition +
        // endLabelOffset has gone negative.
        if (endFrame - scrollPosition - binding.endMarker.width + endLabelOffset + binding.endMarker.width < 0) {
            if (endMarkerVisible) {
                binding.endMarker.alpha = 0f
                endMarkerVisible = false
            }
        } else {
            if (!endMarkerVisible) runOnUiThread { fadeInEndMarker() }
        }

        var endMarkerLeft = endFrame - scrollPosition - binding.endTimeText.width + endMarkerOffset
        if (endMarkerLeft + binding.endMarker.width < 0) endMarkerLeft = 0

        // New layout params are built on every pass. Markers sit below the waveform at
        // measuredHeight plus a quarter of their size, and horizontally at the frame offset plus
        // R.dimen.by; the end marker and its label are moved left by a quarter size.
        val size = resources.getDimensionPixelOffset(R.dimen.ec)
        val markerLp = RelativeLayout.LayoutParams(size, size)
        val startHalf = resources.getDimensionPixelOffset(R.dimen.by)
        val below = binding.audioWaveform.measuredHeight + size / 4
        markerLp.setMargins(startMarkerLeft + startHalf, below, -size, -size)
        binding.startTimeText.visibility = View.VISIBLE
        binding.startMarker.visibility = View.VISIBLE
        binding.startMarker.layoutParams = markerLp

        val startTextLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        startTextLp.setMargins(
            startTextLeft + resources.getDimensionPixelOffset(R.dimen.by),
            0,
            -binding.endTimeText.height,
            -binding.endTimeText.height
        )
        binding.startTimeText.layoutParams = startTextLp

        val endLp =
            RelativeLayout.LayoutParams(size, size)
        endLp.setMargins(
            resources.getDimensionPixelOffset(R.dimen.by) + endMarkerLeft - size / 4,
            binding.audioWaveform.measuredHeight + size / 4,
            -size,
            -size
        )
        binding.endTimeText.visibility = View.VISIBLE
        binding.endMarker.visibility = View.VISIBLE
        binding.endMarker.layoutParams = endLp


        val endTextLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        endTextLp.setMargins(
            endMarkerLeft + resources.getDimensionPixelOffset(R.dimen.by) - size / 4,
            0,
            -binding.endTimeText.width,
            -binding.endTimeText.height
        )
        binding.endTimeText.layoutParams = endTextLp
    }

    /**
     * Returns an empty string until the waveform knows its duration, which covers calls made
     * before a file is applied.
     */
    fun formatMarkerTime(frame: Int, wave: WaveformView): String {
        return if (wave.hasDuration()) {
            formatSeconds(wave.framesToSeconds(frame))
        } else {
            ""
        }
    }

    /**
     * isLoading is cleared first, so a pending UI callback from loadFile skips the waveform and
     * the progress listener starts reporting false. The catch also covers an mPlayer that was
     * never assigned, because reading an unset lateinit property throws.
     */
    override fun releaseBinding() {
        isLoading = false
        loadJob?.cancel()
        try {
            mPlayer.stop()
            mPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Pauses only when the player is playing; setPlayback(-1) removes the cursor from the
     * waveform.
     */
    @Synchronized
    private fun stopPlayer() {
        binding.playIcon.setImageResource(R.drawable.d6)
        if (mPlayer.isPlaying()) mPlayer.pause()
        binding.audioWaveform.setPlayback(-1)
        isPlaying = false
    }

    override fun getLayoutId(): Int = R.layout.a2
    /**
     * Alternates between the two promo entries on each visit by flipping the "random_cross"
     * preference between 0 and 1.
     */
    private fun loadBannerAd() {
        val listAds = mutableListOf(
            CrossModel("com.syratix.smart.voice.recorder", R.drawable.f3),
            CrossModel("com.syratix.smart.voice.recorder", R.drawable.f2)
        )
        val randomCross = PrefsHelper.get().getInt("random_cross", 0)
        val crossModel: CrossModel
        if (randomCross == 0) {
            PrefsHelper.get().putInt("random_cross", 1)
            crossModel = listAds[0]
        } else {
            crossModel = listAds[1]
            PrefsHelper.get().putInt("random_cross", 0)
        }
        Glide.with(this).load(crossModel.icon).into(binding.crossIcon)
        binding.layoutAdsCross.setOnClickListener { view ->
            openCrossApp(crossModel, view)
        }
        binding.rightHandle.setOnClickListener { view ->
            openDeveloperLink(view)
        }
        val adLoader = BannerAdLoader(binding.frameBannerAds, this)
        // Either result hides the promo row; a failed banner keeps its space with setInvisible
        // instead of collapsing it.
        adLoader.loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX") { isSuccess ->
            if (!isActive()) return@loadBanner
            if (isSuccess) {
                binding.frameBannerAds.setVisible()
                binding.layoutAdsCross.setGone()
            } else {
                binding.frameBannerAds.setInvisible()
                binding.layoutAdsCross.setGone()
            }
        }
    }

    private fun openCrossApp(crossModel: CrossModel, view: View) {
        ShareUtils.openPlayStore(this, crossModel.pack)
    }

    private fun openDeveloperLink(view: View) {
        ShareUtils.openUrl(this, "https://apps.example/developer")
    }


    override fun onMarkerSelected(marker: MarkerView?) = Unit

    /**
     * Dragging the start marker shifts the whole selection by the same delta, with each end
     * clamped on its own, so the span can shrink at the edges. Dragging the end marker moves only
     * the end, and never below the start.
     */
    override fun onMarkerDrag(marker: MarkerView, x: Float) {
        val delta = x - touchStartX
        if (marker === binding.startMarker) {
            startFrame = clampFrame((dragStartFrame + delta).toInt())
            endFrame = clampFrame((dragEndFrame + delta).toInt())
        } else {
            endFrame = clampFrame((dragEndFrame + delta).toInt())
            if (endFrame < startFrame) endFrame = startFrame
        }
        updateWaveformLayout()
    }

    /**
     * Snapshots both frames for onMarkerDrag. isDragging also makes clampScroll ignore auto-scroll
     * requests until onMarkerTouchEnd.
     */
    override fun onMarkerDragStart(marker: MarkerView, x: Float) {
        isDragging = true
        touchStartX = x
        dragStartFrame = startFrame
        dragEndFrame = endFrame
        stopPlayer()
    }

    override fun onScrollMove(x: Float) {
        if (!isActive()) return
        // The finger's movement is reversed against the anchor. For example, an anchor x of 100 at
        // position 500 and a current x of 60 gives 540. The result is clamped to [0, maxFrame]
        // only, not by the view width.
        scrollPosition = clampFrame((touchStartScrollPosition + (touchStartX - x)).toInt())
        updateWaveformLayout()
    }

    override fun onMarkerLeft(marker: MarkerView, step: Int) {
        if (!isActive()) return
        // isMarkerTouching stops onWaveformDraw from easing the scroll until the marker loses
        // focus or the waveform refreshes.
        isMarkerTouching = true
        if (marker === binding.startMarker) {
            val old = startFrame
            startFrame = clampFrame(startFrame - step)
            // The end moves by the distance the start actually moved after clamping, not by the
            // raw step.
            endFrame = clampFrame(endFrame - (old - startFrame))
            scrollToStartMarker()
        }

        if (marker === binding.endMarker) {
            val relative = endFrame - startFrame
            if (relative == 0) {
                // both markers sit on the same frame, so they move together
                startFrame = clampFrame(startFrame - step)
                endFrame = startFrame
            } else {
                endFrame = clampFrame(endFrame - step)
            }
            scrollToEndMarker()
        }
        updateWaveformLayout()
    }

    /**
     * Clears the stepping flag and sets a scroll target only; the redraw is posted to the UI
     * thread.
     */
    override fun onMarkerFocused(marker: MarkerView) {
        if (!isActive()) return
        isMarkerTouching = false
        if (marker === binding.startMarker) scrollToStartMarkerIfNeeded() else scrollToEndMarkerIfNeeded()
        runOnUiThread { updateWaveformLayout() }
    }

    /**
     * The IfNeeded variants only set the scroll target, while scrollToStartMarker and
     * scrollToEndMarker also redraw at once.
     */
    private fun scrollToStartMarkerIfNeeded() {
        if (!isActive()) return
        clampScroll(startFrame - waveformWidth / 2)
    }

    private fun scrollToEndMarker() {
        scrollToPosition(endFrame - waveformWidth / 2)
    }

    private fun scrollToEndMarkerIfNeeded() {
        if (!isActive()) return
        clampScroll(endFrame - waveformWidth / 2)
    }

    private fun scrollToStartMarker() {
        scrollToPosition(startFrame - waveformWidth / 2)
    }

    private fun scrollToPosition(position: Int) {
        clampScroll(position)
        updateWaveformLayout()
    }

    /**
     * Does nothing while a drag is running. Otherwise the target is kept in [0, maxFrame -
     * waveformWidth/2]; for example, maxFrame 3000 and width 1000 cap it at 2500.
     */
    private fun clampScroll(target: Int) {
        if (isDragging) return
        targetScrollPosition = target
        if ((targetScrollPosition + waveformWidth / 2).let { it > maxFrame }) {
            targetScrollPosition = maxFrame - waveformWidth / 2
        }
        if (targetScrollPosition < 0) targetScrollPosition = 0
    }

    private fun clampFrame(frame: Int): Int {
        if (frame < 0) return 0
        if (frame > maxFrame) return maxFrame
        return frame
    }

    /**
     * The default selection runs from 0 to 15 seconds; applySoundFile clamps the end to the file
     * length.
     */
    private fun resetSelection() {
        startFrame = binding.audioWaveform.secondsToFrames(0.0)
        endFrame = binding.audioWaveform.secondsToFrames(15.0)
    }

    /**
     * Acts as a toggle: a second call while playing only stops playback.
     */
    @Synchronized
    fun playFrom(frame: Int) {
        if (!isActive()) return
        if (isPlaying) {
            stopPlayer()
            return
        }
        try {
            var start = binding.audioWaveform.framesToMillis(frame)
            // Playback started before the selection stops at its start, inside it stops at its
            // end, and after it runs to the end of the file. For example, with a selection of
            // frames 1000–5000, starting at frame 2000 stops at frame 5000's time.
            playbackEnd = if (frame < startFrame)
                binding.audioWaveform.framesToMillis(startFrame)
            else if (frame > endFrame)
                binding.audioWaveform.framesToMillis(maxFrame)
            else
                binding.audioWaveform.framesToMillis(endFrame)
            // Playback that reaches the end of the file before playbackEnd is checked still resets
            // the icon and cursor.
            mPlayer.setOnCompletionListener(object : AudioPlayer.OnCompletionListener {
                override fun onCompletion() {
                    stopPlayer()
                }
            })
            // isPlaying is set before play, so the layout call below already tracks the cursor.
            isPlaying = true
            mPlayer.seekTo(start)
            mPlayer.play()
            updateWaveformLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWaveformPlaybackChanged() = Unit

    /**
     * Runs on each waveform draw. updateWaveformLayout invalidates the view, which leads to
     * another draw, so this loop keeps animating until the scroll settles, the fling ends and
     * playback stops.
     */
    override fun onWaveformDraw() {
        if (!isActive()) return
        waveformWidth = binding.audioWaveform.measuredWidth
        when {
            targetScrollPosition != scrollPosition && !isMarkerTouching -> updateWaveformLayout()
            isPlaying -> updateWaveformLayout()
            scrollVelocity != 0 -> updateWaveformLayout()
            else -> Unit
        }
    }

    override fun onWaveformRefresh() {
        isMarkerTouching = false
        updateWaveformLayout()
    }

    override fun onZoomChanged() = Unit

    override fun onSeekStart() = Unit

    override fun onSeekEnd() = Unit

    /**
     * Ends the drag so clampScroll works again, then centres the view on the marker that was
     * released.
     */
    override fun onMarkerTouchEnd(marker: MarkerView) {
        if (!isActive()) return
        isDragging = false
        if (marker === binding.startMarker) scrollToStartMarker() else scrollToEndMarker()
    }

    private fun initViews() {
        isMarkerTouching = false
        binding.audioWaveform.setListener(this)
        binding.startMarker.setListener(this)
        binding.startMarker.alpha = 1f
        binding.startMarker.isFocusable = true
        binding.startMarker.isFocusableInTouchMode = true
        startMarkerVisible = true

        // Offsets are density-independent sizes turned into pixels; at density 2.0,
        // startLabelOffset is 35 and endLabelOffset is 39.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        density = metrics.density
        startLabelOffset = (density * 17.5).toInt()
        endLabelOffset = (density * 19.5).toInt()
        startLabelPadding = (6 * density).toInt()
        endLabelPadding = (6 * density).toInt()
        startMarkerOffset = (20 * density).toInt()
        startMarkerInset = (-1 * density).toInt()
        endMarkerOffset = (19 * density).toInt()
        endMarkerInset = (-40 * density).toInt()
        binding.endMarker.setListener(this)
        binding.endMarker.alpha = 1f
        binding.endMarker.isFocusable = true
        binding.endMarker.isFocusableInTouchMode = true
        endMarkerVisible = true

        binding.cancelText.setOnClickListener(this)
        binding.playIcon.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.playButton.setOnClickListener(this)
        binding.titleView.setOnClickListener(this)
        binding.fileNameText.setOnClickListener(this)
        binding.leftHandle.setOnClickListener(this)
        binding.overlay.setOnClickListener(this)
        // Starts the label loop, which keeps running until isActive() fails.
        scheduleUpdate()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cy -> onBackPressed()
            // The icon is swapped before playFrom toggles playback, so it shows the state that is
            // about to begin.
            R.id.t2 -> {
                if (!isPlaying) {
                    binding.playIcon.setImageResource(R.drawable.db)
                } else {
                    binding.playIcon.setImageResource(R.drawable.d6)
                }
                playFrom(startFrame)
            }
            // Stops the player before trimming; saveTrim hides the overlay again if the selection
            // is too short.
            R.id.so -> {
                AnalyticsTracker.logEvent("NCutScr_BtSave_Clicked")
                binding.overlay.visibility = View.VISIBLE
                mPlayer.stop()
                saveTrim()
            }
            else -> Unit
        }
    }

    /**
     * Moving the start marker right carries the end marker by the distance the start actually
     * moved, and both are capped at maxFrame. The end marker moves on its own.
     */
    override fun onMarkerRight(marker: MarkerView, step: Int) {
        if (!isActive()) return
        isMarkerTouching = true
        if (marker === binding.startMarker) {
            val old = startFrame
            startFrame = old + step
            if (startFrame > maxFrame) startFrame = maxFrame
            endFrame += startFrame - old
            if (endFrame > maxFrame) endFrame = maxFrame
            scrollToStartMarker()
        }

        if (marker === binding.endMarker) {
            endFrame += step
            if (endFrame > maxFrame) endFrame = maxFrame
            scrollToEndMarker()
        }
        updateWaveformLayout()
    }

    /**
     * Selections under 2 seconds are refused. The end is pulled back by 0.04 s before conversion,
     * so a selection of 3–8 s is trimmed from 3 s to 7.96 s.
     */
    private fun saveTrim() {
        val startSeconds: Double = binding.audioWaveform.framesToSeconds(startFrame)
        val endSeconds: Double = binding.audioWaveform.framesToSeconds(endFrame)
        val durSec = endSeconds - startSeconds
        if (durSec < 2.0) {
            binding.overlay.visibility = View.GONE
            ToastUtils.showToast(R.string.e7)
            return
        }
        val startMs = binding.audioWaveform.secondsToMillis(startSeconds)
        val endMs = binding.audioWaveform.secondsToMillis(endSeconds - 0.04)
        saveRequested = false
        dialogLoading.setProgress(0)
        dialogLoading.show()
        loadingProgress = 0
        // The progress loop starts before the trim, so the dialog moves even while no result has
        // arrived.
        handler.post(runTimeSave)
        // When soundFile is null, nothing is trimmed and the progress loop keeps stepping without
        // ever finishing.
        soundFile?.trimAudio(startMs, endMs - startMs) { path: String? ->
            if (isFinishing || isDestroyed) return@trimAudio
            runOnUiThread {
                if (TextUtils.isEmpty(path)) {
                    dialogLoading.cancel()
                    ToastUtils.showToast(R.string.e4)
                    finish()
                } else {
                    saveRequested = true
                    trimmedFile = File(path!!)
                    lifecycleScope.launch(Dispatchers.IO) {
                        val item = trimmedFile!!.createAudioItem()
                        withContext(Dispatchers.Main) {
                            AudioLibrary.get().add(item, AudioLibrary.ChangeType.ADD)
                        }
                    }
                }
            }
        }
    }

    // Steps the loading dialog's progress; once the trimmed file exists and progress
    // reaches 100, the result is opened and this screen closes.
    private val runTimeSave: Runnable = Runnable {
        // Before the trim result arrives, progress rises by one every 100 ms with no cap.
        // Afterwards it rises every 10 ms, so reaching 100 from 30 takes about 0.7 s, and a value
        // already past 100 finishes on the next tick.
        if (!saveRequested) {
            loadingProgress++
            dialogLoading.setProgress(loadingProgress)
            postProgress(100)
        } else {
            loadingProgress++
            dialogLoading.setProgress(loadingProgress)
            if (loadingProgress >= 100) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val item = trimmedFile?.createAudioItem()
                    withContext(Dispatchers.Main) {
                        if (!isActive()) return@withContext
                        dialogLoading.cancel()
                        ToastUtils.showToast(R.string.dl)
                        PrefsHelper.get().putInt("countshowopenaudio", -1)
                        if (item != null) {
                            // RESULT_OK is set and the player opened only when an audio item could
                            // be built from the trimmed file; the screen closes either way.
                            setResult(RESULT_OK)
                            PlayerActivity.start(this@CutAudioActivity, item)
                        }
                        finish()
                    }
                }
                return@Runnable
            }
            postProgress(10)
        }
    }

    private fun postProgress(delay: Int) {
        handler.postDelayed(runTimeSave, delay.toLong())
    }

    /**
     * Marker labels are rewritten only when their frame changed. The duration text is set on every
     * tick and truncated to whole seconds, so 4.9 s is shown as 4000 ms worth. This replaces the
     * full-file duration written by applySoundFile.
     */
    private fun updateTimeLabels() {
        if (!isActive()) return
        if (startFrame != lastStartLabelFrame) {
            binding.startTimeText.text = formatMarkerTime(startFrame, binding.audioWaveform)
            lastStartLabelFrame = startFrame
        }
        if (endFrame != lastEndLabelFrame) {
            binding.endTimeText.text = formatMarkerTime(endFrame, binding.audioWaveform)
            lastEndLabelFrame = endFrame
        }
        val startSeconds = binding.audioWaveform.framesToSeconds(startFrame)
        val selectedSeconds = binding.audioWaveform.framesToSeconds(endFrame) - startSeconds
        binding.durationText.text = formatDurationHms(selectedSeconds.toLong() * 1000)
        scheduleUpdate()
    }

    private val soundFileListener = object : SoundFile.ProgressListener {
        // Returns isLoading, so once releaseBinding clears it every later progress report returns
        // false.
        override fun reportProgress(fractionComplete: Double): Boolean = isLoading
    }

    companion object {

        /**
         * Opens the editor only from an AppCompatActivity. Free space of 50 MiB or less shows an
         * error dialog instead; a null StatFs skips the check. Request code 777 carries the
         * RESULT_OK set after a save.
         */
        fun start(context: Context, path: String) {
            val intent = Intent(context, CutAudioActivity::class.java)
            intent.putExtra("path", path)
            if (context is AppCompatActivity) {
                val statFs = StorageUtils.getStatFs()
                if (statFs != null && statFs.blockSizeLong * statFs.availableBlocksLong <= 50 * 1024 * 1024) {
                    context.showErrorDialog(R.string.hg)
                    return
                }
                context.startActivityForResult(intent, 777)
            }
        }
    }
}
