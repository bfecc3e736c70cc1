/*
 * Collects the audio items whose file name without extension contains the query, ignoring case,
 * and appends them to the given list. It then passes that list to UpdateFilterResultCoroutine on
 * the main thread.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterAudioCoroutine(
    private val items: List<AudioItem>,
    private val query: String,
    private val result: ArrayList<AudioItem>,
    private val activity: Main2Activity
) {
    suspend operator fun invoke() {
        for (audio in items) {
            val name = audio.file.nameWithoutExtension.uppercase(Locale.getDefault())
            val q = query.uppercase(Locale.getDefault())
            // For example, file "Meeting_01" with query "ting" compares "MEETING_01" with "TING"
            // and matches.
            if (name.contains(q)) {
                result.add(audio)
            }
        }
        withContext(Dispatchers.Main) {
            UpdateFilterResultCoroutine(activity, result).invoke()
        }
    }
}
