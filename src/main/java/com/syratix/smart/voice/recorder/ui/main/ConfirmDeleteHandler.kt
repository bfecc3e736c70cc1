/*
 * Callback for a delete confirmation: on true it logs the audio id and asks the activity to delete
 * that item, and on false it does nothing.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import logging.Logger

class ConfirmDeleteHandler(
    private val audio: AudioItem,
    private val activity: Main2Activity
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        onConfirmed(confirmed)
    }

    private fun onConfirmed(confirmed: Boolean) {
        if (confirmed) {
            Logger.log(audio.id)
            activity.confirmDeleteAudio(audio)
        }
    }
}
