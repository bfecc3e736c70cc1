package com.syratix.smart.voice.recorder.ui.main

import app.util.ToastUtils
import com.syratix.smart.voice.recorder.R

class ShowErrorCallback(
    private val activity: Main2Activity
) : () -> Unit {

    override fun invoke() {
        showError()
    }

    private fun showError() {
        // Dismisses the progress dialog before the toast. Nothing happens once the activity is inactive.
        if (activity.isActive()) {
            activity.progressDialog?.dismiss()
            ToastUtils.showToast(R.string.e4)
        }
    }
}
