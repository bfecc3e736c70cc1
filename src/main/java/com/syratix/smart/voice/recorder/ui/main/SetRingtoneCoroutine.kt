package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import app.context.AppContext
import app.extension.saveAsRingtone

class SetRingtoneCoroutine(
    private val audio: AudioItem
) {
    operator fun invoke() {
        // Any exception from saving is ignored, so callers get no failure signal.
        try {
            AppContext.instance.appContext.saveAsRingtone(audio.file, 1)
        } catch (_: Exception) {
        }
    }
}
