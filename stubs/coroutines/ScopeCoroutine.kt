// Stand-in for the completion half of kotlinx.coroutines' ScopeCoroutine/JobSupport that the library keeps
// `internal` (makeCompletingOnce, COMPLETING_WAITING_CHILDREN, unboxState, CompletedExceptionally).
// Called by app.util.CommonUtils.runCoroutine, the undispatched start of a scoped block.
package coroutines

import kotlin.coroutines.Continuation

/** A scope's coroutine: it completes once with the state its block returned; it has no children to wait for. */
open class ScopeCoroutine<T>(@JvmField val uCont: Continuation<T>? = null) {
    @Volatile
    var state: Any? = null
        private set

    /** Completes with [proposedUpdate] and returns it as the final state. */
    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        state = proposedUpdate
        return proposedUpdate
    }

    companion object {
        /** Returned by [makeCompletingOnce] while children still run. */
        @JvmField
        val COMPLETING_WAITING_CHILDREN = Any()

        /** The plain value of a final state. */
        fun unboxState(state: Any?): Any? = state
    }
}

/** A final state that holds the failure [cause]. */
open class CompletedExceptionally(val handled: Boolean, val cause: Throwable)
