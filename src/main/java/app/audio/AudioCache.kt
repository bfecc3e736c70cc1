/*
 * Lists and counts recordings in two directories, the voice directory and the deleted directory;
 * the AudioCache object just forwards to the top-level functions. Listing the deleted directory
 * also deletes files, so it is not read-only. The count functions count every entry, unfiltered,
 * so they can differ from the list sizes.
 */
package app.audio

import app.extension.createAudioItem
import app.extension.daysUntilExpiry
import app.extension.getDeletedDir
import app.extension.getVoiceDir
import app.extension.isValidAudio
import app.prefs.PrefsHelper

/**
 * Object form of the functions below, which the list screens call as AudioCache.x().
 */
object AudioCache {
    fun listCacheAudio() = app.audio.listCacheAudio()
    fun listDeletedAudio() = app.audio.listDeletedAudio()
    fun countCacheAudio() = app.audio.countCacheAudio()
    fun countDeletedAudio() = app.audio.countDeletedAudio()
}

fun listCacheAudio(): List<AudioItem> {
    val dir = getVoiceDir()
    if (!dir.exists()) {
        return mutableListOf()
    }
    // listFiles gives null when the path is not a readable directory; isNullOrEmpty covers that
    // case and the empty one.
    val list = dir.listFiles()
    if (list.isNullOrEmpty()) {
        return mutableListOf()
    }
    val audios = mutableListOf<AudioItem>()
    list.forEach { file ->
        val isAudio = file.isValidAudio() && file.path != PrefsHelper.get()
                .getString("pathfilecache") && file.path != PrefsHelper.get()
                .getString("pathfileenospc")
        // A file is kept only if it is non-empty, passes isValidAudio, and its path matches
        // neither of the two paths stored in PrefsHelper.
        if (file.length() > 0 && file.exists() && isAudio) {
            audios.add(file.createAudioItem())
        }
    }

    // Sorts by id, descending: ids 3, 7, 5 become 7, 5, 3.
    if (audios.size > 1) audios.sortWith { o1, o2 ->
        o2.id.compareTo(o1.id)
    }
    return audios
}

fun listDeletedAudio(): List<AudioItem> {
    val dir = getDeletedDir()
    if (!dir.exists()) {
        return mutableListOf()
    }
    val list = dir.listFiles()
    if (list.isNullOrEmpty()) {
        return mutableListOf()
    }
    val audios = mutableListOf<AudioItem>()
    list.forEach { file ->
        val days = file.daysUntilExpiry()
        // A file with zero length, or with no days left, is deleted during listing.
        if (file.length() > 0 && days > 0) {
            val item = file.createAudioItem()
            // For deleted items, duration holds the days left, not a play length.
            item.duration = days
            audios.add(item)
        } else {
            // Empty or expired files are discarded
            file.delete()
        }
    }
    return audios.toList()
}

fun countCacheAudio(): String {
    val dir = getVoiceDir()
    if (!dir.exists()) {
        return "0"
    }
    val list = dir.listFiles()
    if (list.isNullOrEmpty()) {
        return "0"
    }
    // Counts non-audio and empty files too, so this can exceed listCacheAudio's size.
    return list.size.toString()
}

fun countDeletedAudio(): String {
    val dir = getDeletedDir()
    if (!dir.exists()) {
        return "0"
    }
    val list = dir.listFiles()
    if (list.isNullOrEmpty()) {
        return "0"
    }
    // Still counts expired files that only listDeletedAudio removes.
    return list.size.toString()
}
