/*
 * Foreground service that owns a Recorder, acts as its listener and forwards state, level and
 * duration changes to a bound observer. Clients bind through LocalBinder, set the observer and
 * error listener, then call startRecord, pause or resume and stopRecord. Notification buttons
 * reach onAction through the action receiver registered in onCreate. onDurationChanged compares
 * the recorder state with recordState to update the notification and to stop the service once
 * recording ends. Recorder errors stop recording, saving or discarding by error type, then ask the
 * error listener to stop or call stopSelf.
 */
package com.syratix.smart.voice.recorder.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.google.gson.Gson
import app.analytics.AnalyticsTracker
import app.extension.createVoiceFile
import app.extension.getMediaDurationMs
import logging.Logger
import app.prefs.PrefsHelper
import app.recorder.RecordConfig
import app.recorder.RecordError
import app.recorder.RecordListener
import app.recorder.RecordState
import app.recorder.Recorder
import app.recorder.SaveState
import app.util.ToastUtils
import recorder.notification.ActionReceiver
import recorder.notification.RecordListener as NRecordListener
import recorder.notification.NotificationController
import recorder.notification.NotificationHelper
import recorder.notification.RecordActions
import recorder.notification.RecordActions.registerActionReceiver
import recorder.notification.NotificationHelper.collapseStatusBar
import recorder.notification.RecordFile
import recorder.notification.ViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Foreground service that runs the recorder and reports its state, duration and errors
 * to the bound observer.
 */
class RecordService : Service(), ActionReceiver.ActionListener, RecordListener {
    /**
     * Gives in-process clients the service instance itself.
     */
    inner class LocalBinder : Binder() {
        val service : RecordService
            get() = this@RecordService
    }
    private var observer: NRecordListener? = null // handle UI from record action
    private var errorListener: ViewCallback? = null // callback to notify when recorder failed
    var receiver : ActionReceiver? = null
    var notificationRecord: NotificationController? = null // notification in setting tray

    private val binder = LocalBinder()
    /**
     * The service is the recorder's listener, so onStateChanged, onLevelChanged, onError and
     * onDurationChanged below are driven by it.
     */
    private var recorder: Recorder = Recorder.create().setListener(this) // handle RecorderService
    val recordPath: String? get() = recorder.filePath // file storage path
    val elapsedTime: Long get() = recorder.elapsedTime
    val recorderState: RecordState get() = recorder.state // recorder state
    /**
     * Only the STOP and PAUSE branches of onDurationChanged assign it; while it differs from the
     * recorder state, each duration tick in RECORDING shows the recording notification again.
     */
    private var recordState: RecordState = RecordState.STOP // handle record state

    var recordFile: RecordFile? = null
        private set

    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Returning true makes the system call onRebind when a client binds again after all clients
     * have unbound.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        if (notificationRecord == null) notificationRecord = NotificationController(this)
        // Uses NotificationHelper.notificationId, the same id that onDestroy cancels.
        startForeground(NotificationHelper.notificationId, notificationRecord!!.builder.build())

        registerReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onDestroy() {
        // The recorder is stopped before the scope and receiver are torn down and the listeners
        // are dropped.
        recorder.stopRecording(SaveState.WAITING)
        scope.cancel()
        receiver?.let { unregisterReceiver(it) }
        observer = null
        errorListener = null
        stopForeground(true)
        notificationRecord?.cancelNotification(NotificationHelper.notificationId)
        clearListeners()
        super.onDestroy()
    }

    fun registerReceiver() {
        receiver = registerActionReceiver()
            .setListener(this)
    }

    fun startRecord() {
        // Runs on the default dispatcher; on success the file path and a serialized default
        // RecordConfig are cached under "pathfilecache" and "recordConfig".
        scope.launch {
            try {
                val path = createVoiceFile()
                recordFile = RecordFile(path)
                observer?.onFileNameChanged(recordFile!!.getName())
                recorder.startRecord(path)

                // cache
                PrefsHelper.getInstance().put("pathfilecache", path)
                PrefsHelper.getInstance().put("recordConfig", Gson().toJson(RecordConfig()))
            } catch (ignored: Exception) {
                // On any failure, cleanup runs on the main thread: stop without saving, clear
                // recordFile and both cached values, show a toast, then stop.
                withContext(Dispatchers.Main) {
                    recorder.stopRecording(SaveState.NOT_SAVE)
                    recordFile = null

                    // cache
                    PrefsHelper.getInstance().put("pathfilecache", "")
                    PrefsHelper.getInstance().put("recordConfig", "")

                    ToastUtils.showToast(com.syratix.smart.voice.recorder.R.string.e4)

                    // stopSelf runs only when no error listener is set.
                    errorListener?.onStopRequested() ?: stopSelf()
                }
            }
        }
    }

    /**
     * Every state is forwarded, but only PAUSE also updates the notification here.
     */
    override fun onStateChanged(recordState: RecordState) {
        observer?.onStateChanged(recordState)
        if (recordState == RecordState.PAUSE) {
            notificationRecord?.showNotification(NotificationController.NotificationState.PAUSE)
        }
    }

    override fun onLevelChanged(amp: List<Int>) {
        observer?.onLevelChanged(amp)
    }

    /**
     * Logs and shows a toast for every error, including types that no branch below handles.
     */
    override fun onError(ex: Exception, error: RecordError) {
        Logger.error(ex.toString())
        ToastUtils.showToast(com.syratix.smart.voice.recorder.R.string.e4)

        when (error) {
            RecordError.ENOSPC -> {
                AnalyticsTracker.logEvent("RecorderError_ENOSPC")
                // Saves what was recorded, then keeps the file only if its duration is not -1, its
                // length is above zero and it exists; for example a 10-second file is cached under
                // "pathfileenospc" and reported as true, while a file with duration -1 is deleted,
                // the cached path is cleared and false is reported.
                recorder.stopRecording(SaveState.SAVE) {
                    val file = File(recorder.filePath)

                    // if audio file has problem => force delete
                    if (file.getMediaDurationMs() != -1L && file.length() > 0 && file.exists()) {
                        // cache
                        PrefsHelper.getInstance().put("pathfileenospc", recorder.filePath)
                        errorListener?.onStorageFull(true)

                        AnalyticsTracker.logEvent("RecorderError_enospc_true")
                    } else {
                        file.delete()
                        PrefsHelper.getInstance().put("pathfileenospc", "")
                        errorListener?.onStorageFull(false)

                        AnalyticsTracker.logEvent("RecorderError_enospc_false")
                    }

                    stopWhenIdle()
                }
            }

            RecordError.NULL_OR_UNINITIALIZED -> {
                AnalyticsTracker.logEvent("RecorderError_NULL_OR_UNINITIALIZED")
                // Discards the recording; ERROR_ALL below saves it instead.
                recorder.stopRecording(SaveState.NOT_SAVE) { stopWhenIdle() }
            }

            RecordError.FILE_NOT_EXISTS -> {
                AnalyticsTracker.logEvent("RecorderError_FILE_NOT_EXISTS")
                recorder.stopRecording(SaveState.NOT_SAVE) { stopWhenIdle() }
            }

            RecordError.ERROR_ALL -> {
                AnalyticsTracker.logEvent("RecorderError_ERROR_ALL")
                recorder.stopRecording(SaveState.SAVE) { stopWhenIdle() }
            }

            else -> return
        }
    }

    /**
     * Clears the file name shown by the observer before stopping; the callback receives the save
     * result from the recorder.
     */
    fun stopRecord(stopState: SaveState, callback: ((isSave: Boolean) -> Unit)?) {
        observer?.onFileNameChanged("")
        recorder.stopRecording(stopState, callback)
    }

    private fun stopWhenIdle() {
        errorListener?.onStopRequested() ?: stopSelf() // stop service that's running
    }

    fun pauseRecording() {
        recorder.pause()
    }

    fun resumeRecording() {
        recorder.resume()
    }

    override fun onAction(action: String) {
        if (action == RecordActions.pauseAction) {
            AnalyticsTracker.logEvent("NNotiScr_icPause_Clicked")
            recorder.pause()
        } else if (action == RecordActions.resumeAction) {
            AnalyticsTracker.logEvent("NNotiScr_icRecording_Clicked")
            recorder.resume()
        } else if (action == RecordActions.saveAction) {
            // no action
        } else if (action == RecordActions.cancelAction) {
            // stopSelf does not destroy the service synchronously, nor while clients stay bound,
            // so the observer is still set when the next line notifies it.
            collapseStatusBar()
            stopSelf()
            observer?.onRecordingStopped()
        }
    }

    override fun onDurationChanged(duration: Long) {
        // Acts only when the recorder state differs from recordState; reaching STOP stops the
        // service.
        if (recorder.state != recordState) {
            when (recorder.state) {
                RecordState.STOP -> {
                    recordState = RecordState.STOP
                    stopSelf()
                }
                RecordState.PAUSE -> {
                    recordState = RecordState.PAUSE
                    notificationRecord?.showNotification(NotificationController.NotificationState.PAUSE)
                }
                RecordState.RECORDING -> {
                    notificationRecord?.showNotification(NotificationController.NotificationState.RECORDING)
                }
                else -> {}
            }
        }
        // The duration is forwarded on every tick, whether or not the state changed.
        observer?.onDurationChanged(duration)
    }

    fun setObserver(observer: NRecordListener) {
        // Only one observer is kept; setting another replaces it.
        this.observer = observer
    }

    fun setErrorListener(listener: ViewCallback) {
        errorListener = listener
    }

    fun clearListeners() {
        // Called from onDestroy, and clients can call it to detach before unbinding.
        observer = null
        errorListener = null
    }
}
