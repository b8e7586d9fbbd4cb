// Stand-in for kotlinx.coroutines' internal updateUndispatchedCompletion (CoroutineContext.kt), which
// the library keeps `internal`. Named as app.billing.listener.AppUtils.dispatchResume calls it.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object ThreadContextWriter {

    /** An undispatched completion that restores the thread context itself (see [clearThreadContext]). */
    class UndispatchedCompletion {
        /** True when the caller must restore the thread context itself. */
        fun clearThreadContext(): Boolean = true
    }

    /**
     * The undispatched completion of [continuation] that would restore [oldValue] itself; there is
     * none outside kotlinx's own undispatched coroutines, so the caller restores the context.
     */
    @JvmStatic
    fun updateUndispatchedCompletion(
        continuation: Continuation<*>,
        context: CoroutineContext,
        oldValue: Any?
    ): UndispatchedCompletion? = null
}
