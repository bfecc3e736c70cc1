/*
 * Shows a list of audio recordings in which at most one row, the one equal to playingAudio,
 * expands into an inline player backed by a single shared AudioPlayer. Tapping a row calls
 * loadAudio, which collapses the previous row, releases the old player and builds a new one. The
 * player's callbacks (onPlay, onPause, onProgress, onError) then update that row's views through
 * the attached RecyclerView. bindItem redraws every row from playingAudio and player, so recycled
 * rows get back their expanded or collapsed look. initData must run before onPlay or onPause,
 * which use the lateinit notification.
 */
package app.player.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.audio.AudioItem
import app.resources.ColorResources
import app.context.AppContext
import app.extension.formatDurationMs
import app.extension.setGone
import app.extension.setOnSingleClickListener
import app.extension.setSeekBarProgress
import app.extension.setTextIfChanged
import app.extension.setVisible
import app.library.AudioLibrary
import logging.Logger
import app.menu.MenuDialog
import app.player.listener.AudioActionListener
import app.ui.binding.PlaylistBinding
import app.util.AudioPlayer
import app.util.ToastUtils
import com.syratix.smart.voice.recorder.R
import crash.CrashReporter
import ui.base.BindingListAdapter

/**
 * fragmentManager is used only to show MenuDialog from a row's menu button.
 */
class AudioListAdapter(private val fragmentManager: FragmentManager) :
    BindingListAdapter<AudioItem, AudioViewHolder>(), AudioPlayer.PlaybackCallback {

    /**
     * Created in initData from activity; shown in onPlay and hidden in onPause and releasePlayer.
     */
    private lateinit var notification: PlaybackNotification

    override fun initData() {
        // The guard keeps a repeated initData call from replacing a notification that may already
        // be showing.
        if (!this::notification.isInitialized) {
            notification = PlaybackNotification(activity)
        }
    }
	
    //region Variables
    private var playingAudio: AudioItem? = null
    /**
     * A single player shared by all rows; it is null when nothing is loaded or after
     * releasePlayer.
     */
    private var player: AudioPlayer? = null
    /**
     * Receives row actions together with the position captured when the row was bound.
     */
    var listener: AudioActionListener? = null
	
	/**
	 * The get...At helpers return null while this is null, so player callbacks then update no
	 * views.
	 */
	private var recyclerView: RecyclerView? = null
	
    /**
     * With play true, the item becomes playingAudio and gets a prepared player with callbacks
     * attached, but unlike a row tap it is not started.
     */
    fun addAudio(audio: AudioItem, moveToTop: Boolean, play: Boolean) {
		if (play) {
			loadAudio(audio) { player ->
				player.apply {
					prepare()
					setCallback(this@AudioListAdapter)
				}
            }
		}
		
		// Insertion happens after loadAudio, so the previously playing row is collapsed at its old
		// index before the rows shift.
		items.add(0, audio)
         notifyItemInserted(0)
		if (moveToTop) {
         // Every existing row moves down by one, and click listeners capture position at bind
         // time, so rebinding the full range refreshes those captured positions.
         notifyItemRangeChanged(0, itemCount)
        }
    }
    override fun bindItem(holder: AudioViewHolder, position: Int) {
        val item = items[position]

        // indexOf matches by equality, so playingAudio is re-pointed to the equal instance now in
        // items, for example after replaceAudio; if no match remains it is cleared.
        val playingIndex = items.indexOf(playingAudio)
        this.playingAudio = if (playingIndex == -1) null else items[playingIndex]
        playingAudio?.also {
            if (it == item) {
                holder.viewBinding.csRootPlayer.setVisible()
                holder.viewBinding.progressLayout.setBackgroundColor(
                    ColorResources.getColor(AppContext.context, R.color.hi)
                )

                player?.let {
                    val time = it.getPosition().formatDurationMs()

                    holder.viewBinding.positionText.setTextIfChanged(time)
                    // The percentage uses item.time, and both values are clamped to at least 1 to
                    // avoid division by zero, then capped at 100. Example: position 30000 and time
                    // 120000 give 25; position 0 gives 1*100/120000 = 0.
                    val progress: Int = (it.getPosition().coerceAtLeast(1) * 100 / item.time.coerceAtLeast(1)).toInt().coerceAtMost(100)

                    Logger.log(progress)

                    holder.viewBinding.seekBar.setSeekBarProgress(progress)
                    // db is the icon while playing and d6 while paused, the same pair onPlay and
                    // onPause set.
                    if (it.isPlaying()) holder.viewBinding.btPlayAndPause.setImageResource(R.drawable.db)
                    else holder.viewBinding.btPlayAndPause.setImageResource(R.drawable.d6)
                }
            } else {
                // Recycled holders may still carry the expanded look of another row, so
                // non-playing rows are reset to collapsed, transparent and zero progress.
                holder.viewBinding.csRootPlayer.setGone()
                holder.viewBinding.progressLayout.background = ColorDrawable(Color.TRANSPARENT)

                holder.viewBinding.seekBar.progress = 0
                holder.viewBinding.positionText.text = "00:00"
            }
        } ?: kotlin.run {
            holder.viewBinding.csRootPlayer.setGone()
            holder.viewBinding.progressLayout.background = ColorDrawable(Color.TRANSPARENT)

            holder.viewBinding.seekBar.progress = 0
            holder.viewBinding.positionText.text = "00:00"
        }

        holder.bind(item, position)

        // play audio listener
        holder.viewBinding.root.setOnSingleClickListener {
            // Tapping the row that is already playing forwards PLAY to listener instead of
            // reloading the audio.
            if (item == playingAudio) listener?.onItemAction(item, MenuAction.PLAY, position)
            else {

                AnalyticsTracker.logEvent("NMainScr_RecFile_Clicked")
                // For any other row, loadAudio collapses the previous row, then the new player is
                // prepared, wired to this adapter and toggled into playing.
                loadAudio(item) { player ->
                    player.apply {
                        prepare()
                        setCallback(this@AudioListAdapter)
                        togglePlay()
                    }
                }

                // Update
                androidx.transition.TransitionManager.beginDelayedTransition(holder.viewBinding.progressLayout)
                // The row expands right away, animated by the transition begun just before,
                // without waiting for a rebind.
                holder.viewBinding.csRootPlayer.setVisible()
                holder.viewBinding.progressLayout.setBackgroundColor(
                    ColorResources.getColor(AppContext.context, R.color.hi)
                )
            }
        }

        // pause/play button
        holder.viewBinding.btPlayAndPause.setOnSingleClickListener {
            // The event is chosen from the state before the toggle; with no player the play event
            // is logged and togglePlay is skipped.
            if (player?.isPlaying() == true) AnalyticsTracker.logEvent("NMainScr_RecFile_BtPause_Clicked")
            else AnalyticsTracker.logEvent("NMainScr_RecFile_BtPlay_Clicked")
            player?.togglePlay()
        }

        // Export button
        holder.viewBinding.btSave.setOnSingleClickListener {
            AnalyticsTracker.logEvent("MainScr_RecFile_BtExport_Clicked")
            listener?.onItemAction(item, MenuAction.EXPORT_TO_STORAGE, position)
        }

        // Edit button
        holder.viewBinding.btEdit.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NMainScr_RecFile_BtEdit_Clicked")
            // Edit sends the same PLAY action as tapping the playing row.
            listener?.onItemAction(item, MenuAction.PLAY, position)
        }

        // backword button
        holder.viewBinding.btReplay.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NMainScr_RecFile_Bt5sMinus_Clicked")
            // Seeks act on the shared player whichever row's button was pressed.
            player?.seekBy(-5000)
        }


        // forword button
        holder.viewBinding.btFor.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NMainScr_RecFile_Bt5sPlus_Clicked")
            player?.seekBy(5000)
        }

        // menu button
        holder.viewBinding.ivMenu.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NMainScr_RecFile_BtOption_Clicked")
            showMenuDialog(item, position, fragmentManager)
        }

        holder.viewBinding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // With no player the listener returns early, so moving a collapsed row's bar
                // changes nothing.
                val totalDuration = player?.getDuration() ?: return

                // Seeker listener
                if (fromUser) {
                    // Maps 0 to 100 back onto the duration: progress 25 with duration 120000 gives
                    // 30000, which is shown in positionText and passed to seekTo.
                    val progressValue =
                        progress * totalDuration / 100
                    holder.viewBinding.positionText.text =
                        progressValue.toLong().formatDurationMs()
                    player?.seekTo(progressValue.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                AnalyticsTracker.logEvent("NMainScr_RecFile_BtTimeline_Clicked")
                // Playback pauses while the thumb is dragged, and onStopTrackingTouch calls play,
                // so a drag on a paused track ends with it playing.
                player?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                player?.play()
            }

        })
    }
    //endregion

    //region Audio Playing Methods
    private fun loadAudio(audio: AudioItem, onReady: ((AudioPlayer) -> Unit)?) {
		// Clear previous playing audio
        playingAudio?.isSelected = false
        // The index is taken before playingAudio is cleared, so the old row can be refreshed and
        // collapsed.
        var index = items.indexOf(playingAudio)
        playingAudio = null

        if (index != -1) {
            refreshItem(index)
        }
		
		// The old row's highlight and player panel are also cleared directly on its view holder,
		// if one is on screen.
		getProgressLayoutAt(index)?.background = ColorDrawable(Color.TRANSPARENT)
		getPlayerLayoutAt(index)?.setGone()
		
        // Release old player instance
        releasePlayer()

        // Preload new audio data for the audio player
        audio.isSelected = true
        playingAudio = audio
        // If the file is missing, releasePlayer runs again, which deselects audio and clears
        // playingAudio, and onReady is never called.
        if (audio.file.exists()) {

            val audioPlayer = AudioPlayer(audio.file)

            // Set player callback listener to this class
            onReady?.invoke(audioPlayer)
            player = audioPlayer
        } else releasePlayer()
    }

    // Inflate the recyclerview item view
    override fun createViewHolder(): AudioViewHolder =
        AudioViewHolder(activity, PlaylistBinding.inflate(layoutInflater))

    /**
     * Returns whether the list is empty afterwards, including when audio was not in the list; the
     * player is released first if audio is the one playing.
     */
    fun removeAudio(audio: AudioItem): Boolean {
        if (audio == playingAudio) releasePlayer()
        val index = items.indexOf(audio)
        if (index == -1) return items.isNullOrEmpty()
        items.remove(audio)
        notifyItemRemoved(index)
        // Rows after the removed one shift up, so they are rebound to refresh their captured
        // positions.
        notifyItemRangeChanged(index, itemCount)
        return items.isNullOrEmpty()
    }

    // Clear and release the player instance
    fun releasePlayer() {
        // Errors from any step are reported to CrashReporter, and the finally block clears the
        // selection and both fields whether or not a step failed.
        try {
            notification.hide()
            player?.pause()
            player?.release()
            player?.clearCallback()
        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
        } finally {
            playingAudio?.isSelected = false
            playingAudio = null
            player = null
        }
    }
    //endregion

    //region PlayBack Callbacks
    override fun onError() {
        // Collapses the playing row before releasePlayer clears playingAudio, since the index must
        // be found while it is still set.
        val index = items.indexOf(playingAudio)

        if (index != -1) {
            getProgressLayoutAt(index)?.background = ColorDrawable(Color.TRANSPARENT)
		    getPlayerLayoutAt(index)?.setGone()
        }

        releasePlayer()

        ToastUtils.showToast(R.string.e4)
    }

    override fun onProgress(position: Long, duration: Long, fromUser: Boolean) {
        // A non-positive duration is treated as a playback error, which releases the player.
        if (duration <= 0) {
            onError()
            return
        }
        val playingIndex = items.indexOf(playingAudio)

        val time = position.formatDurationMs()
        getTimeViewAt(playingIndex)?.setTextIfChanged(time)

        // Here the percentage uses the player's duration, whereas bindItem uses item.time.
        val progress = (position.coerceAtLeast(1) * 100 / duration.coerceAtLeast(1)).toInt().coerceAtMost(100)
        getSeekBarAt(playingIndex)?.setSeekBarProgress(progress)
    }

    override fun onPlay() {
        notification.show()
        getPlayButtonAt(items.indexOf(playingAudio))
			?.setImageResource(R.drawable.db)
    }

    override fun onPause() {
        notification.hide()
        getPlayButtonAt(items.indexOf(playingAudio))
			?.setImageResource(R.drawable.d6)
    }
	
	/**
	 * Each helper looks up the holder at an adapter position; the result is null when no
	 * RecyclerView is attached or the row is not on screen, and the cast expects every holder to
	 * be an AudioViewHolder.
	 */
	private fun getProgressLayoutAt(position: Int): ConstraintLayout? {
		val holder = recyclerView?.findViewHolderForAdapterPosition(position)
		?: return null
		
		return (holder as AudioViewHolder).viewBinding.progressLayout
	}
	
	private fun getPlayerLayoutAt(position: Int): ConstraintLayout? {
		val holder = recyclerView?.findViewHolderForAdapterPosition(position)
		?: return null
		
		return (holder as AudioViewHolder).viewBinding.csRootPlayer
	}
	
	private fun getTimeViewAt(position: Int): AppCompatTextView? {
		val holder = recyclerView?.findViewHolderForAdapterPosition(position)
		?: return null
		
		return (holder as AudioViewHolder).viewBinding.positionText
	}
	
	private fun getPlayButtonAt(position: Int): AppCompatImageView? {
		val holder = recyclerView?.findViewHolderForAdapterPosition(position)
		?: return null
		
		return (holder as AudioViewHolder).viewBinding.btPlayAndPause
	}
	
	private fun getSeekBarAt(position: Int): AppCompatSeekBar? {
		val holder = recyclerView?.findViewHolderForAdapterPosition(position)
		?: return null
		
		return (holder as AudioViewHolder).viewBinding.seekBar
	}
    //endregion

    fun pausePlayer() {
        // Only pauses; the loaded player and playingAudio stay in place, unlike releasePlayer.
        player?.pause()
    }

    fun refreshItemAt(position: Int) {
        // The item is saved through AudioLibrary with UPDATE before rows from position onward are
        // rebound.
        AudioLibrary.instance.update(items[position], AudioLibrary.ChangeType.UPDATE)
        notifyItemChanged(position)
        notifyItemRangeChanged(position, itemCount)
    }
    private fun showMenuDialog(item: AudioItem, position: Int, fragmentManager: FragmentManager) {
        // If showing the dialog fails, the error is reported and the e4 toast is shown; a chosen
        // menu action is forwarded to listener with the item and position.
        try {
            MenuDialog().apply {
                itemListener = {
                    this@AudioListAdapter.listener?.onItemAction(item, it, position)
                }

                show(fragmentManager, "MenuDialog")
            }
        } catch (e: Exception) {
            ToastUtils.showToast(R.string.e4)
            CrashReporter.getInstance().report(e)
        }
    }

    fun replaceAudio(position: Int, audio: AudioItem) {
        AudioLibrary.instance.update(audio, AudioLibrary.ChangeType.UPDATE)
        if (audio == playingAudio) {
            // An item equal to the playing one is marked selected again only once the player is
            // prepared; bindItem then re-points playingAudio to this new instance.
            if (player?.isPrepared() == true) {
                audio.isSelected = true
            }
        }
        items[position] = audio
        notifyItemChanged(position)
        notifyItemRangeChanged(position, itemCount)
    }
	
	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		this.recyclerView = recyclerView
	}
	
	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		super.onDetachedFromRecyclerView(recyclerView)
		this.recyclerView = null
	}
}
