package app.geotag.model

internal data class Watermark(
    val size: Int = 0,
    val prefix: String = "",
    val suffix: String = "",
)
