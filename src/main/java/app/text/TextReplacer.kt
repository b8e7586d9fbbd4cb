package app.text

/** Replaces every [target] in [text] with [replacement]; an empty target changes nothing. */
object TextReplacer {
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String =
        if (target.isEmpty()) text else text.replace(target, replacement)
}
