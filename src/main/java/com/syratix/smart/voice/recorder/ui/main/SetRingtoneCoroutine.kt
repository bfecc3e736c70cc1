package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import app.context.AppContext
import app.extension.saveAsRingtone
import app.util.ToastUtils
import com.syratix.smart.voice.recorder.R

class SetRingtoneCoroutine(
    private val audio: AudioItem
) {
    operator fun invoke() {
        // Any exception from saving is shown as the same failure toast that saving gives.
        try {
            AppContext.instance.appContext.saveAsRingtone(audio.file, 1)
        } catch (_: Exception) {
            ToastUtils.showToast(R.string.gp)
        }
    }
}
