package ads2

import text.Strings

/** The ad cool-downs, read once from the remote settings and cached; -1 means not read yet. */
object FrequencyConfig {
    @JvmField
    val shownIntervalKey: String = Strings.decode("", "")

    @JvmField
    val loadIntervalKey: String = Strings.decode("", "")

    @JvmField
    var shownIntervalMs: Long = -1L

    @JvmField
    var loadIntervalMs: Long = -1L
}
