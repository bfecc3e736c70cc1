package app.model

/**
 * A tag for recordings. The built-in ids are "work", "music" and "learn"; created tags get a
 * UUID. color is a "#RRGGBB" string.
 */
data class Tag(val id: String, val title: String, val color: String)
