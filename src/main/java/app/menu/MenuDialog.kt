/*
 * Presents the action menu as a bottom sheet and passes the user's choice to itemListener.
 * onCreateView inflates the binding once, onViewCreated fills the list, and show runs the fragment
 * transaction at once so it can clear the window background. When the dialog appears, the sheet is
 * sized to its content and expanded. Any choice dismisses the sheet, but cancel is only logged,
 * not forwarded.
 */
package app.menu

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.player.ui.MenuAction
import app.ui.binding.ContainerListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syratix.smart.voice.recorder.R

class MenuDialog : BottomSheetDialogFragment() {
    /**
     * Kept across view recreations because onCreateView inflates only when this is unset.
     */
    lateinit var viewBinding: ContainerListBinding
    var itemListener: ((MenuAction) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expansion waits until the dialog is shown, when the sheet view can be looked up.
            setOnShowListener { dialogInterface -> expandSheet(dialogInterface) }
        }
    }

    /**
     * Does nothing if no view with id design_bottom_sheet is found.
     */
    private fun expandSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                // Wrapping the height sizes the sheet to its list, and the expanded state then
                // shows all of it without dragging.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                bottomSheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    /**
     * Runs from onViewCreated, after viewBinding exists. It logs a show event each time and
     * returns early if the fragment has no context.
     */
    fun setupRecycler() {
        AnalyticsTracker.logEvent("NDialogScr_Show")
        val context = context ?: return
        val adapter = MenuAdapter(context).apply {
            // dismiss runs for every choice; CANCEL is the only one not passed to itemListener.
            onItemClick = { type ->
                if (type != MenuAction.CANCEL) {
                    itemListener?.invoke(type)
                } else {
                    AnalyticsTracker.logEvent("NDialogScr_BtCancel_Clicked")
                }
                dismiss()
            }
        }
        viewBinding.itemList.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        viewBinding.itemList.setAdapter(adapter)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::viewBinding.isInitialized) {
            // Inflated without a parent. On later calls the same root view is returned.
            viewBinding = ContainerListBinding.inflate(LayoutInflater.from(context))
        }
        return viewBinding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The transaction runs now, so the dialog exists for its background to be set.
        manager.executePendingTransactions()
        // Returns without changes if the dialog still does not exist.
        val dialog = dialog ?: return
        // Clears the window background behind the sheet.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
