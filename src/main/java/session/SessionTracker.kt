package session

/** The time of the user's last visit in this run of the app; the splash empties it at each start. */
object SessionTracker {

    const val KEY_LAST_UPDATE: String = "session_last_update"

    @JvmStatic
    fun update() {
        synchronized(SessionCache) {
            SessionCache.entries[KEY_LAST_UPDATE] = System.currentTimeMillis()
        }
    }

    @JvmStatic
    fun lastUpdate(): Long = SessionCache.entries[KEY_LAST_UPDATE] as? Long ?: 0L
}
