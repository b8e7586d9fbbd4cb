/*
 * Data record for a page visit whose toString builds its text with FieldAppender helpers, ending
 * with the timestamp, the URL and a closing parenthesis.
 */
package app.browser

import text.FieldAppender as StringBuilders
import text.Strings as StringDecoder
import text.FieldAppender as ToStringEnd

data class PageRecord(
    var title: String? = null,
    var query: String = "",
    val timestamp: Long = 0L,
    var url: String? = null
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.lookup("", ""))
        StringBuilders.appendField(builder, title, "eCAlch09", "")
        StringBuilders.appendField(builder, query, "", "")
        return ToStringEnd.finish(builder.append(timestamp).append(StringDecoder.lookup("", "")), url, ')')
    }
}
