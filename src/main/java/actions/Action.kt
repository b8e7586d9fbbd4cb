package actions

/** A deferred action run with one value. */
interface Action {
    fun runCallback(obj: Any?)
}
