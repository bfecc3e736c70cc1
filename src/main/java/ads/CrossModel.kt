/*
 * Holds a pack string and an icon integer as one value with data-class equality and copy.
 */
package ads

data class CrossModel(val pack: String, val icon: Int)
