package core.model

/**
 * An Element that can also report a text label for itself.
 */
interface Labeled<T> : Element {
    fun label(): String
}
