// Stand-in for kotlinx.coroutines' internal DispatchedContinuation.
package dispatch

import kotlin.coroutines.Continuation

/** A continuation resumed through a dispatcher: the wrapped [continuation] and its thread-context count. */
class DispatchedContinuation<T>(
    @JvmField val continuation: Continuation<T>,
    @JvmField val countOrElement: Any? = null
) : Continuation<T> by continuation
