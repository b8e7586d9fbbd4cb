package app.format

/** Puts each item of a comma-separated [text] (e.g. language names) on its own line. */
object LineJoiner {
    @JvmStatic
    fun join(separator: String, text: String): String =
        text.split(',').map { it.trim() }.filter { it.isNotEmpty() }.joinToString(separator)
}
