package sequences

import java.util.concurrent.atomic.AtomicReference

/**
 * A sequence that throws an exception if it's iterated more than once.
 */
internal class ConsumeOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet swaps in null atomically, so only one caller ever gets an iterator.
        val sequence = sequenceRef.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
