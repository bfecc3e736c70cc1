package app.player.listener

import app.audio.AudioItem
import app.player.ui.MenuAction

/**
 * Receives the action chosen for a row of the recordings list.
 */
interface AudioActionListener {
    fun onItemAction(item: AudioItem, type: MenuAction, position: Int)
}
