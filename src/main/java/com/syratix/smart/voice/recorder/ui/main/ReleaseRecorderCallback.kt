/*
 * Callback that shows the rate-app dialog when invoked, provided the activity is still active.
 */
package com.syratix.smart.voice.recorder.ui.main

import app.review.RateAppDialog

class ReleaseRecorderCallback(
    private val activity: Main2Activity
) : () -> Unit {

    override fun invoke() {
        release()
    }

    private fun release() {
        if (activity.isActive()) {
            RateAppDialog.create(activity).showDialog()
        }
    }
}
