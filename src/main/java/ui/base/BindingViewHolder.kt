/*
 * Wraps a data-binding layout as a RecyclerView row holder. On construction it sizes the root view
 * to the given width with wrap-content height. It also makes the context the binding's lifecycle
 * owner when that context is an AppCompatActivity.
 */
package ui.base

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<MODEL, TT : ViewDataBinding>(
    private val context: Context,
    val viewBinding: TT,
    private val width: Int
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun getContext(): Context {
        return context
    }

    fun getBinding(): TT {
        return viewBinding
    }

    init {
        // width may be a pixel size or a LayoutParams constant such as MATCH_PARENT.
        val params = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Binds to the activity lifecycle only for an AppCompatActivity; any failure is ignored.
        try {
            if (context is AppCompatActivity) {
                viewBinding.setLifecycleOwner(context)
            }
        } catch (ignored: Exception) {
        }

        viewBinding.root.setLayoutParams(params)
    }
}
