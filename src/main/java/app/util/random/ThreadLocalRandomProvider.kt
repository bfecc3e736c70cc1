package app.util.random

import random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {

    /**
     * Returns the calling thread's own generator, so the result shouldn't be handed to other
     * threads.
     */
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
