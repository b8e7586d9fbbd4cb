// Stand-in for kotlinx.coroutines' internal DispatchedTask (its result half), which the library keeps
// `internal`. Named as the R8-merged app.billing.listener.AppUtils.dispatchResume calls it.
package coroutines

/** A task that holds the outcome of a coroutine step: [takeState] hands it over once. */
abstract class ContinuationResult {

    abstract fun takeState(): Any?

    /** The failure carried by [state], or null when it is a value. */
    open fun getException(state: Any?): Throwable? = state as? Throwable

    /** The value carried by [state]. */
    @Suppress("UNCHECKED_CAST")
    open fun <T> getResult(state: Any?): T = state as T
}
