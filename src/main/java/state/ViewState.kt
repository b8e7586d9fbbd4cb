package state

/**
 * What the photo feedback screen shows under its input, by the state code it computes: 3 when
 * the input is complete (6+ characters or a photo) and 2 when it is not yet.
 */
enum class ViewState(val code: Int) {
    // Input complete: neither the requirement nor the hint.
    NONE(3),
    // Input too short: the requirement line.
    REQUIREMENT(2),
    // Any other state: the hint line.
    HINT(0);

    companion object {
        @JvmStatic
        fun ordinalOf(code: Int): Int = (entries.firstOrNull { it.code == code } ?: HINT).ordinal
    }
}
