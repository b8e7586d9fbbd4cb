package callbacks

/** A callback run with no value (app.dispatch3.CallbackDispatcher's action). */
fun interface Callback {
    fun invoke()
}
