/*
 * Shows a centered, non-cancelable progress dialog while a named file is exported. The caller
 * builds it with an activity, which also serves as its context, registers an ExportListener, and
 * calls showMessage. That call puts the file name in bold black inside a formatted message, starts
 * the indicator as indeterminate, and makes the title text the user's way out. setProgress then
 * pushes animated values. Cancelling through that text closes the dialog before the listener hears
 * onCancel.
 */
package app.export

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import app.analytics.AnalyticsTracker
import app.extension.setOnSingleClickListener
import app.ui.binding.LayoutIndicatorBaseBinding
import com.syratix.smart.voice.recorder.R
import ui.base.BindingDialog

class ExportScreen(private val activity: Activity) : BindingDialog<LayoutIndicatorBaseBinding>() {
    private var listener: ExportListener? = null
    private var fileName: String = ""

    init {
        // Runs during construction, before any showMessage or setProgress call.
        prepareDialog()
    }

    override val gravity: Int
        get() = Gravity.CENTER

    override val isUncancelable: Boolean get() = true
    override val context: Context get() {
        return activity
    }

    /**
     * Neither back press (isUncancelable is true) nor a tap outside
     * cancels; only the cancel text does.
     */
    override val isCancelableOnTouchOutside: Boolean
        get() = false

    override val layoutId: Int get() {
        return R.layout.b7
    }

    override fun showMessage(fileName: String) {
        this.fileName = fileName
        // The indicator restarts as indeterminate each time the message is shown.
        binding?.progressIndicator?.setIndeterminate(true)

        val formattedMessage = activity.getString(R.string.gh, fileName)
        val spannable = SpannableStringBuilder(formattedMessage)
        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        val foregroundColorSpan = ForegroundColorSpan(Color.BLACK)
        // The span covers the first occurrence of the name in the formatted text. For example, in
        // "Exporting a.mp3" the name "a.mp3" starts at 10, so both spans cover 10 to 15.
        spannable.setSpan(
            boldStyleSpan, formattedMessage.indexOf(fileName), formattedMessage.indexOf(fileName) + fileName.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            foregroundColorSpan,
            formattedMessage.indexOf(fileName),
            formattedMessage.indexOf(fileName) + fileName.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding?.valueText?.setText(spannable)

        // The click handler is set again on every showMessage. The click logs first, then cancels
        // the dialog, and only then tells the listener.
        binding?.titleText?.setOnSingleClickListener {
            AnalyticsTracker.logEvent("DialogScr_BtExport_Cancel")
            cancelDialogSafely()
            listener?.onCancel()
        }

        // The superclass call comes last, so the text and the click handler are ready before it
        // runs.
        super.showMessage(fileName)
    }

    fun setListener(listener: ExportListener) {
        this.listener = listener
    }

    fun setProgress(progress: Int) {
        binding?.progressIndicator?.setProgressCompat(progress, true)
    }
}
