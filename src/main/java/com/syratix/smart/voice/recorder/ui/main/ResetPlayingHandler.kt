/*
 * Callback that disconnects the activity's service with false, whatever Boolean result it
 * receives.
 */
package com.syratix.smart.voice.recorder.ui.main

class ResetPlayingHandler(
    private val activity: Main2Activity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        onResult(result)
    }

    private fun onResult(result: Boolean) {
        activity.disconnectService(false)
    }
}
