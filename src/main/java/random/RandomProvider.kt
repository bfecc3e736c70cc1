package random

import java.util.Random

/**
 * Provides the [Random] held in its storage.
 */
internal class RandomProvider : RandomBase() {
    private val storage = RandomStorage()

    /**
     * Returns whatever the storage holds at call time; nothing is cached here.
     */
    override fun getRandom(): Random = storage.get()
}
