/*
 * Runs the main recording screen: it lists saved recordings, drives a bound record service through
 * RecorderViewModel and handles the menu actions for each recording. setupViews wires permissions,
 * ads, dialogs, the list and the observers, and then calls startRecording. startRecording either
 * binds to a service that is already running or offers to recover a cached file, and then loads
 * the list with getAudioList. The recordState LiveData switches the layout between idle and
 * recording. listAudio holds the full list while the adapter shows it, or a search-filtered part
 * of it. isServiceBound and isPendingSave cover saves requested before the service connects, and
 * releaseBinding undoes the setup.
 */
package com.syratix.smart.voice.recorder.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ShareCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.player.ui.AudioListAdapter
import app.player.ui.MenuAction
import adloader.IAdLoader
import ads.CrossModel
import ads.InterstitialManager
import app.analytics.AnalyticsTracker
import animation.ViewAnimator
import app.audio.AudioCache
import app.audio.AudioItem
import ui.base.BindingActivity
import com.bumptech.glide.Glide
import com.syratix.smart.voice.recorder.R
import com.syratix.smart.voice.recorder.service.RecordService
import com.syratix.smart.voice.recorder.ui.cutaudio.CutAudioActivity
import com.syratix.smart.voice.recorder.ui.deleterecent.DeleteRecentActivity
import com.syratix.smart.voice.recorder.ui.iap.IAPActivity
import com.syratix.smart.voice.recorder.ui.play.PlayerActivity
import com.syratix.smart.voice.recorder.ui.setting.SettingActivity
import logging.Logger
import app.prefs.PrefsHelper
import app.util.StorageUtils
import app.context.AppContext
import app.ui.binding.ActivityHomeBinding
import app.ui.dialog.DeleteDialog
import app.ui.dialog.RecorderCancelDialog
import app.player.listener.AudioActionListener
import events.RecordServiceConnection
import app.ui.recorder.event.RecorderEventHandler
import events.RecorderViewClickListener
import app.export.ExportScreen
import app.extension.BannerAdLoader
import app.extension.closeKeyboard
import app.extension.moveToDeletedDir
import app.extension.isRemoveAdsPurchased
import app.extension.postSaveFileError
import app.extension.renameRecording
import app.extension.setGone
import app.extension.setInvisible
import app.extension.setOnSingleClickListener
import app.extension.setVisible
import app.extension.showKeyboard
import app.extension.showOutOfMemoryError
import app.extension.showSaveFileCacheDialog
import app.library.AudioChangeEvent
import app.library.AudioLibrary
import lifecycle.LifecycleHelper
import app.recorder.mainex.checkStorageAndSave
import app.recorder.mainex.maybeShowMainAd
import app.recorder.mainex.saveRecordingToFile
import app.recorder.mainex.showErrorDialog
import ui.permission.GrantPermissionPresenter
import ui.permission.PermissionDialogPresenter
import app.progress.ProgressDialogHelper
import app.recorder.RecordState
import app.recorder.SaveState
import rename.RenameDialog
import app.review.RateAppDialog
import recorder.notification.ViewCallback
import recorder.notification.RecordActions
import recorder.notification.RecordActions.isServiceRunning
import recorder.notification.RecordActions.startRecordService
import recorder.notification.RecordActions.stopRecordService
import tagdialog.TagPickerDialog
import app.util.PermissionHelper
import app.util.FileCopier
import app.util.StoragePermissions
import app.util.ToastUtils
import app.util.getUriForFile
import app.util.openPlayStore
import app.util.openPrivacyPolicy
import app.util.openUrl
import app.util.sendFeedback
import app.util.shareApp
import app.ui.recorder.RecorderViewModel
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The overrides below make this activity the receiver for permission results, recorder button
 * clicks, item menu actions, service callbacks and errors reported by the record service.
 */
class Main2Activity : BindingActivity<ActivityHomeBinding>(), PermissionHelper.PermissionResultCallback,
    RecorderViewClickListener, RecorderEventHandler, AudioActionListener, ViewCallback {
    companion object {
        /**
         * The intent is passed through unchanged, so the caller must already have aimed it at this
         * activity.
         */
        fun start(context: Context, intent: Intent) {
            context.startActivity(intent)
        }
    }

    var exportScreen: ExportScreen? = null
    /**
     * Created together with the activity; the PLAY menu action shows it only when isLoaded reports
     * true.
     */
    val interstitialAd = InterstitialManager(this, "YOUR_INTERSTITIAL_AD_UNIT_ID")
    var adLoader: IAdLoader? = null
    var fileCopier: FileCopier? = null
    private val viewModel by viewModels<RecorderViewModel>()
    /**
     * The connection is built with this activity, and its callbacks come back here through
     * onServiceConnected.
     */
    private val connRecordService = RecordServiceConnection(this)
    private var recordDialog: RecorderCancelDialog? = null
    var progressDialog: ProgressDialogHelper? = null
    internal lateinit var audioAdapter: AudioListAdapter
    /**
     * Lets code outside this class check the lateinit first, because reading audioAdapter before
     * setupRecyclerView assigns it throws UninitializedPropertyAccessException.
     */
    internal val isAudioAdapterInitialized get() = ::audioAdapter.isInitialized
    private lateinit var dialogTag: TagPickerDialog
    /**
     * Kept in step with recordDialog.onResult by setCancelCallback.
     */
    private var cancelCallback: ((Boolean) -> Unit)? = null
    /**
     * Set when a save is requested before the service is bound; onServiceConnected runs the save
     * and clears the flag.
     */
    private var isPendingSave = false
    /**
     * True from onServiceConnected until unbindService; disconnectService checks it so it never
     * unbinds twice.
     */
    private var isServiceBound = false
    /**
     * Becomes true only after getAudioList has delivered the stored recordings.
     */
    internal var isLoaded = false
    private var isShow = false
    /**
     * Full unfiltered list with the newest first, because addAudio inserts at index 0. Searches
     * filter from this list, while the adapter may show only the matches.
     */
    private val listAudio = ArrayList<AudioItem>()
    /**
     * Items collected here are moved to the front of the adapter list when getAudioList finishes,
     * then the list is cleared.
     */
    internal val pendingAudioList = ArrayList<AudioItem>()
    /**
     * Stored in a field so that releaseBinding can remove the same lambda instance that
     * observeRecordingEvents registered; a new lambda would not match.
     */
    private val audioListener: (AudioChangeEvent?) -> Unit = { onAudioChanged(it) }

    var interstitial: InterstitialManager? = null

    override fun getLayoutId(): Int {
        return R.layout.a5
    }

    /**
     * Relies on setupViews having assigned audioAdapter. disconnectService(true) runs last so that
     * a recording still in progress is handed to a started service rather than ended with the
     * activity.
     */
    override fun releaseBinding() {
        adLoader?.destroy()
        LifecycleHelper.get(this).isActive = false
        LifecycleHelper.get(this).release()
        audioAdapter.releasePlayer()
        viewModel.recordState.removeObservers(this)
        PlayerActivity.clearCache()
        AudioLibrary.get().removeListener(audioListener)
        AudioLibrary.release()
        PermissionHelper.release()
        disconnectService(true)
    }

    override fun setupViews() {
        AnalyticsTracker.logEvent("NMainScr_Show")
        LifecycleHelper.get(this).isActive = true
        PermissionHelper.initialize(this)
        // When the purchase flag is set, the banner is hidden and no cross-promotion or
        // main-screen ad is loaded.
        if (isRemoveAdsPurchased()) {
            viewBinding.csBannerAds.setGone()
        } else {
            loadCrossAds()
            maybeShowMainAd()
        }
        progressDialog = ProgressDialogHelper(this)
        recordDialog = RecorderCancelDialog.create(this)
        // The layout's viewModel variable receives this activity as click handler, and itemModel
        // receives the RecorderViewModel.
        viewBinding.viewModel = this
        viewBinding.itemModel = viewModel

        viewBinding.subtitleText.text = ""

        viewBinding.recyclerView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        ViewAnimator.animate(viewBinding.ivPremium)
            .reset()
            .duration(500)
            .repeatCount(2)
            .repeatMode(-1)
            .start()

        Glide.with(AppContext.instance.getAppContext()).load(R.drawable.dz)
            .into(viewBinding.editIcon)

        viewBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View,) {
                AnalyticsTracker.logEvent("NOptionScr_Show ")
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            // Fires on every drag and settle step, so the trash and cache counts are refreshed
            // whenever the drawer moves. Each call starts a new IO job.
            override fun onDrawerStateChanged(newState: Int) {
                loadCountSumAudio()
            }
        })

        // Cloned from searchLayout once here and shared with the state observer, which reconnects
        // j6 and applies the set again on each state change.
        val constraintSet = ConstraintSet()

        val transition = TransitionSet().apply {
            setDuration(350)
            addTransition(ChangeBounds())
        }

        constraintSet.clone(viewBinding.searchLayout)

        setupRecyclerView()
        loadCountSumAudio()
        observeRecordState(constraintSet, transition)

        setupListeners()
        observeRecordingEvents()
        // Handles an action carried by the launching intent, such as a save from the notification;
        // onNewIntent does the same when the activity already exists.
        handleIntentAction(intent?.action)

        // The list loads only after the service check or the recovery dialog has finished.
        startRecording {
            getAudioList()
        }
    }

    /**
     * Renaming happens on the main thread through renameRecording, and a null result means failure
     * and ends with a toast. On success the progress dialog is shown and RenameWaitCoroutine runs
     * on IO with the new file and the adapter position of the row.
     */
    private fun showRenameDialog(
        audio: AudioItem,
        position: Int,
    ) {
        if (!isActive()) return
        val dialog = RenameDialog.from(this)
        dialog.setOnConfirm {
            if (!isActive()) return@setOnConfirm
            val newFile = audio.file.renameRecording(it)
            if (newFile == null) {
                ToastUtils.showToast(R.string.e4)
                return@setOnConfirm
            }
            progressDialog?.show()
            lifecycleScope.launch(Dispatchers.IO) {
                RenameWaitCoroutine(newFile, this@Main2Activity, position).invoke()
            }
        }
        dialog.show(audio)
    }

    /**
     * The take is stopped with SaveState.SAVE. Once the stop completes, the service is released
     * and saveRecordingToFile receives handlers for success, error and releasing the recorder.
     */
    private fun saveRecording() {
        if (!isActive()) return
        // The save is retried once the record service has connected.
        if (!isServiceBound) {
            isPendingSave = true
            return
        }
        // The waveform is cleared before the stop, so it stops drawing while the save runs behind
        // the progress dialog.
        viewBinding.audioRecordView.reset()
        progressDialog?.show()
        val recordPath = viewModel.recordPath
        // The file name is read before stopping, while recordPath still describes the finished take.
        viewModel.stopRecording(SaveState.SAVE) {
            if (!isActive()) return@stopRecording
            // false, because the finished take needs no started service to outlive the activity.
            disconnectService(false)
            saveRecordingToFile(
                recordPath,
                AudioAddedHandler(this),
                ShowErrorCallback(this),
                ReleaseRecorderCallback(this),
            )
        }
    }

    /**
     * When RecordService is already running, onReady runs at once and then the activity binds so
     * it shows the live state. Otherwise no service exists, and the user is offered recovery of a
     * file left in the cache.
     */
    private fun startRecording(onReady: (() -> Unit)?) {
        if (isServiceRunning(RecordService::class.java)) {
            onReady?.invoke()
            bindRecordService()
        } else {
            // Forces the idle layout through the observer, since no service will report a state in
            // this branch.
            viewModel.recordState.value = RecordState.STOP
            postSaveFileError {
                if (!isActive()) return@postSaveFileError
                importRecordedFile(it)
            }
            // The first callback imports a recovered file and the second runs onReady; both check
            // isActive because the dialog can outlive the activity.
            showSaveFileCacheDialog({
                if (isActive()) {
                    importRecordedFile(it)
                }
            }, {
                if (isActive()) {
                    onReady?.invoke()
                }
            })
        }
    }

    /**
     * Releases the service without keeping a recording alive.
     */
    override fun onStopRequested() {
        disconnectService(false)
    }

    /**
     * saved true sends the partly written file through the same post-save error path as a
     * recovered cache file. false shows the out-of-memory error.
     */
    override fun onStorageFull(saved: Boolean) {
        if (!isActive()) return
        if (saved) {
            postSaveFileError {
                importRecordedFile(it)
            }
        } else {
            showOutOfMemoryError()
        }
    }

    /**
     * This is where recording really starts after a tap on the record button. Free space is
     * blockSize × availableBlocks. For example, 4,096 × 12,000 = 49,152,000 bytes, which is at or
     * below 50 × 1024 × 1024 = 52,428,800, so the error dialog appears and nothing records. A null
     * statFs skips the check.
     */
    override fun onPermissionGranted(vararg permissions: String?) {
        if (!isActive()) return
        if (permissions.isNotEmpty() && permissions.contains(Manifest.permission.RECORD_AUDIO)) {
            val statFs = StorageUtils.statFs
            if (statFs != null) {
                val size = statFs.blockSizeLong * statFs.availableBlocksLong
                if (size <= 50 * 1024 * 1024) {
                    showErrorDialog(R.string.hh)
                    return
                }
            }
            AnalyticsTracker.logEvent("NRecScr_icRecAllow_Clicked")
            PrefsHelper.get().putBoolean("stateBtnRec", true)
            PrefsHelper.get().putBoolean("tooltip", true)
            // With no service yet, binding leads to onServiceConnected, which starts recording
            // when the service is idle. With a service already bound, the current state is
            // toggled.
            if (viewModel.recordService == null) {
                bindRecordService()
            } else {
                viewModel.toggleRecording()
            }
        }
    }

    /**
     * Only a RECORD_AUDIO denial is handled here; it opens the dialog that explains how to grant
     * the permission.
     */
    override fun onPermissionDenied(vararg permissions: String?) {
        if (!isActive()) return
        if (permissions.isNotEmpty() && permissions.contains(Manifest.permission.RECORD_AUDIO)) {
            AnalyticsTracker.logEvent("NRecScr_icRecAskagain_Clicked")
            GrantPermissionPresenter.create(this).showDialog()
        }
    }

    /**
     * Granting from the dialog asks for RECORD_AUDIO again through the shared PermissionHelper,
     * and denying closes the screen.
     */
    override fun onPermissionGrantedByAppOps(vararg permissions: String?) {
        if (!isActive()) return
        if (permissions.isNotEmpty() && permissions.contains(Manifest.permission.RECORD_AUDIO)) {
            AnalyticsTracker.logEvent("NRecScr_icRecDenied_Clicked")
            val presenter = PermissionDialogPresenter.create(this)
            presenter.onGrant {
                PermissionHelper.peekInstance()
                    ?.requestPermissions(PermissionHelper.requestCode(), this, Manifest.permission.RECORD_AUDIO)
            }
            presenter.onDeny { finish() }
            presenter.showDialog()
        }
    }

    override fun onCallbackEmpty() {

    }

    /**
     * Both holders get the same callback, so the dialog's result and the cancelCallback field
     * always match.
     */
    fun setCancelCallback(callback: ((Boolean) -> Unit)?) {
        recordDialog?.onResult = callback
        cancelCallback = callback
    }

    /**
     * The limit is 30 × 1024 × 1024 = 31,457,280 bytes; a file of that size or larger gets only a
     * toast. Without storage permission the request is made and the method returns, so the user
     * has to pick the action again.
     */
    private fun setAsRingtone(audio: AudioItem) {
        if (audio.file.length() >= 30 * 1024 * 1024) {
            ToastUtils.showToast(R.string.ew)
            return
        }
        val context = AppContext.instance.getAppContext()
        if (!StoragePermissions.isGranted(context)) {
            StoragePermissions.request(context)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            SetRingtoneCoroutine(audio).invoke()
        }
    }

    /**
     * The cast assumes the binder comes from RecordService and throws ClassCastException
     * otherwise. isServiceBound is set first, so the saveRecording call below gets past its bound
     * check.
     */
    override fun onServiceConnected(service: IBinder) {
        isServiceBound = true
        val localBinder = service as RecordService.LocalBinder
        val recordService = localBinder.service
        recordService.setErrorListener(this)
        viewModel.bindService(recordService)
        viewModel.loadTooltipFlag()
        // A service that is recording or paused has its state mirrored into the view model, and a
        // pending save runs now. An idle service starts recording right away, which is how a first
        // tap on record takes effect.
        if (recordService.recorderState != RecordState.STOP) {
            viewModel.refreshState()
            if (isPendingSave) {
                saveRecording()
                isPendingSave = false
            }
        } else {
            recordService.startRecord()
        }
    }

    /**
     * The adapter is created only once, so calling this again keeps its items and player. Change
     * animations are turned off, so updating a row redraws it in place instead of cross-fading.
     */
    private fun setupRecyclerView() {
        if (!::audioAdapter.isInitialized) {
            audioAdapter = AudioListAdapter(supportFragmentManager).apply {
                attach(this@Main2Activity)
                listener = this@Main2Activity
            }
        }
        val layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        viewBinding.recyclerView.layoutManager = layoutManager
        val animator = viewBinding.recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        viewBinding.recyclerView.setHasFixedSize(true)
        viewBinding.recyclerView.adapter = audioAdapter
    }

    /**
     * Returns at once if the search field is already open. With an empty list only a toast
     * appears. Otherwise the drawer is locked closed until hideSearchBar unlocks it.
     */
    private fun showSearch() {
        if (viewBinding.edtSearch.visibility == View.VISIBLE) {
            return
        }
        val audioItems = audioAdapter.items
        if (audioItems.isNullOrEmpty()) {
            ToastUtils.showToast(R.string.e3)
        } else {
            viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            viewBinding.edtSearch.setVisible()
            viewBinding.ivCloseSearch.setVisible()
            viewBinding.tvSearch.setGone()
            viewBinding.ivPremium.setInvisible()
            viewBinding.ivMenu.setGone()

            ViewAnimator.animate(viewBinding.ivCloseSearch, viewBinding.edtSearch)
                .fadeIn()
                .duration(250)
                .start()
            viewBinding.edtSearch.requestFocus()
            showKeyboard(viewBinding.edtSearch)
        }
    }

    /**
     * saveAction is the only action acted on; any other action, or one received after the activity
     * is no longer active, is ignored.
     */
    private fun handleIntentAction(string: String?) {
        if (string.isNullOrEmpty() || !isActive()) return
        if (string == RecordActions.saveAction) {
            AnalyticsTracker.logEvent("NNotiScr_icSave_Clicked")
            saveRecording()
        }
    }

    /**
     * Nothing happens if the file is missing or the adapter already holds an equal item. Otherwise
     * the item goes to the front of both the adapter and listAudio, and an active search runs
     * again so the filtered view includes or leaves out the new item.
     */
    internal fun addAudio(item: AudioItem, isFromService: Boolean = false) {
        if (!isActive()) return
        if (item.file.exists()) {
            if (!audioAdapter.items.contains(item)) {
                audioAdapter.addAudio(item, true, isFromService)
                listAudio.add(0, item)
                val text = viewBinding.edtSearch.text.toString()
                if (text.isNotEmpty()) {
                    searchAudios(text, listAudio)
                }
                viewBinding.recyclerView.scrollToPosition(0)
                viewBinding.tvEmpty.setGone()
                viewBinding.tvTooltip.setGone()
                viewBinding.ivTooltip.setGone()
            }
        }
    }

    /**
     * Returns true only when it actually closed the drawer; onBackPressed uses this to eat the
     * back press.
     */
    private fun closeDrawerIfOpen(): Boolean {
        if (!viewBinding.drawerLayout.isDrawerOpen(Gravity.START)) {
            return false
        }
        viewBinding.drawerLayout.closeDrawer(Gravity.START)
        return true
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed and keeps it alive while the activity is
     * bound. The stop call right after it clears any started state, so the service lives only as
     * long as the binding.
     */
    private fun bindRecordService() {
        val intent = Intent(this, RecordService::class.java)
        bindService(intent, connRecordService, BIND_AUTO_CREATE)
        stopRecordService(RecordService::class.java)
    }

    /**
     * withDialog false removes the item at once, which suits library DELETE events where the file
     * is already gone. Otherwise a confirmation dialog is shown and ConfirmDeleteHandler gets the
     * result.
     */
    private fun removeAudio(audio: AudioItem, withDialog: Boolean = true) {
        if (!withDialog) {
            listAudio.remove(audio)
            audioAdapter.removeAudio(audio)
            if (listAudio.isEmpty()) {
                viewBinding.tvEmpty.setVisible()
                viewBinding.tvTooltip.setVisible()
                viewBinding.ivTooltip.setVisible()
            }
            return
        }
        val dialog = DeleteDialog.create(this)
        dialog.onResult = ConfirmDeleteHandler(audio, this)
        dialog.showMessage(audio.file.name)
    }

    /**
     * Idle (STOP or PAUSE) means unbind and stop the service. Active recording means unbind only,
     * and when keepRecording is true the service is first started so the recording survives
     * unbinding.
     */
    internal fun disconnectService(keepRecording: Boolean) {
        try {
            val value: RecordState? = viewModel.recordState.value
            if (value == RecordState.STOP || value == RecordState.PAUSE) {
                if (isServiceBound) {
                    Logger.log("disConnectService 1")
                    unbindService(connRecordService)
                    isServiceBound = false
                    stopRecordService(RecordService::class.java)
                }
                // The view model is unbound in both branches, even when no binding existed.
                viewModel.unbindService()
            } else {
                Logger.log("disConnectService 2")
                viewModel.unbindService()
                if (isServiceBound) {
                    // Keeps an ongoing recording alive once the activity goes away.
                    if (keepRecording) {
                        Logger.log("disConnectService 3")
                        startRecordService(RecordService::class.java)
                    }
                    Logger.log("disConnectService 4")
                    unbindService(connRecordService)
                    isServiceBound = false
                }
            }
        } catch (e: IllegalArgumentException) {
            Logger.log("disConnectService 5")
            e.printStackTrace()
        }
    }

    /**
     * An empty query restores the full list unless the adapter is not ready or already holds every
     * item. For example, an adapter showing 2 of 5 matches fails containsAll and gets all 5 back.
     * A non-empty query is filtered on IO by FilterAudioCoroutine into newList.
     */
    private fun searchAudios(string: String, list: List<AudioItem>) {
        if (TextUtils.isEmpty(string)) {
            viewBinding.tvSearchNotFile.setGone()
            if (!::audioAdapter.isInitialized) {
                return
            }
            if (audioAdapter.items.containsAll(list)) {
                return
            }
            audioAdapter.setItems(list)
            return
        }
        val newList = ArrayList<AudioItem>()
        lifecycleScope.launch(Dispatchers.IO) {
            FilterAudioCoroutine(list, string, newList, this@Main2Activity).invoke()
        }
    }

    /**
     * Clearing the text fires the TextWatcher, which calls searchAudios with an empty query and
     * restores the full list. The early return makes repeated calls harmless.
     */
    private fun hideSearchBar() {
        if (viewBinding.edtSearch.visibility == View.GONE) {
            return
        }
        viewBinding.edtSearch.setText("")
        viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
        viewBinding.ivMenu.setVisible()
        viewBinding.ivPremium.setVisible()
        viewBinding.tvSearch.setVisible()
        viewBinding.edtSearch.setGone()
        viewBinding.ivCloseSearch.setGone()
        ViewAnimator.animate(viewBinding.ivPremium, viewBinding.ivMenu, viewBinding.tvSearch)
            .slideIn()
            .duration(250)
            .start()
        closeKeyboard(viewBinding.edtSearch)
    }

    /**
     * The first back press closes an open drawer; only a later one reaches the default handling.
     */
    override fun onBackPressed() {
        if (!closeDrawerIfOpen()) {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntentAction(intent?.action)
    }

    /**
     * Results are also forwarded to the shared PermissionHelper, which calls onPermissionGranted,
     * onPermissionDenied or onPermissionGrantedByAppOps.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.peekInstance()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Checking again on each resume hides the banner after a purchase made on another screen.
     */
    override fun onResume() {
        if (isRemoveAdsPurchased()) {
            viewBinding.csBannerAds.setGone()
        }
        super.onResume()
    }

    /**
     * Hides viewAds, which the EXPORT_TO_STORAGE action shows for users who have not purchased.
     */
    fun hideAdsView() {
        viewBinding.viewAds.setGone()
    }

    private fun observeRecordingEvents() {
        AudioLibrary.get().addListener(audioListener)
    }

    /**
     * ADD and DELETE update both lists, while UPDATE replaces the matching entry by id in
     * listAudio only. consume is called after every non-null event, including types that are not
     * handled.
     */
    private fun onAudioChanged(event: AudioChangeEvent?) {
        if (!isActive() || event == null) return
        when (event.type) {
            AudioLibrary.ChangeType.ADD -> {
                if (isActive()) {
                    addAudio(event.item, false)
                }
            }

            AudioLibrary.ChangeType.UPDATE -> {
                if (isActive()) {
                    val idx = listAudio.indexOfFirst { it.id == event.item.id }
                    if (idx != -1) {
                        listAudio[idx] = event.item
                    }
                }
            }

            AudioLibrary.ChangeType.DELETE -> {
                if (isActive()) {
                    removeAudio(event.item, false)
                }
            }

            else -> {}
        }
        AudioLibrary.get().consume()
    }

    /**
     * STOP ties j6 to the top of tg and unlocks the drawer. PAUSE and RECORDING tie it to the top
     * of k2, pause playback, close search and lock the drawer. beginDelayedTransition runs before
     * applyTo, so the 350 ms ChangeBounds animates the move.
     */
    private fun observeRecordState(constraintSet: ConstraintSet, transitionSet: TransitionSet) {
        viewModel.recordState.observe(this) {
            if (!isActive() || it == null) return@observe
            when (it) {
                RecordState.STOP -> {
                    if (!isActive()) return@observe
                    TransitionManager.beginDelayedTransition(viewBinding.searchLayout, transitionSet)
                    constraintSet.connect(R.id.j6, ConstraintSet.TOP, R.id.tg, ConstraintSet.TOP, 0)
                    constraintSet.applyTo(viewBinding.searchLayout)
                    viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
                    viewBinding.tvLogo.setGone()
                    viewBinding.viewRecord.setGone()
                    // The timer text is reset whenever recording ends, whether the take was saved
                    // or discarded.
                    viewBinding.subtitleText.text = "00:00:00"
                }

                RecordState.PAUSE, RecordState.RECORDING -> {
                    if (!isActive()) return@observe
                    TransitionManager.beginDelayedTransition(viewBinding.searchLayout, transitionSet)
                    audioAdapter.pausePlayer()
                    hideSearchBar()
                    constraintSet.connect(R.id.j6, ConstraintSet.TOP, R.id.k2, ConstraintSet.TOP, 0)
                    constraintSet.applyTo(viewBinding.searchLayout)
                    // Must come after hideSearchBar, which unlocks the drawer; otherwise the
                    // drawer would stay usable while recording.
                    viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    viewBinding.viewRecord.setVisible()
                    viewBinding.tvEmpty.setGone()
                    viewBinding.tvTooltip.setGone()
                    viewBinding.ivTooltip.setGone()
                    viewBinding.tvLogo.setVisible()
                }
                else -> {}
            }
        }
    }

    /**
     * If the stored value is 0, entry 0 is shown and 1 is stored; on the next call entry 1 is
     * shown and 0 is stored. The promo overlay starts hidden and is shown only when the banner
     * fails to load.
     */
    private fun loadCrossAds() {
        val models = arrayListOf<CrossModel>()
        models.add(CrossModel("com.syratix.smart.voice.recorder", R.drawable.f3))
        models.add(CrossModel("com.syratix.smart.voice.recorder", R.drawable.f2))
        // Alternates between the two cross-promotion entries on each call.
        val index: Int
        if (PrefsHelper.get().getInt("random_cross", 0) == 0) {
            index = 0
            PrefsHelper.get().putInt("random_cross", 1)
        } else {
            index = 1
            PrefsHelper.get().putInt("random_cross", 0)
        }
        val app = models[index]
        Glide.with(this).load(app.icon).into(viewBinding.backIcon)
        val overlay = viewBinding.layoutAdsCross
        overlay.setOnSingleClickListener {
            openPlayStore(app.pack)
        }
        viewBinding.btInfo.setOnSingleClickListener {
            openUrl("https://developer.example/apps")
        }
        overlay.setGone()
        val container = viewBinding.frameBannerAds
        // isShow records whether the promo overlay is currently standing in for the banner.
        BannerAdLoader(container, this).loadBanner("YOUR_BANNER_AD_UNIT_ID") { loaded ->
            if (!isActive()) return@loadBanner
            if (loaded) {
                isShow = false
                container.setVisible()
                overlay.setGone()
            } else {
                isShow = true
                container.setInvisible()
                overlay.setVisible()
            }
        }
    }

    /**
     * Empty-list hints appear only when idle, because the recording layout keeps them hidden.
     * Pending items go to the front of the adapter list, skipping ones already loaded. For
     * example, loaded [A, B] with pending [C, A] gives [C, A, B]. listAudio is filled before this
     * merge.
     */
    private fun getAudioList() {
        if (!isActive()) return
        viewBinding.progressLoad.setVisible()
        viewModel.loadAllData { audios ->
            if (!isActive() || !::audioAdapter.isInitialized) return@loadAllData
            if (audios.isEmpty()) {
                if (viewModel.recordState.value == RecordState.STOP) {
                    viewBinding.tvEmpty.setVisible()
                    viewBinding.tvTooltip.setVisible()
                    viewBinding.ivTooltip.setVisible()
                }
            } else {
                val b = Bundle()
                b.putString("nsize", audios.size.toString())
                AnalyticsTracker.logEventWithParams("NSizeVoice", b)
            }
            isLoaded = true
            listAudio.clear()
            listAudio.addAll(audios)
            viewBinding.progressLoad.setGone()
            for (audio in pendingAudioList) {
                if (!audios.contains(audio)) {
                    audios.add(0, audio)
                }
            }
            pendingAudioList.clear()
            audioAdapter.setItems(audios)
            viewBinding.recyclerView.scheduleLayoutAnimation()
        }
    }

    /**
     * Both counts are read on IO, and the summary is updated on Main.
     */
    private fun loadCountSumAudio() {
        lifecycleScope.launch(Dispatchers.IO) {
            val cache = AudioCache.countCacheAudio()
            val audio = AudioCache.countDeletedAudio()
            withContext(Dispatchers.Main) {
                UpdateSummaryCoroutine(this@Main2Activity, cache, audio).invoke()
            }
        }
    }

    /**
     * The button is disabled for 250 ms to absorb double taps. The callback is set before the
     * dialog opens and recording is paused while it is visible. Yes discards the take with
     * SaveState.NOT_SAVE, and No resumes it. If recordDialog is null, nothing pauses.
     */
    override fun viewClickRecorderCancel(view: View) {
        view.isClickable = false
        view.postDelayed({
            if (!isActive()) return@postDelayed
            view.isClickable = true
        }, 250)
        AnalyticsTracker.logEvent("NMainScr_BtCancel_Clicked")
        setCancelCallback {
            if (it && isActive()) {
                AnalyticsTracker.logEvent("NDialogCancelScr_BtYes_Clicked")
                viewBinding.audioRecordView.reset()
                viewModel.stopRecording(SaveState.NOT_SAVE, ResetPlayingHandler(this))
                if (listAudio.isEmpty()) {
                    viewBinding.tvEmpty.setVisible()
                    viewBinding.tvTooltip.setVisible()
                    viewBinding.ivTooltip.setVisible()
                }
            } else if (isActive()) {
                AnalyticsTracker.logEvent("NDialogCancelScr_BtNo_Clicked")
                viewModel.resume()
            }
        }
        if (recordDialog != null) {
            AnalyticsTracker.logEvent("NDialogCancelScr_Show")
            viewModel.pause()
            recordDialog!!.showMessage(viewModel.fileName.value.toString())
        }
    }

    override fun viewClickRecorderSave(view: View) {
        AnalyticsTracker.logEvent("NMainScr_BtSave_Clicked")
        saveRecording()
    }

    /**
     * Only the analytics event depends on the state. Every tap asks for RECORD_AUDIO, and the
     * actual start, pause or resume happens in onPermissionGranted.
     */
    override fun viewClickRecorderStartAndPause(view: View) {
        view.isClickable = false
        view.postDelayed({
            if (!isActive()) return@postDelayed
            view.isClickable = true
        }, 250)
        if (viewModel.recordState.value == RecordState.STOP) {
            AnalyticsTracker.logEvent("NMainScr_BtRec_Clicked")
            ViewAnimator.animate(view)
                .reset()
                .rotate(0f, 360f)
                .duration(350)
                .start()
        } else if (viewModel.recordState.value == RecordState.RECORDING) {
            AnalyticsTracker.logEvent("NMainScr_BtPause_Clicked")
        }
        AnalyticsTracker.logEvent("NRecScr_icRecPercheck_Clicked")
        PermissionHelper.getOrCreate(this)
            .requestPermissions(PermissionHelper.requestCode(), this, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * The file is moved to the deleted directory rather than erased. The rows are removed only if
     * the move reports success, and the empty-state hints return once listAudio is empty.
     */
    internal fun confirmDeleteAudio(audio: AudioItem) {
        audio.moveToDeletedDir { result: Boolean ->
            if (!isActive()) {
                return@moveToDeletedDir
            }
            if (result) {
                ToastUtils.showToast(R.string.du)
                listAudio.remove(audio)
                audioAdapter.removeAudio(audio)
                if (listAudio.isEmpty()) {
                    viewBinding.tvEmpty.setVisible()
                    viewBinding.tvTooltip.setVisible()
                    viewBinding.ivTooltip.setVisible()
                }
            } else {
                ToastUtils.showToast(R.string.e4)
            }
        }
    }

    /**
     * Every edit to the search field runs the filter again over the full listAudio, not over the
     * rows currently shown.
     */
    private fun setupListeners() {
        val editText = viewBinding.edtSearch
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchAudios(s.toString(), listAudio)
            }
        })
        viewBinding.ivCloseSearch.setOnSingleClickListener {
            hideSearchBar()
        }
        viewBinding.ivPremium.setOnSingleClickListener {
            IAPActivity.start(this)
        }
        viewBinding.tvSearch.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NMainScr_BtSearch_Clicked")
            showSearch()
        }
        viewBinding.ivMenu.setOnSingleClickListener {
            openDrawer()
        }
        viewBinding.viewAll.setOnSingleClickListener {
            closeDrawerIfOpen()
        }
        // Playback is paused because the trash screen covers this one.
        viewBinding.btRecentDelete.setOnSingleClickListener {
            AnalyticsTracker.logEvent("OptionScr_Bttrash_Clicked")
            DeleteRecentActivity.start(this)
            closeDrawerIfOpen()
            audioAdapter.pausePlayer()
        }
        viewBinding.btAllVoice.setOnSingleClickListener {
            AnalyticsTracker.logEvent("OptionScr_BtAllRec_Clicked")
            closeDrawerIfOpen()
        }
        viewBinding.btSetting.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NOptionScr_BtSetting_Clicked")
            closeDrawerIfOpen()
            SettingActivity.start(this)
        }
        viewBinding.btRate.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NOptionScr_BtRate_Clicked")
            RateAppDialog.create(this).showDialog()
            closeDrawerIfOpen()
        }
        viewBinding.btPolicy.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NOptionScr_BtPolicy_Clicked")
            openPrivacyPolicy()
            closeDrawerIfOpen()
        }
        viewBinding.btShare.setOnSingleClickListener {
            AnalyticsTracker.logEvent("NOptionScr_BtShare_Clicked")
            shareApp()
            closeDrawerIfOpen()
        }
        viewBinding.btFeedback.setOnSingleClickListener {
            AnalyticsTracker.logEvent("OptionScr_BtFB_Clicked")
            sendFeedback()
            closeDrawerIfOpen()
        }
    }

    /**
     * The analytics event is logged only when the drawer actually opens.
     */
    private fun openDrawer() {
        if (viewBinding.drawerLayout.isDrawerOpen(Gravity.START)) {
            return
        }
        AnalyticsTracker.logEvent("NMainScr_BtMenu_Clicked")
        viewBinding.drawerLayout.openDrawer(Gravity.START)
    }

    /**
     * The recovered file is handed to OpenPlayerCoroutine on IO, together with this activity.
     */
    private fun importRecordedFile(file: File) {
        if (!isActive()) return
        lifecycleScope.launch(Dispatchers.IO) {
            OpenPlayerCoroutine(file, this@Main2Activity).invoke()
        }
    }

    /**
     * The dialog is created once and reused; its listener is replaced on each call so the result
     * applies to the current item and index.
     */
    private fun showEditTagDialog(item: AudioItem, index: Int) {
        if (!::dialogTag.isInitialized) {
            dialogTag = TagPickerDialog.create(this)
        }
        dialogTag.listener = AudioResultHandler(item, this, index)
        dialogTag.showDialog()
    }

    /**
     * A missing file gets a toast and its row is removed from the adapter before any action runs.
     */
    override fun onItemAction(item: AudioItem, type: MenuAction, position: Int) {
        val fileExists = item.file.exists()
        if (!fileExists) {
            ToastUtils.showToast(R.string.ef)
            audioAdapter.removeAudio(item)
            return
        }
        when (type) {
            MenuAction.RING -> {
                AnalyticsTracker.logEvent("NDialogScr_BtRing_Clicked")
                setAsRingtone(item)
            }

            MenuAction.TRIM -> {
                if (::audioAdapter.isInitialized) {
                    audioAdapter.pausePlayer()
                }
                AnalyticsTracker.logEvent("NDialogScr_BtTrim_Clicked")
                val filePath = item.file.path
                CutAudioActivity.start(this, filePath)
            }

            MenuAction.PLAY -> {
                if (::audioAdapter.isInitialized) {
                    audioAdapter.pausePlayer()
                }
                AnalyticsTracker.logEvent("NDialogScr_BtPlay_Clicked")
                if (isRemoveAdsPurchased()) {
                    PlayerActivity.start(this, item)
                } else {
                    // Users who have not purchased have the edit counter raised; the player opens
                    // after the interstitial closes, or at once when no ad is loaded.
                    PrefsHelper.get().increment("main_edit_count", 1)
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.showAd(this) {
                            PlayerActivity.start(this, item)
                            maybeShowMainAd()
                        }
                    } else {
                        PlayerActivity.start(this, item)
                        maybeShowMainAd()
                    }
                }
            }

            MenuAction.RENAME -> {
                AnalyticsTracker.logEvent("NDialogScr_BtRename_Clicked")
                showRenameDialog(item, position)
            }


            MenuAction.EDIT_TAG -> {
                AnalyticsTracker.logEvent("NDialogScr_BtEditTag_Clicked")
                showEditTagDialog(item, position)
            }

            MenuAction.SHARE -> {
                AnalyticsTracker.logEvent("NDialogScr_BtShare_Clicked")
                ShareCompat.IntentBuilder(this)
                    .setStream(item.file.getUriForFile(AppContext.instance.getAppContext()))
                    .setType(URLConnection.guessContentTypeFromName(item.file.name))
                    .startChooser()
            }

            MenuAction.DELETE -> {
                AnalyticsTracker.logEvent("NDialogScr_BtDelete_Clicked")
                removeAudio(item)
            }

            // The export needs more than three times the file size in free space. For example, a
            // 10 MB file with 30 MB or less free shows the error and stops. A null statFs skips
            // the check.
            MenuAction.EXPORT_TO_STORAGE -> {
                val fs = StorageUtils.statFs
                if (fs != null) {
                    val space = fs.blockSizeLong * fs.availableBlocksLong
                    if (space <= item.file.length() * 3) {
                        showErrorDialog(R.string.hg)
                        return
                    }
                }
                AnalyticsTracker.logEvent("DialogScr_BtExport_Clicked")
                if (!isRemoveAdsPurchased()) {
                    viewBinding.viewAds.setVisible()
                }
                if (::audioAdapter.isInitialized) {
                    audioAdapter.pausePlayer()
                }
                checkStorageAndSave(item)
            }

            else -> {}
        }
    }
}
