package app.ui.recorder.event

import android.view.View

/**
 * Receives the recorder panel's clicks from its binding (RecorderFragmentBinding.onClick).
 */
interface RecorderEventHandler {
    fun viewClickRecorderStartAndPause(view: View)

    fun viewClickRecorderCancel(view: View)

    fun viewClickRecorderSave(view: View)
}
