/*
 * Binds one AudioItem to a row of player controls and switches the row between two looks. bind
 * stores the item in the binding, then calls either showSelectMode or applyPlayingState. Both
 * helpers set the visibility of the same five views, so a recycled holder keeps no leftover
 * visibility from its previous item.
 */
package app.ui.audiolist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import app.audio.AudioItem
import app.context.AppContext
import app.extension.setGone
import app.extension.setInvisible
import app.extension.setVisible
import app.ui.binding.PlayerControlsBinding
import app.resources.ColorResources
import com.syratix.smart.voice.recorder.R
import ui.base.BindingViewHolder

class AudioViewHolder(
    context: Context,
    viewBinding: PlayerControlsBinding,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT
) : BindingViewHolder<AudioItem, PlayerControlsBinding>(context, viewBinding, width) {

    fun bind(audio: AudioItem, selectMode: Boolean) {

        // The item is assigned before the mode branch, so the layout's bound fields show it in
        // either mode.
        viewBinding.viewModel = audio

        if (selectMode) {
            showSelectMode(audio)
        } else {
            applyPlayingState(audio)
        }
    }

    fun applyPlayingState(data: AudioItem) {
        viewBinding.cbSelect.setGone()
        viewBinding.tvTimeRemaining.setVisible()
        viewBinding.tvDuration.setVisible()
        // A selected item shows the inline player on an R.color.hi background. An unselected item
        // hides the player and clears the background to transparent.
        if (data.isSelected) {
            viewBinding.csRootPlayer.setVisible()
            viewBinding.progressLayout.setBackgroundColor(
                ColorResources.getColor(
                    AppContext.get(),
                    R.color.hi
                )
            )
        } else {
            viewBinding.csRootPlayer.setGone()
            viewBinding.progressLayout.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    fun showSelectMode(data: AudioItem) {
        viewBinding.csRootPlayer.setGone()
        viewBinding.progressLayout.background = ColorDrawable(Color.TRANSPARENT)
        // The time labels are made invisible here, while playing mode hides cbSelect with setGone
        // instead.
        viewBinding.tvTimeRemaining.setInvisible()
        viewBinding.tvDuration.setInvisible()
        viewBinding.cbSelect.setVisible()
        viewBinding.cbSelect.isChecked = data.isPlaying
    }

}
