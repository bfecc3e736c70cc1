/*
 * Shows a centred, full-width confirmation dialog and reports the user's choice through onResult.
 * create builds the dialog and runs prepareDialog. onDialogPrepared wires the two buttons.
 * showMessage puts the message into the formatted text, makes it bold and coloured, and shows the
 * dialog. Each button reports its answer and then cancels the dialog.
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
import app.ui.binding.ItemStatsBinding
import com.syratix.smart.voice.recorder.R

class DeleteDialog(private val activity: Activity) : BindingDialog<ItemStatsBinding>() {

    /**
     * Set by the caller before a button is pressed; when it is null the buttons still cancel the
     * dialog, but no answer is reported.
     */
    var onResult: ((Boolean) -> Unit)? = null

    override val context: Context get() = activity
    override val layoutId: Int get() = R.layout.au
    override val gravity: Int get() = Gravity.CENTER
    override val isFullWidth: Boolean get() = true

    override fun onDialogPrepared() {
        // If binding is null, no listeners are attached and neither button reacts.
        binding?.apply {
            tvCancel.setOnSingleClickListener {
                onResult?.invoke(false)
                cancelDialog()
            }

            tvYesdelete.setOnSingleClickListener {
                onResult?.invoke(true)
                cancelDialog()
            }
        }
    }

    override fun showMessage(message: String) {
        val string = AppContext.get().getString(R.string.ey, message)
        val spannableStringBuilder = SpannableStringBuilder(string)
        val colorForegroundSpan =
            ForegroundColorSpan(ColorResources.getColor(AppContext.get(), R.color.f0))
        // indexOf finds the first occurrence of message: if the formatted text were "Delete
        // memo.m4a?" and message "memo.m4a", both spans would cover 7 to 15.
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
        binding?.valueText?.text = spannableStringBuilder
        showDialog()
    }

    companion object {
        fun create(activity: Activity): DeleteDialog {
            val dialog = DeleteDialog(activity)
            dialog.prepareDialog()
            return dialog
        }
    }
}
