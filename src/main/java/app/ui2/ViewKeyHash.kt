package app.ui2

import text.Strings

/** The view-keyed hidden text in the receiver form some click handlers use ([Strings.hash]). */
fun String.hash(nameKey: String, view: Any?, enc: String, key: String): String =
    Strings.hash(this, nameKey, view, enc, key)
