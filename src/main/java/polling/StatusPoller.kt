package polling

/** Something that re-reads a status at intervals while it is active. */
interface StatusPoller {
    fun isActive(): Boolean

    fun refresh()

    fun scheduleNext()
}
