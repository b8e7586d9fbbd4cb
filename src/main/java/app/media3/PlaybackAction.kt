package app.media3

/** State of the media playing on the TV, as CastManager keeps it. */
enum class PlaybackAction {
    IDLE,
    PLAYING,
    PAUSED,
    BUFFERING,
    FINISHED,
    COMPLETED,
    ERROR,
    STOPPED,
    UNKNOWN,
    AUTO_ADVANCE;

    companion object {
        /** A command the TV took set it playing. */
        @JvmField
        val ACTIVE = PLAYING
    }
}
