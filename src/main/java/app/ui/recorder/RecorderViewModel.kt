/*
 * Connects a bound RecordService to the screen: the service calls back through RecordListener, and
 * each callback posts into a LiveData that views observe. The control methods reach the service
 * through the nullable recordService, so they do nothing until bindService has run. unbindService
 * clears the service's listeners and drops the reference. toggleRecording moves the recorder one
 * step based on its current state. refreshState republishes the service's current state to the
 * LiveData.
 */
package app.ui.recorder

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.AudioCache
import app.audio.AudioItem
import app.extension.formatDurationHms
import app.prefs.PrefsHelper
import app.recorder.RecordState
import app.recorder.SaveState
import ui.base.BaseViewModel
import com.syratix.smart.voice.recorder.service.RecordService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recorder.notification.RecordListener

class RecorderViewModel : BaseViewModel(), RecordListener {

    @SuppressLint("StaticFieldLeak")
    var recordService: RecordService? = null

    /**
     * postValue may be called from any thread; values posted faster than the main thread handles
     * them are merged, so observers get only the latest list.
     */
    val amplitudes = MutableLiveData<List<Int>>()
    val recordState = MutableLiveData<RecordState>()
    private val tooltipVisible = MutableLiveData<Boolean>()
    val messageText = MutableLiveData<String?>()
    val durationText = MutableLiveData<String?>()
    val fileName = MutableLiveData<String?>()

    fun bindService(recordService: RecordService) {
        this.recordService = recordService
        recordService.setObserver(this)
    }

    fun unbindService() {
        // Listeners are cleared before the reference is dropped so the service stops calling back
        // into this view model.
        recordService?.clearListeners()
        recordService = null
    }

    override fun onStateChanged(recordState: RecordState) {
        this.recordState.postValue(recordState)
    }

    override fun onLevelChanged(amp: List<Int>) {
        amplitudes.postValue(amp)
    }

    override fun onRecordingStopped() {
        // The take ends as when the service is destroyed: kept for the next start, and the screen
        // shows the stop.
        stopRecording(SaveState.WAITING, null)
    }

    override fun onFileNameChanged(name: String) {
        this.fileName.postValue(name)
    }

    override fun onDurationChanged(time: Long) {
        durationText.postValue(time.formatDurationHms())
    }

    fun loadTooltipFlag() {
        val status = PrefsHelper.getInstance().getBoolean("tooltip", false)
        tooltipVisible.postValue(status)
    }

    fun loadAllData(callback: ((MutableList<AudioItem>) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // After a 550 ms delay the cache is read on the IO dispatcher; if viewModelScope is
            // cancelled in the meantime, the callback is never invoked.
            delay(550)

            val list: List<AudioItem> = AudioCache.listCacheAudio()

            withContext(Dispatchers.Main) {
                // toMutableList passes a new list, so changes made by the callback do not reach the
                // list returned by the cache.
                callback?.invoke(list.toMutableList())
            }
        }
    }

    fun toggleRecording() {
        // A null service gives a null state, which falls into else and does nothing. Starting from
        // STOP also sets tooltipVisible to true.
        when (recordService?.recorderState) {
            RecordState.STOP -> {
                tooltipVisible.postValue(true)
                recordService?.startRecord()
            }

            RecordState.RECORDING -> {
                recordService?.pauseRecording()
            }

            RecordState.PAUSE -> {
                recordService?.resumeRecording()
            }

            else -> {}
        }
    }

    fun stopRecording(stopState: SaveState, callback: ((Boolean) -> Unit)?) {
        recordService?.stopRecord(stopState, callback)
    }

    fun resume() {
        recordService?.resumeRecording()
    }

    val recordPath: String
        get() = recordService?.recordPath.toString()

    fun pause() {
        recordService?.pauseRecording()
    }

    fun refreshState() {
        // Elapsed time is republished only for PAUSE; while RECORDING, the duration text is left
        // to onDurationChanged.
        val serviceState = recordService?.recorderState
        when (serviceState) {
            RecordState.STOP -> this.recordState.postValue(RecordState.STOP)

            RecordState.RECORDING -> {
                this.recordState.postValue(RecordState.RECORDING)
                fileName.postValue(recordService?.recordFile?.fileName)
            }

            RecordState.PAUSE -> {
                this.recordState.postValue(RecordState.PAUSE)
                fileName.postValue(recordService?.recordFile?.fileName)
                durationText.postValue(recordService?.elapsedTime?.formatDurationHms())
            }

            else -> {}
        }
    }
}
