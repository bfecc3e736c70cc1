/*
 * Binds the fixed menu entries to action cards and reports taps as MenuAction values through
 * onItemClick. Each entry takes one of three layouts: export shows a tag, cancel shows only a
 * close button and a line, and every other entry shows an icon and a title.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extension.setGone
import app.extension.setOnSingleClickListener
import app.extension.setVisible
import app.player.ui.MenuAction
import app.ui.binding.ActionCardBinding
import com.syratix.smart.voice.recorder.R

class MenuAdapter(
    private val context: Context,
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    /**
     * Each adapter builds its own list, so the rows follow the order defined in MenuItems.
     */
    private var items = MenuItems().items
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * MenuDialog sets this to forward the chosen action and then dismiss.
     */
    var onItemClick: ((MenuAction) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ActionCardBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.viewBinding.tvTitle.setText(context.getString(item.titleRes))
        holder.viewBinding.icon.setImageResource(item.iconRes)
        // Every branch sets the visibility of each view it uses because holders are recycled.
        // Without this, a holder last bound to CANCEL would keep its title and icon hidden.
        when (item.type) {
            MenuAction.EXPORT_TO_STORAGE -> {
                holder.viewBinding.tvTag.setVisible()
                holder.viewBinding.btnClose.setGone()
                holder.viewBinding.viewLine.setGone()
                holder.viewBinding.tvTitle.setVisible()
                holder.viewBinding.icon.setVisible()
                // Only the export row sets text and a background on the tag; the other branches
                // just hide it.
                holder.viewBinding.tvTag.setText(context.getString(R.string.f8))
                holder.viewBinding.tvTag.setBackgroundResource(R.drawable.hj)
            }

            MenuAction.CANCEL -> {
                holder.viewBinding.btnClose.setVisible()
                holder.viewBinding.viewLine.setVisible()
                holder.viewBinding.tvTitle.setGone()
                holder.viewBinding.icon.setGone()
                holder.viewBinding.tvTag.setGone()
            }

            else -> {
                holder.viewBinding.btnClose.setGone()
                holder.viewBinding.viewLine.setGone()
                holder.viewBinding.tvTitle.setVisible()
                holder.viewBinding.icon.setVisible()
                holder.viewBinding.tvTag.setGone()
            }
        }

        // Both handlers are set again on each bind, so a recycled holder reports its current item.
        // The close button and the whole card send the same type.
        holder.viewBinding.btnClose.setOnSingleClickListener {
            onItemClick?.invoke(item.type)
        }
        holder.viewBinding.csLayoutAll.setOnSingleClickListener {
            onItemClick?.invoke(item.type)
        }
    }

    class ViewHolder(val viewBinding: ActionCardBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
