package tagdialog

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extension.setGradientBackground
import app.extension.setOnSingleClickListener
import app.model.Tag
import com.syratix.smart.voice.recorder.R

/**
 * Rows of tags, each a colour dot and the title. A tap reports the tag.
 */
class TagAdapter : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    val items = mutableListOf<Tag>()
    private lateinit var activity: Activity
    private var onItemClick: ((Tag) -> Unit)? = null

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setOnItemClickListener(listener: (Tag) -> Unit) {
        onItemClick = listener
    }

    fun setItems(list: List<Tag>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItem(tag: Tag) {
        items.add(tag)
        notifyItemInserted(items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_tag, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = items[position]
        holder.bind(tag)
        holder.itemView.setOnSingleClickListener {
            onItemClick?.invoke(tag)
        }
    }

    override fun getItemCount(): Int = items.size

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val color = view.findViewById<View>(R.id.tag_color)!!
        private val title = view.findViewById<TextView>(R.id.tag_title)!!

        fun bind(tag: Tag) {
            color.setGradientBackground(Color.parseColor(tag.color))
            title.text = tag.title
        }
    }
}
