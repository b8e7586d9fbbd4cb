/*
 * Response holder with a numeric code, a message and a raw Gson JsonObject payload. @Keep stops
 * code shrinkers from removing or renaming it.
 */
package smart.tv.remote.control.roku.entity.matches

import androidx.annotation.Keep
import text.FieldAppender as StringAppender
import text.FieldAppender as AddressFormatter
import com.google.gson.JsonObject as ErrorHandler
import text.Strings

@Keep
data class MatchesListObjectResponse(
    val code: Int,
    val msg: String,
    val data: ErrorHandler
) {
    /**
     * Appends a prefix, then code, msg and data in that order, and closes with a parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(Strings.decode("", ""))
        AddressFormatter.appendInt(sb, this.code, "", "")
        StringAppender.appendString(sb, this.msg, "", "")
        sb.append(this.data)
        sb.append(')')
        return sb.toString()
    }
}
