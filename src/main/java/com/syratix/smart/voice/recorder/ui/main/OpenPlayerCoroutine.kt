/*
 * Builds an audio item from a file in the calling coroutine's context, then switches to the main
 * dispatcher to open the player for it.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.extension.createAudioItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenPlayerCoroutine(
    private val file: File,
    private val activity: Main2Activity
) {
    suspend operator fun invoke() {
        val audio = file.createAudioItem()
        withContext(Dispatchers.Main) {
            PlayAudioCoroutine(activity, audio).invoke()
        }
    }
}
