/*
 * Callback for a newly added audio item; while the activity is active, it dismisses any progress
 * dialog and then shows or queues the item.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem

class AudioAddedHandler(
    private val activity: Main2Activity
) : (AudioItem) -> Unit {

    override fun invoke(audio: AudioItem) {
        onAudioAdded(audio)
    }

    private fun onAudioAdded(audio: AudioItem) {
        if (activity.isActive()) {
            activity.progressDialog?.dismiss()
            if (activity.isLoaded) {
                activity.addAudio(audio, isFromService = true)
            } else {
                // Held here until the list has loaded.
                activity.pendingAudioList.add(audio)
            }
        }
    }
}
