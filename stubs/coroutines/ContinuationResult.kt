// Stand-in for kotlinx.coroutines' internal DispatchedTask (its result half).
package coroutines

/** A task that holds the outcome of a coroutine step: [takeState] hands it over once. */
abstract class ContinuationResult {

    abstract fun takeState(): Any?

    open fun getException(state: Any?): Throwable? = state as? Throwable

    @Suppress("UNCHECKED_CAST")
    open fun <T> getResult(state: Any?): T = state as T
}
