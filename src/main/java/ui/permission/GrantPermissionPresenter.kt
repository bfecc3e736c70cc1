/*
 * Shows a centered, full-width dialog with one grant button that asks the shared PermissionHelper
 * to open the app's settings screen and then closes the dialog. The click handler is attached in
 * onDialogPrepared, and only if binding is non-null at that point. The create factory builds the
 * presenter and immediately calls prepareDialog, so callers receive an already prepared instance.
 */
package ui.permission

import android.app.Activity
import android.content.Context
import android.view.Gravity
import app.extension.setOnSingleClickListener
import app.ui.binding.ItemHeaderBinding
import app.util.PermissionHelper
import com.syratix.smart.voice.recorder.R
import ui.base.BindingDialog

class GrantPermissionPresenter(
    private val activity: Activity
) : BindingDialog<ItemHeaderBinding>() {

    override val context: Context
        get() = activity

    override fun onDialogPrepared() {
        binding?.let {
            it.btGrant.setOnSingleClickListener {
                // If peekInstance returns null, no settings screen opens, but the dialog still
                // closes on the next line.
                val helper = PermissionHelper.peekInstance()
                helper?.openAppSettings(PermissionHelper.settingsRequestCode())
                cancelDialog()
            }
        }
    }


    override val isUncancelable: Boolean
        get() = true

    override val isFullWidth: Boolean
        get() = true

    override val gravity: Int
        get() = Gravity.CENTER

    override val layoutId: Int
        get() = R.layout.az


    companion object {
        fun create(activity: Activity): GrantPermissionPresenter {
            // Use this factory rather than the constructor, because the constructor alone does not
            // call prepareDialog.
            return GrantPermissionPresenter(activity).also { it.prepareDialog() }
        }
    }
}
