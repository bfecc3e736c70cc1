package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.prefs.PrefsHelper
import app.recorder.AudioOptions

/**
 * A single-choice list of options titled title; picking one hands its index and preferenceKey to
 * the listener and closes the dialog. The checked row is the index stored under preferenceKey.
 */
class OptionDialog() : DialogFragment() {

    interface Listener {
        fun onOptionSelected(index: Int, preferenceKey: String)
    }

    private var listener: Listener? = null
    private var title: String = ""
    private var preferenceKey: String = ""
    private var options: List<String> = emptyList()

    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context,
        listener: Listener,
        title: String,
        preferenceKey: String,
        options: List<String>
    ) : this() {
        this.listener = listener
        this.title = title
        this.preferenceKey = preferenceKey
        this.options = options
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the FragmentManager (e.g. after rotation) without listener or options: the
        // screen builds its own dialogs again, so this one closes without showing.
        if (listener == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(options.toTypedArray(), selectedIndex()) { _, which ->
                listener?.onOptionSelected(which, preferenceKey)
                dismiss()
            }
            .create()
    }

    /**
     * The stored index, read the way the recorder reads it (each option has its own default).
     */
    private fun selectedIndex(): Int = when (preferenceKey) {
        "audioSource" -> AudioOptions.audioSource
        "sampleRate" -> AudioOptions.sampleRate
        "audioEncoding" -> AudioOptions.audioEncoding
        "channels" -> AudioOptions.channels
        else -> PrefsHelper.getInstance().getInt(preferenceKey, 0)
    }
}
