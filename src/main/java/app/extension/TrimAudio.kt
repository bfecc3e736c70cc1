/*
 * Writes the part of a SoundFile between startMs and endMs to a new file on a background IO
 * coroutine and reports the result on the main thread. The callback gets the new file's path on
 * success, or null after the partial file is deleted and the exception logged.
 */
package app.extension

import com.syratix.smart.voice.recorder.ui.cutaudio.view.SoundFile
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

fun SoundFile.trimAudio(startMs: Int, endMs: Int, callback: ((String?) -> Unit)?) {
    val exportFileName = createTrimFile()
    val exportFile = File(exportFileName)
    // The scope is created here and is not tied to any lifecycle, so the callback still runs after
    // the caller has gone away.
    CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
        try {
            saveSegment(exportFile, startMs, endMs)
            withContext(Dispatchers.Main) {
                callback?.invoke(exportFileName)
            }
        } catch (e: Exception) {
            exportFile.deleteRecursively()
            Logger.logException(e)
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                callback?.invoke(null)
            }
        }
    }
}
