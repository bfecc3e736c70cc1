/*
 * Helpers that turn audio files into AudioItem records and copy or move them between storage
 * folders. exportStorage copies the item's file into the shared Music directory on the IO
 * dispatcher. It picks a free file name first and returns a FileCopier that holds the launched
 * job. The move helpers move the file into the deleted folder or the voice folder and report the
 * result through callbacks.
 */
package app.extension

import android.os.Environment
import androidx.lifecycle.LifecycleCoroutineScope
import app.audio.AudioItem
import app.prefs.PrefsHelper
import app.util.FileCopier
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun File.createAudioItem() = AudioItem(
    lastModified(),
    this,
    getMediaDurationMs(),
    formatFileSize(),
    formatLastModified()
)

fun AudioItem.exportStorage(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    onResult: ((String?) -> Unit)?
): FileCopier {
    val copier = FileCopier(file)
    val exportJob=lifecycleCoroutineScope.launch (Dispatchers.IO){
        val path =
            "${File.separator}${Environment.DIRECTORY_MUSIC}${File.separator}"
        var destinationPath = "${getStorageRoot()}$path${file.name}"
        var index = 1
        // Append "(n)" to the name until it no longer clashes with an existing file
        while (File(destinationPath).exists()) {
            // Example: if song.m4a already exists, index becomes 2 and the next name tried is
            // song(1).m4a; another clash tries song(2).m4a.
            index++
            if (copier.isCancelled()) return@launch
            destinationPath =
                "${getStorageRoot()}$path${
                    file.nameWithoutExtension
                }(${index - 1}).${file.extension}"
            // Stops searching once the suffix reaches Int.MAX_VALUE, keeping the last name tried
            // as the destination.
            if (index - 1 == Int.MAX_VALUE) break
        }
        // Any exception from the copy, including a missing destination file, reports null; both
        // outcomes are dropped if the copy was cancelled.
        runCatching {
            val destinationFile =
                copier.copyTo(File(destinationPath), 4096)
            if (!destinationFile.exists()) throw FileNotFoundException()
            if (!copier.isCancelled()) withContext(Dispatchers.Main) { onResult?.invoke(destinationPath) }
        }.onFailure { if (!copier.isCancelled()) withContext(Dispatchers.Main) { onResult?.invoke(null) } }
    }
    // The job is attached after launch, so the returned copier holds both the copy and its
    // coroutine.
    copier.setJob(exportJob)
    return copier
}

fun AudioItem.moveToDeletedDir(onMoved: ((Boolean) -> Unit)?) {
    val target = File(getDeletedDir().absolutePath + "/${file.name}")
    file.moveFile(target) {
        // On success, the time of the move is stored under a key made from the moved file's
        // last-modified timestamp.
        if (it) PrefsHelper.get()
            .putLong(target.lastModified().toString(), System.currentTimeMillis())
        onMoved?.invoke(it)
    }
}

fun AudioItem.moveToVoiceDir(onMoved: ((File) -> Unit)?) {
    val target = File(getVoiceDir().absolutePath + "/${file.name}")
    file.moveFile(target) {
        // onMoved fires only when the move succeeds, and it receives the new location.
        if (it) onMoved?.invoke(target)
    }
}
