package ui.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.syratix.smart.voice.recorder.R

/**
 * Wraps a Dialog whose content is a data-bound layout, built once on the first prepareDialog call.
 */
abstract class BindingDialog<T : ViewDataBinding> {

    private lateinit var viewRoot: View
    private var viewBinding: T? = null
    var dialog: Dialog? = null
        private set

    var data: Any? = null
        private set

    val binding: T?
        get() = viewBinding

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Get gravity state of this dialog.
     *
     * @return gravity state value of this dialog.
     * */
    abstract val gravity: Int

    /**
     * Get the context of this dialog.
     *
     * @return context of this dialog or null.
     * */
    abstract val context: Context?

    /**
     * Called after the dialog is prepared
     * */
    open fun onDialogPrepared() {
    }

    /**
     * Override and return true if this dialog is uncancelable
     *
     * Default is `false`
     * */
    open val isUncancelable: Boolean get() {
        return false
    }

    /**
     * Override and return false if this dialog is not cancelable on touch outside
     *
     * Default is `true`
     * */
    open val isCancelableOnTouchOutside: Boolean get() {
        return true
    }

    /**
     * Override and return custom theme res ID.
     * */
    open fun getThemeResId(): Int {
        return R.style.jo
    }

    /**
     * Override and return `true` if dialog should fill the whole window
     * */
    open val isFullWidth: Boolean get() {
        return false
    }

    /**
     * Valid only after prepareDialog; cancel also triggers the dialog's cancel listener, unlike
     * dismissDialog.
     */
    open fun cancelDialog() {
        if (dialog?.isShowing!!) {
            dialog!!.cancel()
        }
    }

    open fun cancelDialogSafely() {
        if (dialog?.isShowing!!) {
            dialog!!.cancel()
        }
    }

    fun getViewBinding(): T? {
        return viewBinding
    }

    open fun dismissDialog() {
        if (dialog?.isShowing!!) {
            dialog!!.dismiss()
        }
    }

    fun getViewRoot(): View {
        return viewRoot
    }

    /**
     * Builds the dialog only on the first call; onDialogPrepared runs on every call.
     */
    open fun prepareDialog() {
        if (dialog == null) {
            dialog = createDialog()
        }

        onDialogPrepared()
    }

    fun setViewRoot(view: View) {
        viewRoot = view
    }

    fun createDialog(): Dialog {
        // Needs a non-null context: with null, binding and dialog stay null and the assertions
        // below throw.
        dialog = context?.let { Dialog(it, getThemeResId()) }

        // Inflated with no parent, so the root's size comes from window.setLayout below.
        viewBinding = context?.let { LayoutInflater.from(it) }
            ?.inflate(layoutId, null)
            ?.let { DataBindingUtil.bind<T>(it) }

        setViewRoot(viewBinding!!.root)

        val dialog = this.dialog!!

        dialog.setContentView(getViewRoot())

        val window = dialog.window!!

        // Transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(gravity)

        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside)

        if (isUncancelable) {
            dialog.setCancelable(false)
        }

        // Width always fills the window; height fills it only when isFullWidth is true.
        if (isFullWidth) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        return dialog
    }

    /**
     * Show calls need prepareDialog first; a dialog already showing is not shown again.
     */
    open fun showDialog() {
        if (!dialog?.isShowing!!) {
            dialog?.show()
        }
    }

    /**
     * Data is stored for getData even when the dialog is already showing.
     */
    open fun showWithData(data: Any) {
        this.data = data

        if (!dialog?.isShowing!!) {
            dialog?.show()
        }
    }

    open fun showMessage(message: String) {
        if (!dialog?.isShowing!!) {
            dialog?.show()
        }
    }
}
