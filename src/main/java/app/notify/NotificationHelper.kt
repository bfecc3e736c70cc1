package app.notify

import android.app.Activity
import android.content.Context
import android.view.Gravity
import app.extension.setOnSingleClickListener
import app.ui.binding.LayoutCardBaseBinding
import com.syratix.smart.voice.recorder.R
import ui.base.BindingDialog

/**
 * In-app notice that a take left unsaved was recovered. The card's action button runs the
 * onShown callback (the caller opens the take) and closes; the close label only closes.
 */
class NotificationHelper(private val activity: Activity) : BindingDialog<LayoutCardBaseBinding>() {

    override val context: Context get() = activity
    override val layoutId: Int get() = R.layout.`as`
    override val gravity: Int get() = Gravity.CENTER

    private var onShown: (() -> Unit)? = null

    fun setOnShown(callback: () -> Unit) {
        onShown = callback
    }

    fun show() {
        showDialog()
    }

    fun setMessage(message: CharSequence) {
        binding?.subtitleText?.text = message
    }

    override fun onDialogPrepared() {
        binding?.apply {
            titleText.setOnSingleClickListener {
                onShown?.invoke()
                dismissDialog()
            }
            labelThree.setOnSingleClickListener {
                dismissDialog()
            }
        }
    }

    companion object {
        fun create(activity: Activity): NotificationHelper {
            val dialog = NotificationHelper(activity)
            dialog.prepareDialog()
            return dialog
        }
    }
}
