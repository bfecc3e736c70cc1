/*
 * Plays one audio item that is handed over through a static companion field, and offers cut,
 * share, delete, volume and speed controls for it. start stores the item in cache before
 * launching, and setupViews reads it back, starts an AudioPlayer and binds to a notification
 * service. It then either hides the banner area or loads the cross-promotion and banner ads, and
 * finally wires the controls. Playback callbacks drive the play icon, the animation, the seek bar
 * and the elapsed-time text. The player and the bound flag are shared by releasePlayer and
 * releaseBinding, which both pause, release and unbind when bound.
 */
package com.syratix.smart.voice.recorder.ui.play

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.app.ShareCompat
import com.bumptech.glide.Glide
import com.syratix.smart.voice.recorder.R
import com.syratix.smart.voice.recorder.service.PlayerServiceNotify
import com.syratix.smart.voice.recorder.ui.cutaudio.CutAudioActivity
import ads.CrossModel
import app.analytics.AnalyticsTracker
import app.audio.AudioItem
import app.context.AppContext
import logging.Logger
import app.prefs.PrefsHelper
import app.extension.BannerAdLoader
import app.extension.moveToDeletedDir
import app.extension.formatDurationMs
import app.extension.formatFileDuration
import app.extension.formatFileSize
import app.extension.formatLastModified
import app.extension.isRemoveAdsPurchased
import app.extension.setGone
import app.extension.setInvisible
import app.extension.setOnSingleClickListener
import app.extension.setSeekBarProgress
import app.extension.setTextIfChanged
import app.extension.setVisible
import app.library.AudioLibrary
import app.state.ExportViewModel
import app.ui.binding.AbstractRecorderBinding
import app.ui.dialog.DeleteDialog
import app.util.AudioPlayer
import app.util.FileUriUtils
import app.util.ShareUtils
import app.util.ToastUtils
import java.net.URLConnection
import ui.base.BindingActivity
import melvetec.MelveTecPanel

class PlayerActivity : BindingActivity<AbstractRecorderBinding>() {

    /**
     * Stays null until startPlayer assigns it, so every use goes through a safe call.
     */
    private var player: AudioPlayer? = null
    /**
     * Last position in milliseconds reported by onPlaybackProgress.
     */
    private var position: Long = 0L

    /**
     * Set only by the connection callbacks; it guards unbindService so the service is unbound only
     * while a connection is recorded.
     */
    private var bound = false
    /**
     * Created only when the file exists; the volume and speed buttons reach it through safe calls.
     */
    private var controlSheet: MelveTecPanel? = null


    private val viewModel: ExportViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
            AnalyticsTracker.instance.logEvent("NDetailFileScr_Show")
        // cache is the companion field set by start; it is null after clearCache or when the
        // activity is launched without start, which leads to the toast and finish.
        cache?.let {

            if (it.file.exists()) {
                startPlayer(it)
                // Both listeners check isActive() before touching the player or views; a speed of
                // 1.5 updates the label to "1.5x".
                controlSheet = MelveTecPanel.create(this).apply {
                    volumeListener = { volume ->
                        if (isActive()) player?.setVolume(volume)
                    }
                    speedListener = { speed ->
                        if (isActive()) {
                            player?.setSpeed(speed)
                            this@PlayerActivity.viewBinding.btSpeed.text = "${speed}x"
                        }
                    }
                }
                // Users who bought ad removal get the whole banner container hidden, so
                // setupCrossAd never runs for them.
                if (isRemoveAdsPurchased()) {
                    viewBinding.csBannerAds.setGone()
                } else {
                    setupCrossAd()
                }
                bindControls(it)
            } else {
                ToastUtils.showToast(R.string.e4)
                finish()
            }
        } ?: run {
            ToastUtils.showToast(R.string.e4)
            finish()
        }
    }

    private fun startPlayer(item: AudioItem) {
        val b = viewBinding
        // runOnUiThread runs the bind at once when already on the main thread; bound only turns
        // true later, in onServiceConnected.
        runOnUiThread { bindPlayerService() }

        val file = item.file

        // Checked again here because startPlayer must not build an AudioPlayer for a missing file.
        if (!file.exists()) {
            ToastUtils.showToast(R.string.e4)
            finish()
            return
        }
        // Start and play show drawable db and resume the animation only if it is not already
        // running; end and pause show d6 and pause it.
        player = AudioPlayer(file).prepare().apply {
            setOnStartListener {
                b.btPlayAndPause.setImageResource(R.drawable.db)
                if (!b.animationView.isAnimating()) b.animationView.resumeAnimation()
            }
            setOnEndListener {
                b.btPlayAndPause.setImageResource(R.drawable.d6)
                b.animationView.pauseAnimation()
            }
            setOnPauseListener {
                b.btPlayAndPause.setImageResource(R.drawable.d6)
                b.animationView.pauseAnimation()
            }
            setOnPlayListener {
                b.btPlayAndPause.setImageResource(R.drawable.db)
                if (!b.animationView.isAnimating()) b.animationView.resumeAnimation()
            }
            setOnProgressListener { currentPosition, totalDuration, _ ->
                onPlaybackProgress(currentPosition, totalDuration)
            }
            // Any player error releases it and closes the screen with the generic error toast.
            setOnErrorListener {
                player?.release()
                ToastUtils.showToast(R.string.e4)
                finish()
            }
        }
        // Volume and speed start at 1.0, and one togglePlay call begins playback as soon as the
        // player is ready.
        player?.setVolume(1.0f)
        player?.setSpeed(1.0f)
        b.progressBar.visibility = View.GONE
        player?.togglePlay()
    }
    /**
     * Tracks only the bound state; the binder passed in is ignored.
     */
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            bound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            bound = false
        }
    }
    private fun bindPlayerService() {
        val serviceIntent = Intent(this, PlayerServiceNotify::class.java)
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    private fun setupCrossAd() {
        val b = viewBinding
        val crossList = arrayListOf<CrossModel>()
        crossList.add(CrossModel("com.syratix.smart.voice.recorder", R.drawable.f3))
        crossList.add(CrossModel("com.syratix.smart.voice.recorder", R.drawable.f2))
        // Alternate between the two cross-promotion entries on each visit
        var index = 1
        if (PrefsHelper.instance.getInt("random_cross", 0) == 0) {
            PrefsHelper.instance.putInt("random_cross", 1)
            index = 0
        } else {
            PrefsHelper.instance.putInt("random_cross", 0)
        }
        val data = crossList[index]
        Glide.with(this)
            .load(data.icon)
            .into(b.playIcon)
        b.layoutAdsCross.setOnSingleClickListener {
            ShareUtils.openPlayStore(this, data.pack)
        }

        b.btInfo.setOnSingleClickListener {
            ShareUtils.openUrl(this, "https://info.example/about")
        }
        // The callback reports whether a banner loaded: true shows the banner frame, false leaves
        // it invisible but still taking space, and the cross layout is hidden either way.
        BannerAdLoader(b.frameBannerAds, this).loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX") {
            if (isActive()) {
                if (it) {
                    viewBinding.frameBannerAds.setVisible()
                    viewBinding.layoutAdsCross.setGone()
                } else {
                    viewBinding.frameBannerAds.setInvisible()
                    viewBinding.layoutAdsCross.setGone()
                }
            }
        }
    }
    private fun onPlaybackProgress(currentPosition: Long, totalDuration: Long) {
        val b = viewBinding
        // A zero total duration is treated as an unplayable file, which also keeps the percentage
        // below from dividing by zero.
        if (totalDuration == 0L) {
            player?.release()
            ToastUtils.showToast(R.string.e4)
            finish()
        } else {
            position = currentPosition
            b.durationText.setTextIfChanged(currentPosition.formatDurationMs())
            // Example: 45,000 ms of 60,000 ms gives 45,000 * 100 / 60,000 = 75; the cap keeps an
            // overshooting position at 100.
            val progress = (currentPosition * 100 / totalDuration).coerceAtMost(100L).toInt()
            b.seekBar.setSeekBarProgress(progress)
        }
    }

    private fun bindControls(item: AudioItem) {
        val b = viewBinding

        // Button Cut Clicked
        b.btCut.setOnSingleClickListener {
            player?.pause()
            AnalyticsTracker.instance.logEvent("NDetailFileScr_icCut_Clicked")
            CutAudioActivity.start(this, item.file.path)
        }

        //SeekBar
        b.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by onPlaybackProgress arrives with fromUser false, so only drags
                // seek, and programmatic updates never feed back into seekTo.
                if (!fromUser) return
                // Inverts the percentage: progress 75 on a 60,000 ms file gives 75 * 60,000 / 100
                // = 45,000 ms.
                val seekPos = ((progress * player?.getDuration()!!) / 100).toLong()
                b.durationText.text = seekPos.formatDurationMs()
                player?.seekTo(seekPos)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                AnalyticsTracker.instance.logEvent("NDialogFileScr_BtMove_Clicked")
                // Playback pauses while the thumb is held, and onStopTrackingTouch calls play
                // whatever the state was before the drag.
                player?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player?.play()
            }
        })

        // Play & Pause Button Btn
        b.btPlayAndPause.setOnSingleClickListener {
            // The event name is chosen from the state before the toggle, so a click while playing
            // logs the pause event.
            if (player?.isPlaying() == true) {
                AnalyticsTracker.instance.logEvent("NDetailFileScr_BtPause_Clicked")
            } else {
                AnalyticsTracker.instance.logEvent("NDetailFileScr_BtPlay_Clicked")
            }
            player?.togglePlay()
        }

        // 5s Btn
        b.btFor.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("NDetailFileScr_Bt5Plus_Clicked")
            // seekBy takes a signed offset in milliseconds; the replay button passes -5000.
            player?.seekBy(5000)
        }

        b.btReplay.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("NDetailFileScr_Bt5minus_Clicked")
            player?.seekBy(-5000)
        }

        // Back Btn Click
        b.btBack.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("NDialogFileScr_icBack_Clicked")
            releasePlayer { finish() }
        }

        // Share Btn Click
        b.btShare.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("NDialogFileScr_icShare_Clicked")
            // The file is shared as a content URI, with its MIME type guessed from the file name;
            // guessContentTypeFromName returns null for unknown extensions.
            val builder = ShareCompat.IntentBuilder(this)
                .setStream(FileUriUtils.getUriForFile(item.file, AppContext.instance.getContext()))
                .setType(URLConnection.guessContentTypeFromName(item.file.name))
            builder.startChooser()
        }

        // Delete Dialog
        b.btDelete.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("NDetailFileScr_BtDelete_Clicked")
            val dialog = DeleteDialog.create(this).apply {
                onResult = {
                    if (it) {
                        // On success the player is released, the item is removed from the library
                        // as a DELETE change and the screen closes; on failure the error toast
                        // shows and the dialog is cancelled.
                        item.moveToDeletedDir { isOk ->
                            if (isOk) {
                                player?.release()
                                ToastUtils.showToast(R.string.du)
                                AudioLibrary.instance.remove(item, AudioLibrary.ChangeType.DELETE)
                                finish()
                            } else {
                                ToastUtils.showToast(R.string.e4)
                                cancelDialog()
                            }
                        }
                    } else {
                        cancelDialog()
                    }
                }
            }
            dialog.showMessage(item.file.nameWithoutExtension)
        }

        b.btVol.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("NDetailFileScr_BtVolume_Show")
            controlSheet?.showWithData(MelveTecPanel.PanelMode.VOL)

        }
        b.btSpeed.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("NDetailFileScr_BtSpeed_Show")
            controlSheet?.showWithData(MelveTecPanel.PanelMode.SPEED)

        }
        // The empty listener makes taps on this view do nothing; releasePlayer makes it visible
        // while tearing down.
        b.viewDisableClick.setOnSingleClickListener { }
        b.dateText.text = item.file.formatFileDuration()
        // The data binding shows the file name as the primary text and "last modified - size" as
        // the secondary text.
        b.viewModel = viewModel
        viewModel.primaryText.value = item.file.nameWithoutExtension
        viewModel.secondaryText.value =
            "${item.file.formatLastModified()} - ${item.file.formatFileSize()}"
    }

    /**
     * Teardown hook from BindingActivity. After releasePlayer has already run, bound is false, so
     * the unbind is skipped and only pause and release repeat.
     */
    override fun releaseBinding() {
        if (bound) {
            unbindService(connection)
            bound = false
        }
        player?.pause()
        player?.release()
    }

    /**
     * Back presses run the same teardown as the back button and finish directly instead of calling
     * super.
     */
    override fun onBackPressed() {
        releasePlayer { finish() }
    }

    private fun releasePlayer(action: (() -> Unit)? = null) {
        // Shown before the player is released.
        viewBinding.viewDisableClick.visibility = View.VISIBLE
        player?.pause()
        player?.release()
        if (bound) {
            unbindService(connection)
            bound = false
        }
        action?.invoke()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 777 and RESULT_OK also closes this screen.
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.instance.log("onActivityResult finish")
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.a6

    companion object {

        /**
         * Static, so the item outlives the activity until clearCache sets it to null.
         */
        var cache: AudioItem? = null
        fun start(context: Activity, cache: AudioItem) {
            val intent = Intent(context, PlayerActivity::class.java)
            // Assigned before the launch so that setupViews finds the item when the activity
            // starts.
            this.cache = cache
            // Request code 333 lets the calling activity recognise this screen's result.
            context.startActivityForResult(intent, 333)
        }

        fun clearCache() {
            cache = null
        }
    }
}
