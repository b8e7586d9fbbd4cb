/*
 * A size with prefix and suffix strings, defaulting to zero and empty strings.
 */
package app.geotag.model

data class Watermark(
    val size: Int = 0,
    val prefix: String = "",
    val suffix: String = "",
)
