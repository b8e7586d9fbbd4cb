package status

/** Gets whether a checked status is on (app.async.CallbackDispatcher). */
interface StatusListener {
    fun onStatus(enabled: Boolean)
}
