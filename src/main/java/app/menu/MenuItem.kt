/*
 * Holds one menu entry: its icon and title resource ids and the action it triggers.
 */
package app.menu

import app.player.ui.MenuAction

class MenuItem(val iconRes: Int, val titleRes: Int, val type: MenuAction)
