/*
 * Shows a list of audio recordings. Each row can open an inline player, be restored into the voice
 * directory and re-added to the library, or have its file deleted, and a long press leads into
 * multi-select. In normal mode a row tap calls bindAudio, which collapses the previous row,
 * releases the old AudioPlayer and builds a new one; this adapter is the player callback and
 * writes play state, position and duration into currentHolder. In selection mode taps only change
 * selectedAudios, and the batch methods restore or delete that set and report counts through
 * listener. initData must run before any playback callback, because those callbacks use
 * notification.
 */
package app.ui.audiolist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.SeekBar
import androidx.transition.TransitionManager
import com.syratix.smart.voice.recorder.R
import app.analytics.AnalyticsTracker
import app.audio.AudioItem
import app.context.AppContext
import crash.CrashReporter
import app.extension.moveToVoiceDir
import app.extension.createAudioItem
import app.extension.formatDurationMs
import app.extension.setGone
import app.extension.setOnSingleClickListener
import app.extension.setSeekBarProgress
import app.extension.setTextIfChanged
import app.extension.setVisible
import app.library.AudioLibrary
import app.library.AudioLibrary.ChangeType
import app.player.ui.PlaybackNotification
import app.resources.clamp
import app.resources.getColor
import app.ui.binding.PlayerControlsBinding
import app.util.AudioPlayer
import app.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BindingListAdapter

class RecentAudioAdapter : BindingListAdapter<AudioItem,
        AudioViewHolder>(), AudioPlayer.PlaybackCallback {

    /**
     * Row that currently shows the inline player; onPlay, onPause and onProgress update only this
     * holder.
     */
    private var currentHolder: AudioViewHolder? = null
    /**
     * Item whose player was bound last; releasePlayer clears its isSelected flag but leaves it set
     * here.
     */
    private var currentAudio: AudioItem? = null
    private var player: AudioPlayer? = null
    /**
     * Checked items; all-selected is worked out by comparing its size with items.size, so each add
     * first checks contains to keep duplicates out.
     */
    private val selectedAudios = mutableListOf<AudioItem>()
    private lateinit var notification: PlaybackNotification
    private val scope = CoroutineScope(Dispatchers.IO)
    var isSelectionMode = false
        private set
    /**
     * Selected count as text, for example "3" when three items are checked.
     */
    val selectedCountText: String
        get() = selectedAudios.size.toString()

    var listener: SelectionListener? = null

    override fun initData() {
        // Created once, so repeated initData calls keep the same notification.
        if (!this::notification.isInitialized) notification =
            PlaybackNotification(activity)
    }

    override fun createViewHolder() = AudioViewHolder(
        activity, PlayerControlsBinding.inflate(layoutInflater)
    )

    override fun bindItem(holder: AudioViewHolder, position: Int) {
        val audio = items[position]
        // In selection mode isPlaying carries the check state and is rebuilt from selectedAudios
        // on every bind, so a recycled row takes its state from the set.
        audio.isPlaying = selectedAudios.contains(audio)
        holder.bind(audio, isSelectionMode)
        if (isSelectionMode) {
            holder.viewBinding.root.setOnSingleClickListener {
                // The new state is the inverse of the checkbox before the tap, and the checkbox is
                // set to match afterwards.
                val isChecked = holder.viewBinding.cbSelect.isChecked
                audio.isPlaying = !isChecked
                if (audio.isPlaying) {
                    if (!selectedAudios.contains(audio)) {
                        selectedAudios.add(audio)
                    }
                } else {
                    selectedAudios.remove(audio)
                }
                // For example, with 4 items all checked this reports true; unchecking one reports
                // false and then a count of 3.
                listener?.onSelectAllChanged(items.size == selectedAudios.size)
                listener?.onSelectedCountChanged(selectedAudios.size)
                holder.viewBinding.cbSelect.isChecked = audio.isPlaying
            }
            // In selection mode no row is the current player row, and the early return skips the
            // player listeners.
            audio.isSelected = false
            return
        }
        audio.isPlaying = false
        // When the current audio's row is rebound, callback updates move to the new holder.
        if (audio == currentAudio) currentHolder = holder
        holder.viewBinding.root.setOnLongClickListener {
            onAudioLongClick(audio, it)
        }
        holder.viewBinding.root.setOnSingleClickListener {
            // A tap on the row that is already open does nothing; another item, or the same item
            // with its player panel hidden, rebuilds the player.
            if (audio != currentAudio || holder.viewBinding
                    .csRootPlayer.visibility != View.VISIBLE) {
                // onReady runs only when the file exists: it prepares the player, attaches this
                // adapter as callback and starts playback.
                bindAudio(audio) { player ->
                    currentHolder = holder
                    player.prepare()
                    player.setCallback(this)
                    player.togglePlay()
                }
                TransitionManager.beginDelayedTransition(holder.viewBinding.progressLayout)
                setVisible(holder.viewBinding.csRootPlayer)
                holder.viewBinding.progressLayout.setBackgroundColor(
                    getColor(
                        AppContext.instance.appContext,
                        R.color.hi
                    )
                )
            }
        }
        holder.viewBinding.btPlayAndPause.setOnSingleClickListener {
            AnalyticsTracker.logEvent("TrashScr_BtPlay_Clicked")
            // Acts on whichever player was bound last, which is this row's player while its panel
            // is open.
            player?.togglePlay()
        }

        holder.viewBinding.progressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                val duration = player?.getDuration()
                if (fromUser && duration != null) {
                    // The seek bar runs from 0 to 100, so progress 25 of a 200000 ms duration
                    // seeks to 50000.
                    val newPosition = (progress * duration / 100).toLong()
                    holder.viewBinding.positionText.text =
                        formatDurationMs(newPosition)
                    player?.seekTo(newPosition)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Playback pauses while the thumb is dragged and resumes when it is released.
                player?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                player?.play()
            }
        })

        holder.viewBinding.btRestore.setOnSingleClickListener {
            AnalyticsTracker.logEvent("TrashScr_BtRestore_Clicked")
            listener?.onRestoreRequested(audio)
        }

        holder.viewBinding.btDelete.setOnSingleClickListener {
            AnalyticsTracker.logEvent("TrashScr_BtDelete_Clicked")
            listener?.onDeleteRequested(audio)
        }
    }

    private fun onAudioLongClick(audio: AudioItem, view: View?): Boolean {
        audio.isPlaying = true
        listener?.onAudioLongClick(audio)
        // Consumed, so the release does not also count as a tap on the row.
        return true
    }

    fun removeAudio(audio: AudioItem, notify: Boolean = true): Boolean {
        // Releasing first stops callbacks from writing into a row that is about to go away.
        if (audio == currentAudio) releasePlayer()

        val index = items.indexOf(audio)
        // An item not in the list is ignored, but the caller is still told whether the list is
        // empty.
        if (index == -1) return items.isEmpty()

        items.remove(audio)
        if (notify) {
            notifyItemRemoved(index)
            // Rebinds every row from the removed index to the end.
            notifyItemRangeChanged(index, itemCount)
        }

        return items.isEmpty()
    }

    /**
     * The file move and the library re-add run in the background, while the row is removed at
     * once; returns true when the list is now empty.
     */
    fun restore(audio: AudioItem): Boolean {
        audio.moveToVoiceDir {
            scope.launch {
                // The item is rebuilt from the moved file on IO, then added to the library on the
                // main thread.
                val reloaded = it.createAudioItem()
                withContext(Dispatchers.Main) {
                    AudioLibrary.instance.update(
                        reloaded,
                        ChangeType.ADD
                    )
                }
            }
        }
        return removeAudio(audio)
    }

    fun toggleSelectAll() {
        // Works as a toggle: if every item is checked it clears them all, otherwise it checks all
        // of them, so 2 of 5 checked becomes 5.
        if (selectedAudios.size == items.size) {
            selectedAudios.clear()
            listener?.onSelectAllChanged(false)
            listener?.onSelectedCountChanged(selectedAudios.size)
        } else {
            selectedAudios.clear()
            selectedAudios.addAll(items)
            listener?.onSelectAllChanged(true)
            listener?.onSelectedCountChanged(selectedAudios.size)
        }
        notifyDataChanged()
    }

    fun clearSelection() {
        this.selectedAudios.clear()
        // On the next bind each row resets its flags and gets its normal-mode listeners back.
        isSelectionMode = false
        notifyDataChanged()
    }

    fun startSelection(item: AudioItem?) {
        selectedAudios.clear()
        // A null item starts selection mode with nothing checked.
        if (item != null && !selectedAudios.contains(item))
            selectedAudios.add(item)
        isSelectionMode = true

        listener?.onSelectAllChanged(
            items.size == selectedAudios.size
        )
        listener?.onSelectedCountChanged(selectedAudios.size)
        // Selection mode has no player, so any playback stops and the notification hides.
        releasePlayer()

        notifyDataChanged()
    }

    override fun onPlay() {
        notification.show()
        currentHolder?.viewBinding
            ?.btPlayAndPause?.setImageResource(R.drawable.db)
    }

    override fun onPause() {
        notification.hide()
        currentHolder?.viewBinding?.btPlayAndPause?.setImageResource(R.drawable.d6)
    }

    override fun onProgress(
        position: Long,
        duration: Long,
        fromUser: Boolean
    ) {
        // A duration of zero or less counts as unplayable: the player is released and a toast is
        // shown.
        if (duration <= 0) {
            releasePlayer()
            ToastUtils.showToast(R.string.e4)
        } else {
            // A user seek sets the button to the same image that onPlay sets.
            if (fromUser) currentHolder?.viewBinding?.btPlayAndPause
                ?.setImageResource(R.drawable.db)
            val durationText = formatDurationMs(duration)
            val positionText = formatDurationMs(position)
            currentHolder?.viewBinding?.lengthText
                .setTextIfChanged(durationText)
            currentHolder?.viewBinding?.positionText
                .setTextIfChanged(positionText)
            try {
                // For example, position 30000 of 120000 ms gives 25; any exception is recorded and
                // the text updates above still stand.
                val progress = clamp((position * 100 / duration).toInt(), 100)
                currentHolder?.viewBinding?.progressBar.setSeekBarProgress(progress)
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }
        }
    }

    fun bindAudio(audio: AudioItem, onReady: ((AudioPlayer) -> Unit)?) {
        // Collapses the previous row: if its holder is unknown, that row is rebound by index;
        // otherwise its panel is hidden and its background cleared directly.
        currentAudio?.isSelected = false
        if (currentHolder == null) {
            val index = items.indexOf(currentAudio)
            if (index != -1) {
                refreshItem(index)
            }
        } else {
            currentHolder?.viewBinding?.csRootPlayer?.let {
                setGone(it)
            }
            currentHolder?.viewBinding?.progressLayout?.background =
                ColorDrawable(Color.TRANSPARENT)
        }
        // Runs while currentAudio still names the old item, so the finally block clears that
        // item's isSelected.
        releasePlayer()
        audio.isSelected = true
        currentAudio = audio
        // A missing file leaves the item current but with no player, and onReady is not called.
        if (!audio.file.exists()) {
            releasePlayer()
            return
        }
        val newPlayer = AudioPlayer(audio.file)
        // onReady sees the new player before the player field is assigned.
        onReady?.invoke(newPlayer)
        this.player = newPlayer
    }

    override fun onError() {}

    fun releasePlayer() {
        // An exception from any step, including notification, is recorded, and the finally block
        // still drops the player so a new one can be bound.
        try {
            notification.hide()
            player?.pause()
            player?.release()
            player?.clearCallback()
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        } finally {
            currentAudio?.isSelected = false
            player = null
        }
    }

    fun deleteListSelected(callback: ((Boolean) -> Unit)?) {
        // Files are deleted off the main thread; callback receives true when the list ends up
        // empty.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            // Rows are removed on the main thread without per-item notifications; a single
            // notifyDataChanged follows the loop.
            selectedAudios.forEach {
                it.file.deleteRecursively()
            }
            withContext(Dispatchers.Main) {
                selectedAudios.forEach { removeAudio(it, false) }
                selectedAudios.clear()
                // Always reports 0 here, since the set was just cleared.
                listener?.onSelectedCountChanged(selectedAudios.size)
                callback?.invoke(items.isEmpty())
                notifyDataChanged()
            }
        }
    }

    fun restoreListSelected(callback: ((Boolean) -> Unit)?) {
        // Each selected file's move starts on IO, and each moved file is reloaded and added to the
        // library in its own coroutine; the rows are then removed on the main thread.
        scope.launch {
            selectedAudios.forEach {
                it.moveToVoiceDir {
                    scope.launch {
                        val reloaded = it.createAudioItem()
                        withContext(Dispatchers.Main) {
                            AudioLibrary.instance.update(
                                reloaded,
                                ChangeType.ADD
                            )
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                selectedAudios.forEach { removeAudio(it, false) }
                selectedAudios.clear()
                listener?.onSelectedCountChanged(selectedAudios.size)
                callback?.invoke(items.isEmpty())
                notifyDataChanged()
            }
        }
    }

    /**
     * The host receives count and all-selected updates during selection, the long press that
     * starts it, and per-row restore and delete requests, which the adapter itself does not carry
     * out.
     */
    interface SelectionListener {
        fun onSelectedCountChanged(count: Int)
        fun onSelectAllChanged(isAllSelected: Boolean)
        fun onAudioLongClick(audio: AudioItem)
        fun onDeleteRequested(audio: AudioItem)
        fun onRestoreRequested(audio: AudioItem)
    }
}
