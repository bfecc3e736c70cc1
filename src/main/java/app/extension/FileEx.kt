/*
 * Names, places, inspects and moves the recorder's audio files in app-specific external folders,
 * and formats durations, dates and sizes for display. The voice and trim file names come from
 * counters kept in PrefsHelper, which advance on every call and skip names already on disk.
 * Durations and validity checks are read with MediaMetadataRetriever, moves hand their result to a
 * callback on the main thread, and files can be wrapped as ExoPlayer sources for playback.
 */
package app.extension

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.FileDataSource
import app.context.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.FileSizeFormatter
import app.prefs.PrefsHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Returns the absolute path of a newly created, empty .wav file in the voice directory; the
 * counter advances on every call.
 */
fun createVoiceFile(): String {
    // The counter starts at 1 when it has never been stored.
    val currentIndex = PrefsHelper.get().getInt("count_voice_record", 1)
    val file = File(getVoiceDir().absolutePath + "/Voice ${currentIndex}.wav")
    // A taken name bumps the counter and recurses until a free index is found; with Voice 1 and
    // Voice 2 present and the counter at 1, it returns Voice 3 and leaves the counter at 4.
    if (file.exists()) {
        PrefsHelper.get().increment("count_voice_record", 1)
        return createVoiceFile()
    } else {
        PrefsHelper.get().increment("count_voice_record", 1)
    }
    file.createNewFile()
    return file.absolutePath
}

/**
 * Uses the same numbering scheme as createVoiceFile with its own counter, but it only returns the
 * path and does not create the file.
 */
fun createTrimFile(): String {
    val currentIndex = PrefsHelper.get().getInt("count_voice_trim", 1)
    val file = File(getVoiceDir().absolutePath + "/Trim ${currentIndex}.wav")
    if (file.exists()) {
        PrefsHelper.get().increment("count_voice_trim", 1)
        return createTrimFile()
    } else {
        PrefsHelper.get().increment("count_voice_trim", 1)
    }
    return file.absolutePath
}

fun formatDurationHms(millis: Long): String {
    // Hours are not wrapped, so 3,725,000 ms gives 01:02:05.
    val seconds = (TimeUnit.MILLISECONDS.toSeconds(millis) % 60).toInt()
    val minutes = (TimeUnit.MILLISECONDS.toMinutes(millis) % 60).toInt()
    val hours = TimeUnit.MILLISECONDS.toHours(millis).toInt()

    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * The JVM name keeps this extension apart from the top-level function, because both would
 * otherwise compile to a static method taking one long.
 */
@JvmName("formatDurationHmsOf")
fun Long.formatDurationHms(): String = formatDurationHms(this)

fun formatDurationMs(millis: Long): String {
    val seconds = (TimeUnit.MILLISECONDS.toSeconds(millis) % 60).toInt()
    // Minutes are not wrapped at 60, so 3,725,000 ms gives 62:05.
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis).toInt()
    return String.format("%02d:%02d", minutes, seconds)
}

@JvmName("formatDurationMsOf")
fun Long.formatDurationMs(): String = formatDurationMs(this)

/**
 * Uses an underscore separator so the result can go into a file name; 65,000 ms gives 01_05.
 */
fun formatDurationFileName(millis: Long): String {
    val seconds = (TimeUnit.MILLISECONDS.toSeconds(millis) % 60).toInt()
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis).toInt()
    return String.format("%02d_%02d", minutes, seconds)
}

@SuppressLint("SimpleDateFormat")
fun File.formatLastModified(): String {
    // The weekday name follows the default locale.
    val format = SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm")
    return format.format(Date(lastModified())).toString()
}

/**
 * A missing or unreadable file yields -1 ms, which is formatted as 00:00.
 */
fun File.formatFileDuration(): String {
    return formatDurationMs(this.getMediaDurationMs())
}

fun getStorageRoot(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val sm =
            AppContext.appContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val vol: StorageVolume = sm.primaryStorageVolume
        // Falls back to the legacy external storage path when the primary volume reports no
        // directory.
        val dir = vol.directory ?: return Environment.getExternalStorageDirectory().absolutePath
        dir.absolutePath
    } else {
        Environment.getExternalStorageDirectory().absolutePath
    }
}

fun File.getMediaDurationMs(): Long {
    // Returns -1 for a missing file and also for any failure to read the duration, including an
    // absent duration key.
    if (!this.exists()) return -1L
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(AppContext.appContext, Uri.parse(this.path))
        val duration: Long =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        return duration
    } catch (e: Exception) {
        return -1L
    } finally {
        // The release call sits in the finally block, so the retriever is freed on the success
        // path and on the failure path.
        retriever.release()
    }

}

fun File.formatFileSize(): String {
    return FileSizeFormatter.format(this.length())
}

fun getVoiceDir(): File {
    // The folder is created on demand, so callers can write into it right away.
    val filePath = AppContext.appContext.getExternalFilesDir("HomiesRec").toString()
    val dir = File(filePath)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return dir
}

/**
 * This second folder is checked alongside the voice folder by recordingExists.
 */
fun getDeletedDir(): File {
    val filePath = AppContext.appContext.getExternalFilesDir("DeleteRecent").toString()
    val dir = File(filePath)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return dir
}

/**
 * Returns true only when a positive duration is reported; missing metadata, a parse error or a
 * read failure all count as invalid.
 */
fun File.isValidAudio(): Boolean {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(AppContext.appContext, Uri.parse(this.path))
        val duration =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        if (duration <= 0) return false
    } catch (e: Exception) {
        return false
    } finally {
        retriever.release()
    }
    return true
}

/**
 * The receiver is a bare title and .wav is appended to it; a match in either folder counts as
 * taken.
 */
fun String.recordingExists(): Boolean {
    val existsInVoiceDir = File(getVoiceDir().absolutePath + "/$this.wav").exists()
    val existsInDeletedDir = File(getDeletedDir().absolutePath + "/$this.wav").exists()
    return existsInVoiceDir || existsInDeletedDir
}

/**
 * A missing source reports false at once on the caller's thread; otherwise renameTo runs on IO and
 * the result is delivered on Main.
 */
fun File.moveFile(target: File, listener: ((Boolean) -> Unit)?) {
    if (!this.exists()) {
        listener?.let { it(false) }
        return
    }
    CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
        try {
            val isSuccess = this@moveFile.renameTo(target)
            withContext(Dispatchers.Main) {
                listener?.let { it(isSuccess) }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                listener?.let { it(false) }
            }
        }
    }
}

@SuppressLint("SimpleDateFormat")
fun File.daysUntilExpiry(): Int {
    if (!exists()) return 0

    // The reference time is stored in prefs under the file's last-modified timestamp as text; when
    // there is no entry it defaults to now, which gives the full 30 days.
    val lastKnownTime = PrefsHelper.get()
        .getLong(this.lastModified().toString(), System.currentTimeMillis())
    val sdf = SimpleDateFormat("dd-MM-yyyy")
    val currentDate = Date()
    return try {
        // Formatting and then reparsing both times drops the time of day, so the difference counts
        // calendar days.
        val oldFileDate = sdf.format(Date(lastKnownTime))
        val currentFormatDate = sdf.format(currentDate)
        val d1 = sdf.parse(oldFileDate)
        val d2 = sdf.parse(currentFormatDate)
        val diff = d2.time - d1.time
        // A reference 12 days back gives 18 days left, one older than 30 days gives zero or less,
        // and one in the future is capped at 30.
        val diffDays = diff / (24 * 60 * 60 * 1000)
        val daysLeft = 30 - diffDays.toInt()
        if (daysLeft > 30) 30 else daysLeft
    } catch (e: Exception) {
        0
    }
}

fun File.renameRecording(titleNew: String): File? {
    if (!this.exists()) {
        return null
    }
    // The target always goes into the voice folder with a .wav extension, wherever the source
    // sits; the result is null when the source is missing or the rename fails.
    val file2 = File(getVoiceDir().absolutePath + "/${titleNew}.wav")
    return if (this.renameTo(file2)) {
        file2
    } else null
}

fun File.buildMediaSource(): MediaSource {
    // Each request gets a new data source, which the player opens and closes itself.
    val extractorsFactory = DefaultExtractorsFactory()
    val mediaSourceFactory = ProgressiveMediaSource.Factory({ FileDataSource() }, extractorsFactory)
    // A progressive source plays a single file, and the default extractors pick the container
    // format by inspecting the content.
    return mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.fromFile(this)))
}
