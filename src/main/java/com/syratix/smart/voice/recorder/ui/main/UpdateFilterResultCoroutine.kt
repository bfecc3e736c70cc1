/*
 * Shows filter results: the not-found label is visible only for an empty list, and the list
 * replaces the adapter's items.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import app.extension.setGone
import app.extension.setVisible

class UpdateFilterResultCoroutine(
    private val activity: Main2Activity,
    private val list: ArrayList<AudioItem>
) {
    operator fun invoke() {
        // Skipped before the adapter exists or once the activity stops being active.
        if (activity.isAudioAdapterInitialized && activity.isActive()) {
            if (list.isEmpty()) {
                setVisible(activity.viewBinding.tvSearchNotFile)
            } else {
                setGone(activity.viewBinding.tvSearchNotFile)
            }
            activity.audioAdapter.setItems(list)
        }
    }
}
