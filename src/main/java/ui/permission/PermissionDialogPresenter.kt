/*
 * Shows a centered, full-width permission dialog with grant and deny buttons. Each button runs its
 * caller-supplied callback and then closes the dialog. Callers can set the callbacks through the
 * public properties or the onGrant and onDeny functions. The click handlers read the callbacks
 * only when a button is tapped, so setting them after create still works. The subtitle is built as
 * a span so that the uppercased allow word appears bold and colored.
 */
package ui.permission

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import app.context.AppContext
import app.extension.setOnSingleClickListener
import app.ui.binding.PartialRecorderBinding
import com.syratix.smart.voice.recorder.R
import java.util.Locale
import ui.base.BindingDialog

class PermissionDialogPresenter(
    private val activity: Activity
) : BindingDialog<PartialRecorderBinding>() {

    /**
     * Both callbacks stay null unless set, and a tap then only closes the dialog.
     */
    var onGrant: (() -> Unit)? = null
    var onDeny: (() -> Unit)? = null

    fun onGrant(action: () -> Unit) {
        onGrant = action
    }

    fun onDeny(action: () -> Unit) {
        onDeny = action
    }

    override val context: Context
        get() = activity

    override fun onDialogPrepared() {
        binding?.let {
            // The callback runs before cancelDialog, so it executes while the dialog is still
            // showing.
            it.btGrant.setOnSingleClickListener {
                onGrant?.invoke()
                cancelDialog()
            }
            it.btDeny.setOnSingleClickListener {
                onDeny?.invoke()
                cancelDialog()
            }

            val string = AppContext.get().getString(R.string.tv_permission_denied)
            val spannable = SpannableStringBuilder(string)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#5265CF"))
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The allow text is uppercased with the default locale and then matched
            // case-sensitively against the subtitle.
            val allow = AppContext.get().getString(R.string.tv_allow_upper_case).uppercase(Locale.getDefault())
            val start = string.indexOf(allow)
            // Start and end mark the first exact match; for example, a subtitle of "Tap ALLOW now"
            // with allow text "ALLOW" gives start 4 and end 9.
            val end = string.indexOf(allow) + allow.length
            // INCLUSIVE_INCLUSIVE makes both spans also cover any text later inserted at either
            // edge of the match.
            spannable.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            it.subtitleText.setText(spannable)
        }
    }

    override val isUncancelable: Boolean
        get() = true

    override val isFullWidth: Boolean
        get() = true

    override val gravity: Int
        get() = Gravity.CENTER

    override val layoutId: Int
        get() = R.layout.b0

    companion object {
        fun create(activity: Activity): PermissionDialogPresenter {
            return PermissionDialogPresenter(activity).also { it.prepareDialog() }
        }
    }
}
