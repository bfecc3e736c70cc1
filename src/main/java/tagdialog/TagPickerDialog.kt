/*
 * Shows a centred dialog listing tags; choosing one passes it to `listener`, logs an event based
 * on its id and dismisses the dialog. The create button opens a NewTagDialog that is owned by this
 * picker. Each tag that dialog produces is appended to the list and scrolled into view. Tapping
 * outside does nothing; the close icon cancels.
 */
package tagdialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.context.AppContext
import app.extension.TagUtils
import app.extension.setOnSingleClickListener
import app.ui.binding.RecordingListBinding
import ui.base.BindingDialog
import app.model.Tag
import com.syratix.smart.voice.recorder.R

class TagPickerDialog(private val activity: Activity) : BindingDialog<RecordingListBinding>() {

    override val context: Context
        get() = activity

    override val isCancelableOnTouchOutside: Boolean
        get() = false

    override val isFullWidth: Boolean
        get() = true

    override val gravity: Int
        get() = Gravity.CENTER

    override val layoutId: Int
        get() = R.layout.b2

    private var tagAdapter = TagAdapter()
    /**
     * Created and prepared together with the picker, and reused each time the create button is
     * pressed.
     */
    private var newTagDialog = NewTagDialog.create(activity)

    var listener: ((Tag) -> Unit)? = null

    companion object {

        fun create(activity: Activity): TagPickerDialog {
            val d = TagPickerDialog(activity)
            d.prepareDialog()
            return d
        }

    }

    @SuppressLint("CheckResult")
    override fun onDialogPrepared() {
        tagAdapter.setOnItemClickListener { model ->
            listener?.invoke(model)
            // Only the ids "work", "learn" and "music" get their own event; every other id logs
            // the Other event.
            when (model.id) {
                "work" -> {
                    AnalyticsTracker.logEvent("DialogScr_BtWork_Clicked")
                }
                "learn" -> {
                    AnalyticsTracker.logEvent("DialogScr_BtLearn_Clicked")
                }
                "music" -> {
                    AnalyticsTracker.logEvent("DialogScr_BtMusic_Clicked")
                }
                else -> {
                    AnalyticsTracker.logEvent("DialogScr_BtOther_Clicked")
                }
            }
            // The listener runs before the dialog dismisses.
            dismissDialog()
        }

        // This is wired only inside onDialogPrepared, so it is set only after the picker has been
        // prepared.
        newTagDialog.listener = { model ->
            tagAdapter.addItem(model)
            var b = binding
            if (b != null) {
                // The new tag is appended, then the list scrolls to the last index.
                b.recyclerView?.smoothScrollToPosition(tagAdapter.items.size - 1)
            }
        }

        tagAdapter.setActivity(activity)

        var b = binding
        if (b != null) {
            b.ivClose.setOnSingleClickListener {
                cancelDialog()
            }
            b.btCreateTag.setOnSingleClickListener {
                AnalyticsTracker.logEvent("DialogScr_BtCreate_Clicked")
                newTagDialog.showDialog()
            }
        }

        b = binding
        if (b != null && b.recyclerView != null) {
            b.recyclerView.let {
                it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                it.setHasFixedSize(true)
                // The items are loaded before the adapter is attached, so the first layout already
                // has the tags.
                tagAdapter.setItems(TagUtils.getDefaultTags(AppContext.appContext))
                it.adapter = tagAdapter
                // The list opens scrolled to position 1 rather than the top.
                binding?.recyclerView?.scrollToPosition(1)
            }
        }
    }

}
