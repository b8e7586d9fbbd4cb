package state

/** What the photo feedback screen shows under its input: 3 when complete (6+ characters or a photo), 2 when not yet. */
enum class ViewState(val code: Int) {
    NONE(3),
    REQUIREMENT(2),
    HINT(0);

    companion object {
        @JvmStatic
        fun ordinalOf(code: Int): Int = (entries.firstOrNull { it.code == code } ?: HINT).ordinal
    }
}
