package com.syratix.smart.voice.recorder.ui.main

import android.media.RingtoneManager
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
            AppContext.instance.appContext.saveAsRingtone(audio.file, RingtoneManager.TYPE_RINGTONE)
        } catch (_: Exception) {
            ToastUtils.showToast(R.string.gp)
        }
    }
}
