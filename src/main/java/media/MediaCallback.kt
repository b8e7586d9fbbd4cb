package media

/** Receives the list of the phone's media files that a background scan found (null for none). */
interface MediaCallback {
    fun onResult(items: java.util.ArrayList<*>?)
}
