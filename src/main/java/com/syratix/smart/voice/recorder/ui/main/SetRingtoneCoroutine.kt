package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import app.context.AppContext
import extension.saveAsRingtone

class SetRingtoneCoroutine(
    private val audio: AudioItem
) {
    operator fun invoke() {
        // Any exception from saving is ignored, so callers get no failure signal.
        try {
            saveAsRingtone(AppContext.instance.appContext, audio.file, 1)
        } catch (_: Exception) {
        }
    }
}
