/*
 * Describes one list row with an index, a millisecond time, a title, a subtitle and an enabled
 * flag that defaults to false. Rows compare and hash by all five values.
 */
package app.geotag.model

class LayoutFitListener(
    val index: Int,
    val timeMillis: Long,
    val title: String,
    val subtitle: String,
    val enabled: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutFitListener) return false

        if (index != other.index) return false
        if (timeMillis != other.timeMillis) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (enabled != other.enabled) return false

        return true
    }

    /**
     * Strings contribute their content hash, so rows with equal text hash alike. This keeps
     * hashing consistent with equals when lists of rows inside CacheEntry.ShowList are compared or
     * hashed.
     */
    override fun hashCode(): Int {
        var result = index
        result = (result * 31) + timeMillis.hashCode()
        result = (result * 31) + title.hashCode()
        result = (result * 31) + subtitle.hashCode()
        result = (result * 31) + (if (enabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "" +
            "" +
            "" +
            ""+
            index +
            "" +
            timeMillis +
            "" +
            "" +
            title +
            "" +
            subtitle +
            "" +
            enabled +
            ")"
    }

}
