package session

/** Values kept for one run of the app; the splash empties it when it starts. */
object SessionCache {

    @JvmField
    val entries: MutableMap<String, Any?> = HashMap()
}
