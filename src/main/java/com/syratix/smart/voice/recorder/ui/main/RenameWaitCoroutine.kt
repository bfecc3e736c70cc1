/*
 * Builds an audio item from a renamed file, waits 250 ms, then replaces the adapter row at the
 * given index on the main thread.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.extension.createAudioItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RenameWaitCoroutine(
    private val file: File,
    private val activity: Main2Activity,
    private val index: Int
) {
    suspend operator fun invoke() {
        val audio = file.createAudioItem()
        delay(250)
        withContext(Dispatchers.Main) {
            RefreshAdapterCoroutine(activity, index, audio).invoke()
        }
    }
}
