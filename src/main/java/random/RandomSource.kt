package random

import java.io.Serializable
import random.platform.PlatformRandomSource

/**
 * A source of random numbers.
 *
 * Its companion object forwards to the platform's default source.
 */
public abstract class RandomSource {

    /** Returns the next random [Int]. */
    abstract fun nextInt(): Int

    /** A companion object that forwards to the default random source. */
    public companion object : RandomSource(), Serializable {
        /**
         * Created once when the companion initializes; every companion call shares this source.
         */
        private val DEFAULT_SOURCE: RandomSource = PlatformRandomSource.create()

        override fun nextInt(): Int = DEFAULT_SOURCE.nextInt()
    }
}
