package callbacks

/** A callback run with no value. */
fun interface Callback {
    fun invoke()
}
