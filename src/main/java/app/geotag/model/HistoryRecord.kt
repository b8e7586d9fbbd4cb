/*
 * Holds one serializable history entry made of a year, a month, a millisecond timestamp and an
 * offset, with equality and hashing written out over all four values in declaration order.
 */
package app.geotag.model

import java.io.Serializable

data class HistoryRecord(
    val year: Int,
    val month: Int,
    val millis: Long,
    val offset: Int,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryRecord) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (millis != other.millis) return false
        if (offset != other.offset) return false

        return true
    }

    /**
     * Example: year 2, month 3, millis 0 and offset 1 give 2*31+3=65, then 65*31+0=2015, then
     * 2015*31+1=62466.
     */
    override fun hashCode(): Int {
        var result = year
        result = (result * 31) + month
        result = (result * 31) + millis.hashCode()
        result = (result * 31) + offset
        return result
    }

    override fun toString(): String {
        return "" +
            "" +
            "" +
            "" +
            year +
            "" +
            month +
            "" +
            millis +
            "" +
            offset +
            ")"
    }

    /**
     * Both secondary constructors yield a zero year, month and offset with a timestamp read from
     * the clock at construction. Two such records are equal only if they were built within the
     * same millisecond.
     */
    constructor(): this(0)
    constructor(system: Int)
        : this(0, 0, System.currentTimeMillis(), 0)

}
