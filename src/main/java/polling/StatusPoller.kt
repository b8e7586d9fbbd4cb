package polling

/** Something that re-reads a status at intervals while it is active (app.feedback.TaskRunnable's last kind). */
interface StatusPoller {
    fun isActive(): Boolean

    /** Reads the status once. */
    fun refresh()

    /** Plans the next read. */
    fun scheduleNext()
}
