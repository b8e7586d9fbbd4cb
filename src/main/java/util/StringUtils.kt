package util

/** Text tests used by the Fire TV client's response handling. */
object StringUtils {
    /** Whether [text] contains [part]; null text contains nothing. */
    @JvmStatic
    fun containsString(text: String?, part: String?, ignoreCase: Boolean): Boolean =
        text != null && part != null && text.contains(part, ignoreCase)

    @JvmStatic
    fun matches(text: String?, part: String?, ignoreCase: Boolean): Boolean = containsString(text, part, ignoreCase)

    @JvmStatic
    fun contains(text: String?, part: String?, ignoreCase: Boolean): Boolean = containsString(text, part, ignoreCase)

    @JvmStatic
    fun containsText(text: String?, part: String?, ignoreCase: Boolean): Boolean = containsString(text, part, ignoreCase)

    @JvmStatic
    fun endsWithText(text: String?, suffix: String?): Boolean =
        text != null && suffix != null && text.endsWith(suffix)
}
