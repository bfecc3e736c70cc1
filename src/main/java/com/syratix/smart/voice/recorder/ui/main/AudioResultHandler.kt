package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import result.SaveResult
import data.PrefsHelper

class AudioResultHandler(
    private val audio: AudioItem,
    private val activity: Main2Activity,
    private val index: Int
) : (SaveResult) -> Unit {

    override fun invoke(result: SaveResult) {
        handleResult(result)
    }

    private fun handleResult(result: SaveResult) {
        // The tag is saved even when the activity is gone; only the row refresh is skipped.
        PrefsHelper.instance().put("tag_${audio.id}", result.value())

        if (activity.isActive) {
            activity.audioAdapter.refreshItemAt(index)
        }
    }
}
