/*
 * Shows a centred dialog for naming a new tag and picking its colour from a TagColorAdapter list.
 * Save checks the trimmed name, builds the tag with TagUtils.addTag from the name and the selected
 * colour, and passes the result to `listener`. The input is then cleared, so a reused dialog opens
 * empty.
 */
package tagdialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.context.AppContext
import app.extension.TagUtils
import app.extension.setOnSingleClickListener
import app.ui.binding.ResultListBinding
import app.util.ToastUtils
import ui.base.BindingDialog
import app.model.Tag
import com.syratix.smart.voice.recorder.R

class NewTagDialog(private val activity: Activity?) : BindingDialog<ResultListBinding>() {

    override val context: Context?
        get() = activity

    override val isFullWidth: Boolean
        get() = true

    override val gravity: Int
        get() = Gravity.CENTER

    override val layoutId: Int
        get() = R.layout.ax

    var listener: ((Tag) -> Unit)? = null

    companion object {

        fun create(activity: Activity?): NewTagDialog {
            val d = NewTagDialog(activity)
            d.prepareDialog()
            return d
        }

    }

    @SuppressLint("CheckResult")
    override fun onDialogPrepared() {
        // This one adapter instance backs the list and supplies the colour that Save reads.
        val adapter = TagColorAdapter(AppContext.appContext)
        val b = binding ?: return

        b.resultList.layoutManager = LinearLayoutManager(AppContext.appContext, LinearLayoutManager.HORIZONTAL, false)
        b.resultList.adapter = adapter

        b.tvCancel.setOnSingleClickListener {
            dismissDialog()
        }

        b.ivClose.setOnSingleClickListener {
            dismissDialog()
        }

        b.tvSave.setOnSingleClickListener {
            // Because the text is trimmed, input made only of spaces counts as empty.
            val name = b.searchInput.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(R.string.e1)
                return@setOnSingleClickListener
            }
            // Names up to 22 characters pass; a 23-character name is rejected.
            if (name.length > 22) {
                ToastUtils.showToast(R.string.gy)
                return@setOnSingleClickListener
            }
            val color = adapter.selected
            // The event name uses the colour without '#', in lower case, so "#FF00AA" gives
            // "DialogNewtagScr_ff00aa_Clicked".
            AnalyticsTracker.logEvent("DialogNewtagScr_${color.replace("#","").lowercase()}_Clicked")
            b.searchInput.setText("")
            listener?.invoke(TagUtils.addTag(name, color))
            ToastUtils.showToast(R.string.cz)
            dismissDialog()
        }

    }

}
