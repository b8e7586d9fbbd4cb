package session

/**
 * Values kept for one run of the app. The splash empties it when it starts (under its lock), so
 * nothing of a former run is carried into the new one.
 */
object SessionCache {

    @JvmField
    val entries: MutableMap<String, Any?> = HashMap()
}
