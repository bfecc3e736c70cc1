/*
 * Defines the eight menu entries in display order, from export first to cancel last. Each entry
 * pairs a drawable and a string resource with its action, and MenuAdapter binds them row by row.
 */
package app.menu

import app.player.ui.MenuAction
import com.syratix.smart.voice.recorder.R
import java.util.Arrays

class MenuItems {
    val items: List<MenuItem> = Arrays.asList(
        MenuItem(R.drawable.dj, R.string.ec, MenuAction.EXPORT_TO_STORAGE),
        MenuItem(R.drawable.cl, R.string.h8, MenuAction.TRIM),
        MenuItem(R.drawable.co, R.string.ga, MenuAction.RENAME),
        MenuItem(R.drawable.dt, R.string.gw, MenuAction.EDIT_TAG),
        MenuItem(R.drawable.dh, R.string.gn, MenuAction.RING),
        MenuItem(R.drawable.ic_share, R.string.gr, MenuAction.SHARE),
        MenuItem(R.drawable.cm, R.string.dt, MenuAction.DELETE),
        MenuItem(R.drawable.ce, R.string.di, MenuAction.CANCEL)
    )
}
