package xd

import kotlin.coroutines.CoroutineContext

/**
 * Context element that carries a throwable, keyed by its companion.
 */
class DownstreamExceptionElement(@JvmField val e: Throwable) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = Key

    /**
     * Every DownstreamExceptionElement shares this key, so a context holds at most one.
     */
    companion object Key : CoroutineContext.Key<DownstreamExceptionElement>
}
