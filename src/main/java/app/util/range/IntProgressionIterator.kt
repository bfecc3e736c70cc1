package app.util.range

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {

    private val finalElement = last
    /**
     * Empty when first is already past last in the step's direction, e.g. first 5, last 1, step 1.
     */
    private var hasMore = if (step > 0) first <= last else first >= last
    /**
     * On an empty progression next holds last, so nextInt throws at once.
     */
    private var next = if (hasMore) first else finalElement

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        // Stops only on an exact match, so last must be first plus a whole multiple of step.
        if (value == finalElement) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
