package app.format

/** Puts each item of a comma-separated [text] (e.g. language names) on its own line; no text, no lines. */
object LineJoiner {
    @JvmStatic
    fun join(separator: String, text: String?): String =
        text.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.joinToString(separator)
}
