package app.strings

/** String equality that may ignore case (Kotlin's String?.equals(other, ignoreCase)). */
object StringCompare {
    @JvmStatic
    fun matches(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)
}
