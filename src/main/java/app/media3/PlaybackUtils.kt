package app.media3

/** Times for the player's seek toasts ("+0:10"). */
object PlaybackUtils {

    @JvmStatic
    fun formatTime(millis: Long): String = MediaUtils.formatDuration(millis)
}
