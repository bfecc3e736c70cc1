/*
 * Provides a single shared continuation with an empty context that ignores any result it is
 * resumed with.
 */
package xd

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object NoOpContinuation : Continuation<Any> {
    override val context: CoroutineContext = EmptyCoroutineContext
    override fun resumeWith(result: Result<Any>) {
        // noop
    }
}
