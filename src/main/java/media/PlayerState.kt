package media

/** Playback state of the photo player: its play mode. */
class PlayerState {
    enum class Mode {
        NORMAL,
        SHUFFLE,
        REPEAT
    }
}
