package smart.tv.remote.control.roku.cast

/**
 * How the cast queue goes on when an item ends: REPEAT the same item, NORMAL the next one (wrapping), SHUFFLE a
 * random one; read by ordinal.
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

    @JvmField
    var currentIndex = 0

    @JvmField
    var mode: Mode = modes[0]

    var currentMode: Mode
        get() = mode
        set(value) {
            mode = value
        }

    @JvmField
    val listeners = ArrayList<Listener>()
}
