package sequences

/** A sequence which returns the results of applying a given [transformer] function to each value of the original [sequence]. */
internal class TransformingSequence<T, R>(val sequence: Sequence<T>, val transformer: (T) -> R) : Sequence<R> {
    /**
     * Each iterator() call opens a fresh source iterator; transformer runs lazily, once per
     * next().
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val sourceIterator = sequence.iterator()

        override fun hasNext() = sourceIterator.hasNext()

        override fun next() = transformer(sourceIterator.next())
    }
}
