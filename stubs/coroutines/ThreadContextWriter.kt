// Stand-in for kotlinx.coroutines' internal updateUndispatchedCompletion (CoroutineContext.kt).
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object ThreadContextWriter {

    class UndispatchedCompletion {
        fun clearThreadContext(): Boolean = true
    }

    /** There is no undispatched completion outside kotlinx's own coroutines, so the caller restores the context. */
    @JvmStatic
    fun updateUndispatchedCompletion(
        continuation: Continuation<*>,
        context: CoroutineContext,
        oldValue: Any?
    ): UndispatchedCompletion? = null
}
