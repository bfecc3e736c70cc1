/*
 * Wraps an iterator in a sequence and makes sequences single use, so a second iteration throws.
 */
package sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence = object : Sequence<T> {
		override fun iterator() = this@asSequence
    }

    return sequence.constrainOnce()
}

fun <T> Sequence<T>.constrainOnce(): Sequence<T> = if (this is ConsumeOnceSequence<T>) this else ConsumeOnceSequence(this)
