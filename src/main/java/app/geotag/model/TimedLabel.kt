/*
 * Immutable text label carrying a tag and a Long timestamp, with no defaults.
 */
package app.geotag.model

data class TimedLabel(
    val text: String,
    val tag: String,
    val timestamp: Long,
)
