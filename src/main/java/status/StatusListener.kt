package status

/** Gets whether a checked status is on. */
interface StatusListener {
    fun onStatus(enabled: Boolean)
}
