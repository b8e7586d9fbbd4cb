// Stand-in for the completion half of kotlinx.coroutines' internal ScopeCoroutine/JobSupport.
package coroutines

import kotlin.coroutines.Continuation

/** A scope's coroutine: it completes once with the state its block returned; it has no children to wait for. */
open class ScopeCoroutine<T>(@JvmField val uCont: Continuation<T>? = null) {
    @Volatile
    var state: Any? = null
        private set

    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        state = proposedUpdate
        return proposedUpdate
    }

    companion object {
        @JvmField
        val COMPLETING_WAITING_CHILDREN = Any()

        fun unboxState(state: Any?): Any? = state
    }
}

open class CompletedExceptionally(val handled: Boolean, val cause: Throwable)
