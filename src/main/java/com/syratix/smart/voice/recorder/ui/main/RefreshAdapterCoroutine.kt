package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem

class RefreshAdapterCoroutine(
    private val activity: Main2Activity,
    private val index: Int,
    private val audio: AudioItem
) {
    operator fun invoke() {
        if (activity.isActive()) {
            // The progress dialog may be null; the row is replaced either way.
            activity.progressDialog?.dismiss()

            activity.audioAdapter.replaceAudio(index, audio)
        }
    }
}
