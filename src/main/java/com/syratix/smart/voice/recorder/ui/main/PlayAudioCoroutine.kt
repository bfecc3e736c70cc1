/*
 * Starts PlayerActivity for one audio item, but only while the activity is active; otherwise the
 * call does nothing.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.audio.AudioItem
import com.syratix.smart.voice.recorder.ui.play.PlayerActivity

class PlayAudioCoroutine(
    private val activity: Main2Activity,
    private val audio: AudioItem
) {
    operator fun invoke() {
        if (activity.isActive()) {
            PlayerActivity.start(activity, audio)
        }
    }
}
