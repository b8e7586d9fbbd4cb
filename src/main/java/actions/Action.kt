package actions

/** A deferred action run with one value (app.dispatch3.CallbackDispatcher). */
interface Action {
    fun runCallback(obj: Any?)
}
