package smart.tv.remote.control.roku.cast

/**
 * How the cast queue goes on when an item ends (CastManager.ringBuffer): REPEAT plays the same item
 * again, NORMAL the next one (wrapping), SHUFFLE a random one. PlaybackLauncher reads [mode] by
 * ordinal in that order; CastManager.advanceBuffer steps through [modes] and tells [listeners].
 */
class PlaybackModeState {

    enum class Mode {
        REPEAT,
        NORMAL,
        SHUFFLE
    }

    interface Listener {
        fun onModeChanged(state: PlaybackModeState, mode: Mode)
    }

    @JvmField
    val modes: List<Mode> = listOf(Mode.NORMAL, Mode.REPEAT, Mode.SHUFFLE)

    /** Position of [mode] in [modes]. */
    @JvmField
    var currentIndex = 0

    @JvmField
    var mode: Mode = modes[0]

    /** The same as [mode]. */
    var currentMode: Mode
        get() = mode
        set(value) {
            mode = value
        }

    @JvmField
    val listeners = ArrayList<Listener>()
}
