package rename

import android.app.Activity
import android.content.Context
import android.view.Gravity
import app.audio.AudioItem
import app.extension.recordingExists
import app.extension.setOnSingleClickListener
import app.ui.binding.LayoutFormBaseBinding
import app.util.ToastUtils
import com.syratix.smart.voice.recorder.R
import ui.base.BindingDialog

/**
 * Asks for a new name for a recording, pre-filled with the current one. OK hands the trimmed name
 * to onConfirm and closes; cancel and the close icon only close.
 */
class RenameDialog(private val activity: Activity) : BindingDialog<LayoutFormBaseBinding>() {

    override val context: Context get() = activity
    override val layoutId: Int get() = R.layout.b5
    override val gravity: Int get() = Gravity.CENTER
    override val isFullWidth: Boolean get() = true

    private var onConfirm: ((String) -> Unit)? = null

    fun setOnConfirm(listener: (String) -> Unit) {
        onConfirm = listener
    }

    /**
     * The name is refused when it is empty, when a recording (or a recently deleted one) already
     * has it, since the rename would overwrite that file, or when it holds / # ? %, which the
     * recording's path cannot carry.
     */
    override fun onDialogPrepared() {
        binding?.apply {
            iconImage.setOnSingleClickListener {
                dismissDialog()
            }
            labelOne.setOnSingleClickListener {
                dismissDialog()
            }
            labelTwo.setOnSingleClickListener {
                val name = inputField.text.toString().trim()
                when {
                    name.isEmpty() -> ToastUtils.showToast(R.string.rename_empty)
                    name.recordingExists() -> ToastUtils.showToast(R.string.rename_exists)
                    name.any { it in "/#?%" } -> ToastUtils.showToast(R.string.rename_invalid)
                    else -> {
                        onConfirm?.invoke(name)
                        dismissDialog()
                    }
                }
            }
        }
    }

    fun show(audio: AudioItem) {
        binding?.inputField?.setText(audio.file.nameWithoutExtension)
        showDialog()
    }

    companion object {
        fun from(activity: Activity): RenameDialog {
            val dialog = RenameDialog(activity)
            dialog.prepareDialog()
            return dialog
        }
    }
}
