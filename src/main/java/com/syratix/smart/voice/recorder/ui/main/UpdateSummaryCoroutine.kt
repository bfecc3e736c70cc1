/*
 * Writes the given count and sum strings into their text views, only while the activity is active
 * and in the resumed state.
 */
package com.syratix.smart.voice.recorder.ui.main

class UpdateSummaryCoroutine(
    private val activity: Main2Activity,
    private val count: String,
    private val sum: String
) {
    operator fun invoke() {
        if (activity.isActive() && activity.isResumedState()) {
            activity.viewBinding.tvCount.text = count
            activity.viewBinding.tvSum.text = sum
        }
    }
}
