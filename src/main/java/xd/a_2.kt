package xd

import kotlin.coroutines.CoroutineContext

/**
 * Context element that carries a throwable, keyed by its companion.
 */
class a_2(@JvmField val f: Throwable) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = a_3

    /**
     * Every a_2 shares this key, so a context holds at most one.
     */
    companion object a_3 : CoroutineContext.Key<a_2>
}
