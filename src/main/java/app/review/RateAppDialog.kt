/*
 * Shows a dialog that offers either the Play in-app review flow or a typed feedback message sent
 * by email. The companion's create builds the dialog and calls prepareDialog, after which
 * onDialogPrepared attaches the binding's views to the companion's private handlers. Each handler
 * is given the dialog so it can reach the activity and close it.
 */
package app.review

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import logging.Logger
import app.prefs.PrefsHelper
import app.extension.setOnSingleClickListener
import app.extension.setVisible
import app.resources.getColorCompat
import app.ui.binding.EditRecordingBinding
import app.util.ShareUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import com.syratix.smart.voice.recorder.R
import ui.base.BindingDialog

class RateAppDialog(var activity: Activity) : BindingDialog<EditRecordingBinding>() {

    companion object {
        fun create(context: Activity): RateAppDialog {
            val dialog = RateAppDialog(context)
            dialog.prepareDialog()
            return dialog
        }

        /**
         * Called when requestReviewFlow finishes. Only a successful task yields the ReviewInfo
         * that launchReviewFlow needs; on failure the request is logged and no review UI appears.
         */
        private fun onReviewFlowComplete(reviewManager: ReviewManager, dialog: RateAppDialog, rq: Task<ReviewInfo>) {
            if (rq.isSuccessful) {
                val reviewInfo: ReviewInfo = rq.result
                reviewManager.launchReviewFlow(dialog.activity, reviewInfo)
            } else {
                Logger.log("!addOnCompleteListener")
            }

        }

        // Shows the feedback input and send button, and highlights the feedback option
        private fun onFeedbackTabClick(binding: EditRecordingBinding, dialog: RateAppDialog, it: View) {
            binding.nameInput.setVisible()
            binding.titleText.setVisible()
            binding.tagsRow.setBackgroundResource(R.drawable.e6)
            binding.sizeText.setTextColor(dialog.activity.getColorCompat(R.color.qb))
        }

        private fun onSendFeedbackClick(dialog: RateAppDialog, binding: EditRecordingBinding, it: View) {
            // The trimmed nameInput text becomes the email feedback, and an empty input is still
            // sent.
            ShareUtils.shareByEmail(dialog.activity, binding.nameInput.text.toString().trim())
            dialog.cancelDialog()
        }

        private fun onRateClick(dialog: RateAppDialog, it: View) {
            val reviewManager = ReviewManagerFactory.create(dialog.activity)
            val requestRq= reviewManager.requestReviewFlow()
            requestRq.addOnCompleteListener { rq -> onReviewFlowComplete(reviewManager,dialog,rq) }
            // The "rate" flag is stored as soon as the request is issued, before its result is
            // known.
            PrefsHelper.getInstance().putBoolean("rate", true)
            dialog.cancelDialog()
        }
    }

    override val context: Context get() = activity

    override fun onDialogPrepared() {
        // Clearing these flags lets the window take input focus, so the feedback field can receive
        // typing.
        dialog?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        binding?.apply {
            saveIcon.setOnSingleClickListener { cancelDialog() }

            // titleText becomes visible only after the feedback tab is tapped, so sending follows
            // that step.
            detailsRow.setOnClickListener { onRateClick(this@RateAppDialog,it) }
            tagsRow.setOnClickListener { onFeedbackTabClick(this,this@RateAppDialog,it) }
            titleText.setOnClickListener { onSendFeedbackClick(this@RateAppDialog,this, it) }
        }
    }

    override val isFullWidth: Boolean get() = true
    override val gravity: Int get() = Gravity.CENTER
    override val layoutId: Int get() = R.layout.b4
}
