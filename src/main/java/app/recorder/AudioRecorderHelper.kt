/*
 * Records microphone audio into an existing file on a background IO coroutine and reports state,
 * level, duration and errors to a RecordListener. startRecord builds an AudioRecord from a fresh
 * RecordConfig, starts it and launches a loop that reads buffers and appends them to the file
 * until the volatile isRecording flag is cleared. pause and resume only toggle a flag that the
 * loop checks. stopRecord first runs resetRecord to end the loop and release the recorder, then
 * saves or deletes the file and reports STOP.
 */
package app.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.audiofx.NoiseSuppressor
import android.os.Build
import android.system.ErrnoException
import android.system.OsConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.PrefsHelper
import app.util.StorageUtils
import app.audio.AudioUtils
import app.storage.FileSaver
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class AudioRecorderHelper {
    private val scope = CoroutineScope(Dispatchers.IO)
    var filePath = ""
        private set
    var state: RecordState = RecordState.STOP
        private set
    private var levelCooldown = 0L
    private var resetPending = false
    @Volatile
    private var isRecording = false
    @Volatile
    private var paused = false
    private var recordedFrames = 0L
    private var audioSessionId = -1

    private var audioRecord: AudioRecord? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    var config: RecordConfig = RecordConfig()
        private set

    private var lastLevelTime: Long = 0
    var durationMs: Long = 0
        private set
    /**
     * Callbacks can arrive on the caller's thread (state), the IO coroutine (errors) or the Main
     * dispatcher (level, duration, final STOP).
     */
    var listener: RecordListener? = null

    private fun updateState(newState: RecordState) {
        state = newState
        listener?.onStateChanged(newState)
    }

    /**
     * The file must already exist. If it does not, or the recorder is null or uninitialized,
     * onError gets NULL_OR_UNINITIALIZED, the recorder is released and recording does not start.
     */
    fun startRecord(filePath: String) {
        this.filePath = filePath
        val file = File(filePath)
        config = RecordConfig()
        val record = AudioRecordBuilder.create(config).createAudioRecord()

        if (!file.exists() || record == null || record.state == AudioRecord.STATE_UNINITIALIZED) {
            listener?.onError(
                Exception("file:${file.exists()} builder:${record == null} builder.state:${record != null && record.state == AudioRecord.STATE_UNINITIALIZED}"),
                RecordError.NULL_OR_UNINITIALIZED
            )
            record?.release()
            return
        }

        audioRecord = record
        audioSessionId = record.audioSessionId
        // The flag is set before the writer coroutine is launched so that its loop runs from the
        // first pass.
        isRecording = true
        record.startRecording()

        val noiseSuppressorActive = PrefsHelper.getInstance().getBoolean("noiseSuppressorActive", false)
        // A suppressor is attached only when the preference is on, the platform offers one and
        // none is held yet. The writer coroutine releases it when it ends.
        if (noiseSuppressorActive && NoiseSuppressor.isAvailable() && noiseSuppressor == null) {
            noiseSuppressor = NoiseSuppressor.create(record.audioSessionId)?.apply { enabled = true }
        }

        updateState(RecordState.RECORDING)
        scope.launch(Dispatchers.IO) {
            var outputStream: FileOutputStream? = null
            try {
                if (!file.exists()) file.createNewFile()
                outputStream = FileOutputStream(file)
                writeWithBuffer(file, outputStream)
            } catch (e: Exception) {
                // The low-space check in writeAudio throws ErrnoException with ENOSPC, and it is
                // reported here as RecordError.ENOSPC; any other failure becomes ERROR_ALL.
                if (e is ErrnoException && e.errno == OsConstants.ENOSPC) {
                    listener?.onError(e, RecordError.ENOSPC)
                } else {
                    listener?.onError(e, RecordError.ERROR_ALL)
                }
            } finally {
                noiseSuppressor?.release()
                noiseSuppressor = null
                outputStream?.close()
            }
        }
    }

    private suspend fun writeWithBuffer(file: File, fos: FileOutputStream) {
        // Uses the same minimum size the AudioRecord was built with, so each read asks for one
        // full buffer.
        val bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channels, config.audioEncoding)
        writeAudio(file, ByteArray(bufferSize), bufferSize, fos)
    }

    private suspend fun writeAudio(file: File, data: ByteArray, bufferSize: Int, fos: FileOutputStream): Boolean {
        var outputStream = fos
        while (isRecording) {
            // Recreate the output file if it was removed while recording
            if (!file.exists()) {
                runCatching {
                    file.createNewFile()
                    outputStream = FileOutputStream(file)
                }
            }
            // While paused, nothing is read or written; the loop keeps checking the flags until
            // resume or reset.
            if (paused) continue

            val readSize = audioRecord?.read(data, 0, bufferSize)
            val level = AudioUtils.peakLevel(data)

            // Silent buffers are dropped while the "call" preference is on
            val callOnGoing = level == 0 && PrefsHelper.getInstance().getBoolean("call", true)

            // readSize is the number of bytes read. A null recorder or a negative error code skips
            // the write for this pass.
            if (callOnGoing || readSize == null || isReadError(readSize)) continue

            // A failed write is not reported; it only suppresses the level and duration updates
            // for this buffer.
            val written = runCatching { outputStream.write(data, 0, readSize) }.isSuccess
            if (written) {
                withContext(Dispatchers.Main) {
                    updateLevel(level)
                    updateDuration(file)
                }
            }

            // Stop once free space is down to 50 MB
            val storage = StorageUtils.statFs()
            if (storage != null && storage.blockSizeLong * storage.availableBlocksLong <= 52428800L) {
                throw ErrnoException("Hết bộ nhớ", OsConstants.ENOSPC)
            }
        }

        return false
    }

    /**
     * AudioRecord read errors are negative codes. ERROR_DEAD_OBJECT is compared only from API 24
     * (N), the level that defines it.
     */
    private fun isReadError(readSize: Int?): Boolean {
        return readSize != null && (
                readSize == AudioRecord.ERROR_INVALID_OPERATION ||
                        readSize == AudioRecord.ERROR_BAD_VALUE ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && readSize == AudioRecord.ERROR_DEAD_OBJECT) ||
                        readSize == AudioRecord.ERROR)
    }

    /**
     * On the first call lastLevelTime is 0, so the else branch sets the cooldown to the current
     * epoch time and the next call sends a level. Each send resets the cooldown to 0, so the call
     * after a send always takes the else branch. The list also carries config.bufferSize as its
     * second item.
     */
    private fun updateLevel(level: Int) {
        // levelCooldown holds the milliseconds since the last level was sent. A new level goes out
        // only after more than 10 ms, and level 0 is sent as 50.
        if (levelCooldown > 10) {
            lastLevelTime = System.currentTimeMillis()
            levelCooldown = 0
            listener?.onLevelChanged(listOf(if (level == 0) 50 else level, config.bufferSize))
        } else {
            levelCooldown = Date().time - lastLevelTime
        }
    }

    /**
     * Runs on Main after each written buffer and takes the file's current length, so bytes written
     * before a recreated file are not counted.
     */
    private fun updateDuration(file: File) {
        // A frame takes the format's bytes, and integer division truncates to whole seconds first.
        // At 44100 Hz, 200000 bytes gives 200000 / 88200 = 2, so 2000 ms.
        val frameBytes = AudioOptions.getBitDepth(config.audioEncoding) / 8 * (if (config.channels == AudioFormat.CHANNEL_IN_MONO) 1 else 2)
        durationMs = file.length() / (config.sampleRate * frameBytes) * 1000
        listener?.onDurationChanged(durationMs)
    }

    /**
     * SAVE hands the file to FileSaver and clears the cached path and config preferences. NOT_SAVE
     * deletes the file, and other states leave it untouched. After that, STOP and onComplete(true)
     * are delivered on Main.
     */
    private suspend fun handleStateRecord(saveState: SaveState, onComplete: ((Boolean) -> Unit)?) {
        when (saveState) {
            SaveState.SAVE -> {
                FileSaver(filePath, config).save()
                PrefsHelper.getInstance().putString("pathfilecache", "")
                PrefsHelper.getInstance().putString("recordConfig", "")
            }

            SaveState.NOT_SAVE -> File(filePath).delete()
            else -> {}
        }

        withContext(Dispatchers.Main) {
            updateState(RecordState.STOP)
            onComplete?.invoke(true)
        }
    }

    /**
     * Clearing isRecording ends the writer loop at its next check. Stop and release run on IO, and
     * onReset runs in finally, so it is called even when stop or release throws.
     */
    fun resetRecord(onReset: (() -> Unit)?) {
        resetPending = false
        recordedFrames = 0
        isRecording = false
        paused = false
        audioSessionId = -1
        scope.launch(Dispatchers.IO) {
            try {
                audioRecord?.stop()
                audioRecord?.release()
                audioRecord = null
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onReset?.invoke()
            }
        }
    }

    /**
     * Only the flag and the reported state change. The AudioRecord keeps running, and its data is
     * not read.
     */
    fun pause() {
        paused = true
        updateState(RecordState.PAUSE)
    }

    fun resume() {
        paused = false
        updateState(RecordState.RECORDING)
    }

    /**
     * The recorder is stopped and released before the file is saved or deleted, because
     * handleStateRecord is started from onReset on a new IO coroutine.
     */
    fun stopRecord(stopState: SaveState, onComplete: ((Boolean) -> Unit)?) {
        resetRecord {
            scope.launch(Dispatchers.IO) {
                handleStateRecord(stopState, onComplete)
            }
        }
    }

    companion object {
        fun create(): AudioRecorderHelper {
            return AudioRecorderHelper()
        }
    }
}
