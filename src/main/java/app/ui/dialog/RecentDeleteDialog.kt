/*
 * Asks for a centred, full-width confirmation and hands the answer to onResult. create constructs
 * the dialog and runs prepareDialog. onDialogPrepared attaches the cancel and confirm handlers.
 * showMessage puts the given number into the formatted string, makes that part bold and black,
 * sets it as the title text and shows the dialog.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import app.context.AppContext
import app.extension.setOnSingleClickListener
import ui.base.BindingDialog
import app.ui.binding.HeaderStatsBinding
import com.syratix.smart.voice.recorder.R

class RecentDeleteDialog(private val activity: Activity) :
    BindingDialog<HeaderStatsBinding>() {

    var onResult: ((Boolean) -> Unit)? = null

    override val context: Context get() = activity
    override val layoutId: Int get() = R.layout.av
    override val gravity: Int get() = Gravity.CENTER
    override val isFullWidth: Boolean get() = true

    override fun onDialogPrepared() {
        binding?.apply {
            tvCancel.setOnSingleClickListener {
                // The answer is reported before cancelDialog runs, so the callback runs before the
                // dialog is cancelled.
                onResult?.invoke(false)
                cancelDialog()
            }

            // Confirm uses the plain setOnClickListener, while cancel uses
            // setOnSingleClickListener.
            footerText.setOnClickListener {
                onResult?.invoke(true)
                cancelDialog()
            }
        }
    }

    override fun showMessage(number: String) {
        val string = AppContext.get().getString(R.string.ez, number)
        val spannableStringBuilder = SpannableStringBuilder(string)
        val colorForegroundSpan = ForegroundColorSpan(
            Color.BLACK
        )
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            string.indexOf(number),
            string.indexOf(number) + number.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Both spans share the same range; SPAN_INCLUSIVE_INCLUSIVE makes each span grow if text
        // is later inserted at its start or end.
        spannableStringBuilder.setSpan(
            colorForegroundSpan,
            string.indexOf(number),
            string.indexOf(number) + number.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding?.titleText?.text = spannableStringBuilder
        showDialog()
    }

    companion object {
        fun create(activity: Activity): RecentDeleteDialog {
            val dialog = RecentDeleteDialog(activity)
            dialog.prepareDialog()
            return dialog
        }
    }
}
