/*
 * Callback that stores a chosen tag for one audio item in preferences, then redraws that item's
 * row if the activity is still active.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import app.model.Tag
import app.prefs.PrefsHelper

class AudioResultHandler(
    private val audio: AudioItem,
    private val activity: Main2Activity,
    private val index: Int
) : (Tag) -> Unit {

    override fun invoke(result: Tag) {
        handleResult(result)
    }

    private fun handleResult(result: Tag) {
        // Saved whether or not the activity is active; the key joins "tag_" with the audio id.
        PrefsHelper.instance().put("tag_${audio.id}", result.id)

        if (activity.isActive()) {
            activity.audioAdapter.refreshItemAt(index)
        }
    }
}
