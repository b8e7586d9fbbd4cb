/*
 * Plain data record with a level that defaults to 1, a styled title and body, a mutable flag and
 * an enabled state.
 */
package app.ui2

import android.text.SpannableString

data class DebugItem(
    val level: Int = 1,
    val title: SpannableString = SpannableString(""),
    val body: SpannableString = SpannableString(""),
    var flag: Boolean = false,
    val enabled: Boolean = false
)
