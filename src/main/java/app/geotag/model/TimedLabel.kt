package app.geotag.model

internal data class TimedLabel(
    val text: String,
    val tag: String,
    val timestamp: Long,
)
