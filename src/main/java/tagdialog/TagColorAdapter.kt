/*
 * Lists the colour strings from TagUtils.defaultTagColors, with exactly one marked as selected,
 * starting with the first. Tapping an item makes it `selected` and rebinds every row, so the check
 * mark moves to the new choice.
 */
package tagdialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconDividerBinding
import app.extension.TagUtils
import app.extension.setGone
import app.extension.setGradientBackground
import app.extension.setOnSingleClickListener
import app.extension.setVisible

class TagColorAdapter(private val context: Context) : RecyclerView.Adapter<TagColorAdapter.ColorViewHolder>() {

    private val items = TagUtils.defaultTagColors()
    /**
     * Needs a non-empty colour list, since items[0] throws on an empty one. Only taps can change
     * it.
     */
    var selected = items[0]
        private set

    override fun onBindViewHolder(holder: ColorViewHolder, i: Int) {
        val value = items[i]
        holder.bindModel(value)
        holder.itemView.setOnSingleClickListener {
            selected = value
            // Rebinding every item hides the mark on the previous choice, because bindModel
            // compares each row against `selected`.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding = IconDividerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ColorViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ColorViewHolder(private val binding: IconDividerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindModel(model: String) {
            if (selected == model) {
                binding.ivSelect.setVisible()
            } else {
                binding.ivSelect.setGone()
            }
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on other strings.
            binding.preview.setGradientBackground(Color.parseColor(model))
        }

    }

}
