package app.player.ui

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import app.audio.AudioItem
import app.extension.findTagById
import app.extension.setGone
import app.extension.setGradientBackground
import app.extension.setVisible
import app.prefs.PrefsHelper
import app.ui.binding.PlaylistBinding
import com.syratix.smart.voice.recorder.R
import ui.base.BindingViewHolder

/**
 * Row of the recordings list.
 */
class AudioViewHolder(
    context: Context,
    binding: PlaylistBinding
) : BindingViewHolder<AudioItem, PlaylistBinding>(context, binding, ViewGroup.LayoutParams.MATCH_PARENT) {

    /**
     * The setter marks the binding dirty; assigning the public field would not.
     */
    fun bind(item: AudioItem, position: Int) {
        viewBinding.setViewModel(item)
        viewBinding.executePendingBindings()
        // The tag chosen for the recording (AudioResultHandler) is stored under "tag_<id>".
        val tagView = viewBinding.root.findViewById<TextView>(R.id.row_tag)!!
        val tagId = PrefsHelper.get().getString("tag_${item.id}")
        if (tagId.isEmpty()) tagView.setGone() else getContext().findTagById(tagId).let {
            tagView.text = it.title
            tagView.setGradientBackground(Color.parseColor(it.color))
            tagView.setVisible()
        }
    }
}
