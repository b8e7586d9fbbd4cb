package app.media3

/**
 * State of the media playing on the TV, as CastManager keeps it ([CastManager.playerState]).
 * CastManager maps Connect SDK's play states onto it; StateDispatcher turns each change into a
 * PlayerControls call; TickRunnable sets AUTO_ADVANCE when the photo slideshow moves on.
 */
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
        /** A command the TV took set it playing (LoggingConnectListener, SimpleConnectListener). */
        @JvmField
        val ACTIVE = PLAYING
    }
}
