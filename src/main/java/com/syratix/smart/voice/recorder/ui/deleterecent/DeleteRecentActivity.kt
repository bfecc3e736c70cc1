/*
 * Shows the recently deleted recordings and lets the user restore them or delete them for good,
 * one at a time or as a multi-selection. setupViews sets up the list, loads the deleted items from
 * AudioCache on the IO dispatcher and fills RecentAudioAdapter back on the main thread. The
 * adapter keeps the selection and reports through SelectionListener callbacks, and the activity
 * switches the header and bottom actions between normal and selection layouts to match.
 * resetToNormalMode is the shared exit after a successful restore or delete. releaseBinding
 * cancels any pending load and releases the adapter's player.
 */
package com.syratix.smart.voice.recorder.ui.deleterecent

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import animation.ViewAnimator
import app.analytics.AnalyticsTracker
import app.audio.AudioCache
import app.audio.AudioItem
import app.extension.setGone
import app.extension.setOnSingleClickListener
import app.extension.setVisible
import app.ui.audiolist.RecentAudioAdapter
import app.ui.binding.CardListBinding
import app.ui.dialog.RecentDeleteDialog
import com.syratix.smart.voice.recorder.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BindingActivity

/**
 * Selection state lives in the adapter, and this class only mirrors it in the views through the
 * listener callbacks.
 */
class DeleteRecentActivity : BindingActivity<CardListBinding>(), RecentAudioAdapter.SelectionListener {

    private lateinit var recentAudioAdapter: RecentAudioAdapter
    /**
     * Kept so releaseBinding can cancel a load that is still running when the screen is torn down.
     */
    private var loadJob: Job? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DeleteRecentActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.a3
    }

    override fun setupViews() {
        AnalyticsTracker.logEvent("TrashScr_Show")
        setupRecyclerView()

        // onReady already runs on the main thread, and the list is filled 50 ms later. isActive is
        // checked again because the activity may be finishing when the runnable fires. An empty
        // result goes to the empty state, and any items show the bottom bar.
        loadData {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isActive()) return@postDelayed

                if (it.isEmpty()) {
                    resetToNormalMode()
                } else {
                    viewBinding.crBottom.setVisible()
                }
                viewBinding.progressLoad.setGone()
                recentAudioAdapter.setItems(it)
                viewBinding.itemList.scheduleLayoutAnimation()
            }, 50)
        }

        viewBinding.ivClose.setOnSingleClickListener {
            TransitionManager.beginDelayedTransition(viewBinding.rootLayout)
            viewBinding.rlMessage.setGone()
        }

        viewBinding.btBack.setOnSingleClickListener {
            // Back also closes selection mode. While selecting, it only clears the selection and
            // restores the normal header, fading the Select entry back in. Otherwise it closes the
            // screen.
            if (recentAudioAdapter.isSelectionMode) {
                recentAudioAdapter.clearSelection()
                viewBinding.btBack.setImageResource(R.drawable.ic_back)
                viewBinding.statusText.text = getString(R.string.tv_recently_deleted)

                viewBinding.btSelectAll.setGone()
                viewBinding.llSelectAll.setVisible()
                viewBinding.llRestoreAll.setGone()
                viewBinding.llDeleteAll.setGone()

                ViewAnimator.animate(viewBinding.llSelectAll)
                    .fadeIn()
                    .duration(350)
                    .start()
            } else {
                AnalyticsTracker.logEvent("TrashScr_BtBack_Clicked")
                finish()
            }
        }

        viewBinding.llSelectAll.setOnSingleClickListener {
            AnalyticsTracker.logEvent("TrashScr_BtSelect_Clicked")
            enterSelectionMode()
        }

        viewBinding.btSelectAll.setOnSingleClickListener {
            recentAudioAdapter.toggleSelectAll()
            AnalyticsTracker.logEvent("SelectScr_SelectAll_Clicked")
        }

        viewBinding.llDeleteAll.setOnSingleClickListener {
            AnalyticsTracker.logEvent("SelectScr_BtDelete_Clicked")
            // Bulk delete first asks for confirmation, showing the adapter's selected-count text.
            // The screen returns to normal mode only if the adapter reports success and the
            // activity is still active.
            showConfirmDialog(recentAudioAdapter.selectedCountText) { isOk ->
                if (isOk) {
                    recentAudioAdapter.deleteListSelected { success ->
                        if (isActive() && success) resetToNormalMode()
                    }
                }
            }
        }

        viewBinding.llRestoreAll.setOnSingleClickListener {
            AnalyticsTracker.logEvent("SelectScr_BtRestore_Clicked")
            // Bulk restore goes to the adapter without a confirmation dialog.
            recentAudioAdapter.restoreListSelected { success ->
                if (isActive() && success) resetToNormalMode()
            }
        }
    }

    override fun onAudioLongClick(audio: AudioItem) {
        enterSelectionMode(audio)
    }

    /**
     * Always hides the bottom bar and all action buttons and shows llEmpty. It is called on an
     * empty load and whenever the adapter returns true after a restore or removal.
     */
    private fun resetToNormalMode() {
        recentAudioAdapter.clearSelection()
        viewBinding.crBottom.setGone()
        viewBinding.btBack.setImageResource(R.drawable.ic_back)
        viewBinding.statusText.text = getString(R.string.tv_recently_deleted)

        viewBinding.btSelectAll.setGone()
        viewBinding.llSelectAll.setGone()
        viewBinding.llRestoreAll.setGone()
        viewBinding.llDeleteAll.setGone()
        viewBinding.llEmpty.setVisible()
    }

    /**
     * toMutableList hands the adapter a new mutable list. onReady is skipped if it is null or the
     * activity is no longer active.
     */
    private fun loadData(onReady: ((MutableList<AudioItem>) -> Unit)?) {
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val audioList = AudioCache.listDeletedAudio()
            withContext(Dispatchers.Main) {
                if (isActive()) {
                    onReady?.invoke(audioList.toMutableList())
                }
            }
        }
    }

    /**
     * A long click passes the pressed item so selection starts with it already chosen, while the
     * Select button passes null. Restore and Delete slide in from opposite sides, 300 px away,
     * while select-all fades in.
     */
    private fun enterSelectionMode(selectedAudio: AudioItem? = null) {
        AnalyticsTracker.logEvent("SelectScr_Show")
        viewBinding.btBack.setImageResource(R.drawable.ic_close)
        viewBinding.btSelectAll.setVisible()
        viewBinding.llSelectAll.setGone()
        viewBinding.llRestoreAll.setVisible()
        viewBinding.llDeleteAll.setVisible()

        // Apply Animation Slide
        ViewAnimator.animate(viewBinding.btSelectAll).fadeIn().duration(350).start()
        ViewAnimator.animate(viewBinding.llRestoreAll).translationX(-300f, 0f).duration(350).start()
        ViewAnimator.animate(viewBinding.llDeleteAll).translationX(300f, 0f).duration(350).start()

        recentAudioAdapter.startSelection(selectedAudio)
    }

    private fun setupRecyclerView() {
        // The guard keeps a single adapter instance, so attach and the listener are set only once
        // even if this runs again.
        if (!::recentAudioAdapter.isInitialized) {
            recentAudioAdapter = RecentAudioAdapter()
            recentAudioAdapter.attach(this)
            recentAudioAdapter.listener = this
        }
        val layoutManager = LinearLayoutManager(this)
        viewBinding.itemList.layoutManager = layoutManager
        (viewBinding.itemList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        viewBinding.itemList.setHasFixedSize(true)
        viewBinding.itemList.adapter = recentAudioAdapter
    }

    /**
     * A new dialog is built on each call, and callers treat a true result as confirmation.
     */
    private fun showConfirmDialog(message: String, callback: (Boolean) -> Unit) {
        val dialog = RecentDeleteDialog.create(this)
        dialog.onResult = callback
        dialog.showMessage(message)
    }

    override fun onRestoreRequested(audio: AudioItem) {
        // restore's Boolean result decides whether the screen drops back to normal mode.
        if (recentAudioAdapter.restore(audio)) resetToNormalMode()
    }

    @SuppressLint("SetTextI18n")
    override fun onSelectedCountChanged(count: Int) {
        viewBinding.statusText.text = "$count ${getString(R.string.tv_selected)}"

        // With no selection, both actions are dimmed to alpha 0.5 and made unclickable. For
        // example, going from 0 to 1 selected finds alpha 0.5, logs once and raises both actions
        // to alpha 1. Going from 1 to 2 finds alpha 1 already and logs nothing.
        if (count <= 0) {
            viewBinding.llRestoreAll.isClickable = false
            viewBinding.llRestoreAll.alpha = 0.5f
            viewBinding.llDeleteAll.isClickable = false
            viewBinding.llDeleteAll.alpha = 0.5f

        } else {
            // Logged only when the actions switch from disabled to enabled
            if (viewBinding.llRestoreAll.alpha != 1f) {
                AnalyticsTracker.logEvent("SelectScr_Choice_Clicked")
            }
            viewBinding.llRestoreAll.isClickable = true
            viewBinding.llRestoreAll.alpha = 1f
            viewBinding.llDeleteAll.isClickable = true
            viewBinding.llDeleteAll.alpha = 1f
        }
    }

    override fun onSelectAllChanged(selectAll: Boolean) {
        // SRC_IN keeps the icon's shape but replaces its colour with the active or inactive tint.
        if (selectAll) {
            viewBinding.btSelectAll.setColorFilter(
                ContextCompat.getColor(this, R.color.select_all_active), PorterDuff.Mode.SRC_IN
            )
        } else {
            viewBinding.btSelectAll.setColorFilter(
                ContextCompat.getColor(this, R.color.select_all_inactive), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * After confirmation, the recording's file is deleted with deleteRecursively, which also
     * removes a directory and its contents. The item is then removed from the adapter, and the
     * screen resets only when removeAudio returns true.
     */
    override fun onDeleteRequested(audio: AudioItem) {
        showConfirmDialog("") {
            if (it) {
                audio.file.deleteRecursively()
                if (recentAudioAdapter.removeAudio(audio)) {
                    resetToNormalMode()
                }
            }
        }
    }

    override fun releaseBinding() {
        // Cancelling the job stops onReady from running after teardown. The isInitialized check is
        // needed because the lateinit adapter is set only in setupRecyclerView.
        loadJob?.cancel()
        if (::recentAudioAdapter.isInitialized) recentAudioAdapter.releasePlayer()
    }
}
