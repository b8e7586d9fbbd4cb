package app.media3

/** Times for the player's seek toasts ("+0:10"). */
object PlaybackUtils {

    /** [millis] as h:mm:ss or m:ss, like the rest of the player shows times. */
    @JvmStatic
    fun formatTime(millis: Long): String = MediaUtils.formatDuration(millis)
}
