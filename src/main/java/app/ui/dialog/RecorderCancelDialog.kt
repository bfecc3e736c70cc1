/*
 * Presents a centred, full-width yes/cancel dialog whose answer goes to onResult. create runs
 * prepareDialog, and onDialogPrepared maps tvCancel to false and tvYesiwant to true, each followed
 * by cancelDialog. showMessage runs the base showMessage first. It then formats the message into
 * the h3 string with the message bold and coloured, and places the result in labelThree. This
 * showMessage does not call showDialog itself.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import app.resources.ColorResources
import app.context.AppContext
import app.extension.setOnSingleClickListener
import ui.base.BindingDialog
import app.ui.binding.LayoutTextBaseBinding
import com.syratix.smart.voice.recorder.R

class RecorderCancelDialog(private val activity: Activity):
    BindingDialog<LayoutTextBaseBinding>() {

    override val context: Context get() = activity
    override val layoutId: Int get() = R.layout.at
    override val gravity: Int get() = Gravity.CENTER
    override val isFullWidth: Boolean get() = true

    /**
     * Read only when a button is clicked, so it can be assigned any time before then; when it is
     * null, a click just cancels the dialog.
     */
    var onResult: ((Boolean) -> Unit)? = null

    override fun onDialogPrepared() {
        binding?.apply {
            tvCancel.setOnSingleClickListener {
                onResult?.invoke(false)
                cancelDialog()
            }
            tvYesiwant.setOnSingleClickListener {
                onResult?.invoke(true)
                cancelDialog()
            }
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // With message "memo" and formatted text "Stop memo now", indexOf returns 5 and both spans
        // cover 5 to 9; only the first occurrence is marked.
        val string = AppContext.get().getString(R.string.h3, message)
        val spannableStringBuilder = SpannableStringBuilder(string)
        val colorForegroundSpan =
            ForegroundColorSpan(ColorResources.getColor(AppContext.get(), R.color.f0))
        // Bold and colour the inserted message inside the formatted text
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            string.indexOf(message),
            string.indexOf(message) + message.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            colorForegroundSpan,
            string.indexOf(message),
            string.indexOf(message) + message.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding?.labelThree?.text = spannableStringBuilder
    }

    companion object {
        fun create(activity: Activity): RecorderCancelDialog {
            val dialog = RecorderCancelDialog(activity)
            dialog.prepareDialog()
            return dialog
        }
    }
}
