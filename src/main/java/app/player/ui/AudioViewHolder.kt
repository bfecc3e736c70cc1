package app.player.ui

import android.content.Context
import android.view.ViewGroup
import app.audio.AudioItem
import app.ui.binding.PlaylistBinding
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
    }
}
