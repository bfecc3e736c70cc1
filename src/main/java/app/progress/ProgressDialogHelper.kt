/*
 * Wraps a non-cancelable ProgressDialog showing a fixed string resource; the dialog is built on
 * construction and rebuilt in show if missing, and show or dismiss failures go to CrashReporter
 * instead of propagating.
 */
package app.progress

import android.app.ProgressDialog
import android.content.Context

import com.syratix.smart.voice.recorder.R

import crash.CrashReporter

class ProgressDialogHelper(
	private val context: Context
) {

	private var dialog: ProgressDialog? = null

	init {
		createDialog()
	}

	fun createDialog() {
		this.dialog = ProgressDialog(context).apply {
			setCancelable(false)
			setMessage(context.getString(R.string.gg))
		}
	}

	fun show() {
		if (dialog == null) {
			createDialog()
		}

		try {
			dialog?.show()
		} catch (e: Exception) {
			CrashReporter.getInstance().report(e)
		}
	}

	fun dismiss() {
		try {
			dialog?.dismiss()
		} catch (e: Exception) {
			CrashReporter.getInstance().report(e)
		}
	}
}
