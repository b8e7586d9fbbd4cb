package smart.tv.remote.control.roku.cast

/** The phone's audio files found by the last scan of the music store, kept for the next screen. */
object MediaCache {
    @JvmStatic
    var items: java.util.ArrayList<MediaItem>? = null
}
