package app.player.ui

/**
 * Actions offered for a recording by its row and by the item menu.
 */
enum class MenuAction {
    EXPORT_TO_STORAGE,
    TRIM,
    RENAME,
    EDIT_TAG,
    RING,
    SHARE,
    DELETE,
    CANCEL,
    PLAY
}
